/*
 * Shows four tabs of BookListFragment (newest chapter, popular, highest rate and newest book),
 * each filtered by the category and label from the intent. onCreate reads those extras before
 * setupViewPager, because each fragment is created with their values. The title is the category
 * title when a category is given, otherwise the label, otherwise a default string.
 */
package co.ralvafen.stark.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.ui.fragment.BookListFragment;
import co.ralvafen.stark.util.Constant;

import com.google.android.material.tabs.TabLayout;

public class BookTabActivity extends AppCompatActivity {

    /**
     * Intent extra keys; any of them may be missing, and the matching field is then null.
     */
    public static final String ARG_CATEGORY = "ARG_CATEGORY";
    public static final String ARG_CATEGORY_TITLE = "ARG_CATEGORY_TITLE";
    public static final String ARG_LABEL = "ARG_LABEL";

    private String category;
    private String label;
    private void setupViewPager(ViewPager viewPager) {

        // With four pages, a limit of 3 keeps every tab alive, so switching tabs does not recreate
        // the fragments.
        viewPager.setOffscreenPageLimit(3);

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        // Tabs appear in the order the fragments are added.
        Fragment mFragmentNewestChapter = BookListFragment.newInstance(Constant.BOOK_TYPE_NEWEST_CHAPTER,category,label);
        adapter.addFragment(mFragmentNewestChapter, getResources().getString(R.string.newest_chapter));

        Fragment mFragmentPopularBook = BookListFragment.newInstance(Constant.BOOK_TYPE_POPULAR,category,label);
        adapter.addFragment(mFragmentPopularBook, getResources().getString(R.string.popular));

        Fragment mFragmentHighestRateBook = BookListFragment.newInstance(Constant.BOOK_TYPE_HIGHEST_RATE,category,label);
        adapter.addFragment(mFragmentHighestRateBook, getResources().getString(R.string.highest_rate));

        Fragment mFragmentNewestBook = BookListFragment.newInstance(Constant.BOOK_TYPE_NEWEST,category,label);
        adapter.addFragment(mFragmentNewestBook, getResources().getString(R.string.newest_book));

        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_tab);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }



        // Must be read before setupViewPager, which passes these values into each fragment.
        category = getIntent().getStringExtra(ARG_CATEGORY);
        String categoryTitle = getIntent().getStringExtra(ARG_CATEGORY_TITLE);
        label = getIntent().getStringExtra(ARG_LABEL);

        // A non-null category sets the category title even when that title extra is missing.
        if (category != null) {
            getSupportActionBar().setTitle(categoryTitle);
        } else if (label != null) {
            getSupportActionBar().setTitle(label);
        } else {
            getSupportActionBar().setTitle(R.string.semua_cerita);
        }

        // Show the up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Called after the adapter is set, so the tabs take the titles given to addFragment.
        tabLayout.setupWithViewPager(viewPager);

        Log.d("responTitleCat"," "+categoryTitle+"  "+label);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
