/*
 * Shows saved search terms below a header row that has a clear action; with no terms, an
 * empty-state row follows the header. Position 0 is always the header and term i sits at position
 * i + 1. Clearing removes KEY_SEARCH from Hawk, empties the list in place and redraws. Tapping a
 * term reports its list index to OnItemClick.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.util.Constant;

import com.orhanobut.hawk.Hawk;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mList;
    private OnItemClick listener;

    /**
     * The list reference is kept as given and the context is not stored.
     */
    public SearchAdapter(List<String> mList, Context mContext){
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // Example: no terms give 2 rows (header plus empty state), and 3 terms give 4 rows.
        return mList.size() == 0 ? 2 : mList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header. Any later position is the empty row when the list is empty,
        // and a term row otherwise.
        return position == 0 ? 0 : mList.size() == 0 ? 1 : 2;
    }

    public List<String> getList(){
        return mList;
    }

    public OnItemClick getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder)holder;
            // Shifts by one to skip the header.
            viewHolder.textView.setText(mList.get(position-1));
            viewHolder.itemLayout.setOnClickListener(view -> {
                if (listener != null){
                    // The index is taken from the position at bind time; for example, the row at
                    // position 1 reports 0.
                    listener.OnClick(position-1);
                }
            });
        }else if(holder instanceof HeaderViewHolder){
            final HeaderViewHolder viewHolder = (HeaderViewHolder)holder;

            viewHolder.deleteButton.setOnClickListener(view -> {
                Hawk.delete(Constant.KEY_SEARCH);
                // Clears the same list object passed to the constructor or setList, so the
                // caller's list is emptied as well.
                mList.clear();
                notifyDataSetChanged();
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if(viewType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_header, parent, false);
            return new HeaderViewHolder(v);
        }else if (viewType == 1){
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_empty, parent, false);
            return new EmptyViewHolder(v);
        }else{
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
            return new ViewHolder(v);
        }
    }

    /**
     * Stores the reference without notifying; the caller must refresh the view afterwards.
     */
    public void setList(List<String> mList){
        this.mList = mList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout itemLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
            textView = (TextView) itemView.findViewById(R.id.text);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView deleteButton;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            deleteButton = (TextView) itemView.findViewById(R.id.delete);

        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }



    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }
}
