/*
 * Shows the user's story collection as a tabbed pager of up to four lists and records tracking
 * events. onCreateView inflates and binds the views. onViewCreated then fills the pager through
 * setupViewPager, ties the tab strip to it, selects the starting tab from the ARG_DATA argument
 * and sends a navigation-bar event carrying the time, screen and content. Pages are added only
 * when a cached token with user data is found; otherwise the pager has no pages. createMenu builds
 * a horizontal menu whose clicks move the custom pager.
 */
package co.ralvafen.stark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterReporting;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.adapter.TabAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.constants.adjust.Content;
import co.ralvafen.stark.constants.adjust.ScreenName;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.ui.fragment.fragmentrak.BookListMyRakFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.CustomViewPager;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Arrays;

public class BookTabFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.viewpagerCustom)
    CustomViewPager viewpagerCustom;
    TabAdapter tabAdapter;

    AdapterReporting adapterReporting;

    /**
     * Bundle key for the starting tab index, written by newInstance(int) and read in
     * onViewCreated.
     */
    private static final String ARG_DATA = "ARG_DATA";

    /**
     * Page added to tabAdapter when the first menu entry is clicked; readingListFragment plays the
     * same role for the second entry.
     */
    BookListFragment continueReadingFragment;

    BookListFragment readingListFragment;

    private void createMenu() {

        // The menu labels come from a string-array resource, so the order of that array decides
        // which label each branch of the click handler below serves.
        String[] stringArray = getResources().getStringArray(R.array.text_title_koleksi);
        ArrayList<String> data = new ArrayList<String>(Arrays.asList(stringArray));

        adapterReporting = new AdapterReporting(getActivity(), data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvList.setLayoutManager(mLayoutManager);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapterReporting);
        rvList.setVisibility(View.VISIBLE);
        adapterReporting.isKompetisi(true);

        // Positions 0 and 1 first add their page to tabAdapter and refresh it, then move the
        // custom pager. Positions 2 and 3 only move the pager, and any other position does
        // nothing.
        adapterReporting.actionClick(position -> {

            //Click Tab koleksi
            if(position == 0) {
                tabAdapter.addFragment(continueReadingFragment, getActivity().getResources().getString(R.string.continue_reading));
                tabAdapter.notifyDataSetChanged();
                viewpagerCustom.setCurrentItem(0);
            } else if(position == 1) {
                tabAdapter.addFragment(readingListFragment, "Daftar Bacaan");
                tabAdapter.notifyDataSetChanged();
                viewpagerCustom.setCurrentItem(1);
            } else if(position == 2) {
                viewpagerCustom.setCurrentItem(2);
            } else if(position == 3) {
                viewpagerCustom.setCurrentItem(3);
            }
        });
    }

    public static BookTabFragment newInstance() {
        return new BookTabFragment();
    }

    private void setupViewPager(final ViewPager viewPager) {
        // A limit of 3 covers every other page of a four-page pager, so no page is destroyed while
        // swiping between them.
        viewPager.setOffscreenPageLimit(3);
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        // When no token is cached, or the token has no user data, no page is added and the pager
        // gets an adapter with zero pages.
        TokenData cachedTokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
        if(cachedTokenData != null) {
            if(cachedTokenData.getUserData() != null) {
                // The order of these calls sets the tab indices: 0 continue reading, 1 reading
                // list, 2 subscribed, 3 purchased. The tab selection in onViewCreated relies on
                // indices 0 and 1.
                adapter.addFragment(BookListFragment.newInstance(Constant.BOOK_TYPE_CONTINUE_READING), getActivity().getResources().getString(R.string.continue_reading));
                adapter.addFragment(BookListMyRakFragment.newInstance(), "Daftar Bacaan");
                adapter.addFragment(BookListFragment.newInstance(Constant.BOOK_TYPE_SUBSCRIBE), getActivity().getResources().getString(R.string.subscribe));
                adapter.addFragment(BookshelfListFragment.newInstance(Constant.PURCHASED_BOOKS), getActivity().getResources().getString(R.string.purchased_books));
            }
        }

        viewPager.setAdapter(adapter);

        // The same event token is sent once here at setup and again on every page selection, so
        // opening the screen and switching tabs are counted alike.
        new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.KOLEKSI_CERITA);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.KOLEKSI_CERITA);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public BookTabFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_book_tab, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }



    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabs = view.findViewById(R.id.tabs);
        // Overwrites the field bound in onCreateView with the view of the same id found in this
        // same root view.
        viewpager = view.findViewById(R.id.viewpager);
        setupViewPager(viewpager);
        // Must follow setupViewPager, which sets the adapter, because the tabs are created from
        // the adapter's page titles.
        tabs.setupWithViewPager(viewpager);
        tabs.invalidate();

        // The getTabCount() > 1 check keeps getTabAt(0) and getTabAt(1) from returning null on an
        // empty pager. For example, newInstance(1) with four tabs selects the reading list.
        // newInstance(2) matches neither branch, so the pager's first page stays selected.
        if (getArguments() != null && tabs.getTabCount() > 1) {
            if (getArguments().getInt(ARG_DATA) == 1){
                tabs.getTabAt(1).select(); // your tab index
            }else if (getArguments().getInt(ARG_DATA) == 0){
                tabs.getTabAt(0).select(); // your tab index
            }
        }

        // The navigation-bar event carries three parameters: the current date-time, the story
        // collection screen name and the story collection content label.
        ArrayList<AdjustParameter> adjustParameterArrayList = new ArrayList<AdjustParameter>();
        adjustParameterArrayList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
        adjustParameterArrayList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getCurrent_page(), ScreenName.INSTANCE.getStoryCollectionPage()));
        adjustParameterArrayList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getContent(), Content.INSTANCE.getStoryCollection()));

        new RalvafenAdjustTracking(adjustParameterArrayList).putEventAdjustTracker(AdjustEventKey.INSTANCE.getNavbar());
    }

    /**
     * selectTab is the tab to open first; onViewCreated acts only on 0 and 1.
     */
    public static BookTabFragment newInstance(int selectTab) {
        BookTabFragment fragment = new BookTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DATA, selectTab);
        fragment.setArguments(args);
        return fragment;
    }

}
