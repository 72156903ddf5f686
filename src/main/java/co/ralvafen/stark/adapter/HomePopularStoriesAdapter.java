/*
 * Shows popular books in a RecyclerView, one fragment_popular_story row per Book with title,
 * author, views, star rating, chapter count, description and cover. Both the whole row and the
 * cover pass taps to an OnItemWithUtilClick listener and then log the BookPopulerHome tracking
 * event through adjustTracker. The generic logo is always hidden, and an adult-content badge
 * appears only for flagged books. The list is held by reference and replaced through setList
 * without any notify call.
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

public class HomePopularStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<Book> mList;
    private OnItemWithUtilClick listener;
    private Context mContext;

    public HomePopularStoriesAdapter(List<Book> list, Context context) {
        mList = list;
        mContext = context;
    }

    /**
     * There is no null check here, so mList must never be null.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_popular_story, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Book book = mList.get(position);

            holder.title.setText(book.getBookTitle());
            // Expects the Book's member to be present.
            holder.author.setText(book.getMember().getMemberName());
            holder.seenCount.setText(book.getTotalHit());
            // The rate score must be a numeric string: "4.5" gives 4.5 stars and the label 4.5/5,
            // while a non-numeric value throws NumberFormatException during the bind.
            holder.ratingBar.setRating(Float.parseFloat(book.getRateScore()));
            holder.starContinue.setText(book.getRateScore() + "/5");
            holder.description.setText(book.getBookDescription());
            holder.chapterContinue.setText(book.getTotalChapter());

            Glide.with(mContext)
                    .load(book.getFrontImage())
                    .into(holder.cover);

            // Adjust Tracker
            holder.rootView.setOnClickListener(view -> {
                // Nothing is reported or tracked until a listener is set, and the position passed
                // is the one captured when this row was bound.
                if (listener != null){
                    listener.OnClick(position);
                    adjustTracker(book);
                }
            });
            holder.cover.setOnClickListener(view -> {
                    if (listener!=null){
                        listener.OnImageClick(position);
                        adjustTracker(book);
                    }
            });
            // Hidden on every row, whatever the book.
            holder.logo.setVisibility(View.GONE);
            // findViewById returns null when the layout has no such view, and this block is then
            // skipped.
            if (holder.adultLogo != null) {
                // The adult badge shows only when the flag equals "1". A null flag hides it.
                if (book.getIsAdultContent() != null) {
                    if (book.getIsAdultContent().equals("1")) {
                        holder.adultLogo.setVisibility(View.VISIBLE);
                    } else {
                        holder.adultLogo.setVisibility(View.GONE);
                    }
                } else {
                    holder.adultLogo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds three parameters (current time, book id and book title) and sends them under the
     * BookPopulerHome event key. Row taps and cover taps both call it, so both log the same event.
     */
    private void adjustTracker(Book book){
        ArrayList<AdjustParameter> parameters = new ArrayList<>();
        parameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
        parameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), book.getBookId()));
        parameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(), book.getBookTitle()));
        RalvafenAdjustTracking tracker = new RalvafenAdjustTracking(parameters);
        tracker.putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookPopulerHome());
    }

    /**
     * Only calls the base class; nothing in the holder is cleared on recycling.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public List<Book> getList() {
        return mList;
    }

    /**
     * Replaces the reference without notifying the RecyclerView.
     */
    public void setList(List<Book> list) {
        mList = list;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        TextView title;
        TextView author;
        TextView description;
        TextView seenCount;
        TextView starContinue;
        TextView chapterContinue;
        RatingBar ratingBar;
        ImageView cover;
        ImageView logo;
        ImageView adultLogo;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;

            title = rootView.findViewById(R.id.title);
            author = rootView.findViewById(R.id.author);
            seenCount = rootView.findViewById(R.id.textSeen);
            ratingBar = rootView.findViewById(R.id.rating);
            starContinue = rootView.findViewById(R.id.txtStarContinue);
            cover = rootView.findViewById(R.id.image);
            logo = rootView.findViewById(R.id.logo);
            chapterContinue = rootView.findViewById(R.id.txtChapterContinue);
            adultLogo = rootView.findViewById(R.id.logoAdultContent);
            description = rootView.findViewById(R.id.tvDeskripsi);
        }
    }

}
