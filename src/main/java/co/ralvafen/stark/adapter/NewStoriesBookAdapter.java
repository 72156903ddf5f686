/*
 * Shows a list of Book items as new_story_item rows in a RecyclerView, filling in the title,
 * author, counts, rating, description, cover image and an adult-content badge for each. A tap on
 * the row or on the cover goes to the OnItemWithUtilClick listener, if one is set, and then
 * adjustTracker logs a tracking event with the book's id and title. After setRemoveBook(true),
 * each bound row shows a remove icon, and a tap on it goes to the remoteBook callback registered
 * through actionRemove. The list, listener and flags are plain fields read at bind time, so a
 * change only affects rows bound after it.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class NewStoriesBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row and cover taps. When it is null, a tap only logs the tracking event.
     */
    private OnItemWithUtilClick listener;
    /**
     * Backing list read by onBindViewHolder and getItemCount. A null list counts as zero rows.
     */
    private List<Book> mList;
    private boolean canSubscribe;
    /**
     * Callback for the remove icon. Without it the icon can still be shown, but a tap on it does
     * nothing.
     */
    private remoteBook remoteBook;
    /**
     * Read on every bind to decide whether the remove icon is shown and wired. It is false by
     * default.
     */
    private boolean isRemoveBook = false;
    Context context;

    /**
     * Callback that receives the bind-time position and the Book of the row whose remove icon was
     * tapped.
     */
    public interface remoteBook {
        void actionRemove(int pos, Book book);
    }

    /**
     * Caches each row's child views once per inflated layout, so binding does not search the view
     * tree again. adultLogoView is null when the layout has no view with that id, and
     * onBindViewHolder checks for that.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView titleView;
        TextView authorView;
        TextView hitsView;
        ImageView coverView;
        TextView rateView;
        TextView chapterView;
        TextView descriptionView;
        ImageView adultLogoView;
        ImageView removeView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.title);
            authorView = itemView.findViewById(R.id.author);
            hitsView = itemView.findViewById(R.id.textSeen);
            rateView = itemView.findViewById(R.id.rate);
            chapterView = itemView.findViewById(R.id.txtChapterContinue);
            coverView = itemView.findViewById(R.id.image);
            descriptionView = itemView.findViewById(R.id.tvDeskripsi);
            adultLogoView = itemView.findViewById(R.id.logoAdultContent);
            removeView=itemView.findViewById(R.id.imgRemoveRakBook);
        }
    }

    public NewStoriesBookAdapter(List<Book> mList, Context context) {
        this.mList = mList;
        canSubscribe = false;
        this.context = context;

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_story_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sends the book-list event with three parameters: the current time from DateTime, the book id
     * and the book title. Each tap builds a new RalvafenAdjustTracking that holds only this book's
     * parameters.
     */
    private void adjustTracker(Book book) {
        ArrayList<AdjustParameter> paramList = new ArrayList<>();
        paramList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
        paramList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), book.getBookId()));
        paramList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(), book.getBookTitle()));

        RalvafenAdjustTracking tracking = new RalvafenAdjustTracking(paramList);
        tracking.putEventAdjustTracker(
                AdjustEventKey.INSTANCE.getBookTerbaruHome()
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The position indexes mList directly, with no header or footer offset.
            Book book = mList.get(position);

            viewHolder.titleView.setText(book.getBookTitle());
            if (book.getMember() != null) {
                viewHolder.authorView.setText(book.getMember().getMemberName());

            }

            viewHolder.hitsView.setText(book.getTotalHit());
            // The rating is shown out of five; for example, a score of 4.5 gives "4.5/5".
            viewHolder.rateView.setText(book.getRateScore()+"/5");
            viewHolder.chapterView.setText(book.getTotalChapter());
            viewHolder.descriptionView.setText(book.getBookDescription());

            Glide.with(context)
                    .load(book.getFrontImage())
                    .into(viewHolder.coverView);


            // The lambdas capture this bind's position and book, so a tap reports the row as it
            // was when it was bound.
            viewHolder.rootView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.OnClick(position);
                }

                adjustTracker(book);
            });

            viewHolder.coverView.setOnClickListener(view -> {

                if (listener != null) {
                    listener.OnImageClick(position);
                }

                adjustTracker(book);
            });


            if(viewHolder.adultLogoView != null){
                // The badge is shown only for the exact string "1"; any other value, or null, hides
                // it.
                if(book.getIsAdultContent() != null){
                    if(book.getIsAdultContent().equals("1")) {
                        viewHolder.adultLogoView.setVisibility(View.VISIBLE);
                    }else viewHolder.adultLogoView.setVisibility(View.GONE);
                }else viewHolder.adultLogoView.setVisibility(View.GONE);
            }else{
                // The layout has no badge view, so there is nothing to hide.
            }

            // The remove icon is set in both directions on every bind because holders are reused.
            // Clearing the listener keeps a recycled row from removing a book when the mode is
            // off.
            if(isRemoveBook){
                viewHolder.removeView.setVisibility(View.VISIBLE);
                viewHolder.removeView.setOnClickListener(view -> {
                    if(remoteBook != null){
                        remoteBook.actionRemove(position,book);
                    }
                });
            }else{
                viewHolder.removeView.setVisibility(View.GONE);
                viewHolder.removeView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }

        return mList.size();
    }

    /**
     * Replaces the list reference without copying it or notifying the RecyclerView, so the caller
     * has to request the refresh.
     */
    public void setList(List<Book> mList) {
        this.mList = mList;
    }

    public List<Book> getList() {
        return mList;
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }
    public void setRemoveBook(boolean removeBook) {
        isRemoveBook = removeBook;
    }

    public void actionRemove(remoteBook remoteBook){
        this.remoteBook=remoteBook;
    }
    /**
     * Appends in place, so a list must already be set. Because the constructor and setList keep
     * the caller's reference, this also grows the caller's list. The caller is left to notify the
     * RecyclerView of the new rows.
     */
    public void addList(List<Book> mList) {
        this.mList.addAll(mList);
    }
}
