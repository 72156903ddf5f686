/*
 * Shows the books part of a keyword search as a swipe-to-refresh list, with a shimmer placeholder
 * until the first answer arrives. From a row the user can open a book or subscribe and
 * unsubscribe. onResume, a swipe and updateUI all call loadBooks with the current keyword, and its
 * callback either replaces the adapter's rows or shows the no-result view. Subscribe and
 * unsubscribe change the Book at the tapped position and redraw with the server's subscriber
 * count. onViewCreated must run first, because the callbacks use the views and adapter it sets up.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.SearchBookAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.ResultSearch;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.BookActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchBookListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_KEYWORD = "ARG_KEYWORD";
    /**
     * Package-private, like empty, mAdapter and mContainer, so SearchBookListCallback in the same
     * package can update it.
     */
    boolean loadmore = false;
    RelativeLayout empty;
    SearchBookAdapter mAdapter;
    SwipeRefreshLayout mContainer;
    /**
     * ButterKnife binds this in onCreateView, so it is ready when onViewCreated starts the
     * animation.
     */
    @BindView(R.id.shimmerListBookProfile)
    ShimmerFrameLayout shimmerListBookProfile;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private String keyword;
    private int page;

    /**
     * Shows the spinner from code; the loadBooks callbacks are what turn it off again.
     */
    private void startRefreshing() {
        mContainer.setRefreshing(true);
    }

    /**
     * The keyword goes into the arguments but the books go only into a field. A fragment that the
     * system recreates keeps its keyword but starts with an empty book list.
     */
    public static SearchBookListFragment newInstance(String keyword, List<Book> books) {
        SearchBookListFragment instance = new SearchBookListFragment();
        instance.books = books;
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        instance.setArguments(args);
        return instance;
    }

    public SearchBookListFragment() {
    }

    List<Book> books = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, keyword stays null until updateUI sets it.
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_KEYWORD);
        }
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_book, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;

    }


    @Override
    public void onRefresh() {
        loadBooks(keyword);

    }


    /**
     * The first resume after onViewCreated triggers the initial search. Every later resume
     * searches again and replaces the rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadBooks(keyword);
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView mRecyclerView = view.findViewById(R.id.list);
        empty = view.findViewById(R.id.no_result);
        // The adapter starts empty until a search result calls setList.
        mAdapter = new SearchBookAdapter(new ArrayList<Book>(), getActivity());
        mAdapter.setCanSubscribe(false);
        mAdapter.setListener(bookClick);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Unlike in the author list, the container is looked up without a null check, so the
        // layout must contain srl_layout.
        mContainer = view.findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        mContainer.setOnRefreshListener(this);

        // The placeholder animates until the first loadBooks callback stops and hides it. Nothing
        // here shows it again, so later searches show only the swipe spinner.
        shimmerListBookProfile.startShimmerAnimation();
        shimmerListBookProfile.startShimmerAnimation();

    }


    /**
     * Replaces the keyword and searches straight away. Later resumes and swipes reuse the new
     * keyword.
     */
    public void updateUI(String keyword) {
        page = 1;
        this.keyword = keyword;
        loadBooks(keyword);
    }

    /**
     * Each handler reads the Book at the given position from the adapter's current list.
     */
    private OnItemWithUtilClick bookClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Book item = mAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), BookActivity.class);
            // BookActivity receives the book URL and title as extras.
            intent.putExtra("ARG_BOOK_URL", item.getBookUrl());
            intent.putExtra("ARG_BOOK_TITLE", item.getBookTitle());
            getActivity().startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {
            Book item = mAdapter.getList().get(position);
            // A null subscribing flag counts as not subscribed, so tapping such a row sends a
            // subscribe request.
            if (item.getIsSubscribing() != null && item.getIsSubscribing()) {
                unsubscribeBook(item, position);
            } else {
                subscribeBook(item, position);
            }

        }

        @Override
        public void OnImageClick(int position) {
        }
    };


    /**
     * The success path updates the Book at position in the adapter's list as it stands when the
     * response arrives, not the captured item. The server sends the subscriber total as a string,
     * and parseInt turns it into the stored count; for example, "12" becomes 12.
     */
    void unsubscribeBook(final Book item, final int position) {
        Connection.getInstance(getActivity()).getAPI().unsubscribe(item.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.unsubscribe_success, Toast.LENGTH_LONG).show();
                }
                mAdapter.getList().get(position).setIsSubscribing(false);
                mAdapter.getList().get(position).setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // Same status rule as the follow calls: a 411 opens login, and anything else,
                // including no response, shows a toast.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.toastError(getActivity(), error);
                }
            }
        });

    }


    /**
     * The tracking event is recorded before the request is sent, so it is logged even when the
     * subscribe call fails or needs login.
     */
    void subscribeBook(final Book item, final int position) {

        new RalvafenAdjustTracking("book_category", item.getBookId())
                .putEventAdjustTracker(AdjustToken.SUBSCRIBE_BOOK);

        Connection.getInstance(getActivity()).getAPI().subscribe(item.getBookId(), "", new Callback<ResultSubscribe>() {
            @Override
            public void success(ResultSubscribe resultSubscribe, Response response) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.subscribe_success, Toast.LENGTH_LONG).show();
                }
                // Like unsubscribeBook, this updates the Book at position in the current list
                // rather than the captured item.
                mAdapter.getList().get(position).setIsSubscribing(true);
                // As in `unsubscribeBook`, `parseInt` throws on a null or non-numeric total, after
                // the flag was already set to true.
                mAdapter.getList().get(position).setTotalSubscribe(Integer.parseInt(resultSubscribe.getSubscribeData().getTotalSubscribers()));
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.toastError(getActivity(), error);
                }
            }
        });

    }


    /**
     * Calls the same search endpoint as the author list but reads the books part of the result. A
     * non-empty list replaces the adapter rows and shows the list. An empty one shows the
     * no-result view and hides the list, while the old rows stay in the adapter. In both cases the
     * shimmer stops and is hidden, the list redraws and the spinner stops.
     */
    void loadBooks(String query) {
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().searchBookNew(query, new Callback<ResultSearch>() {
            @Override
            public void success(ResultSearch resultSearch, Response response) {

                if (resultSearch.getSearchData().getBooks().getList().size() > 0) {
                    empty.setVisibility(View.GONE);
                    mContainer.setVisibility(View.VISIBLE);
                    mAdapter.setList(resultSearch.getSearchData().getBooks().getList());
                } else {
                    empty.setVisibility(View.VISIBLE);
                    mContainer.setVisibility(View.GONE);
                }

                shimmerListBookProfile.stopShimmerAnimation();
                shimmerListBookProfile.setVisibility(View.GONE);
                mAdapter.notifyDataSetChanged();
                mContainer.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the no-result view is shown and the shimmer goes away, but the list
                // container keeps its current visibility and rows.
                mContainer.setRefreshing(false);
                empty.setVisibility(View.VISIBLE);
                shimmerListBookProfile.stopShimmerAnimation();
                shimmerListBookProfile.setVisibility(View.GONE);
                Utils.toastError(getActivity(), error);
            }
        });
    }


}
