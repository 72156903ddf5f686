/*
 * Feeds a RecyclerView with books the user is partway through, showing title, author, cover,
 * counts, rating and a reading progress bar per row. The list is held by reference and can be
 * swapped or appended to, but neither call notifies the adapter, so callers must trigger the
 * refresh. Row and cover taps pass the view to the fragment's ignoreTwiceClick first, then reach
 * the optional listener with the row position.
 */
package co.ralvafen.stark.views.home;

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
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;

import com.bumptech.glide.Glide;

import java.util.List;

public class ContinueReadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Book> bookList;
    private boolean canSubscribe;
    private BaseFragment baseFragment;
    private Context mContext;
    private OnItemWithUtilClick listener;

    public ContinueReadingAdapter(List<Book> bookList, Context mContext, BaseFragment baseFragment) {
        this.bookList = bookList;
        this.mContext = mContext;
        this.canSubscribe = false;
        this.baseFragment = baseFragment;
    }


    public void addList(List<Book> book) {
        // Appends in place, so the list object the caller handed in grows too; a null list fails
        // here.
        bookList.addAll(book);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses this one layout; viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_book_item_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder item = (ViewHolder) holder;
            final Book book = bookList.get(position);
            item.titleText.setText(book.getBookTitle());
            item.authorText.setText(book.getMember().getMemberName());
            // Shows read over total, e.g. "4/12".
            item.chapterText.setText(book.getContinueChapter().getTotalRead()+"/"+ book.getTotalChapter());
            // Parsed outside the try below, so a non-numeric total throws its
            // NumberFormatException out of binding.
            item.progressBar.setMax(Integer.valueOf(book.getTotalChapter()));
            int progress=0;
            try{
                // The bar is filled one past the read count, e.g. 4 read of 12 gives progress 5; a
                // non-numeric read count leaves the bar empty.
                progress = Integer.valueOf(book.getContinueChapter().getTotalRead())+1;
                item.progressBar.setProgress(progress);
            }catch (NumberFormatException e){
                item.progressBar.setProgress(0);
            }
            Glide.with(mContext)
                    .load(book.getFrontImage())
                    .into(item.coverImage);
            // Both lambdas capture the position from this bind, so the listener gets the index the
            // row had when it was last bound.
            item.itemView.setOnClickListener(v -> {
                baseFragment.ignoreTwiceClick(v);
                if (listener != null)
                    listener.OnClick(position);
            });
            item.coverImage.setOnClickListener(v -> {
                baseFragment.ignoreTwiceClick(v);
                if (listener != null)
                    listener.OnImageClick(position);
            });

            item.seenText.setText(book.getTotalHit());
            item.chapterContinueText.setText(book.getTotalChapter());
            item.descriptionText.setText(book.getBookDescription());
            item.rateText.setText(book.getRateScore() + "/5");

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return bookList == null ? 0 : bookList.size();
    }

    public List<Book> getList() {
        return bookList;
    }

    public void setList(List<Book> bookList) {
        this.bookList = bookList;
    }

    public void setListener(OnItemWithUtilClick listener) {
        this.listener = listener;
    }

    public OnItemWithUtilClick getListener() {
        return listener;
    }

    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    public boolean isCanSubscribe() {
        return canSubscribe;
    }

    /**
     * Looks up the row's views once when the row is inflated, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView chapterContinueText, descriptionText,titleText, authorText, chapterText, rateText;
        ImageView coverImage;
        TextView seenText;
        View itemView;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            chapterContinueText = itemView.findViewById(R.id.txtChapterContinue);
            descriptionText = itemView.findViewById(R.id.tvDeskripsi);
            titleText = itemView.findViewById(R.id.title);
            authorText = itemView.findViewById(R.id.author);
            chapterText = itemView.findViewById(R.id.textChapter);
            rateText = itemView.findViewById(R.id.rate);
            coverImage = itemView.findViewById(R.id.image);
            seenText = itemView.findViewById(R.id.textSeen);
            progressBar = itemView.findViewById(R.id.progressBar);
            // Keeps the cover drawn above any overlapping sibling views in the row layout.
            coverImage.bringToFront();
        }
    }
}
