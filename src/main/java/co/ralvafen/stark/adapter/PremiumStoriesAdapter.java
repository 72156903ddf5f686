/*
 * Fills RecyclerView rows from a list of Book records, showing title, author, hit count, rating, a
 * 1-based rank number, publish timestamp and cover image in a single layout. The list comes from
 * the constructor and can be swapped with setList or extended with addList, and the caller must
 * notify the adapter afterwards because nothing here does. Row clicks and, when canSubscribe is
 * on, tag clicks are passed to the listener with the bind-time position. The badge is always shown
 * and the row count is never capped.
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
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;

import com.bumptech.glide.Glide;

import java.util.List;

public class PremiumStoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Book> mList;
    private Context mContext;
    private OnItemWithUtilClick listener;
    /**
     * Starts false and, when true, makes bound rows show the tag button.
     */
    private boolean canSubscribe;

    public PremiumStoriesAdapter(List<Book> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
        this.canSubscribe = false;
    }

    /**
     * Keeps the reference itself rather than a copy, and null makes getItemCount return 0.
     */
    public void setList(List<Book> response) {
        this.mList = response;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    /**
     * Appends in place, which needs a non-null list that accepts additions and also changes the
     * caller's list object.
     */
    public void addList(List<Book> respons) {
        this.mList.addAll(respons);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View bookView = LayoutInflater.from(parent.getContext()).inflate(R.layout.premium_stories_item, parent, false);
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

            // Positions at or past the list size bind nothing and leave the holder's earlier
            // content.
            if (mList.size() > position) {
                Book book = mList.get(position);
                viewHolder.titleView.setText(book.getBookTitle());
                // Throws if getMember() returns null.
                viewHolder.authorView.setText(book.getMember().getMemberName());
                viewHolder.seenView.setText(book.getTotalHit());
                // The rating must parse as a float, so "3.0" gives 3 stars and "3.0/5", while null
                // or non-numeric text throws.
                viewHolder.ratingBar.setRating(Float.parseFloat(book.getRateScore()));
                viewHolder.ratingTextView.setText(book.getRateScore() + "/5");
                // The sum is computed first, so position 0 shows "1".
                viewHolder.numberView.setText(position + 1 + "");
                viewHolder.dateView.setText(book.getPublishedTimestamp());

                Glide.with(mContext).load(book.getFrontImage()).into(viewHolder.imageView);
                // The listener field is read at click time, so setting it after binding still
                // works.
                viewHolder.rootView.setOnClickListener(view -> {
                    if(listener != null){
                        listener.OnClick(position);
                    }
                });

                viewHolder.badgeIcon.setVisibility(View.VISIBLE);

                if (canSubscribe) {
                    viewHolder.tagButton.setVisibility(View.VISIBLE);
                    // A null subscribing flag is treated as false, and these drawables differ from
                    // the ones the popular-row tag uses.
                    if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                        viewHolder.tagButton.setImageResource(R.drawable.ic_tag_full_p);
                    } else {
                        viewHolder.tagButton.setImageResource(R.drawable.ic_tag_p);
                    }

                    // The click listener is set again on each bind because holders are reused for
                    // other positions.
                    viewHolder.tagButton.setOnClickListener(view -> {
                        if(listener != null){
                            listener.OnUtilClick(position);
                        }
                    });

                } else {
                    // The tag is hidden when subscribing is off, and any earlier click listener
                    // remains attached to the hidden view.
                    viewHolder.tagButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    public List<Book> getList() {
        return mList;
    }

    /**
     * Each row's child views are found once, when the row is created. An id missing from the
     * layout leaves its field null, and binding would then fail on that view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TextView authorView;
        TextView seenView;
        RatingBar ratingBar;
        TextView ratingTextView;
        ImageView imageView;
        ImageView badgeIcon;
        TextView numberView;
        TextView dateView;
        ImageView tagButton;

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
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            tagButton = (ImageView) itemView.findViewById(R.id.btnTag);
        }
    }

    /**
     * The listener receives row clicks through OnClick and tag clicks through OnUtilClick, each
     * with the position captured at bind time.
     */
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
