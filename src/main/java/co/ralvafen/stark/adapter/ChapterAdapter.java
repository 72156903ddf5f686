/*
 * Binds a list of Chapter models into RecyclerView rows and picks one of two row layouts from the
 * isVertical flag set at construction. Each bind fills the title and a 1-based chapter label. When
 * the layout has them, it also fills a lock icon driven by chapter status, a paid badge, a
 * reformatted date and a check mark. setChapterIndex stores which chapter to mark and switches
 * marking on or off, and onBindViewHolder reads both values to place the check. Row taps go by
 * position to an OnItemClick listener set separately.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.util.FontManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read on every bind; a null list reports zero items instead of failing.
     */
    private List<Chapter> mList;

    private OnItemClick listener;

    private Context mContext;


    /**
     * Chooses chapter_item_vertical over chapter_item in onCreateViewHolder, so it only affects
     * holders created after it is set.
     */
    public boolean isVertical = false;

    /**
     * Output pattern paired with fromDateFormat, which parses stored yyyy-MM-dd text; a stored
     * date is shown with day, month and year reordered and separated by slashes.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("id"));
    private SimpleDateFormat fromDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("id"));

    private boolean isCanSelected = false;
    /**
     * Public, but writing it directly leaves isCanSelected unchanged; setChapterIndex keeps both
     * in step.
     */
    public String chapterIndex = null;
    private boolean isPublish = false;


    public ChapterAdapter(List<Chapter> mList, Context context, boolean isVertical) {
        this.mList = mList;
        this.mContext = context;
        this.isVertical = isVertical;
    }

    public ChapterAdapter(List<Chapter> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v1;
        v1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_item, parent, false);

        if (isVertical) {
            v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chapter_item_vertical, parent, false);
        }

        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder hold = (ViewHolder) holder;

            final Chapter data = mList.get(position);
            Log.d("responBookic", " id cover" + data.getBookId());
            hold.titleText.setText(data.getChapterName());
            // The listener is read at click time, so one set after binding still gets clicks, but
            // the position is the one captured when the row was bound.
            hold.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.OnClick(position);
                }
            });
            // Label comes from the row position, not the chapter's own index: position 0 shows 1.
            hold.babText.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.bab), (position + 1)));

            // The lock TextView draws its text with this icon font, looked up on every bind.
            Typeface fontAwesomeFont = FontManager.getTypeface(mContext, "fonts/fontawesome-webfont.ttf");
            // Optional views are null-checked because findViewById returns null when the inflated
            // layout lacks that id, which lets both layouts share one holder.
            if (hold.lockIcon != null) {
                hold.lockIcon.setTypeface(fontAwesomeFont);
                hold.lockIcon.setTextColor(mContext.getResources().getColor(R.color.orange));
                // Status is lower-cased before comparing, so Purchased or FREE also hide the lock;
                // any other status shows it.
                if (mList.get(position).getChapterStatus().toLowerCase().equals("purchased") || mList.get(position).getChapterStatus().toLowerCase().equals("free")) {
                    hold.lockIcon.setVisibility(View.GONE);
                } else {
                    hold.lockIcon.setVisibility(View.VISIBLE);
                }
            }
            if (hold.paidBadge != null) {
                // Any non-empty paid-chapter value shows the badge; null or empty hides it.
                if (TextUtils.isEmpty(mList.get(position).getPaidChapter())) {
                    hold.paidBadge.setVisibility(View.GONE);
                } else {
                    hold.paidBadge.setVisibility(View.VISIBLE);
                }
            }
            if (hold.dateText != null) {
                try {
                    // On a parse failure the row shows today's date instead of keeping stale text
                    // from a recycled row.
                    hold.dateText.setText(simpleDateFormat.format(fromDateFormat.parse(data.getModifiedTimestamp())));
                } catch (ParseException e) {
                    e.printStackTrace();
                    hold.dateText.setText(simpleDateFormat.format(new Date()));
                }
            }
            // Example: after setChapterIndex("3"), only the row whose chapter index equals 3 shows
            // the check; every other case hides it so recycled rows lose old marks.
            if (isCanSelected && chapterIndex != null) {
                if (hold.checkIcon != null) {
                    if (mList.get(position).getChapterIndex().equals(Integer.valueOf(chapterIndex))) {
                        hold.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        hold.checkIcon.setVisibility(View.GONE);
                    }
                }
            } else if (hold.checkIcon != null) {
                hold.checkIcon.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    public void setCheckPublish(boolean isChecked){
        isPublish = isChecked;
        notifyDataSetChanged();
    }

    /**
     * The string is stored even when rejected. It always refreshes, and returns true only for a
     * non-empty, digits-only value; otherwise marking is switched off.
     */
    public boolean setChapterIndex(String chapterIndex){
        this.chapterIndex = chapterIndex;
        isCanSelected = !TextUtils.isEmpty(chapterIndex) && TextUtils.isDigitsOnly(chapterIndex);
        notifyDataSetChanged();
        return isCanSelected;
    }

    public List<Chapter> getList() {
        return mList;
    }

    /**
     * Replaces the list without notifying; callers must refresh for the change to show.
     */
    public void setList(List<Chapter> mList) {
        this.mList = mList;
    }

    public OnItemClick getListener() {
        return listener;
    }

    public void setListener(OnItemClick listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleText, lockIcon;
        TextView babText;
        ImageView checkIcon;
        View paidBadge;
        TextView dateText;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title);
            lockIcon = view.findViewById(R.id.lock);
            babText = view.findViewById(R.id.tvBab);
            paidBadge = view.findViewById(R.id.paid);
            dateText = view.findViewById(R.id.tv_date);
            checkIcon = view.findViewById(R.id.check);
        }
    }
}
