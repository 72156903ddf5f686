/*
 * Drives a search screen with three views that take turns: an explore pager of category, member
 * and book lists; a list of recent keywords; and a pager of search results. Every search goes
 * through performSearch. It moves the keyword to the front of the history kept in Hawk, logs a
 * tracking event and calls the search API. On success it hands the result to showSearchResults,
 * which builds the result tabs on the first result and refreshes them on later ones. The history
 * list and the intent extra both start searches by this same path.
 */
package co.ralvafen.stark.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.adapter.SearchAdapter;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.ResultSearch;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.fragment.AuthorListFragment;
import co.ralvafen.stark.ui.fragment.BookListFragment;
import co.ralvafen.stark.ui.fragment.CategoryFragment;
import co.ralvafen.stark.ui.fragment.SearchAuthorListFragment;
import co.ralvafen.stark.ui.fragment.SearchBookListFragment;
import co.ralvafen.stark.ui.fragment.SearchKeywordFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchRalvafenActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Pager adapter for the result tabs only. Its pages are added once, by the first
     * showSearchResults call; setupViewPager builds the explore pager with a separate local
     * adapter.
     */
    private PagerAdapter adapter;
    private EditText search;
    private SearchAdapter searchAdapter;
    /**
     * These three stay null until the first successful search. showSearchResults checks
     * searchBookListFragment for null to tell the first result from later ones.
     */
    private SearchBookListFragment searchBookListFragment;
    private SearchAuthorListFragment searchAuthorListFragment;
    private SearchKeywordFragment searchKeywordFragment;
    private RecyclerView mRecyclerView;
    /**
     * layoutDefault holds the explore tabs and layoutSearch holds the result tabs. Together with
     * mRecyclerView (the history) they are shown one at a time by the listeners and callbacks
     * below.
     */
    private RelativeLayout layoutDefault, layoutSearch;
    private ImageView btn_close, btn_history;
    /**
     * Keyword passed in the "textSearch" intent extra. When it is present, onCreate searches for
     * it at once.
     */
    String initialKeyword;

    @BindView(R.id.progresSearch)
    ProgressBar progresSearch;

    /**
     * Clicking a history row puts that keyword in the search box, moves the cursor to its end and
     * searches for it again. performSearch then moves the keyword to the front of the history.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            search.setText(searchAdapter.getList().get(position));
            search.setSelection(search.getText().length());
            performSearch(searchAdapter.getList().get(position));
        }
    };

    /**
     * Builds the explore pager with seven fixed pages: categories, popular members, then five book
     * lists that differ only by type constant. Tab titles come from string resources.
     */
    private void setupViewPager(ViewPager pager) {
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        pager.setOffscreenPageLimit(3);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());

        //ADAPTER UNTUK EKSPLORE
        adapter.addFragment(CategoryFragment.newInstance(), getResources().getString(R.string.category));
        adapter.addFragment(AuthorListFragment.newInstance(Constant.AUTHOR_TYPE_POPULAR), getResources().getString(R.string.member_tab));
        adapter.addFragment(BookListFragment.newInstance(Constant.BOOK_TYPE_PREMIUM), getResources().getString(R.string.premium_story));
        adapter.addFragment(BookListFragment.newInstance(Constant.BOOK_TYPE_NEWEST_CHAPTER), getResources().getString(R.string.newest_chapter));
        adapter.addFragment(BookListFragment.newInstance(Constant.BOOK_TYPE_POPULAR), getResources().getString(R.string.popular));
        adapter.addFragment(BookListFragment.newInstance(Constant.BOOK_TYPE_HIGHEST_RATE), getResources().getString(R.string.highest_rate));
        adapter.addFragment(BookListFragment.newInstance(Constant.BOOK_TYPE_NEWEST), getResources().getString(R.string.newest_book));

        pager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_ralvafen);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null)
            setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initialKeyword = getIntent().getStringExtra("textSearch");

        adapter = new PagerAdapter(getSupportFragmentManager());

        layoutSearch = (RelativeLayout) findViewById(R.id.layoutSearch);
        layoutDefault = (RelativeLayout) findViewById(R.id.defaultSearch);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        TabLayout tab = (TabLayout) findViewById(R.id.tabsDefault);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpagerDefault);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        search = (EditText) findViewById(R.id.search);
        // The result pager is attached while its adapter is still empty; pages appear only after
        // the first search succeeds.
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);

        // The history is a single string with keywords joined by "!@#", newest first. When nothing
        // has been saved yet, Hawk returns null and the list starts empty.
        String recent = Hawk.get(Constant.KEY_SEARCH);
        List<String> temp = new ArrayList<>();
        if(recent != null)
            temp.addAll(Arrays.asList(recent.split("!@#")));

        // This list is read only here, at startup; searches made later save history to Hawk but do
        // not add rows to this adapter.
        searchAdapter = new SearchAdapter(temp, this);
        searchAdapter.setListener(listener);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(searchAdapter);

        setupViewPager(pager);
        tab.setupWithViewPager(pager);
        tab.invalidate();

        btn_history = (ImageView)findViewById(R.id.btn_history);
        // Opens the history from the explore or result view. The lambda reads btn_close only when
        // the button is clicked, after btn_close has been assigned below.
        btn_history.setOnClickListener(view -> {
            if(mRecyclerView.getVisibility() == View.GONE) {
                btn_history.setVisibility(View.GONE);
                btn_close.setVisibility(View.VISIBLE);
                layoutDefault.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                layoutSearch.setVisibility(View.GONE);
            }
        });

        btn_close = (ImageView)findViewById(R.id.btn_close);
        // Returns to the explore view from the history or result view and clears the search box.
        // The result fragments are kept for the next search.
        btn_close.setOnClickListener(view -> {
            btn_close.setVisibility(View.GONE);
            btn_history.setVisibility(View.VISIBLE);
            layoutDefault.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            layoutSearch.setVisibility(View.GONE);
            search.setText("");
        });

        // Starts a search right away for a keyword passed by another screen, and switches the
        // toolbar buttons as a typed search would.
        if (initialKeyword != null) {
            search.setText(initialKeyword);
            search.setSelection(search.getText().length());

            performSearch(initialKeyword);
            layoutDefault.setVisibility(View.GONE);
            btn_history.setVisibility(View.GONE);
            btn_close.setVisibility(View.VISIBLE);
        }

        // Only the keyboard's search action is handled. It returns true even for empty text, so
        // the action is consumed and the toast is the only feedback.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(search.getText().toString())) {
                    Toast.makeText(this, R.string.empty_keyword_search, Toast.LENGTH_SHORT).show();
                } else {
                    performSearch(v.getText().toString());
                    layoutDefault.setVisibility(View.GONE);
                    btn_history.setVisibility(View.GONE);
                    btn_close.setVisibility(View.VISIBLE);
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen; the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the spinner, hides the old results, logs the search and saves the keyword as the
     * newest history entry before the network call. History is therefore saved even if the request
     * fails.
     */
    void performSearch(final String keyword) {
        progresSearch.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);
        new RalvafenAdjustTracking("search_content", keyword).putEventAdjustTracker(AdjustToken.SEARCH_BOOK);
        String recent = Hawk.get(Constant.KEY_SEARCH);
        List<String> temp = new ArrayList<>();
        if(recent != null)
            temp.addAll(Arrays.asList(recent.split("!@#")));
        // A keyword already in the list is moved rather than duplicated. Stored "b!@#a!@#c" and
        // search "a": [b,a,c] becomes [a,b,c]. Search "d" instead gives [d,b,a,c]. The list has no
        // size limit.
        if(temp.indexOf(keyword) == -1)
            temp.add(0, keyword);
        else {
            temp.remove(keyword);
            temp.add(0, keyword);
        }

        // Joins the list back into one string. Index 0 is the keyword itself, so the loop starts
        // at 1: [a,b,c] is saved as "a!@#b!@#c".
        String saveKeyword = keyword;
        for (int i=1; i<temp.size(); i++)
            saveKeyword += "!@#"+temp.get(i);

        Hawk.put(Constant.KEY_SEARCH, saveKeyword);

        // The callback captures keyword, so the tabs are labelled with the keyword this request
        // was made for.
        Connection.onConnectionAudio.getInstance(this).getAPI().searchBookNew(keyword, new Callback<ResultSearch>() {
            @Override
            public void success(ResultSearch result, Response response) {
                mRecyclerView.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                showSearchResults(result, keyword);
                // The tab switch is posted 50 ms later so that it runs after showSearchResults has
                // given the pager its pages and tabs.
                new Handler().postDelayed(() -> {
                    //CHECK PUBLIC DATA USER AND BOOK, IF BOOK NO DATA MOVE TO MEMBER TAB
                    if (result.getSearchData().getBooks() != null && result.getSearchData().getBooks().getList().size() == 0) {
                        // The adapter order is books 0, members 1, keywords 2. With no books, the
                        // pager opens on members; with neither books nor members, it opens on
                        // keywords.
                        if (result.getSearchData().getMembers().getList().size() == 0)
                            viewPager.setCurrentItem(2);
                        else
                            viewPager.setCurrentItem(1);
                    }
                }, 50);
                progresSearch.setVisibility(View.GONE);
            }

            @Override
            public void failure (RetrofitError error){
                // On failure, the history list is shown again with the error message, while
                // layoutSearch stays hidden as performSearch left it.
                progresSearch.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                Toast.makeText(SearchRalvafenActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * On the first result, creates the book, member and keyword fragments and adds them as tabs in
     * that order, which the tab switch in performSearch depends on. Later calls keep the same
     * fragments and refresh them.
     */
    void showSearchResults(ResultSearch result, String keyword) {
        boolean firstResults = searchBookListFragment == null;
        if (searchBookListFragment == null) {
            // Only this first call passes result lists to the book and member fragments; later
            // calls pass them just the keyword.
            searchBookListFragment = SearchBookListFragment.newInstance(keyword, result.getSearchData().getBooks().getList());
            adapter.addFragment(searchBookListFragment, getResources().getString(R.string.book_tab));
        } else {
            searchBookListFragment.updateUI(keyword);
        }

        if (searchAuthorListFragment == null) {
            searchAuthorListFragment = SearchAuthorListFragment.newInstance(keyword, result.getSearchData().getMembers().getList());
            adapter.addFragment(searchAuthorListFragment, getResources().getString(R.string.member_tab));
        } else {
            searchAuthorListFragment.updateUI(keyword);
        }

        if (searchKeywordFragment == null) {
            // A missing label list becomes an empty list, both on first creation and on refresh,
            // so the keyword tab always gets a non-null list.
            if(result.getSearchData().getLabels() != null)
                searchKeywordFragment = SearchKeywordFragment.newInstance(result.getSearchData().getLabels().getList());
            else
                searchKeywordFragment = SearchKeywordFragment.newInstance(new ArrayList<>());
            adapter.addFragment(searchKeywordFragment, getResources().getString(R.string.keyword_tab));
        } else {
            if(result.getSearchData().getLabels() != null)
                searchKeywordFragment.setList(result.getSearchData().getLabels().getList());
            else
                searchKeywordFragment.setList(new ArrayList<>());
            searchKeywordFragment.updateUI();
        }

        new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.VIEW_SEARCH_RESULT);
        // The adapter is notified before setupWithViewPager, so the tabs are built from the new
        // page count. Only the first call adds pages: notifying later would rebuild the fragments
        // from their first arguments.
        if (firstResults) adapter.notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
        // Added only on the first result, so repeated searches do not stack listeners. Each tab
        // selection logs one more view-result event.
        if (firstResults) tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.VIEW_SEARCH_RESULT);
            }

            public void onTabUnselected(TabLayout.Tab tab) {

            }

            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
