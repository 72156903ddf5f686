/*
 * Shows books as search results, each row with a title, a rating shown both as text and on a
 * RatingBar, and a cover loaded by Glide. The list is held in place and reported by index: a tap
 * on the row calls the listener's OnClick with the position captured at bind time. setList and
 * addList change the data without notifying the RecyclerView, so the caller has to do that.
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

import java.util.List;

public class SearchBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null is allowed and gives zero rows through getItemCount.
     */
    private List<Book> mList;
    private OnItemWithUtilClick listener;

    private Context mContext;

    private boolean canSubscribe;

    public SearchBookAdapter(List<Book> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
        canSubscribe = false;
    }

    /**
     * Adds to the existing list object, which must be mutable and not null.
     */
    public void addList(List<Book> mList) {
        this.mList.addAll(mList);
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    public List<Book> getList() {
        return mList;
    }

    public void setList(List<Book> mList) {
        this.mList = mList;
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            ViewHolder myHolder = (ViewHolder) holder;

            Book book = mList.get(position);

            myHolder.titleText.setText(book.getBookTitle());
            // The same score feeds both views: a score of 4.5 shows as "4.5/5" and sets the bar's
            // rating to 4.5.
            myHolder.ratingText.setText(book.getRateScore() + "/5");
            myHolder.ratingBar.setRating(Float.valueOf(book.getRateScore()));

            // Glide scopes this request to mContext's lifecycle rather than to the row's view.
            Glide.with(mContext)
                    .load(mList.get(position).getFrontImage())
                    .into(myHolder.coverImage);

            // Only the whole row is clickable here; this adapter never calls OnUtilClick.
            myHolder.rootView.setOnClickListener(v -> {
                if(listener != null) {
                    listener.OnClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // row still gets the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_book_item, parent, false);

        return new ViewHolder(view);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleText, authorText, ratingText;
        RatingBar ratingBar;

        ImageView coverImage, subscribeIcon;

        public ViewHolder(View v) {
            super(v);

            rootView = v;

            titleText = v.findViewById(R.id.title);
            coverImage = v.findViewById(R.id.image);
            subscribeIcon = v.findViewById(R.id.subscribe);
            authorText = v.findViewById(R.id.author);
            ratingText = v.findViewById(R.id.rating_text);
            ratingBar = v.findViewById(R.id.rating);


        }
    }
}
