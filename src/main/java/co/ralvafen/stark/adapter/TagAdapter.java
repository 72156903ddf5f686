/*
 * Lists plain-text tags and reports row taps to an OnItemWithUtilClick listener through OnClick.
 * Each bind logs the tag, and a tap on a row whose tag is empty is logged instead of forwarded, so
 * empty tags are shown but do nothing when tapped.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemWithUtilClick;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<String> mList;
    private OnItemWithUtilClick listener;
    /**
     * Holds whichever tag was bound last, not the tag of any particular row, so click handling
     * uses a per-bind copy instead.
     */
    String currentTag = "";
    private boolean canSubscribe;

    public TagAdapter(List<String> mList, Context context) {
        this.mList = mList;
        canSubscribe = false;
    }

    /**
     * Appends in place without notifying the adapter; the list must be mutable and not null.
     */
    public void addList(List<String> mList) {
        this.mList.addAll(mList);
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    public List<String> getList() {
        return mList;
    }

    public void setList(List<String> mList) {
        this.mList = mList;
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            TagAdapter.ViewHolder myHolder = (TagAdapter.ViewHolder) holder;

            currentTag = mList.get(position);

            myHolder.tagText.setText(currentTag);

            Log.d("responContent", " "+currentTag);

            // keep this item's tag; the field is overwritten by later binds
            String boundTag = currentTag;

            myHolder.rootView.setOnClickListener(v -> {
                // An empty tag stops the tap here and only writes a debug log; the position passed
                // on is the one captured at bind time.
                if (!boundTag.isEmpty()) {
                    if (listener != null) {
                        listener.OnClick(position);
                    }
                } else {
                    Log.d("responTag", " "+ "null ");
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tag_item, parent, false);

        // Built as TagAdapter.ViewHolder, the nested holder that onBindViewHolder checks for with
        // instanceof; any other holder type would be skipped during binding.
        return new TagAdapter.ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tagText;

        public ViewHolder(View v) {
            super(v);

            rootView = v;
            tagText = v.findViewById(R.id.tv_tag);

        }
    }
}
