/*
 * Shows a list of books in a RecyclerView, using either a horizontal card row or a vertical row
 * layout, picked for each view holder from the isVertikalList flag when that holder is created.
 * Binding fills each row's title, author, view count, rating, chapter count and cover from a Book,
 * and the vertical layout also shows a coin total. A tap on a row or its cover passes the row
 * position to the OnItemWithUtilClick listener and sends a tracking event with the current
 * datetime, the book id and the book title.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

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

public class ThisWeeksChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference, so addList and setList change what the adapter reads;
     * getItemCount treats a null list as zero rows.
     */
    private List<Book> mList;
    private Context mContext;
    private OnItemWithUtilClick listener;
    /**
     * Starts false in the constructor and is read only through isCanSubscribe; binding does not
     * read it.
     */
    private boolean canSubscribe;
    /**
     * Read in onCreateViewHolder, so it must be set before rows are created; holders that already
     * exist keep the layout they were built with.
     */
    private boolean isVertikalList;

    public ThisWeeksChoiceAdapter(List<Book> list, Context mContext) {
        mList = list;
        this.mContext = mContext;
        this.canSubscribe = false;
    }

    /**
     * Builds three tracking parameters (the datetime from DateTime, the book id and the book
     * title), passes them to a new RalvafenAdjustTracking and fires EventName, so each tap makes
     * its own tracker.
     */
    private void adjustTracker(String EventName, Book book){
        // set parameter datetime
        ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), book.getBookId()));
        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(), book.getBookTitle()));

        RalvafenAdjustTracking ralvafenAdjustTracking = new RalvafenAdjustTracking(adjustParameters);
        ralvafenAdjustTracking.putEventAdjustTracker(EventName);
    }

    /**
     * Appends in place to the current list and does not notify the adapter, so the caller must
     * call a notify method before the new rows appear.
     */
    public void addList(List<Book> list) {
        mList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<Book> getList() {
        return mList;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            Book book = mList.get(i);
            holder1.titleText.setText(book.getBookTitle());
            holder1.authorText.setText(book.getMember().getMemberName());
            holder1.seenText.setText(book.getTotalHit());
            // Float.parseFloat throws NumberFormatException when the score text is not a number;
            // for example "4.5" gives 4.5 stars, while rateText shows the raw string.
            holder1.ratingBar.setRating(Float.parseFloat(book.getRateScore()));
            holder1.rateText.setText(book.getRateScore());
            holder1.chapterText.setText(book.getTotalChapter());

            Glide.with(mContext).load(book.getFrontImage()).into(holder1.coverImage);

            // The lambda captures i and book at bind time, so the listener gets the position bound
            // here. In this branch tracking runs even when no listener is set.
            holder1.rootView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.OnClick(i);
                }
                adjustTracker(AdjustEventKey.INSTANCE.getBookPremiumeHome(), book);
            });

            holder1.coverImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnImageClick(i);
                }
                adjustTracker(AdjustEventKey.INSTANCE.getBookPremiumeHome(), book);
            });

            holder1.continueText.setText(book.getTotalChapter());

            // When isAdultContent is null, the badge is hidden.
            if (holder1.adultBadge != null) {
                // Only the exact string "1" shows the badge, and a value such as "0" or "true"
                // hides it. Setting GONE in every other case clears a VISIBLE state left on a
                // recycled holder.
                if (book.getIsAdultContent() != null) {
                    if (book.getIsAdultContent().equals("1")) {
                        holder1.adultBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder1.adultBadge.setVisibility(View.GONE);
                    }
                } else {
                    holder1.adultBadge.setVisibility(View.GONE);
                }
            }
        }
        else if (holder instanceof ViewHolderVertikal){
            ViewHolderVertikal holder1 = (ViewHolderVertikal) holder;
            Book book = mList.get(i);
            holder1.titleText.setText(book.getBookTitle());
            holder1.authorText.setText(book.getMember().getMemberName());
            holder1.seenText.setText(book.getTotalHit());
            holder1.rateText.setText(book.getRateScore());

            Glide.with(mContext).load(book.getFrontImage()).into(holder1.coverImage);

            // Unlike the horizontal branch, tracking here runs only when a listener is set, and it
            // uses the getBookPremium event key.
            holder1.rootView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.OnClick(i);
                    adjustTracker(AdjustEventKey.INSTANCE.getBookPremium(), book);
                }
            });

            holder1.coverImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnImageClick(i);
                    adjustTracker(AdjustEventKey.INSTANCE.getBookPremium(), book);
                }
            });

            holder1.continueText.setText(book.getTotalChapter());

            if (holder1.adultBadge != null) {
                if (book.getIsAdultContent() != null) {
                    if (book.getIsAdultContent().equals("1")) {
                        holder1.adultBadge.setVisibility(View.VISIBLE);
                    } else {
                        holder1.adultBadge.setVisibility(View.GONE);
                    }
                } else {
                    holder1.adultBadge.setVisibility(View.GONE);
                }
            }
            holder1.koinText.setText(book.getTotalKoin());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type argument i is ignored, so the layout depends only on isVertikalList.
        if (isVertikalList){
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_weeks_vertikal, viewGroup, false);
            return new ViewHolderVertikal(view);
        }else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.this_weeks_choice_item, viewGroup, false);
            return new ViewHolder(view);
        }
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    public void setList(List<Book> list) {
        mList = list;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }
    public void setVertikalList(boolean vertikalList) {
        isVertikalList = vertikalList;
    }

    /**
     * Each child view is looked up once per holder. A field is null when the inflated layout has
     * no view with that id, and that is why binding checks adultBadge for null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView coverImage;
        ImageView adultBadge;
        TextView titleText, authorText, seenText, rateText, chapterText, continueText;
        RatingBar ratingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            titleText = itemView.findViewById(R.id.title);
            authorText = itemView.findViewById(R.id.author);
            seenText = itemView.findViewById(R.id.textSeen);
            ratingBar = itemView.findViewById(R.id.rating);
            rateText = itemView.findViewById(R.id.rate);
            chapterText = itemView.findViewById(R.id.chapter);
            coverImage = itemView.findViewById(R.id.image);
            adultBadge = itemView.findViewById(R.id.logoAdultContent);
            continueText = itemView.findViewById(R.id.txtChapterContinue);
        }
    }

    static class ViewHolderVertikal extends RecyclerView.ViewHolder {
        View rootView;
        ImageView coverImage;
        ImageView adultBadge;
        TextView titleText, authorText, seenText, rateText, koinText, continueText;

        ViewHolderVertikal(View itemView) {
            super(itemView);
            rootView = itemView;

            titleText = itemView.findViewById(R.id.title);
            authorText = itemView.findViewById(R.id.author);
            seenText = itemView.findViewById(R.id.textSeen);
            rateText = itemView.findViewById(R.id.rate);
            coverImage = itemView.findViewById(R.id.image);
            adultBadge = itemView.findViewById(R.id.logoAdultContent);
            continueText = itemView.findViewById(R.id.txtChapterContinue);
            koinText = itemView.findViewById(R.id.txtTotalKoin);
        }
    }
}
