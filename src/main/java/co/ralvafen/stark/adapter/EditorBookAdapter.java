/*
 * Shows books as cards with cover, title, author, rating text, counts and description, and loads
 * covers through Glide. A tap on the card or the cover goes to an OnItemWithUtilClick listener
 * with the position and then records a tracking event with the book's id, title and the current
 * time. Icon visibility is set on each bind: the subscribe icon is hidden when canSubscribe is
 * set, an audio marker shows for one hard-coded title, and an adult marker shows when the book's
 * adult flag is "1".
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

public class EditorBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Book> mList;

    private OnItemWithUtilClick listener;

    private Context mContext;

    /**
     * When true, binding hides the subscribe icon; binding never makes it visible, so otherwise
     * the layout's own visibility applies.
     */
    private boolean canSubscribe = false;

    /**
     * Builds three parameters (datetime, book id and book title) and sends them as the
     * premium-home book event; it runs only after a listener click.
     */
    private void adjustTracker(Book book) {
        ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
        adjustParameters.add(
            new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(),
                DateTime.Companion.getDateTimeNow())
        );

        adjustParameters.add(
            new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(),
                book.getBookId())
        );

        adjustParameters.add(
            new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(),
                book.getBookTitle())
        );
        RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking(adjustParameters);
        adjustTracking.putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookPremiumeHome());
    }


    public EditorBookAdapter(List<Book> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v1;

        v1 = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.editor_book_item, parent, false);

        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder hold = (ViewHolder) holder;

            final Book book = mList.get(position);
            hold.titleText.setText(book.getBookTitle());
            hold.authorText.setText(book.getMember().getMemberName());
            // The score is shown out of five, e.g. a score of 4 reads 4/5.
            hold.rateText.setText(book.getRateScore() + "/5");
            hold.seenText.setText(book.getTotalHit());
            hold.continueText.setText(book.getTotalChapter());
            hold.descriptionText.setText(book.getBookDescription());

            Glide.with(mContext).load(book.getFrontImage()).into(hold.coverImage);
            // Tracking runs only when a listener is set, and after the listener's callback
            // returns.
            hold.rootView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.OnClick(position);
                    adjustTracker(book);
                }
            });
            // Cover taps call OnImageClick instead of OnClick but send the same tracking event.
            hold.coverImage.setOnClickListener(view -> {
                if (listener != null) {
                    listener.OnImageClick(position);
                    adjustTracker(book);
                }
            });
            if (canSubscribe) {
                hold.subscribeIcon.setVisibility(View.GONE);
            }
            // The audio marker shows only for the single title matched here, ignoring case; a null
            // title hides it.
            if(hold.audioIcon != null){
                if(book.getBookTitle() != null){
                    if(book.getBookTitle().equalsIgnoreCase("Just You and Me") || book.getBookTitle().equals("Just You and Me")){
                        hold.audioIcon.setVisibility(View.VISIBLE);
                    } else {
                        hold.audioIcon.setVisibility(View.GONE);
                    }
                } else {
                    hold.audioIcon.setVisibility(View.GONE);
                }
            }
            if(hold.adultIcon != null){
                // Only the exact string 1 counts as adult content; null or any other value hides
                // the marker.
                if(book.getIsAdultContent() != null && book.getIsAdultContent().equals("1")){
                    hold.adultIcon.setVisibility(View.VISIBLE);
                } else {
                    hold.adultIcon.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mList == null) return 0;
        return mList.size();
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    public List<Book> getList() {
        return mList;
    }

    /**
     * Appends in place, so the list given to the constructor or setList must be mutable; no
     * refresh is triggered.
     */
    public void addList(List<Book> list) {
        mList.addAll(list);
    }

    public void setList(List<Book> mList) {
        this.mList = mList;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    /**
     * Binding null-checks only audioIcon and adultIcon; the other views are used directly, so
     * editor_book_item must provide them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView titleText, continueText, descriptionText;
        TextView authorText;
        ImageView coverImage;
        RatingBar ratingBar;
        TextView rateText, seenText;
        ImageView subscribeIcon;
        ImageView audioIcon;
        ImageView adultIcon;

        public ViewHolder(View view) {
            super(view);

            rootView = view;
            continueText = view.findViewById(R.id.txtChapterContinue);
            descriptionText = view.findViewById(R.id.tvDeskripsi);
            titleText = view.findViewById(R.id.title);
            authorText = view.findViewById(R.id.author);
            coverImage = view.findViewById(R.id.image);
            ratingBar = view.findViewById(R.id.rating);
            rateText = view.findViewById(R.id.rate);
            seenText = view.findViewById(R.id.textSeen);
            subscribeIcon = view.findViewById(R.id.subscribe);
            audioIcon = view.findViewById(R.id.logoAudio);
            adultIcon = view.findViewById(R.id.logoAdultContent);
        }
    }
}
