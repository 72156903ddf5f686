/*
 * Hosts a two-tab pager, with notifications added first and the news feed second, linked to a
 * TabLayout. newInstance(int) stores the tab to open first. The plain factory leaves the arguments
 * null, so the pager keeps its default tab. A tracking event is sent once when the view is created
 * and again on every page selection.
 */
package co.ralvafen.stark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.google.android.material.tabs.TabLayout;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NewsNotificationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NewsNotificationFragment extends Fragment {
    private static final String ARG_DATA = "ARG_DATA";

    public NewsNotificationFragment() {
    }

    public static NewsNotificationFragment newInstance() {
        NewsNotificationFragment fragment = new NewsNotificationFragment();

        return fragment;
    }
    /**
     * selectTab is read in onViewCreated; only 0 and 1 change the selected tab, and any other
     * value is ignored.
     */
    public static NewsNotificationFragment newInstance(int selectTab) {
        NewsNotificationFragment fragment = new NewsNotificationFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DATA, selectTab);
        fragment.setArguments(args);
        return fragment;
    }


    private void setupViewPager(ViewPager viewPager) {
        // With only two pages, a limit of 3 keeps both child fragments alive while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        // Notifications are added before news, and ARG_DATA values 0 and 1 pick tabs by this
        // index.
        adapter.addFragment(NotificationFragment.newInstance(),getActivity().getResources().getString(R.string.notification));
        adapter.addFragment(NewsFragment.newInstance(),getActivity().getResources().getString(R.string.news_list));
        viewPager.setAdapter(adapter);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_news_notification, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager_nn);
        setupViewPager(viewPager);
        new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.NOTIFIKASI);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void
            onPageScrolled(int position, float positionOffset,
                           int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Sends the same token whatever position is selected.
                new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.NOTIFIKASI);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs_news_notif);
        // Runs after setupViewPager, so the pager already has its adapter when the tabs are linked
        // to it.
        tabLayout.setupWithViewPager(viewPager);
        // Arguments exist only when the fragment was made with newInstance(int).
        if(getArguments()!=null){
            if(getArguments().getInt(ARG_DATA) == 1){
                tabLayout.getTabAt(1).select();
            }else if(getArguments().getInt(ARG_DATA) == 0){
                tabLayout.getTabAt(0).select();
            }
        }
    }
}
