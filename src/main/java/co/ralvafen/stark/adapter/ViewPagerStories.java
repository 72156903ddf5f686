/*
 * Fills a two-page pager in which each page shows a timed stories progress bar over a book cover.
 * Each progress bar has one segment per book in bookList, runs 3000 ms per segment and starts at
 * index start, and the cover shown is bookList.get(start). Only page 0 also gets a horizontal list
 * of the books. A click in that list skips the current segment of the progress bar held in the
 * storiesProgressView field.
 */
package co.ralvafen.stark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class ViewPagerStories extends PagerAdapter implements StoriesProgressView.StoriesListener {

    /**
     * Each instantiateItem call overwrites this, so it holds the progress bar of the page created
     * last, and skip acts on that one.
     */
    private StoriesProgressView storiesProgressView;
    private OnItemWithUtilClick onItemWithUtilClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int pos) {
            storiesProgressView.skip();
        }

        @Override
        public void OnImageClick(int pos) {
        }

        @Override
        public void OnUtilClick(int pos) {
        }
    };
    private int start = 0;
    private List<Book> bookList;
    Context context;

    public ViewPagerStories(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // matches a page to its view.
        return object == view;
    }

    private void getBookNew(RecyclerView rvManga, List<Book> bookList) {
        AdapterProgressStories adapter = new AdapterProgressStories(context);
        adapter.setBookList(bookList);
        adapter.setListener(onItemWithUtilClick);
        rvManga.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvManga.setHasFixedSize(true);
        rvManga.setAdapter(adapter);
    }

    /**
     * Only position 0 gets the book list, so on page 1 the RecyclerView has no adapter.
     */
    private void getPos(int pos, RecyclerView rvManga) {
        if (pos == 0) {
            getBookNew(rvManga, bookList);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // setBookList must be given a non-empty list before the pager creates pages, because
        // bookList.size() and bookList.get(start) are read here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rv_stories, null);

        ImageView imageView = view.findViewById(R.id.imgStories);

        storiesProgressView = view.findViewById(R.id.storiesProgress);
        storiesProgressView.setStoriesCount(bookList.size());
        storiesProgressView.setStoryDuration(3000L);
        storiesProgressView.setStoriesListener(this);
        storiesProgressView.startStories(start);

        Glide.with(context).load(bookList.get(start).getFrontImage()).into(imageView);
        getPos(position, view.findViewById(R.id.rvProgressStories));

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public List<Book> getBookList() {
        return bookList;
    }

    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    @Override
    public void onNext() {
    }

    @Override
    public void onPrev() {
    }

    @Override
    public void onComplete() {
    }
}
