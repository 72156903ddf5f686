/*
 * Fills RecyclerView rows from a list of Book records, showing title, author, hit count, rating, a
 * 1-based rank number, chapter count and cover image in one of two layouts. Callers pass the list
 * to a constructor and may later replace it with setList or append to it with addList. No method
 * here calls a notify method, so the caller has to notify the adapter after changing the list.
 * Row, cover and tag clicks go to the listener by position, and cover clicks also send a tracking
 * event chosen by type.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PopularStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Book> mList;
    private Context mContext;
    private OnItemWithUtilClick listener;
    /**
     * Starts false in every constructor; when true, bound rows show the tag button and forward its
     * clicks.
     */
    private boolean canSubscribe;
    /**
     * The value -1 means no cap; any value of 0 or more caps the row count in getItemCount.
     */
    private int limit = -1;
    /**
     * Only the four-argument constructor sets this, and onCreateViewHolder reads it to pick the
     * card layout.
     */
    private boolean withCardView = false;
    /**
     * Only the first constructor sets this, and cover clicks read it to choose a tracking event.
     */
    private String type;

    public PopularStoriesAdapter(List<Book> mList, Context mContext, String type) {
        this.mList = mList;
        this.mContext = mContext;
        this.canSubscribe = false;
        this.type = type;
    }
    public PopularStoriesAdapter(List<Book> mList, Context mContext, int limit) {
        this.mList = mList;
        this.mContext = mContext;
        this.canSubscribe = false;
        this.limit = limit;
    }

    public PopularStoriesAdapter(List<Book> mList, Context mContext, int limit, boolean withCardView) {
        this.mList = mList;
        this.mContext = mContext;
        this.canSubscribe = false;
        this.limit = limit;
        this.withCardView = withCardView;
    }

    /**
     * Keeps the given reference itself rather than a copy, and a null list makes getItemCount
     * return 0.
     */
    public void setList(List<Book> response) {
        this.mList = response;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    /**
     * Appends in place, so the current list must be non-null and accept additions, and the list
     * object held by the caller grows too.
     */
    public void addList(List<Book> respons) {
        this.mList.addAll(respons);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attach set to false because RecyclerView adds each row view to
        // the parent itself.
        View bookView = LayoutInflater.from(parent.getContext())
                .inflate(withCardView ? R.layout.popular_stories_item_with_cardview : R.layout.popular_stories_item, parent, false);

        return new ViewHolder(bookView);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;

            // A position at or past the list size binds nothing, and the holder keeps whatever it
            // last showed.
            if (mList.size() > position) {
                Book book = mList.get(position);

                viewHolder.titleView.setText(book.getBookTitle());
                // Needs getMember() to be non-null, or binding throws.
                viewHolder.authorView.setText(book.getMember().getMemberName());
                viewHolder.seenView.setText(book.getTotalHit());
                // The score string is parsed as a float, so "4.5" shows 4.5 stars and the text
                // "4.5/5", while a non-numeric string throws NumberFormatException.
                viewHolder.ratingBar.setRating(Float.parseFloat(book.getRateScore()));
                viewHolder.ratingTextView.setText(book.getRateScore() + "/5");
                // The addition runs before the string concatenation, so position 9 shows "10", not
                // "91".
                viewHolder.numberView.setText(position + 1 + "");
                viewHolder.chapterView.setText(book.getTotalChapter());
                Glide.with(mContext).load(book.getFrontImage()).into(viewHolder.imageView);

                // The lambda reads the listener field when clicked, so a listener set after
                // binding still receives the position captured at bind time.
                viewHolder.rootView.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.OnClick(position);
                    }
                });

                // The listener is called first, and the tracking event is sent whether or not a
                // listener is set.
                viewHolder.imageView.setOnClickListener(view -> {
                    if(listener != null){
                        listener.OnImageClick(position);
                    }

                    // Each event carries the current date-time, the book id and the book title.
                    ArrayList<AdjustParameter> params = new ArrayList<>();
                    params.add(new AdjustParameter(
                            AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()
                    ));
                    params.add(new AdjustParameter(
                            AdjustParemeterKey.INSTANCE.getBook_id(), book.getBookId()
                    ));
                    params.add(new AdjustParameter(
                            AdjustParemeterKey.INSTANCE.getBook_title(), book.getBookTitle()
                    ));

                    // Adapters built with a limit have no type and send no tracking event
                    if (type != null) {
                        // Only "newest" and "editor" send an event, and any other type sends
                        // nothing.
                        switch (type) {
                            case "newest":
                                new RalvafenAdjustTracking(params)
                                        .putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookTerbaru());
                                break;
                            case "editor":
                                new RalvafenAdjustTracking(params)
                                        .putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookPilihan());
                                break;
                            default:
                        }
                    }
                });

                // This adapter always hides the badge.
                viewHolder.badgeIcon.setVisibility(View.GONE);

                if (canSubscribe) {
                    viewHolder.tagButton.setVisibility(View.VISIBLE);
                    // A null subscribing flag counts as not subscribed, so the filled tag icon
                    // appears only for an explicit true.
                    if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                        viewHolder.tagButton.setImageResource(R.drawable.ic_tag_full);
                    } else {
                        viewHolder.tagButton.setImageResource(R.drawable.ic_tag);
                    }

                    // Holders are reused, so the click listener is set again on every bind to
                    // carry the current position.
                    viewHolder.tagButton.setOnClickListener(view -> {
                        if(listener != null){
                            listener.OnUtilClick(position);
                        }
                    });

                } else {
                    // The view is hidden, but any click listener from an earlier bind stays
                    // attached to it.
                    viewHolder.tagButton.setVisibility(View.GONE);
                }
                // findViewById returns null when the inflated layout has no view with that id, and
                // in that case this step is skipped.
                if (viewHolder.adultLogo != null ){
                    if (book.getIsAdultContent() != null) {
                        // Only the exact string "1" shows the logo. Every other branch hides it,
                        // so a reused row never keeps the previous book's logo.
                        if (book.getIsAdultContent().equals("1")) {
                            viewHolder.adultLogo.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.adultLogo.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.adultLogo.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // With a limit, the count is the smaller of the limit and the list size. For example,
        // limit 5 with 10 books gives 5 rows, limit 5 with 3 books gives 3, and limit 0 gives an
        // empty list.
        int count;

        // A null list yields zero rows, so onBindViewHolder is never asked to read it.
        if (mList == null) {
            count = 0;
        } else if (limit > -1) {
            count = Math.min(limit, mList.size());
        } else {
            count = mList.size();
        }

        return count;
    }

    public List<Book> getList() {
        return mList;
    }

    /**
     * Looks up each child view once per inflated row, so later binds do no lookups. A lookup that
     * finds no view leaves its field null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView authorView;
        TextView chapterView;
        TextView seenView;
        RatingBar ratingBar;
        TextView ratingTextView;
        ImageView imageView;
        ImageView badgeIcon;
        TextView numberView;
        ImageView tagButton;
        ImageView adultLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.title);
            authorView = (TextView) itemView.findViewById(R.id.author);
            seenView = (TextView) itemView.findViewById(R.id.textSeen);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rating);
            ratingTextView = (TextView) itemView.findViewById(R.id.rating_text);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            badgeIcon = (ImageView) itemView.findViewById(R.id.badges_icon);
            numberView = (TextView) itemView.findViewById(R.id.tvNumber);
            chapterView = (TextView) itemView.findViewById(R.id.tv_chapter);
            tagButton = (ImageView) itemView.findViewById(R.id.btnTag);
            adultLogo = (ImageView) itemView.findViewById(R.id.logoAdultContent);

        }
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }
}
