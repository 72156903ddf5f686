/*
 * Shows a scrollable list of members in one of three modes chosen by the ARG_TYPE extra: followers
 * or followings of the member in ARG_MEMBER_ID, or popular authors. It can also switch to a member
 * search. onResume and pull-to-refresh reset paging and reload from the start. The scroll listener
 * asks for the next batch once the last row is on screen, gated by the shared loadmore flag that
 * each success callback recomputes. Popular and search results page by the number in page, follow
 * lists by the cursor in lastID, and every search keyword is recorded in a history kept in Hawk.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AuthorAdapter;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.adapter.SearchAdapter;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.listener.OnItemWithUtilClick;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.ResultGetAuthor;
import co.ralvafen.stark.model.ResultGetFollow;
import co.ralvafen.stark.model.ResultSearchMember;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.fragment.ProfileFragment;
import co.ralvafen.stark.ui.fragment.SearchAuthorListFragment;
import co.ralvafen.stark.ui.fragment.SearchBookListFragment;
import co.ralvafen.stark.ui.fragment.SearchKeywordFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AuthorListActivity extends AppCompatActivity {
    /**
     * Intent extra keys a caller sets before starting this activity; ARG_TYPE selects the list
     * mode and ARG_MEMBER_ID the member whose follow lists are shown.
     */
    public static final String ARG_TYPE = "ARG_TYPE";
    public static final String ARG_MEMBER_ID = "ARG_MEMBER_ID";

    /**
     * Only used by loadFollows; popular and search loading ignore it.
     */
    private String memberID;
    private String type;
    private SwipeRefreshLayout mContainer;
    private AuthorAdapter mAdapter;
    /**
     * Follow-list cursor: null means the next follow request fetches the first batch and replaces
     * the list; any other value is sent to continue after it.
     */
    private String lastID = null;
    /**
     * Starts true; the scroll listener sets it false while a request is pending, and success
     * callbacks set it false again once the last page or cursor is reached.
     */
    private boolean loadmore = true;
    private EditText search;
    private TextView empty;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ProfileFragment profileFragment;
    private SearchAuthorListFragment searchAuthorListFragment;
    private SearchBookListFragment searchBookListFragment;
    private SearchKeywordFragment searchKeywordFragment;
    private ImageView searchIcon;
    /**
     * Scroll snapshot refreshed on every onScrolled call and compared to decide whether the bottom
     * of the list is visible.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private RelativeLayout noFollower, noResult, layoutSearch;
    /**
     * 1-based page number for popular and search requests; reset to 1 by onResume, refresh and new
     * searches, and incremented by the scroll listener.
     */
    private int page;
    private SearchAdapter searchAdapter;
    /**
     * Null until searchMembers runs; once set, bottom-of-list scrolling pages the search results
     * instead of the original list.
     */
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_list);

        // type is read without a default, so every type.equals call below needs ARG_TYPE supplied,
        // because a missing extra yields null.
        memberID = getIntent().getStringExtra(ARG_MEMBER_ID);
        type = getIntent().getStringExtra(ARG_TYPE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ViewPager pager = findViewById(R.id.viewpager);
        noResult = findViewById(R.id.no_result);
        empty = findViewById(R.id.empty_text);
        searchIcon = findViewById(R.id.searchIcon);
        ImageView close = findViewById(R.id.close);
        PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        search = findViewById(R.id.search);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // Any type other than the two follow types, such as the popular type, falls to the last
        // branch and gets the weekly-author title.
        if (type.equals(Constant.PROFILE_TYPE_FOLLOWINGS)) {
            getSupportActionBar().setTitle(R.string.following);
        }
        else if (type.equals(Constant.PROFILE_TYPE_FOLLOWERS)) {
            getSupportActionBar().setTitle(R.string.follower);
        }
        else {
            getSupportActionBar().setTitle(R.string.author_this_week);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = findViewById(R.id.list);
        noFollower = findViewById(R.id.no_result);
        layoutSearch = findViewById(R.id.layoutSearch);
        // The adapter starts empty and is filled only by setList and addList in the load
        // callbacks.
        mAdapter = new AuthorAdapter(new ArrayList<Author>(), this);
        mAdapter.setListener(authorClick);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new LineItemDivider(this));
        mRecyclerView.setAdapter(mAdapter);
        pager.setAdapter(mPagerAdapter);
        mContainer = findViewById(R.id.srl_layout);
        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));

        // Keeps up to three pager pages on each side of the current one alive instead of
        // recreating them on swipe.
        pager.setOffscreenPageLimit(3);

        // Returns true only for the search action, so other editor actions keep their default
        // behaviour; a blank box shows a toast instead of searching.
        search.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(search.getText().toString())) {
                    Toast.makeText(this, R.string.empty_keyword_search, Toast.LENGTH_SHORT).show();
                }
                else {
                    searchKeyword(search.getText().toString());
                }
                handled = true;
            }
            return handled;
        });

        // The icon is shown before each edit but hidden during and after it, so after any edit it
        // ends up hidden.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchIcon.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchIcon.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                searchIcon.setVisibility(View.GONE);
            }
        });

        // Saved search history is stored as one string joined with "!@#"
        String savedHistory = Hawk.get(Constant.KEY_SEARCH);
        // With no saved history the list stays empty; otherwise each "!@#"-separated entry becomes
        // one item, in stored order, most recent first.
        List<String> historyList = new ArrayList<>();

        if (savedHistory != null) {
            historyList.addAll(Arrays.asList(savedHistory.split("!@#")));
        }

        searchAdapter = new SearchAdapter(historyList, this);

        searchAdapter.setListener(listener);

        // Clearing both lastID and page makes the next success callback replace the list rather
        // than append; setSwipe later swaps this listener for one that reruns the search.
        mContainer.setOnRefreshListener(() -> {
            lastID = null;
            page = 1;

            if (type.equals(Constant.AUTHOR_TYPE_POPULAR)) {
                loadAuthors(page, type);
            }
            else {
                loadFollows(memberID, type);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 8 rows on screen, first visible at position 12, 20 items in total gives
                // 8 + 12 >= 20, so the next batch is requested.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                if (loadmore) {
                    if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                        // Cleared before the request so later scroll events that arrive before the
                        // response can't fire duplicate requests.
                        loadmore = false;
                        // Popular and search loading use page. Follow loading continues from lastID.
                        page++;

                        // An active search takes precedence over the original list mode.
                        if (keyword != null) {
                            searchMembers(page, keyword);
                        }
                        else if (type.equals(Constant.AUTHOR_TYPE_POPULAR)) {
                            loadAuthors(page, type);
                        }
                        else {
                            loadFollows(memberID, type);
                        }
                    }
                }
            }
        });
    }

    /**
     * Tapping a history entry puts it in the search box and runs the same search as the keyboard
     * action.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            search.setText(searchAdapter.getList().get(position));
            searchKeyword(searchAdapter.getList().get(position));
        }
    };

    /**
     * Row callbacks: a row tap opens that member's profile, and the util button toggles follow
     * state from the row's current value.
     */
    private OnItemWithUtilClick authorClick = new OnItemWithUtilClick() {
        @Override
        public void OnClick(int position) {
            Author item = mAdapter.getList().get(position);
            Intent i = new Intent(AuthorListActivity.this, ProfileActivity.class);
            i.putExtra("ARG_FULLNAME", item.getMemberName());
            i.putExtra("ARG_USERNAME", item.getMemberUsername());
            i.putExtra("ARG_BADGES_ICON", item.getIconUrl());
            i.putExtra("ARG_BADGES_NAME", item.getBadgesName());
            startActivity(i);
        }

        @Override
        public void OnImageClick(int position) {

        }

        @Override
        public void OnUtilClick(int position) {
            Author item = mAdapter.getList().get(position);

            // A null isFollowing is treated as not following, so the tap sends a follow request.
            if (item.getIsFollowing() != null && item.getIsFollowing()) {
                unfollow(item, position);
            }
            else {
                follow(item, position);
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes this screen; the result of super is still returned.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show after onCreate too, so the initial load happens here and every
        // return to the screen reloads from the start.
        lastID = null;
        page = 1;

        if (type.equals(Constant.AUTHOR_TYPE_POPULAR)) {
            loadAuthors(page, type);
        }
        else {
            loadFollows(memberID, type);
        }
    }

    /**
     * Re-finds the refresh container and rebinds it so that a pull reruns the current keyword from
     * page 1. Any window check failure or missing view leaves the old listener in place.
     */
    public void setSwipe() {
        if (this.getWindow() != null) {
            mContainer = findViewById(R.id.srl_layout);

            if (mContainer != null) {
                mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
                mContainer.setOnRefreshListener(() -> {
                    page = 1;
                    searchMembers(page, keyword);
                });
            }
        }
    }

    void unfollow(final Author item, final int position) {
        // The empty string is passed as the call's second argument as it stands.
        Connection.getInstance(this).getAPI().unfollow(item.getMemberId(), "", new Callback<ResultFollow>() {
            @Override public void failure(RetrofitError error) {
                if(error.getResponse() != null) {
                    // HTTP 411 is the one status that sends the user to the login screen; every
                    // other failure, including one with no response, shows an error toast.
                    if (error.getResponse().getStatus() == 411) {
                        Intent i = new Intent(AuthorListActivity.this, LoginActivity.class);
                        startActivity(i);
                    }
                    else {
                        Utils.toastError(getApplicationContext(), error);
                    }
                }
                else {
                    Utils.toastError(getApplicationContext(), error);
                }
            }

            @Override public void success(ResultFollow resultFollow, Response response) {
                Toast.makeText(AuthorListActivity.this, R.string.unfollow_success, Toast.LENGTH_LONG).show();
                // The row's Author object is changed in place with the follower total from the
                // response, and notifyDataSetChanged redraws it.
                item.setIsFollowing(false);
                item.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    void searchMembers(int page, String keyword) {
        // Stored first so the scroll listener keeps paging this search and setSwipe's refresh
        // reruns it.
        this.keyword = keyword;
        setSwipe();

        // The spinner is shown only for the first page; post defers it until the view is ready to
        // display it.
        if (mContainer != null && page == 1) {
            mContainer.post(() -> mContainer.setRefreshing(true));
        }

        Connection.getInstance(this).getAPI().searchMember(keyword, page + "", new Callback<ResultSearchMember>() {
            @Override
            public void failure(RetrofitError error) {
                if (mContainer != null) {
                    mContainer.setRefreshing(false);
                }
                Utils.toastError(getApplicationContext(), error);
            }

            @Override
            public void success(ResultSearchMember resultAuthor, Response response) {
                if (resultAuthor.getSearchMemberData().getMemberPaging() != null) {
                    // The server's first page replaces the adapter list or, when it holds no
                    // members, hides the list behind the no-result view; later pages are appended.
                    if (resultAuthor.getSearchMemberData().getMemberPaging().getCurrentPage() == 1) {
                        if (resultAuthor.getSearchMemberData().getMembers().getList().size() == 0) {
                            if (empty != null) {
                                noResult.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            if (empty != null) {
                                noResult.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            }

                            if (mAdapter != null && resultAuthor.getSearchMemberData().getMembers().getList() != null) {
                                mAdapter.setList(resultAuthor.getSearchMemberData().getMembers().getList());
                            }
                        }
                    }
                    else {
                        mAdapter.addList(resultAuthor.getSearchMemberData().getMembers().getList());
                    }

                    // Example: currentPage 3 and totalPages 3 set loadmore false; page 2 of 3
                    // leaves it true for the next scroll.
                    loadmore = resultAuthor.getSearchMemberData().getMemberPaging().getCurrentPage() == resultAuthor.getSearchMemberData().getMemberPaging().getTotalPages() ? false : true;
                }
                else {
                    // A response without paging data shows the empty text and leaves the list as
                    // it was.
                    empty.setVisibility(View.VISIBLE);
                }

                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

                if (mContainer != null) {
                    mContainer.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The server reports the page number as a string, so the first-page check compares it with
     * "1". totalPages is a number, so it is compared as a string to end paging.
     */
    void loadAuthors(final int page, String type) {
        // Only the first page shows the refresh spinner; later pages load silently at the bottom.
        if (page == 1) {
            mContainer.post(() -> mContainer.setRefreshing(true));
        }

        // The page number is sent as a string, e.g. page 2 becomes "2".
        Connection.getInstance(this).getAPI().getAuthor(page + "", type, new Callback<ResultGetAuthor>() {
            @Override
            public void failure(RetrofitError error) {
                mContainer.setRefreshing(false);
                Utils.toastError(getApplicationContext(), error);
            }

            @Override
            public void success(ResultGetAuthor resultGet, Response response) {
                if (resultGet.getData().getAuthorPaging().getCurrentPage().equals("1")) {
                    mAdapter.setList(resultGet.getData().getAuthorList());
                }
                else {
                    mAdapter.addList(resultGet.getData().getAuthorList());
                }

                // The no-result view follows the size of this batch alone.
                if (resultGet.getData().getAuthorList().size() > 0) {
                    noResult.setVisibility(View.GONE);
                }
                else {
                    noResult.setVisibility(View.VISIBLE);
                }

                // Example: currentPage "2" with totalPages 2 compares "2" to "2" and stops paging;
                // "1" of 2 keeps loadmore true.
                loadmore = resultGet.getData().getAuthorPaging().getCurrentPage().equals(String.valueOf(resultGet.getData().getAuthorPaging().getTotalPages())) ? false : true;
                mAdapter.notifyDataSetChanged();
                mContainer.setRefreshing(false);
            }
        });
    }

    void loadFollows(String memberID, final String type) {
        // A null cursor marks a first load, the only case that shows the spinner.
        if (lastID == null) {
            mContainer.post(() -> mContainer.setRefreshing(true));
        }

        // Only the follower and following types issue a request; any other type sends nothing.
        if (type.equals(Constant.PROFILE_TYPE_FOLLOWERS)) {
            Connection.getInstance(this).getAPI().getFollower(memberID, lastID, new Callback<ResultGetFollow>() {
                @Override
                public void failure(RetrofitError error) {
                    mContainer.setRefreshing(false);
                    Utils.toastError(getApplicationContext(), error);
                }

                @Override
                public void success(ResultGetFollow resultGet, Response response) {
                    // lastID is still the value sent with this request, so null here means this
                    // response is the first batch and replaces the list.
                    if (lastID == null) {
                        mAdapter.setList(resultGet.getFollowData().getMembers());
                    }
                    else {
                        mAdapter.addList(resultGet.getFollowData().getMembers());
                    }

                    if (resultGet.getFollowData().getMembers().size() > 0) {
                        noResult.setVisibility(View.GONE);
                    }
                    else {
                        noResult.setVisibility(View.VISIBLE);
                    }

                    // A last id of "-1" marks the end of the list
                    lastID = resultGet.getFollowData().getLastId();
                    // A null cursor stops paging as well; any other value, e.g. "57", keeps
                    // loadmore true and is sent by the next scroll.
                    loadmore = lastID != null && !lastID.equals("-1");
                    mAdapter.notifyDataSetChanged();
                    mContainer.setRefreshing(false);
                }
            });
        }
        else if (type.equals(Constant.PROFILE_TYPE_FOLLOWINGS)) {
            // Same cursor handling as the follower branch, but this branch leaves the no-result
            // view unchanged.
            Connection.getInstance(this).getAPI().getFollowing(memberID, lastID, new Callback<ResultGetFollow>() {
                @Override
                public void failure(RetrofitError error) {
                    mContainer.setRefreshing(false);
                    Utils.toastError(getApplicationContext(), error);
                }

                @Override
                public void success(ResultGetFollow resultGet, Response response) {
                    if (lastID == null) {
                        mAdapter.setList(resultGet.getFollowData().getMembers());
                    }
                    else {
                        mAdapter.addList(resultGet.getFollowData().getMembers());
                    }

                    lastID = resultGet.getFollowData().getLastId();
                    loadmore = lastID != null && !lastID.equals("-1");
                    mAdapter.notifyDataSetChanged();
                    mContainer.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Same handling as unfollow, except the row is marked as followed.
     */
    void follow(final Author item, final int position) {
        Connection.getInstance(this).getAPI().follow(item.getMemberId(), "", new Callback<ResultFollow>() {
            @Override public void failure(RetrofitError error) {
                if(error.getResponse() != null) {
                    if (error.getResponse().getStatus() == 411) {
                        Intent i = new Intent(AuthorListActivity.this, LoginActivity.class);
                        startActivity(i);
                    }
                    else {
                        Utils.toastError(getApplicationContext(), error);
                    }
                }
                else {
                    Utils.toastError(getApplicationContext(), error);
                }
            }

            @Override public void success(ResultFollow resultFollow, Response response) {
                Toast.makeText(AuthorListActivity.this, R.string.follow_success, Toast.LENGTH_LONG).show();
                item.setIsFollowing(true);
                item.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    void searchKeyword(String keyword) {
        String savedHistory = Hawk.get(Constant.KEY_SEARCH);

        List<String> historyList = new ArrayList<>();
        if (savedHistory != null) {
            String[] entries = savedHistory.split("!@#");
            for (int i = 0; i < entries.length; i++) {
                historyList.add(entries[i]);
            }
        }

        // Move the keyword to the front of the search history
        if (historyList.indexOf(keyword) == -1) {
            // A new keyword is inserted at the front.
            historyList.add(0, keyword);
        }
        else {
            // remove(Object) drops the first matching entry before it is re-inserted at the front,
            // so the keyword appears only once.
            historyList.remove(keyword);
            historyList.add(0, keyword);
        }

        // Rebuilds the stored string starting from the keyword at index 0. Example: saved
        // "a!@#b!@#c" and keyword "b" give [b, a, c], stored as "b!@#a!@#c".
        String newHistory = keyword;
        for (int i = 1; i < historyList.size(); i++) {
            newHistory += "!@#" + historyList.get(i);
        }

        // History is saved before the request, so it is kept even when the search fails.
        Hawk.put(Constant.KEY_SEARCH, newHistory);
        // An empty page string is sent; the result of this call only drives the noFollower view,
        // and the list itself comes from searchMembers.
        Connection.getInstance(this).getAPI().searchMember(keyword, "", new Callback<ResultSearchMember>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getApplicationContext(), error);
            }

            @Override
            public void success(ResultSearchMember resultSearch, Response response) {
                mRecyclerView.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                // A new search starts at page 1, so searchMembers replaces the list.
                page = 1;
                searchMembers(page, keyword);

                // noFollower is toggled by this first response's member count.
                if (resultSearch.getSearchMemberData().getMembers().getList().size() == 0) {
                    noFollower.setVisibility(View.VISIBLE);
                }
                else {
                    noFollower.setVisibility(View.GONE);
                }
            }
        });
    }
}
