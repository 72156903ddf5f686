/*
 * Shows a paged, pull-to-refresh list of premium books, lets the user open a book or toggle a
 * subscription to it, and shows the total count in a header and in the collapsed toolbar title.
 * loadBooks is the single loader: onCreate, the first onResume, swipe-to-refresh, the reload
 * button and the scroll listener all call it with the page field. Its callback replaces the
 * adapter list when the server reports page 1 and appends otherwise. The loadmore flag ties the
 * scroll listener to the loader: scrolling clears it before requesting the next page, and only a
 * successful response sets it again. Subscribe and unsubscribe calls update the tapped Book in
 * place and redraw the list.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.PremiumStoriesAdapter;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultGetBook;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PremiumStoryActivity extends AppCompatActivity {

    private SwipeRefreshLayout mContainer;
    private CollapsingToolbarLayout collapsingToolbar;
    private PremiumStoriesAdapter mAdapter;
    /**
     * loading is shown while a list request is in flight; loadpage is the failure panel holding
     * the reload button, shown after a failed list request.
     */
    private RelativeLayout loading, loadpage;
    /**
     * loadmore gates the scroll listener so one next-page request is sent at a time; resumed makes
     * onResume reload just once, on the first resume after creation.
     */
    private boolean loadmore = true, resumed = true;
    /**
     * Page number last requested: reset to 1 on refresh and on the first resume, and incremented
     * by the scroll listener before each next-page load.
     */
    private int page;
    int totalPages = 0;
    /**
     * Appended to the collapsed toolbar title and filled from the server's total item count, so 25
     * items gives " (25)".
     */
    String titleSuffix = "";
    public static final String ARG_TYPE = "ARG_TYPE";
    TextView tvCountPremiumStories;

    private LinearLayoutManager mLayoutManager;
    /**
     * Scroll metrics copied from the layout manager on every scroll event and read only inside
     * onScrolled.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_story);

        getIntent().getStringExtra(ARG_TYPE);

        Toolbar toolbar = findViewById(R.id.toolbarps);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        AppBarLayout appBarLayout = findViewById(R.id.app_bar_ps);
        loading = findViewById(R.id.loading);
        loadpage = findViewById(R.id.failed_loadpage);
        TextView reload = findViewById(R.id.reload);
        collapsingToolbar = findViewById(R.id.toolbar_layout_ps);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.black));
        RecyclerView rvList = findViewById(R.id.list_story_premium);
        tvCountPremiumStories = findViewById(R.id.tv_countPremiumStories);

        // The title starts empty because the app-bar offset listener fills it only when the bar is
        // fully collapsed; the white shadowed back icon matches the expanded header.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_shadow_white);

        mAdapter = new PremiumStoriesAdapter(new ArrayList<>(), this);
        mAdapter.setCanSubscribe(true);
        mAdapter.setListener(bookClick);

        rvList.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(mAdapter);

        mContainer = findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        // Pull-to-refresh restarts at page 1, so the response replaces the list rather than
        // appending to it.
        mContainer.setOnRefreshListener(() -> {
            page = 1;
            loadBooks(page);
        });

        // Cleared until the first successful response supplies the total count.
        tvCountPremiumStories.setText("");

        page = 1;
        loadBooks(page);

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                // Worked example: with page at 2, 10 visible children starting at position 30 of
                // 40 loaded items gives 10 + 30 >= 40, so the flag is cleared and page 3 is
                // requested. Further scroll events are ignored until a successful load sets
                // loadmore again; if that load fails, the flag stays false and the reload button
                // retries the same incremented page.
                if (loadmore) {
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        loadmore = false;
                        page++;
                        loadBooks(page);
                    }
                }
            }
        });

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            // The bar counts as fully collapsed when the offset magnitude reaches the total scroll
            // range, for example a range of 300 and an offset of -300; any smaller offset counts
            // as expanded. Checking the current title first means the title and icon change once
            // per transition rather than on every offset event.
            if (Math.abs(verticalOffset) >= appBarLayout1.getTotalScrollRange()) {
                if (collapsingToolbar.getTitle().toString().equals("")) {
                    collapsingToolbar.setTitle(getString(R.string.premium_story) + titleSuffix);
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_black);
                }
            } else {
                if (!collapsingToolbar.getTitle().toString().equals("")) {
                    collapsingToolbar.setTitle("");
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_shadow_white);
                }
            }
        });

        // Retries whatever page was last requested, including a next page whose load failed.
        reload.setOnClickListener(view -> loadBooks(page));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen, and the call still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter callbacks receive the row position and look up the Book in the adapter's current
     * list.
     */
    private OnItemWithUtilClick bookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int postion) {
            Book book = mAdapter.getList().get(postion);

            Intent intent = new Intent(PremiumStoryActivity.this, BookActivity.class);
            intent.putExtra("ARG_BOOK_URL", book.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
            PremiumStoryActivity.this.startActivity(intent);
        }

        @Override
        public void OnImageClick(int postion) {

        }

        @Override
        public void OnUtilClick(int postion) {
            Book book = mAdapter.getList().get(postion);

            // A null subscribing flag is treated as not subscribed, so the tap subscribes.
            if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
                unsubscribeBook(book, postion);
            } else {
                subscribeBook(book, postion);
            }
        }
    };

    /**
     * Records a tracking event tagged with the book id, then calls the subscribe API. A 411
     * response status opens LoginActivity instead of showing an error toast. On success, the Book
     * at the captured position is marked subscribed and its subscriber count is replaced with the
     * server's total, which is parsed with Integer.parseInt and so must be decimal digits.
     */
    void subscribeBook(Book b, final int position) {
        new RalvafenAdjustTracking("book_category", b.getBookId())
                .putEventAdjustTracker(AdjustToken.SUBSCRIBE_BOOK);

        Connection.getInstance(this).getAPI().subscribe(b.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void failure(RetrofitError e) {
                if (e.getResponse() != null && e.getResponse().getStatus() == 411) {
                    Intent intent = new Intent(PremiumStoryActivity.this, LoginActivity.class);
                    PremiumStoryActivity.this.startActivity(intent);
                } else {
                    Utils.toastError(PremiumStoryActivity.this.getApplicationContext(), e);
                }
            }

            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                Toast.makeText(PremiumStoryActivity.this, R.string.subscribe_success, Toast.LENGTH_LONG).show();
                mAdapter.getList().get(position).setIsSubscribing(true);
                mAdapter.getList().get(position).setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Mirrors subscribeBook without the tracking event: it uses the same 411-to-login handling,
     * and on success it clears the subscribing flag and stores the server's new subscriber total.
     */
    void unsubscribeBook(Book b, final int position) {
        Connection.getInstance(this).getAPI().unsubscribe(b.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void failure(RetrofitError e) {
                if (e.getResponse() != null && e.getResponse().getStatus() == 411) {
                    Intent intent = new Intent(PremiumStoryActivity.this, LoginActivity.class);
                    PremiumStoryActivity.this.startActivity(intent);
                } else {
                    Utils.toastError(PremiumStoryActivity.this.getApplicationContext(), e);
                }
            }

            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                Toast.makeText(PremiumStoryActivity.this, R.string.unsubscribe_success, Toast.LENGTH_LONG).show();
                mAdapter.getList().get(position).setIsSubscribing(false);
                mAdapter.getList().get(position).setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the loading view and hides the failure panel before the request, and both callbacks
     * stop the refresh spinner. On failure, the failure panel and an error toast are shown and
     * loadmore is left unchanged.
     */
    void loadBooks(int mpage) {
        loading.setVisibility(View.VISIBLE);
        loadpage.setVisibility(View.GONE);
        Connection.getInstance(PremiumStoryActivity.this).getAPI().getBookList(mpage, "", Constant.BOOK_TYPE_PREMIUM, new Callback<ResultGetBook>() {
            @Override
            public void failure(RetrofitError e) {
                loading.setVisibility(View.GONE);
                loadpage.setVisibility(View.VISIBLE);
                mContainer.setRefreshing(false);
                Utils.toastError(getApplicationContext(), e);
            }

            @Override
            public void success(ResultGetBook resultGetBook, Response response) {
                loading.setVisibility(View.GONE);
                loadpage.setVisibility(View.GONE);
                mContainer.setRefreshing(false);
                // Both header texts come from the total item count: 25 items gives "(25 Cerita)"
                // for the header and " (25)" for the collapsed title.
                totalPages = resultGetBook.getData().getBookPaging().getTotalPages();
                tvCountPremiumStories.setText("(" + resultGetBook.getData().getBookPaging().getTotalItems() + " Cerita)");
                titleSuffix = " (" + resultGetBook.getData().getBookPaging().getTotalItems() + ")";
                // The server's current page, compared as the text "1", decides between replacing
                // and appending, so a refresh or first load discards rows from earlier pages.
                // Afterwards loadmore is set true unless the current page text equals the total
                // pages text, so page "3" of 3 stops further scroll loads.
                if (resultGetBook.getData().getBookPaging().getCurrentPage().equals("1")) {
                    mAdapter.setList(resultGetBook.getData().getBookList());
                } else {
                    mAdapter.addList(resultGetBook.getData().getBookList());
                }
                // compare as text, since current page and total pages come as different types
                loadmore = !String.valueOf(resultGetBook.getData().getBookPaging().getCurrentPage())
                        .equals(String.valueOf(resultGetBook.getData().getBookPaging().getTotalPages()));

                mAdapter.notifyDataSetChanged();
                resultGetBook.getData().getBookPaging().getCurrentPage().equals("1");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed starts true, so only the first onResume, right after onCreate, requests page 1
        // again; later resumes keep the list as it is.
        if (resumed) {
            page = 1;
            loadBooks(page);
            resumed = false;
        }
    }

    /**
     * Replaces the adapter list with the response's books and writes the count texts into the
     * activity. Its adapter and activity fields must be assigned before use, because nothing here
     * sets them.
     */
    static class PremiumBooksCallback implements Callback<ResultGetBook>{
        PremiumStoriesAdapter adapter;
        PremiumStoryActivity activity;

        @Override
        public void failure(RetrofitError e) {
            Utils.toastError(activity.getApplicationContext(), e);
        }

        @Override
        public void success(ResultGetBook resultGetBook, Response response) {
            adapter.setList(resultGetBook.getData().getBookList());
            // Estimates the total as 40 per page for every page but the last, plus the rows now in
            // the adapter: 3 total pages and 12 rows gives 40 * 2 + 12 = 92.
            Integer perPage = 40*(resultGetBook.getData().getBookPaging().getTotalPages()-1);
            Integer totalItems = perPage+adapter.getItemCount();
            activity.tvCountPremiumStories.setText("(" + totalItems + " Cerita)");
            // Unlike the count label, the title suffix uses the server's total item count
            // directly.
            activity.titleSuffix = " (" + resultGetBook.getData().getBookPaging().getTotalItems() + ")";
        }
    }
}
