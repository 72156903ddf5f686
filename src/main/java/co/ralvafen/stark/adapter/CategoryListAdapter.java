/*
 * Shows categories as a single-choice list of radio buttons. The adapter keeps the chosen row in
 * lastCheckedPosition. A click stores that row's position, rebinds every row so only the matching
 * radio stays checked, and then reports the position to the listener. The three-argument
 * constructor lets a caller start with a row already chosen.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Category;

import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Category> mList;
    private Context mContext;
    private OnItemClick listener;
    /**
     * Index of the checked row. The value -1 means none, so no radio is checked until a click or
     * the constructor sets one.
     */
    private int lastCheckedPosition = -1;

    public CategoryListAdapter(List<Category> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public CategoryListAdapter(List<Category> list, Context context, int checkedPosition) {
        this.mList = list;
        this.mContext = context;
        this.lastCheckedPosition = checkedPosition;
    }

    @Override
    public int getItemCount() {
        if (mList == null) return 0;
        else return mList.size();
    }

    public int getLastCheckedPosition() {
        return lastCheckedPosition;
    }

    public List<Category> getList() {
        return mList;
    }

    public OnItemClick getListener() {
        return listener;
    }

    /**
     * Non-static, so the click handler can update the adapter's lastCheckedPosition and call
     * notifyDataSetChanged.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RadioButton categoryRadio;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            categoryRadio = rootView.findViewById(R.id.rbCategory);
            categoryRadio.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION (-1) while the row is not bound to a
                // position, which leaves no radio checked.
                lastCheckedPosition = getAdapterPosition();
                // The full rebind is what unchecks the previously chosen radio. Without it, two
                // rows could show as checked.
                notifyDataSetChanged();
                if (listener != null)
                    listener.OnClick(lastCheckedPosition);
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            Category dataModel = mList.get(position);
            viewHolder.categoryRadio.setText(dataModel.getCategoryName());
            // Sets the checked state both ways, so a recycled row that was checked before is
            // cleared when it shows another category.
            viewHolder.categoryRadio.setChecked(position == lastCheckedPosition);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_model_item, viewGroup, false);
        return new ViewHolder(v);
    }

    public void setList(List<Category> mList) {
        this.mList = mList;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }
}
