/*
 * Fills a RecyclerView with books being read, each row showing title, author, reading progress,
 * cover, view count, chapter count, description and rating. onBindViewHolder reads each Book and
 * wires two click targets. Each target first passes the click through the host fragment's
 * ignoreTwiceClick and then reports the position to an OnItemWithUtilClick listener. A cover tap
 * also sends a tracking event built from the book's id and title. The list is held by reference,
 * and setList, addList and setListener change state without notifying the RecyclerView.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseFragment;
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

public class HomeBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Book> mList;
    private Context mContext;
    private OnItemWithUtilClick listener;
    /**
     * Starts false and is only stored and exposed through its accessors; binding never reads it.
     */
    private boolean canSubscribe;
    /**
     * Gets every row and cover click before the listener does, so it must be non-null whenever a
     * click can happen.
     */
    private BaseFragment baseFragment;

    public HomeBookAdapter(List<Book> list, Context context, BaseFragment fragment) {
        mList = list;
        mContext = context;
        canSubscribe = false;
        baseFragment = fragment;
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.home_book_item_new, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            Book book = mList.get(position);
            holder.title.setText(book.getBookTitle());
            // Expects every Book to carry a member and a continue-chapter object.
            holder.author.setText(book.getMember().getMemberName());
            // Shows the read count over the total, so totalRead 3 and totalChapter 10 give 3/10.
            holder.chapterText.setText(book.getContinueChapter().getTotalRead() + "/" + book.getTotalChapter());
            // The bar's maximum is the chapter total and its progress is the read count plus one,
            // so the example above fills 4 of 10. Only the read count is parsed inside the try,
            // and a non-numeric read count sets progress to 0.
            holder.progressBar.setMax(Integer.valueOf(book.getTotalChapter()));
            try {
                holder.progressBar.setProgress(Integer.valueOf(book.getContinueChapter().getTotalRead()) + 1);
            } catch (NumberFormatException e) {
                holder.progressBar.setProgress(0);
            }

            // Glide loads the cover asynchronously into the reused ImageView, tied to the
            // adapter's context.
            Glide.with(mContext)
                    .load(book.getFrontImage())
                    .into(holder.cover);

            // position is captured at bind time, so the listener gets the index the row had when
            // it was last bound. Row taps report OnClick and send no tracking event.
            holder.rootView.setOnClickListener(view -> {
                baseFragment.ignoreTwiceClick(view);
                if (listener != null) {
                    listener.OnClick(position);
                }
            });
            // Cover taps report OnImageClick and then log the BookLanjutHome event with the
            // current time, book id and title. With no listener set, neither happens.
            holder.cover.setOnClickListener(view -> {
                baseFragment.ignoreTwiceClick(view);
                if (listener != null) {
                    listener.OnImageClick(position);
                    ArrayList<AdjustParameter> parameters = new ArrayList<>();
                    parameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
                    parameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_id(), book.getBookId()));
                    parameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getBook_title(), book.getBookTitle()));
                    new RalvafenAdjustTracking(parameters).putEventAdjustTracker(AdjustEventKey.INSTANCE.getBookLanjutHome());
                }
            });
            holder.seenCount.setText(book.getTotalHit());
            holder.chapterContinue.setText(book.getTotalChapter());
            holder.description.setText(book.getBookDescription());
            // A score of 4.5 shows as 4.5/5.
            holder.rate.setText(book.getRateScore() + "/5");

        }
    }


    /**
     * Appends in place, so the list given to the constructor must be non-null and modifiable;
     * callers notify the RecyclerView themselves.
     */
    public void addList(List<Book> list) {
        mList.addAll(list);
    }

    public List<Book> getList() {
        return mList;
    }

    public void setList(List<Book> list) {
        mList = list;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        TextView title;
        TextView author;
        TextView chapterText;
        TextView rate;
        TextView seenCount;
        TextView chapterContinue;
        TextView description;
        ImageView cover;
        ProgressBar progressBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;

            chapterContinue = rootView.findViewById(R.id.txtChapterContinue);
            description = rootView.findViewById(R.id.tvDeskripsi);
            title = rootView.findViewById(R.id.title);
            author = rootView.findViewById(R.id.author);
            chapterText = rootView.findViewById(R.id.textChapter);
            rate = rootView.findViewById(R.id.rate);
            cover = rootView.findViewById(R.id.image);
            seenCount = rootView.findViewById(R.id.textSeen);
            progressBar = rootView.findViewById(R.id.progress);
            // Raises the cover above its sibling views in the parent so that overlapping views do
            // not draw over it.
            cover.bringToFront();

        }
    }
}
