/*
 * Binds Chapter models into editable rows from the single chapter_item_edit layout, showing title,
 * a 1-based chapter label and a reformatted modification date. Each row sends three actions to one
 * OnChapterClick listener with the bound position: a row tap calls OnClick, the edit button OnEdit
 * and the delete button OnDelete. The list and the listener are swapped in through setters that do
 * not refresh the view.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnChapterClick;
import co.ralvafen.stark.model.Chapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChapterEditListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Chapter> mList;
    private OnChapterClick chapterListener;

    /**
     * fromDateFormat parses stored yyyy-MM-dd text, and this pattern shows it again in
     * day/month/year order.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("id"));
    private SimpleDateFormat fromDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id"));

    /**
     * Written by setChapterIndex; public, so it can also be set directly.
     */
    public String chapterIndex = null;


    public ChapterEditListAdapter(List<Chapter> mList, Context context, boolean isVertical) {
        this.mList = mList;
    }

    public ChapterEditListAdapter(List<Chapter> list, Context context) {
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v1;

        v1 = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.chapter_item_edit, parent, false);

        return new ChapterEditListAdapter.ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChapterEditListAdapter.ViewHolder) {
            final ChapterEditListAdapter.ViewHolder hold = (ChapterEditListAdapter.ViewHolder) holder;

            final Chapter data = mList.get(position);
            hold.titleText.setText(data.getChapterName());
            // Each callback gets the position captured at bind time, so rows must be rebound after
            // inserts or removals for the positions to match.
            hold.itemView.setOnClickListener(view -> {
                if (chapterListener != null) {
                    chapterListener.OnClick(position);
                }
            });
            hold.editButton.setOnClickListener(view -> {
                if (chapterListener != null) {
                    chapterListener.OnEdit(position);
                }
            });
            hold.deleteButton.setOnClickListener(view -> {
                if (chapterListener != null) {
                    chapterListener.OnDelete(position);
                }
            });
            // Label comes from the row position: position 4 shows 5.
            hold.babText.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.bab), (position + 1)));
            if (hold.dateText != null) {
                try {
                    // An unparseable date falls back to today's date, so a recycled row never
                    // keeps the previous row's text.
                    hold.dateText.setText(simpleDateFormat.format(fromDateFormat.parse(data.getModifiedTimestamp())));
                } catch (ParseException e) {
                    e.printStackTrace();
                    hold.dateText.setText(simpleDateFormat.format(new Date()));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    /**
     * Unlike ChapterAdapter, this refreshes only for a non-empty digit string; an empty or
     * non-numeric value is stored but rows stay as drawn. Returns whether the value was valid.
     */
    public boolean setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
        boolean isCanSelected = !TextUtils.isEmpty(chapterIndex) && TextUtils.isDigitsOnly(chapterIndex);
        if (isCanSelected) {
            notifyDataSetChanged();
        }
        return isCanSelected;
    }

    public List<Chapter> getList() {
        return mList;
    }

    /**
     * Replaces the list without notifying; a refresh must follow for the change to show.
     */
    public void setList(List<Chapter> mList) {
        this.mList = mList;
    }

    public OnChapterClick getListener() {
        return chapterListener;
    }

    public void setListener(OnChapterClick listener) {
        this.chapterListener = listener;
    }

    /**
     * editButton and deleteButton are used without null checks, so the edit layout must supply
     * btnEdit and btnDelete.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView babText;
        TextView dateText;
        ImageButton editButton;
        ImageButton deleteButton;


        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            babText = view.findViewById(R.id.tvBab);
            dateText = view.findViewById(R.id.tv_date);
            editButton = view.findViewById(R.id.btnEdit);
            deleteButton = view.findViewById(R.id.btnDelete);
        }
    }
}
