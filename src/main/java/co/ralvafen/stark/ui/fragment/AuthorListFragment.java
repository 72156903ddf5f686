/*
 * Shows a paged list of authors of one type and lets the user follow or unfollow each author.
 * onViewCreated fills the adapter from the first page cached in Hawk for this type, so the list
 * shows before the network answers. onResume and pull-to-refresh then reload page 1, and scrolling
 * to the end asks for the next page. loadAuthors replaces the list and the cache for page 1,
 * appends any other page, and works out from the paging data whether more pages exist. The follow
 * callbacks change the tapped Author in place and redraw the list.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AuthorAdapter;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.ResultGetAuthor;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class AuthorListFragment extends Fragment {

    /**
     * Key shared by newInstance, which writes the author type, and onCreate, which reads it.
     */
    private static final String ARG_TYPE = "ARG_TYPE";

    private AuthorAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mContainer;

    /**
     * page is 1-based. It is reset to 1 on resume and on pull-to-refresh, incremented when
     * scrolling reaches the end, and put back when that next page fails.
     */
    private int page;
    /**
     * Blocks further next-page requests while one is pending. It is cleared before requesting,
     * set again from the paging data on success, and set back when a next page fails.
     */
    private boolean loadmore = true;
    /**
     * Used both as the API's type parameter and as the suffix of the Hawk cache key, so each type
     * keeps its own cached first page.
     */
    private String type;

    public AuthorListFragment() {
        // Required empty public constructor
    }

    public static AuthorListFragment newInstance(String type) {
        AuthorListFragment fragment = new AuthorListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_TYPE);
        }
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_author_list, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, and its success replaces the whole list, so pages appended
        // earlier are dropped.
        page = 1;
        loadAuthors(page, type);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        // Holds the result of the last successful page-1 load for this type; on the first run
        // there is none and the list starts empty.
        ResultGetAuthor authorList = Hawk.get(Constant.KEY_AUTHOR_DATA+type);
        List<Author> list = authorList == null ? new ArrayList<Author>() : authorList.getData().getAuthorList();

        mAdapter = new AuthorAdapter(list, getActivity());
        mAdapter.setListener(authorClick);

        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(
                new LineItemDivider(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mContainer = (SwipeRefreshLayout) view.findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        // A refresh starts paging over from page 1, just as onResume does.
        mContainer.setOnRefreshListener(()->{
                page = 1;
                loadAuthors(page, type);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // These counts are stored in the fields declared below the listener and are
                // recomputed on every scroll event.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();

                if (loadmore) {
                    // True once the last item is on screen: for example, 10 visible rows starting
                    // at position 40 with 50 items gives 10 + 40 >= 50, and the next page is
                    // requested.
                    if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                        loadmore = false;
                        page++;
                        loadAuthors(page, type);
                    }
                }
            }
        });
    }


    /**
     * Scroll measurements written and read only by the scroll listener in onViewCreated.
     */
    int visibleItemCount, totalItemCount, firstVisiblePosition;


    /**
     * The page parameter shadows the field, so the failure callback writes the field through
     * AuthorListFragment.this.page.
     */
    void loadAuthors(int page, String type) {
        if (page == 1) {
            // Posted to the layout's message queue, so the spinner is shown after the current
            // UI-thread work, such as onResume, has finished.
            mContainer.post((() -> {
                mContainer.setRefreshing(true);
            }));
        }
        Connection
                .getInstance(getActivity())
                .getAPI()
                .getAuthor(page+"", type,
                        new Callback<ResultGetAuthor>() {
                            @Override
                            public void failure(RetrofitError error) {
                                mContainer.setRefreshing(false);
                                // Only a failed next page is rolled back: if page 3 fails, the
                                // field returns to 2 and loadmore is set again, so the next scroll
                                // to the end asks for page 3 once more.
                                if (page > 1) {
                                    AuthorListFragment.this.page = page - 1;
                                    loadmore = true;
                                }
                                Utils.toastError(getActivity(), error);
                            }

                            @Override
                            public void success(ResultGetAuthor result, Response response) {
                                // The page number comes from the server's paging data and is
                                // compared with the string "1"; only that page writes the cache,
                                // so the cache never holds more than the first page.
                                if(result.getData().getAuthorPaging().getCurrentPage().equals("1")){
                                    Hawk.put(Constant.KEY_AUTHOR_DATA+AuthorListFragment.this.type, result);
                                    mAdapter.setList(result.getData().getAuthorList());
                                }
                                else {
                                    mAdapter.addList(result.getData().getAuthorList());
                                }

                                // Paging stops when the current page equals the total: with
                                // current page "5" and total pages "5", loadmore becomes false and
                                // scrolling asks for nothing more.
                                loadmore = !result.getData().getAuthorPaging().getCurrentPage().equals(result.getData().getAuthorPaging().getTotalPages());
                                // Called after both setList and addList, so the view redraws
                                // whichever change was made.
                                mAdapter.notifyDataSetChanged();
                                mContainer.setRefreshing(false);
                            }
                        });
    }

    private OnItemWithUtilClick authorClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            // The position indexes the adapter's current list, which page loads replace or extend.
            Author author = mAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra("ARG_FULLNAME", author.getMemberName());
            intent.putExtra("ARG_USERNAME", author.getMemberUsername());
            startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {
            Author author = mAdapter.getList().get(position);
            // A null following flag counts as not following, so the tap sends a follow request.
            if (author.getIsFollowing() != null && author.getIsFollowing()) {
                unfollowAuthor(author, position);
            } else {
                followAuthor(author, position);
            }
        }

        // Image taps are ignored in this list.
        @Override
        public void OnImageClick(int position) {

        }
    };

    void followAuthor(Author author, int position) {
        Connection
                .getInstance(getActivity())
                .getAPI()
                .follow(author.getMemberId(),
                        "",
                        new Callback<ResultFollow>() {
                            @Override
                            public void failure(RetrofitError error) {
                                // A 411 status is handled as a sign-in requirement: the login
                                // screen opens in place of an error toast.
                                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                                    // The request is asynchronous, so the fragment may have left
                                    // its activity by the time the answer arrives.
                                    if (getActivity() != null) {
                                        Intent i = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(i);
                                    }
                                } else {
                                    Utils.toastError(getActivity(), error);
                                }
                            }

                            @Override
                            public void success(ResultFollow result, Response response) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), R.string.follow_success, Toast.LENGTH_LONG)
                                            .show();
                                }
                                // Updates the tapped author, using the follower count returned by
                                // the server.
                                author.setIsFollowing(true);
                                author.setTotalFollowers(result.getFollowData().getTotalFollowers());
                                // The author object lives in the adapter's list, so the in-place
                                // changes show after this redraw.
                                mAdapter.notifyDataSetChanged();
                            }
                        });
    }

    void unfollowAuthor(Author author, int position) {
        Connection
                .getInstance(getActivity())
                .getAPI()
                .unfollow(author.getMemberId(),
                        "",
                        new Callback<ResultFollow>() {
                            @Override
                            public void failure(RetrofitError error) {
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
                            public void success(ResultFollow result, Response response) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), R.string.unfollow_success, Toast.LENGTH_LONG)
                                            .show();
                                }
                                // Mirrors the follow case, with the follower count again taken
                                // from the server's answer.
                                author.setIsFollowing(false);
                                author.setTotalFollowers(result.getFollowData().getTotalFollowers());
                                mAdapter.notifyDataSetChanged();
                            }
                        });
    }
}
