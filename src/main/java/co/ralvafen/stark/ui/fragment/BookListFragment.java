/*
 * Shows a swipe-refreshable, scrolling list of books fetched from the server by category, tag or
 * book type, and lets the user open, read, subscribe to or unsubscribe from each one. The factory
 * methods put the type, category and label into the arguments, onCreate reads them, and
 * onViewCreated builds the adapter and the refresh and scroll listeners. Every list request goes
 * through loadBooks, which onResume calls with page 1 each time the fragment comes back into view.
 * Most Retrofit callbacks replace or extend the adapter's list, update the loadmore gate that the
 * scroll listener checks, and hide the shimmer placeholder. Taps reach bookClick, which looks
 * books up by position in the same adapter list and, for EPUB continue-reading, hands off to the
 * storage permission flow through the shared book and baseActvitiy fields.
 */
package co.ralvafen.stark.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterListRak;
import co.ralvafen.stark.adapter.BookAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultContinueReading;
import co.ralvafen.stark.model.ResultGetBook;
import co.ralvafen.stark.model.ResultGetBookByCategory;
import co.ralvafen.stark.model.ResultGetBookByTag;
import co.ralvafen.stark.model.ResultGetSubscribedBook;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.model.raklist.ReadlistsItem;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;
import co.ralvafen.stark.views.books.readBook.ReadBookActivity;
import co.ralvafen.stark.views.books.readEpub.ReadEpubActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BookListFragment extends BaseFragment {


    /**
     * Argument keys written by newInstance and read back in onCreate; the label is later passed to
     * loadBooks as the tag name.
     */
    private static final String ARG_TYPE = "ARG_TYPE";
    private static final String ARG_CATEGORY = "ARG_CATEGORY";
    private static final String ARG_LABEL = "ARG_LABEL";
    private static final String bundleEventKey = "bundleEventKey";

    AdapterListRak listRakAdapter;

    RecyclerView recyclerView;

    /**
     * type selects the server list and the adapter style; category and label, when present, take
     * precedence over it in loadBooks.
     */
    private String type;
    private String category;
    private String label;
    private RelativeLayout noResult;
    private TextView empty;

    public BookListFragment() {
    }

    /**
     * Assigned anew on every loadBooks call, and the scroll listener reads whichever instance is
     * current, so it relies on loadBooks having run (onResume does this) before the first scroll.
     */
    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.shimmerBookTab) ShimmerFrameLayout shimmerBookTab;
    @BindView(R.id.listRak) RecyclerView rvListRak;
    private BookAdapter mAdapter;
    private SwipeRefreshLayout mContainer;
    /**
     * Page last requested, starting at 1; reset by onResume and pull-to-refresh, and raised by one
     * each time the scroll listener reaches the end of the list.
     */
    private int page;
    /**
     * True only when the fragment has no arguments; then page-1 results of the premium and plain
     * type lists are stored in Hawk and shown again from there on the next onViewCreated.
     */
    private boolean cache;
    private String event;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Gate for the scroll listener: cleared when a next page is requested and set again only by
     * the tag, premium, continue-reading and plain type success callbacks, so a request in flight
     * is not repeated.
     */
    private boolean loadmore = true;
    /**
     * Book last tapped through OnImageClick; kept in a field because the permission result arrives
     * later in onRequestPermissionsResult, which opens this book.
     */
    private Book book;

    /**
     * Request code shared by requestPermission and onRequestPermissionsResult.
     */
    private final int REQUEST_PERMISSION_STORAGE = 114;
    /**
     * Activity captured in OnImageClick on the EPUB path; both permission methods pass it to
     * ReadEpubActivity, so it stays null until an EPUB continue-reading image has been tapped.
     */
    private BaseActvitiy baseActvitiy;

    /**
     * The single-argument form leaves category and label null, so loadBooks picks the list by type
     * alone.
     */
    public static BookListFragment newInstance(String type) {
        BookListFragment fragment = new BookListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    public static BookListFragment newInstance(String type, String category, String label) {
        BookListFragment fragment = new BookListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_LABEL, label);
        fragment.setArguments(args);
        return fragment;
    }

    List<ReadlistsItem> readlists = new ArrayList<>();
    /**
     * Hold the last continue-reading and category results; each is cleared before a new request
     * and then replaced by the response list, which the adapter is given directly.
     */
    List<Book> continueReadingList = new ArrayList<>();
    List<Book> categoryBookList = new ArrayList<>();


    /**
     * When storage write permission is already granted, the EPUB reader opens at once for the field
     * book, which OnImageClick sets before calling here. When permission is missing and a rationale
     * should be shown, no request is made and the reader does not open.
     */
    private void requestPermission(int requestCode) {
        // When permission is missing and no rationale is due, the request goes to the host
        // activity with the given code, and the reader opens only once a grant result reaches
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);

            }
        }else{
            // Only REQUEST_PERMISSION_STORAGE opens the reader; the chapter count is parsed from
            // the book's string total, so "12" gives 12.
            if (requestCode == REQUEST_PERMISSION_STORAGE){
                ReadEpubActivity.Companion.startActivity(baseActvitiy,book,Integer.parseInt(book.getTotalChapter()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // cache starts true and is turned off as soon as an arguments bundle exists, which both
        // newInstance methods always supply; only a fragment made with the bare constructor and no
        // arguments uses the Hawk cache.
        cache = true;
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
            category = getArguments().getString(ARG_CATEGORY);
            label = getArguments().getString(ARG_LABEL);
            cache = false;
        }
        page = 1;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_book_list, container, false);
        // ButterKnife fills shimmerBookTab and rvListRak from the inflated view; the remaining
        // views are looked up in onViewCreated.
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Handles only REQUEST_PERMISSION_STORAGE: on a grant it opens the EPUB reader for the book
     * and activity that OnImageClick stored, and any other code falls through and does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // An empty grant array means the request was cancelled, and nothing opens.
            case REQUEST_PERMISSION_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ReadEpubActivity.Companion.startActivity(baseActvitiy,book,Integer.parseInt(book.getTotalChapter()));
                }
                return;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is fetched again from page 1 each time the fragment comes back into view, and
        // this call also creates the layout manager the scroll listener needs.
        page = 1;
        loadBooks(page, type, category, label);

    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.list);
        noResult = view.findViewById(R.id.no_result);
        empty = view.findViewById(R.id.empty_text);


        // The shimmer placeholder runs until a load callback stops and hides it.
        shimmerBookTab.startShimmerAnimation();


        mContainer = view.findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));

        // With caching on, the list saved by an earlier page-1 load of the same type shows at once
        // while the fresh request runs; a missing entry gives an empty list, so the adapter never
        // starts with null.
        List<Book> books = cache ? (List<Book>) Hawk.get(Constant.KEY_BOOK_DATA + type) : null;
        if (null == books) {
            books = new ArrayList<>();
        }

        // The adapter is created once here; loadBooks later replaces or extends its list rather
        // than replacing the adapter itself.
        mAdapter = new BookAdapter(books, getActivity(), type, event);
        listRakAdapter = new AdapterListRak(getActivity());

        // Maps the four special types to adapter item styles; any other type, or a null type,
        // keeps the adapter's default style.
        if (type != null) {
            if (type.equals(Constant.BOOK_TYPE_CONTINUE_READING)) {
                mAdapter.setTypeItem(BookAdapter.Type.CONTINUE);
            } else if (type.equals(Constant.BOOK_TYPE_POPULAR)) {
                mAdapter.setTypeItem(BookAdapter.Type.POPULAR);
            } else if (type.equals(Constant.BOOK_TYPE_PREMIUM)) {
                mAdapter.setTypeItem(BookAdapter.Type.PREMIUM);
            } else if (type.equals(Constant.BOOK_TYPE_SUBSCRIBE)) {
                mAdapter.setTypeItem(BookAdapter.Type.SUBSCRIBE);
            }
        }

        // Pull-to-refresh restarts the shimmer and reloads page 1; the refreshing spinner is
        // cleared by the load callbacks.
        mContainer.setOnRefreshListener(() -> {
            shimmerBookTab.startShimmerAnimation();
            page = 1;
            loadBooks(page, type, category, label);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The end is reached when the visible children plus the first visible position
                // cover the item count: with 20 items, first visible 16 and 4 children, 16 + 4 >=
                // 20 triggers the next page.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (loadmore)
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Clearing loadmore first stops further scroll events from asking for the
                        // same page again; for category and subscribed lists nothing sets it back,
                        // so this fires at most once there.
                        loadmore = false;
                        page++;
                        // loadBooks asks for later pages only for a tag or a plain type list.
                        // For the others it only re-attaches the adapter and layout manager.
                        loadBooks(page, type, category, label);
                    }
            }
        });
    }

    /**
     * Click handler the adapter receives in loadBooks; every callback looks the book up by
     * position in the adapter's current list.
     */
    private OnItemWithUtilClick bookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book b = mAdapter.getList().get(position);

            // Opens the book detail screen, identified by its URL and title extras.
            Intent i = new Intent(getActivity(), BookActivity.class);
            i.putExtra("ARG_BOOK_URL", b.getBookUrl());
            i.putExtra("ARG_BOOK_TITLE", b.getBookTitle());
            startActivity(i);
        }

        @Override
        public void OnImageClick(int position) {
            // Stored in the field, not a local, because requestPermission and
            // onRequestPermissionsResult read it later.
            book = mAdapter.getList().get(position);
            // Subscribed books and every type besides continue-reading open the detail screen;
            // only continue-reading opens a reader directly.
            if (type.equals(Constant.BOOK_TYPE_SUBSCRIBE)) {
                Intent i = new Intent(getActivity(), BookActivity.class);
                i.putExtra("ARG_BOOK_URL", book.getBookUrl());
                i.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
                startActivity(i);
            } else if (type.equals(Constant.BOOK_TYPE_CONTINUE_READING)) {

                // A book with an EPUB URL needs storage permission before ReadEpubActivity starts;
                // the activity is captured first because the permission path passes it on.
                if(book.getEpubUrl() != null) {
                    baseActvitiy = (BaseActvitiy) getActivity();
                    requestPermission(REQUEST_PERMISSION_STORAGE);
                }else {
                    // Other continue-reading books resume in ReadBookActivity at the saved chapter
                    // id and read count, with the total chapter count parsed from its string.
                    ReadBookActivity.Companion.startActivity((BaseActvitiy) getActivity(),
                            book,
                            book.getContinueChapter().getChapterId(),
                            book.getContinueChapter().getTotalRead(),
                            Integer.parseInt(book.getTotalChapter()));
                }


            } else {
                Intent i = new Intent(getActivity(), BookActivity.class);
                i.putExtra("ARG_BOOK_URL", book.getBookUrl());
                i.putExtra("ARG_BOOK_TITLE", book.getBookTitle());
                startActivity(i);
            }
        }

        @Override
        public void OnUtilClick(int position) {
            Book book = mAdapter.getList().get(position);


            // In the subscribed list every book is already subscribed, so the action always
            // unsubscribes; elsewhere it toggles on isSubscribing, treating null as not
            // subscribed.
            if (type.equals(Constant.BOOK_TYPE_SUBSCRIBE)) {
                unsubscribeBook(book, position);
            } else {
                if (book.getIsSubscribing() != null) {
                    if (book.getIsSubscribing()) unsubscribeBook(book, position);
                    else subscribeBook(book, position);
                } else {
                    subscribeBook(book, position);
                }
            }
        }
    };

    /**
     * Sends the unsubscribe request and, on success, updates the adapter entry at position:
     * removed from the subscribed list, or elsewhere marked unsubscribed with the server's new
     * subscriber count.
     */
    void unsubscribeBook(Book book, int position) {
        Connection.getInstance(getActivity()).getAPI().unsubscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void failure(RetrofitError error) {
                // Status 411 sends the user to LoginActivity while the fragment is still attached;
                // any other failure, including one with no response, shows an error toast.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    if (getActivity() != null) {
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        startActivity(i);
                    }
                } else {
                    Utils.toastError(getActivity(), error);
                }
            }

            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {

                if (getActivity() != null)
                    Toast.makeText(getActivity(), R.string.unsubscribe_success, Toast.LENGTH_LONG).show();

                // The contains check skips the update when the book is no longer in the adapter's
                // list, for example after a refresh replaced the list while the request was
                // running.
                if (mAdapter.getList().contains(book)) {

                    if (type.equals(Constant.BOOK_TYPE_SUBSCRIBE)) {
                        mAdapter.getList().remove(position);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The subscriber count arrives as a string and is parsed, so "42" becomes
                        // 42.
                        mAdapter.getList().get(position).setIsSubscribing(false);
                        mAdapter.getList().get(position).setTotalSubscribe(
                                Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers())
                        );
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    void subscribeBook(Book book, int position) {
        // The tracking event is sent before the request, so it is recorded whether or not the
        // subscribe call succeeds.
        new RalvafenAdjustTracking("book_category", book.getBookId())
                .putEventAdjustTracker(AdjustToken.SUBSCRIBE_BOOK);

        Connection.getInstance(getActivity()).getAPI().subscribe(book.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void failure(RetrofitError error) {
                // Same handling as unsubscribeBook: 411 opens LoginActivity if a context is still
                // available, and other errors show a toast.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    if (getContext() != null) {
                        Intent i = new Intent(getContext(), LoginActivity.class);
                        startActivity(i);
                    } else if (getActivity() != null) {
                        Intent i = new Intent(getContext(), LoginActivity.class);
                        startActivity(i);
                    }

                } else {

                    Utils.toastError(getActivity(), error);
                }
            }

            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {

                if (getActivity() != null)
                    Toast.makeText(getActivity(), R.string.subscribe_success, Toast.LENGTH_LONG).show();

                // Marks the entry at position as subscribed with the returned count only if the
                // book is still in the list; unlike unsubscribing in the subscribed list, nothing
                // is removed.
                if (mAdapter.getList().contains(book)) {
                    mAdapter.getList().get(position).setIsSubscribing(true);
                    mAdapter.getList().get(position).setTotalSubscribe(
                            Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers())
                    );
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * fungsi ini akan melakukan load buku dari server
     *
     * @param page     page ( start from 1 )
     * @param bookType typenya
     */
    void loadBooks(int page, String bookType, String categoryName, String tagName) {
        // Every call re-sets the listener, the subscribe flag, a new layout manager and the same
        // adapter before any request, including calls for later pages that send no request.
        mAdapter.setCanSubscribe(true);
        mAdapter.setListener(bookClick);

        // use a linear layout manager
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        // Branch order matters: a category wins over a tag, and a tag over the type checks. type
        // is consulted only when both are null, and it must then be non-null. Only the tag and the
        // plain type (getBook) branches append later pages.
        if (page == 1 || categoryName == null && (tagName != null || !type.equals(Constant.BOOK_TYPE_PREMIUM)
                && !type.equals(Constant.BOOK_TYPE_CONTINUE_READING) && !type.equals(Constant.BOOK_TYPE_SUBSCRIBE))) {
            // Category lists always ask for page "1" with the type and a fixed "category" value,
            // and replace the adapter list with the result.
            if (categoryName != null) {

                // book by category new
                if (categoryBookList.size() > 0) categoryBookList.clear();
                Connection.getInstance(getActivity()).getAPI().getBookByCategoryNew(
                        categoryName, "1", bookType, "category", new Callback<ResultGetBookByCategory>() {
                            @Override
                            public void success(ResultGetBookByCategory categoryResults, Response response) {
                                categoryBookList = categoryResults.getBookCategoryData().getBookList();

                                // On an empty result the adapter keeps its previous list and the
                                // no-result layout is shown.
                                if (categoryBookList.size() > 0) {
                                    mAdapter.setList(categoryBookList);
                                    mAdapter.notifyDataSetChanged();

                                    mContainer.setRefreshing(false);
                                    shimmerBookTab.stopShimmerAnimation();
                                    shimmerBookTab.setVisibility(View.GONE);
                                } else {

                                    shimmerBookTab.stopShimmerAnimation();
                                    shimmerBookTab.setVisibility(View.GONE);
                                    noResult.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                mContainer.setRefreshing(false);
                                shimmerBookTab.stopShimmerAnimation();
                                shimmerBookTab.setVisibility(View.GONE);
                                Utils.toastError(getActivity(), error);
                            }
                        });
            } else if (tagName != null) {
                // Tag lists send the page number as a string together with the type and tag.
                Connection.getInstance(getActivity()).getAPI().getBookByTag(page + "", type, tagName, new Callback<ResultGetBookByTag>() {
                    @Override
                    public void success(ResultGetBookByTag result, Response response) {
                        // The current page in the reply decides between replacing the list (page
                        // "1") and appending to it.
                        if (result.getBookTagData().getBookPaging().getCurrentPage() != null) {
                            if (result.getBookTagData().getBookPaging().getCurrentPage().equals("1")) {
                                mAdapter.setList(result.getBookTagData().getBookList());
                            } else {
                                mAdapter.addList(result.getBookTagData().getBookList());
                            }
                        }
                        // loadmore stays true until the current page string equals the total pages
                        // string: current "2" of "5" keeps paging, and "5" of "5" stops it.
                        loadmore = !result.getBookTagData().getBookPaging().getCurrentPage().equals(result.getBookTagData().getBookPaging().getTotalPages());
                        mAdapter.notifyDataSetChanged();

                        mContainer.setRefreshing(false);
                        shimmerBookTab.stopShimmerAnimation();
                        shimmerBookTab.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mContainer.setRefreshing(false);
                        Utils.toastError(getActivity(), error);

                        shimmerBookTab.stopShimmerAnimation();
                        shimmerBookTab.setVisibility(View.GONE);
                    }
                });
            } else if (type.equals(Constant.BOOK_TYPE_PREMIUM)) {
                // The premium request carries no page, and loadBooks reaches it only for page 1,
                // so the append branch below runs only if the server reports a later current page.
                Connection.getInstance(getActivity()).getAPI().getPremiumBook(new Callback<ResultGetBook>() {
                    @Override
                    public void success(ResultGetBook result, Response response) {
                        if (result.getData().getBookPaging().getCurrentPage() != null) {
                            if (result.getData().getBookPaging().getCurrentPage().equals("1")) {
                                // Only the page-1 list is cached, under the same key onViewCreated
                                // reads.
                                if (cache)
                                    Hawk.put(Constant.KEY_BOOK_DATA + type, result.getData().getBookList());
                                mAdapter.setList(result.getData().getBookList());
                            } else {
                                mAdapter.addList(result.getData().getBookList());
                            }
                        }
                        loadmore = !result.getData().getBookPaging().getCurrentPage().equals(result.getData().getBookPaging().getTotalPages());
                        mAdapter.notifyDataSetChanged();

                        mContainer.setRefreshing(false);
                        shimmerBookTab.stopShimmerAnimation();
                        shimmerBookTab.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mContainer.setRefreshing(false);
                        Utils.toastError(getActivity(), error);

                        shimmerBookTab.stopShimmerAnimation();
                        shimmerBookTab.setVisibility(View.GONE);
                    }
                });
            } else if (type.equals(Constant.BOOK_TYPE_CONTINUE_READING)) {
                // The page sent here is always 1 because later pages skip this branch; the
                // response list replaces the adapter list rather than being appended.
                if (continueReadingList.size() > 0) continueReadingList.clear();
                Connection.getInstance(getActivity()).getAPI().getContinueReading(page, new Callback<ResultContinueReading>() {
                    @Override
                    public void success(ResultContinueReading resultContinueReading, Response response) {
                        continueReadingList = resultContinueReading.getData().getContinueReading().getContinueReadingList();
                        mAdapter.setList(continueReadingList);
                        // A next page of 0 or more keeps loadmore on, and a negative value turns
                        // it off.
                        loadmore = resultContinueReading.getData().getContinueReading().getBookPagingContinueReading().getNextPage() >= 0;
                        if (mAdapter.getList().size() == 0) noResult.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();

                        mContainer.setRefreshing(false);
                        shimmerBookTab.stopShimmerAnimation();
                        shimmerBookTab.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            } else if (type.equals(Constant.BOOK_TYPE_SUBSCRIBE)) {
                // Subscribed books come in one request without paging; an empty result shows the
                // no-result layout with the my-books empty text and leaves the adapter list as it
                // was.
                Connection.getInstance(getActivity()).getAPI().getSubscribedBookV2(new Callback<ResultGetSubscribedBook>() {
                    @Override
                    public void success(ResultGetSubscribedBook result, Response response) {
                        if (result.getSubscribedBookData().getBooks().size() == 0) {
                            noResult.setVisibility(View.VISIBLE);
                            empty.setText(R.string.mybook_empty);
                        } else {
                            mAdapter.setList(result.getSubscribedBookData().getBooks());
                        }
                        mAdapter.notifyDataSetChanged();

                        mContainer.setRefreshing(false);
                        shimmerBookTab.stopShimmerAnimation();
                        shimmerBookTab.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            } else {
                Connection.getInstance(getActivity()).getAPI().getBook(page + "", type, new Callback<ResultGetBook>() {
                    @Override
                    public void success(ResultGetBook result, Response response) {
                        // Page 1 replaces the list and, with caching on, is saved under the key
                        // onViewCreated reads; later pages are appended.
                        if (result.getData().getBookPaging().getCurrentPage().equals("1")) {
                            if (cache)
                                Hawk.put(Constant.KEY_BOOK_DATA + type, result.getData().getBookList());
                            mAdapter.setList(result.getData().getBookList());
                        } else {
                            mAdapter.addList(result.getData().getBookList());
                        }
                        loadmore = !result.getData().getBookPaging().getCurrentPage().equals(result.getData().getBookPaging().getTotalPages());
                        mAdapter.notifyDataSetChanged();

                        mContainer.setRefreshing(false);
                        shimmerBookTab.stopShimmerAnimation();
                        shimmerBookTab.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        mContainer.setRefreshing(false);
                        Utils.toastError(getActivity(), error);

                        shimmerBookTab.stopShimmerAnimation();
                        shimmerBookTab.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
