/*
 * Shows two author lists as tabs: a ViewPager holds one AuthorListFragment for each author type
 * constant, titled from string resources. A TabLayout is linked to that pager so that tabs and
 * pages follow each other. The pages live in this fragment's child fragment manager, so they
 * belong to this fragment rather than to the activity.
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
import co.ralvafen.stark.util.Constant;

import com.google.android.material.tabs.TabLayout;

/**
 * A simple {@link Fragment} subclass.
 */
public class AuthorTabFragment extends Fragment {


    public AuthorTabFragment() {
        // Required empty public constructor
    }

    public static AuthorTabFragment newInstance() {
        AuthorTabFragment fragment = new AuthorTabFragment();
        return fragment;
    }

    private void setupViewPager(ViewPager viewPager) {
        // A limit of 3 is more than the two pages, so once both lists are created neither is
        // destroyed when the user swipes away from it.
        viewPager.setOffscreenPageLimit(3);
        // The child fragment manager ties the list fragments' lifetime to this fragment.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        // The order of addFragment calls sets the tab order: the BOOKS type comes first and the
        // PURCHASED_BOOKS type second.
        adapter.addFragment(AuthorListFragment.newInstance(Constant.BOOKS), getActivity().getResources().getString(R.string.popular_author));
        adapter.addFragment(AuthorListFragment.newInstance(Constant.PURCHASED_BOOKS), getActivity().getResources().getString(R.string.newest_author));
        viewPager.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_author_tab, container, false);
        return rootview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the pager's adapter, so setupViewPager must run
        // before it.
        tabLayout.setupWithViewPager(viewPager);
    }

}
