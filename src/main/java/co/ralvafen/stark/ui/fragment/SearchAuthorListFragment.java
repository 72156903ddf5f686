/*
 * Shows the members part of a keyword search as a swipe-to-refresh list, and lets the user open a
 * profile or follow and unfollow an author from a row. The keyword comes in through the fragment
 * arguments and can be replaced later through updateUI. onResume, a swipe and updateUI all run the
 * same search, and its callback either fills the adapter or swaps the list for the no-result view.
 * onViewCreated must run before any search returns, because the callbacks use the adapter,
 * container and text views it looks up. Follow and unfollow change the tapped Author in place and
 * redraw the list using the server's follower count.
 */
package co.ralvafen.stark.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.SearchAuthorAdapter;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.ResultSearch;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchAuthorListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key for the keyword. Keeping the keyword in the arguments lets it survive when the
     * system recreates the fragment.
     */
    private static final String ARG_KEYWORD = "ARG_KEYWORD";
    private boolean loadmore = false;
    /**
     * This field is filled twice with the same view: once by ButterKnife in onCreateView and again
     * by id in onViewCreated.
     */
    @BindView(R.id.no_result)
    RelativeLayout noResult;
    private SearchAuthorAdapter mAdapter;
    private SwipeRefreshLayout mContainer;
    private RecyclerView mRecyclerView;
    private String keyword;
    private TextView empty;
    private int page;

    /**
     * Runs the shared search call and reads only the members part of the result. If there is at
     * least one member, the list replaces the adapter contents and the container is shown. If
     * there are none, noResult is shown and the container is hidden, while the adapter keeps its
     * earlier rows. Both success paths redraw the list and stop the spinner. A failure only stops
     * the spinner and shows a toast, leaving the screen as it was.
     */
    private void getAuthorRails(String keyword) {
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().searchBookNew(keyword, new Callback<ResultSearch>() {
            @Override
            public void success(ResultSearch resultSearch, Response response) {

                if (resultSearch.getSearchData().getMembers().getList().size() > 0) {
                    empty.setVisibility(View.GONE);
                    noResult.setVisibility(View.GONE);
                    mContainer.setVisibility(View.VISIBLE);
                    mAdapter.setList(resultSearch.getSearchData().getMembers().getList());
                } else {
                    noResult.setVisibility(View.VISIBLE);
                    mContainer.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                mContainer.setRefreshing(false);
            }

            @Override
            public void failure(RetrofitError error) {
                mContainer.setRefreshing(false);
                Utils.toastError(getActivity(), error);
            }
        });
    }

    /**
     * The keyword goes into the arguments but the authors go only into a field. A fragment that
     * the system recreates through the empty constructor therefore keeps its keyword but starts
     * with an empty author list.
     */
    public static SearchAuthorListFragment newInstance(String keyword, List<Author> authors) {
        SearchAuthorListFragment instance = new SearchAuthorListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        instance.authors = authors;
        instance.setArguments(args);
        return instance;
    }

    /**
     * The framework uses this empty constructor to recreate the fragment, so any state that must
     * last has to come from the arguments.
     */
    public SearchAuthorListFragment() {
    }

    List<Author> authors = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the plain constructor was used. In that case keyword stays
        // null until updateUI sets it.
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_KEYWORD);
        }
        page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_author_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onRefresh() {
        getAuthorRails(keyword);
    }

    /**
     * Runs a fresh search each time the fragment resumes. The first resume after onViewCreated is
     * what loads the list initially.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        onRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.list);
        // The adapter starts empty, and rows appear only after the search callback calls setList.
        mAdapter = new SearchAuthorAdapter(new ArrayList<Author>(), getActivity());
        mAdapter.setListener(authorClick);
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LineItemDivider(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // setSwipe reads getView(), which is already set while onViewCreated runs, so the
        // container is found here.
        setSwipe();
        noResult = view.findViewById(R.id.no_result);

        empty = view.findViewById(R.id.empty_text);
    }


    /**
     * Looks up the swipe container and makes this fragment its refresh listener. If the view or
     * the container is missing, it does nothing and mContainer stays unset.
     */
    public void setSwipe() {
        if (getView() != null) {
            mContainer = getView().findViewById(R.id.srl_layout);
            if (mContainer != null) {
                mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
                mContainer.setOnRefreshListener(this);
            }
        }
    }


    /**
     * Replaces the keyword and searches straight away. Later resumes and swipes reuse the new
     * keyword.
     */
    public void updateUI(String keyword) {
        page = 1;
        this.keyword = keyword;
        onRefresh();

    }

    /**
     * Row callbacks receive adapter positions, so each handler reads the Author at that position
     * from the adapter's current list.
     */
    private OnItemWithUtilClick authorClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Author item = mAdapter.getList().get(position);
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            // ProfileActivity receives the name and username as extras rather than the Author
            // object.
            intent.putExtra("ARG_FULLNAME", item.getMemberName());
            intent.putExtra("ARG_USERNAME", item.getMemberUsername());
            startActivity(intent);
        }

        @Override
        public void OnUtilClick(int position) {
            Author item = mAdapter.getList().get(position);
            // A null following flag counts as not following, so tapping such a row sends a follow
            // request.
            if (item.getIsFollowing() != null && item.getIsFollowing()) {
                unfollowAuthor(item, position);
            } else {
                followAuthor(item, position);
            }
        }

        @Override
        public void OnImageClick(int position) {
        }
    };


    /**
     * On success it updates the tapped `item`, whatever the adapter's list holds when the
     * response arrives. The follower count comes from the server response, not from a local
     * increment.
     */
    void followAuthor(final Author item, final int position) {
        Connection.getInstance(getActivity()).getAPI().follow(item.getMemberId(), "", new Callback<ResultFollow>() {
            @Override
            public void success(ResultFollow resultFollow, Response response) {
                // The activity check guards only the toast; the item update below still runs if
                // the fragment has been detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.follow_success, Toast.LENGTH_LONG).show();
                }
                item.setIsFollowing(true);
                item.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // A 411 status sends the user to login. Any other status, or a failure with no
                // response such as a network error, shows a toast. For example, a 500 reply gives
                // a toast, while a 411 opens LoginActivity.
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
     * Mirrors `followAuthor`: on success it clears the flag and takes the follower count from the
     * response.
     */
    void unfollowAuthor(final Author item, final int position) {
        Connection.getInstance(getActivity()).getAPI().unfollow(item.getMemberId(), "", new Callback<ResultFollow>() {
            @Override
            public void success(ResultFollow resultFollow, Response response) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.unfollow_success, Toast.LENGTH_LONG).show();
                }
                item.setIsFollowing(false);
                item.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                // Same rule as `followAuthor`: 411 goes to login, anything else gets a toast.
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


}
