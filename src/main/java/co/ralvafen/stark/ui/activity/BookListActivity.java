/*
 * Shows a list of books of the type passed in ARG_TYPE, with pull-to-refresh, paging on scroll and
 * a subscribe toggle on each row. onCreate sets the title and picks one adapter: the popular type
 * uses HomePopularStoriesAdapter, filled from one popular-books request, and every other type uses
 * PopularStoriesAdapter, filled page by page. onResume and pull-to-refresh set page to 1 and call
 * loadPage, which routes to the request for the type; the scroll listener increments page at the
 * list's end. The loadmore flag is cleared when the listener requests a page and is set again from
 * the paging data in the response. Subscribe results update the Book object in place and refresh
 * whichever adapter was created.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.HomePopularStoriesAdapter;
import co.ralvafen.stark.adapter.PopularStoriesAdapter;
import co.ralvafen.stark.component.view.GridItemDivider;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultBookPopularEditor;
import co.ralvafen.stark.model.ResultGetBook;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BookListActivity extends AppCompatActivity {

  /**
   * Intent extra keys; onCreate calls type.equals on the ARG_TYPE value, so that extra must be
   * present.
   */
  public static final String ARG_TYPE = "ARG_TYPE";
  public static final String ARG_SORT = "ARG_SORT";

  /**
   * loadPage passes these two values to loadBooks in a different order depending on type.
   */
  private String type, sort;
  private PopularStoriesAdapter mAdapter;
  private LinearLayoutManager mLayoutManager, mLayoutMangerPopular;
  /**
   * One-based page number; onResume and refresh reset it to 1, and the scroll listener increments
   * it before each further request.
   */
  private int page;
  private SwipeRefreshLayout mContainer;
  /**
   * True while the scroll listener may request another page; it is cleared when a page is
   * requested and set from the paging data in each successful response.
   */
  private boolean loadmore = true;
  int visibleItemCount, totalItemCount, firstVisibleItem;
  /**
   * Created only for the popular type; for every other type it stays null and mAdapter is used
   * instead.
   */
  HomePopularStoriesAdapter popularWeekAdapter;

  /**
   * Row callbacks for the paged list; every position indexes mAdapter's current list, and both the
   * row click and the image click open BookActivity with the book's URL and title.
   */
  private OnItemWithUtilClick bookClick = new OnItemWithUtilClick() {
    @Override public void OnClick(int position) {
      Book book = mAdapter.getList().get(position);
      Intent i = new Intent(BookListActivity.this, BookActivity.class);
      i.putExtra("ARG_BOOK_URL", book.getBookUrl());
      i.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
      startActivity(i);
    }

    @Override public void OnImageClick(int position) {
      Book book = mAdapter.getList().get(position);
      Intent i = new Intent(BookListActivity.this, BookActivity.class);
      i.putExtra("ARG_BOOK_URL", book.getBookUrl());
      i.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
      startActivity(i);
    }

    @Override public void OnUtilClick(int position) {
      Book book = mAdapter.getList().get(position);
      // The flag is a nullable Boolean; null counts as not subscribed, so tapping such a row
      // subscribes.
      if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
        unsubscribeBook(book, position);
      } else {
        subscribeBook(book, position);
      }
    }
  };
  /**
   * Same actions as bookClick, but positions index popularWeekAdapter's list, used only for the
   * popular type.
   */
  private OnItemWithUtilClick weekBookClick = new OnItemWithUtilClick() {
    @Override public void OnClick(int position) {
      Book book = popularWeekAdapter.getList().get(position);
      Intent i = new Intent(BookListActivity.this, BookActivity.class);
      i.putExtra("ARG_BOOK_URL", book.getBookUrl());
      i.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
      startActivity(i);
    }

    @Override public void OnImageClick(int position) {
      Book book = popularWeekAdapter.getList().get(position);
      Intent i = new Intent(BookListActivity.this, BookActivity.class);
      i.putExtra("ARG_BOOK_URL", book.getBookUrl());
      i.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
      startActivity(i);
    }

    @Override public void OnUtilClick(int position) {
      Book book = popularWeekAdapter.getList().get(position);
      if (book.getIsSubscribing() != null && book.getIsSubscribing()) {
        unsubscribeBook(book, position);
      } else {
        subscribeBook(book, position);
      }
    }
  };

  private void initAdapter(RecyclerView mList) {
    mAdapter = new PopularStoriesAdapter(new ArrayList<Book>(), this, type);
    mAdapter.setCanSubscribe(true);
    mAdapter.setListener(bookClick);
    mList.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(this);
    mList.setLayoutManager(mLayoutManager);
    mList.addItemDecoration(new GridItemDivider(this));
    mList.setAdapter(mAdapter);
    // Checks after every scroll whether the last item has become visible and, if so, requests the
    // next page.
    mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        visibleItemCount = mLayoutManager.getChildCount();
        totalItemCount = mLayoutManager.getItemCount();
        firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

        // Load the next page once the end of the list is reached
        if (loadmore) {
          // Example: 5 visible rows starting at position 15 with 20 items in total gives 20 >= 20,
          // so page 2 (or the next page) is requested.
          if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
            // Cleared before the request so further scroll events during loading do not increment
            // page again.
            loadmore = false;
            page++;
            loadPage();
          }
        }
      }
    });
  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list);


        type = getIntent().getStringExtra(ARG_TYPE);
        sort=getIntent().getStringExtra(ARG_SORT);
        Log.d("responType"," "+type);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // A type that matches none of these branches keeps the toolbar's default title.
        if (type.equals(Constant.BOOK_TYPE_POPULAR)) {
            getSupportActionBar().setTitle(R.string.popular_stories);
        } else if (type.equals(Constant.BOOK_TYPE_NEWEST)) {
            getSupportActionBar().setTitle(R.string.new_book);
        } else if (type.equals(Constant.BOOK_TYPE_PREMIUM)) {
            getSupportActionBar().setTitle(R.string.premium_story);
        } else if (type.equals(Constant.BOOK_TYPE_CONTINUE_READING)) {
            getSupportActionBar().setTitle(R.string.continue_reading);
        } else if (type.equals(Constant.BOOK_TYPE_EDITOR)) {
            getSupportActionBar().setTitle(R.string.week_choice);
        }else if(type.equals(Constant.BOOK_TYPE_VIRAL))
        {
            getSupportActionBar().setTitle("Cerita Yang Lagi Viral");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContainer = (SwipeRefreshLayout) findViewById(R.id.srl_layout);
        RecyclerView mList = (RecyclerView) findViewById(R.id.list);
        // Only one adapter exists per screen, which lets the subscribe callbacks test mAdapter for
        // null to choose the adapter to refresh.
        if (type.equals(Constant.BOOK_TYPE_POPULAR)) {
            initPopularAdapter(mList);
        } else {
            initAdapter(mList);
        }
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        // A refresh reloads page 1, and loadBooks replaces the list instead of appending when the
        // response is for page 1.
        mContainer.setOnRefreshListener(() -> {
                page = 1;
                loadPage();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
    super.onResume();

    // Also runs right after onCreate, so the first load and every return to the screen both start
    // from page 1.
    page = 1;
    loadPage();
  }

  /**
   * Loads the current page with the per-type arguments; their order differs by type. The popular
   * list has its own request.
   */
  void loadPage() {
    // loadBooks takes (page, type, sort): the editor type sends sort in the type slot and type as
    // sort, newest sends sort with an empty sort, viral sends a fixed constant, and any other type
    // sends type then sort.
    if (type.equals(Constant.BOOK_TYPE_EDITOR)) {
        loadBooks(page, sort, type);
    } else if (type.equals(Constant.BOOK_TYPE_NEWEST)) {
        loadBooks(page, sort, "");
    } else if(type.equals(Constant.BOOK_TYPE_VIRAL)) {
        loadBooks(page, Constant.BOOK_TYPE_COMENTAR, "");
    }else if (type.equals(Constant.BOOK_TYPE_POPULAR)) {
        loadPopularBooks();
    } else {
        loadBooks(page, type, sort);
    }
  }

  /**
   * Ignores page and always requests page 1, so scrolling does not page the popular list; it has
   * no scroll listener anyway.
   */
  void loadPopularBooks() {

    // Posted to the view's queue so the refresh indicator is turned on after the view's pending
    // work rather than at once.
    mContainer.post(() -> mContainer.setRefreshing(true));
    Connection.getInstance(this).getAPI().getBookPopularEditor(1, new Callback<ResultBookPopularEditor>() {
      @Override
      public void success(ResultBookPopularEditor resultBookPopularEditor, Response response) {
        mContainer.setRefreshing(false);
        List<Book> mData = new ArrayList<>();
        mData.clear();
        List<Book> results = new ArrayList<>();
        // Fall back from weekly to monthly to all-time popular books
        if (resultBookPopularEditor.getData().getPopularBooks().getBookWeek().size() == 0) {
          if (resultBookPopularEditor.getData().getPopularBooks().getBookMonth().size() == 0) {
            if (resultBookPopularEditor.getData().getPopularBooks().getBookAll().size() != 0) {
              results = resultBookPopularEditor.getData().getPopularBooks().getBookAll();
            }
          } else {
            results = resultBookPopularEditor.getData().getPopularBooks().getBookMonth();
          }
        } else {
          results = resultBookPopularEditor.getData().getPopularBooks().getBookWeek();
        }

        // Show at most the first 10 books
        if (results.size() > 0 && results.size() <= 10) {
          mData = results;
        } else if (results.size() > 0) {
          for (int r = 0; r < 10; r++) {
            mData.add(results.get(r));
          }
        }

        // An empty result leaves the current list on screen instead of clearing it.
        if (mData.size() > 0) {
          popularWeekAdapter.setList(mData);
          popularWeekAdapter.notifyDataSetChanged();
        }
      }

      @Override public void failure(RetrofitError error) {
        mContainer.setRefreshing(false);
        Utils.toastError(getApplicationContext(), error);
      }
    });
  }

  void initPopularAdapter(RecyclerView mList) {
    popularWeekAdapter = new HomePopularStoriesAdapter(new ArrayList<Book>(), this);
    popularWeekAdapter.setListener(weekBookClick);
    mList.setHasFixedSize(true);
    mLayoutMangerPopular = new LinearLayoutManager(this);
    mList.setLayoutManager(mLayoutMangerPopular);
    mList.setAdapter(popularWeekAdapter);
  }

  /**
   * A 411 status from the server opens LoginActivity; any other failure is shown as a toast.
   */
  void unsubscribeBook(Book book, int position) {
    Connection.getInstance(this).getAPI().unsubscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
      @Override public void failure(RetrofitError error) {
        if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
          Intent i = new Intent(BookListActivity.this, LoginActivity.class);
          startActivity(i);
        } else {
          Utils.toastError(getApplicationContext(), error);
        }
      }

      @Override public void success(ResultSubscribe resultSubscribe, Response response) {
        Toast.makeText(BookListActivity.this, R.string.unsubscribe_success, Toast.LENGTH_LONG).show();
        book.setIsSubscribing(false);
        // The new subscriber count comes back as a string and is parsed, so a non-numeric value
        // throws NumberFormatException in this callback.
        book.setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
        // The Book is shared with the adapter's list, so redrawing the adapter shows the changed
        // flag and count.
        if (mAdapter != null) {
          mAdapter.notifyDataSetChanged();
        } else {
          popularWeekAdapter.notifyDataSetChanged();
        }
      }
    });
  }

  void subscribeBook(Book book, int position) {
    // The tracking event is sent before the request, so it is recorded even if the subscribe call
    // fails.
    new RalvafenAdjustTracking("book_category", book.getBookId()).putEventAdjustTracker(AdjustToken.SUBSCRIBE_BOOK);
    Connection.getInstance(this).getAPI().subscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
      @Override
      public void success(ResultSubscribe result, Response response) {
        Toast.makeText(BookListActivity.this, R.string.subscribe_success, Toast.LENGTH_LONG).show();
        book.setIsSubscribing(true);
        book.setTotalSubscribe(Integer.parseInt(result.getSubscribeData().getTotalSubscribers()));
        if (mAdapter != null) {
          mAdapter.notifyDataSetChanged();
        } else {
          popularWeekAdapter.notifyDataSetChanged();
        }
      }

      @Override
      public void failure(RetrofitError error) {
        if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
          Intent i = new Intent(BookListActivity.this, LoginActivity.class);
          startActivity(i);
        } else {
          Utils.toastError(getApplicationContext(), error);
        }
      }
    });
  }

  void loadBooks(int page, String type, String sort) {

    // Only the first page shows the refresh spinner; later pages load without it.
    if (page == 1) {
      mContainer.post(() -> mContainer.setRefreshing(true));
    }

    Connection.getInstance(this).getAPI().getBookList(page, type, sort, new Callback<ResultGetBook>() {
      @Override
      public void success(ResultGetBook result, Response response) {

        // Decides by the page number in the response, not the local page: page "1" replaces the
        // list only if it is not empty, and any other page is appended.
        if (result.getData().getBookPaging().getCurrentPage().equals("1")) {
          if (result.getData().getBookList().size() > 0) {
            mAdapter.setList(result.getData().getBookList());
          }
        } else {
          mAdapter.addList(result.getData().getBookList());
        }
        // Example: current page "3" with 3 total pages sets loadmore to false, so scrolling stops
        // requesting pages; on page "2" of 3 it stays true.
        loadmore = !result.getData().getBookPaging().getCurrentPage().equals(String.valueOf(result.getData().getBookPaging().getTotalPages()));
        mAdapter.notifyDataSetChanged();
        mContainer.setRefreshing(false);
      }

      @Override
      public void failure(RetrofitError error) {

        mContainer.setRefreshing(false);
        Utils.toastError(getApplicationContext(), error);
      }
    });
  }
}
