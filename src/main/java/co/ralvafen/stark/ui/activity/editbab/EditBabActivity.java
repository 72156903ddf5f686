/*
 * Activity that fetches one book's details and chapters from the URL in its intent, then fills a
 * three-tab pager. onCreate binds the views, titles the toolbar from ARG_BOOK_TITLE (an empty
 * title if that extra is missing) and calls loadBook. The progress bar stays visible until the
 * request ends either way. On success the book's own title replaces the toolbar title and the
 * three fragments are built from the same response.
 */
package co.ralvafen.stark.ui.activity.editbab;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.BookData_;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.fragment.book.InfoBookFragment;
import co.ralvafen.stark.ui.fragment.chapter.EditBabFragment;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.views.books.editBook.ForumInfoFragment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The writer's page of one book: its info, its chapters and its forum, each in a tab. Opened with
 * ARG_BOOK_URL; the book and its chapters are loaded from that URL.
 */
public class EditBabActivity extends BaseActvitiy {

    private ViewPager viewPager;
    private TabLayout tabs;
    private ProgressBar progressEditBook;
    /**
     * Read once in onCreate and passed to both the request and the first two tab fragments.
     */
    private String bookURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_bab);
        Toolbar toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPagerEditBook);
        tabs = findViewById(R.id.tabsEditBook);
        progressEditBook = findViewById(R.id.progressEditBook);

        bookURL = getIntent().getStringExtra("ARG_BOOK_URL");
        String title = getIntent().getStringExtra("ARG_BOOK_TITLE");
        setToolbar(toolbar, title == null ? "" : title);
        loadBook();
    }

    private void loadBook() {
        progressEditBook.setVisibility(View.VISIBLE);
        Connection.getInstance(this).getAPI().getBookDetail(bookURL, "1", new Callback<ResultGetBookDetail>() {
            @Override
            public void success(ResultGetBookDetail resultGetBookDetail, Response response) {
                progressEditBook.setVisibility(View.GONE);
                // A response without detail data only hides the progress bar; the pager stays
                // empty and no message is shown.
                if (resultGetBookDetail.getBookDetailData() == null || resultGetBookDetail.getBookDetailData().getData() == null) {
                    return;
                }
                BookData_ data = resultGetBookDetail.getBookDetailData().getData();
                Book book = data.getBookDetail();
                getSupportActionBar().setTitle(book.getBookTitle());
                PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
                // The tabs are added in the order Info, Bab, Forum, and each one receives the book
                // id from this response.
                adapter.addFragment(InfoBookFragment.newInstance(bookURL, book.getBookId(), book), "Info");
                adapter.addFragment(EditBabFragment.newInstance(book, bookURL, book.getBookId(), data.getChapterList()), "Bab");
                adapter.addFragment(ForumInfoFragment.Companion.newInstance(book.getBookId()), "Forum");
                // A limit of 2 keeps all three pages in memory. From any tab the other two are at
                // most two positions away, so switching tabs never recreates them.
                viewPager.setOffscreenPageLimit(2);
                viewPager.setAdapter(adapter);
                // Tabs are built only after the adapter is set, so they match the three fragments
                // just added.
                tabs.setupWithViewPager(viewPager);
            }

            @Override
            public void failure(RetrofitError error) {
                progressEditBook.setVisibility(View.GONE);
                Utils.toastError(EditBabActivity.this, error);
            }
        });
    }
}
