/*
 * Binds Book objects into the home-book card layout. Each card shows the title, the author name,
 * hit and chapter counts, a rating bar with text, and a cover that Glide loads with rounded
 * corners. Taps on the card and on the cover go separately, by position, to an OnItemWithUtilClick
 * listener. The list is held by reference, and a null list counts as zero items.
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
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdapterAllStory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Book> mList;
    private Context mContext;
    private OnItemWithUtilClick listener;

    public AdapterAllStory(List<Book> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing, so the adapter can be attached before
        // setList is called.
        if (mList == null) {
            return 0;
        }

        return mList.size();
    }

    public List<Book> getList() {
        return mList;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {

            ViewHolder viewHolder = (ViewHolder) holder;

            Book book = mList.get(position);
            viewHolder.title.setText(book.getBookTitle());

            // Books without a member get an empty author text, so a recycled row does not keep a
            // previous author.
            if (book.getMember() != null) {

                viewHolder.author.setText(book.getMember().getMemberName());

            } else {

                viewHolder.author.setText("");

            }

            viewHolder.seen.setText(book.getTotalHit());
            viewHolder.chapter.setText(book.getTotalChapter());
            // The rate score string must parse as a float; for "4.5" the bar shows 4.5 and the
            // label reads "4.5/5", while a non-numeric score throws NumberFormatException during
            // binding.
            viewHolder.ratingBar.setRating(Float.parseFloat(book.getRateScore()));
            viewHolder.ratingText.setText(book.getRateScore()+"/5");

            // The corner radius is the radius dimension in pixels, truncated to an int.
            Glide.with(mContext)
                    .load(mList.get(position).getFrontImage())
                    .apply(new RequestOptions().transform(new RoundedCorners((int) holder.itemView.getContext().getResources().getDimension(R.dimen.radius))))
                    .into(viewHolder.image);

            // The card and the cover get separate listeners; a tap on the cover is consumed by the
            // image and reaches OnImageClick, not OnClick.
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener is read at tap time, so setting it after binding still takes
                    // effect.
                    if (listener != null) {

                        listener.OnClick(position);

                    }

                }
            });

            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null) {

                        listener.OnImageClick(position);

                    }

                }
            });

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_book,
                parent, false);

        return new ViewHolder(v);

    }

    /**
     * Only swaps the reference; nothing is notified here, so the caller must notify the adapter
     * for the rows to refresh.
     */
    public void setList(List<Book> list) {
        mList = list;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    /**
     * Caches the card's views once per inflated row; root is the whole item view and receives the
     * card tap.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View root;
        ImageView image;
        TextView title;
        TextView author;
        RatingBar ratingBar;
        TextView ratingText;
        TextView seen;
        TextView chapter;

        public ViewHolder(View itemView) {
            super(itemView);

            root = itemView;

            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            seen = itemView.findViewById(R.id.textSeen);
            chapter = itemView.findViewById(R.id.chapter);
            ratingBar = itemView.findViewById(R.id.rating);
            ratingText = itemView.findViewById(R.id.rating_text);
            image = itemView.findViewById(R.id.image);

        }

    }

}
