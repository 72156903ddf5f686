/*
 * Shows Book items as numbered popular_stories_item cards with title, author, hits, rating,
 * chapter count and a cover loaded by Glide. Taps on the card, the cover and the tag button go by
 * position to an OnItemWithUtilClick listener. The tag button appears only when canSubscribe is
 * set. Each bind tells a KoinGratisActivity.LoadMore whether the last row was reached, so
 * setLoadMore must be called before any row binds. addList appends a page to the current list.
 */
package co.ralvafen.stark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.ui.activity.KoinGratisActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterFreeBookKoinGratis extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Book> mList;
    private Context mContext;
    private boolean canSubscribe = false;
    private KoinGratisActivity.LoadMore loadMore;

    public AdapterFreeBookKoinGratis(List<Book> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    public void addList(List<Book> list) {
        // Appends into the list given to the constructor or to setList, changing the caller's list
        // too. It does not notify, so the caller must refresh the view.
        this.mList.addAll(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_stories_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Book book = mList.get(position);
            viewHolder.titleText.setText(book.getBookTitle());
            viewHolder.authorText.setText(book.getMember().getMemberName());
            viewHolder.seenText.setText(book.getTotalHit());
            // getRateScore must be a numeric string, or parseFloat throws. "4.5" gives 4.5 stars
            // and the text "4.5/5".
            viewHolder.ratingBar.setRating(Float.parseFloat(book.getRateScore()));
            viewHolder.ratingText.setText(book.getRateScore() + "/5");
            // The number shown is the position plus one, so the first row reads "1".
            viewHolder.numberText.setText(position + 1 + "");
            viewHolder.chapterText.setText(book.getTotalChapter());
            Glide.with(mContext).load(book.getFrontImage()).into(viewHolder.coverImage);

            viewHolder.itemView.setOnClickListener(view -> {
                // The listener is null-checked, so taps made before setListener are ignored.
                if(listener!=null){
                    listener.OnClick(position);
                }
            });

            viewHolder.coverImage.setOnClickListener(view -> {
                if(listener!=null){
                    listener.OnImageClick(position);
                }
            });

            viewHolder.badgeIcon.setVisibility(View.GONE);

            if(canSubscribe){
                viewHolder.tagButton.setVisibility(View.VISIBLE);
                // A null subscribing flag counts as not subscribed and shows the empty tag icon.
                if(book.getIsSubscribing()!=null && book.getIsSubscribing()){
                    viewHolder.tagButton.setImageResource(R.drawable.ic_tag_full);
                }else{
                    viewHolder.tagButton.setImageResource(R.drawable.ic_tag);
                }

                // Bound only while canSubscribe is true. A recycled row keeps its old click
                // handler, but the button is then hidden.
                viewHolder.tagButton.setOnClickListener(view -> {
                    if(listener!=null){
                        listener.OnUtilClick(position);
                    }
                });
            }else{
                viewHolder.tagButton.setVisibility(View.GONE);
            }

            // The adult icon shows only for the exact string "1". A null value hides it.
            if (viewHolder.adultIcon != null) {
                if (book.getIsAdultContent() != null) {
                    if (book.getIsAdultContent().equals("1")) {
                        viewHolder.adultIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.adultIcon.setVisibility(View.GONE);
                    }
                }else{
                    viewHolder.adultIcon.setVisibility(View.GONE);
                }
            }

            // Every bind first reports false and then reports true only for the final position.
            // With 10 books, binding position 9 ends on onLast(true).
            loadMore.onLast(false);
            if (position == mList.size() - 1) {
                loadMore.onLast(true);
            }
        }
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shadows RecyclerView.ViewHolder's own itemView field and holds the same view.
         */
        View itemView;
        public TextView titleText,authorText,seenText,ratingText, numberText, chapterText;
        private ImageView badgeIcon,coverImage,tagButton,adultIcon;
        private RatingBar ratingBar;

        public ViewHolder(View v) {
            super(v);
            itemView = v;

            titleText = v.findViewById(R.id.title);
            authorText = v.findViewById(R.id.author);
            seenText = v.findViewById(R.id.textSeen);
            ratingBar = v.findViewById(R.id.rating);
            ratingText = v.findViewById(R.id.rating_text);
            coverImage = v.findViewById(R.id.image);
            badgeIcon = v.findViewById(R.id.badges_icon);
            numberText = v.findViewById(R.id.tvNumber);
            chapterText = v.findViewById(R.id.tv_chapter);
            tagButton = v.findViewById(R.id.btnTag);
            adultIcon = v.findViewById(R.id.logoAdultContent);
        }
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    /**
     * Declared after its accessors and null until setListener is called.
     */
    private OnItemWithUtilClick listener;

    public void setLoadMore(KoinGratisActivity.LoadMore loadMore) {
        this.loadMore = loadMore;
    }

    public List<Book> getList(){
        return mList;
    }

    public void setList(List<Book> bookList){
        // Replaces the list reference without notifying, so the caller must refresh the view.
        this.mList = bookList;
    }
}
