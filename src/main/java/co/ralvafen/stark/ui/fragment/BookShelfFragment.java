/*
 * Hosts a two-page tabbed shelf. After the layout is inflated, onViewCreated finds the pager,
 * fills it through setupViewPager and links the tab strip to it. Each page is a
 * BookshelfListFragment built for one list type: regular books first, then purchased books, each
 * titled from a string resource.
 */
package co.ralvafen.stark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.util.Constant;

import com.google.android.material.tabs.TabLayout;

public class BookShelfFragment extends Fragment {

    public static BookShelfFragment newInstance() {
        return new BookShelfFragment();
    }

    private void setupViewPager(final ViewPager viewPager) {
        // A limit of 3 is more than the other page count, so with only two pages both stay loaded
        // and neither is rebuilt on a swipe.
        viewPager.setOffscreenPageLimit(3);
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        adapter.addFragment(BookshelfListFragment.newInstance(Constant.BOOKS), getActivity().getResources().getString(R.string.books));
        adapter.addFragment(BookshelfListFragment.newInstance(Constant.PURCHASED_BOOKS), getActivity().getResources().getString(R.string.purchased_books));
        viewPager.setAdapter(adapter);

    }

    public BookShelfFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bookshelf, container, false);
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // adapter's page titles.
        setupViewPager(viewPager);
        TabLayout tabs = view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
    }
}
