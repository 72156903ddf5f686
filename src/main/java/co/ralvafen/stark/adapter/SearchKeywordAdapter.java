/*
 * Lists keyword labels as tappable hashtags. Each row shows a Label's text after a "#", and a tap
 * on the row calls the OnItemClick listener with the position captured at bind time; with a null
 * listener, taps do nothing.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Label;

import java.util.List;

public class SearchKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by setList without any notify call; null gives zero rows.
     */
    private List<Label> mList;
    private OnItemClick listener;



    public SearchKeywordAdapter(List<Label> mList, Context context) {
        this.mList = mList;
    }

    public OnItemClick getListener() {
        return listener;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    public List<Label> getList() {
        return mList;
    }

    public void setList(List<Label> mList) {
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            ViewHolder myHolder = (ViewHolder) holder;

            String titleKeyword = mList.get(position).getLabelText();
            // Prefixes the label text, so a label "fantasy" shows as "#fantasy".
            myHolder.titleText.setText("#" + titleKeyword);

            // Setting the listener on every bind replaces the one left by the row's previous item,
            // so a recycled row reports its new position.
            myHolder.rootView.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the parent's context with attachToRoot false, since the RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.keyword_item, parent, false);

        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleText;

        public ViewHolder(View v) {
            super(v);

            rootView = v;

            titleText = v.findViewById(R.id.title);
        }
    }
}
