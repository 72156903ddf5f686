/*
 * Keeps fragments and their tab titles in two parallel lists with matching indexes, and serves
 * them to a ViewPager through FragmentStatePagerAdapter.
 */
package co.ralvafen.stark.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their tab titles. After clearAll and new addFragment calls, setting the
 * adapter again or notifyDataSetChanged rebuilds every page.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        // Both lists grow and clear together, so getPageTitle(i) names the fragment that
        // getItem(i) returns.
        fragments.add(fragment);
        titles.add(title);
    }

    public void clearAll() {
        fragments.clear();
        titles.clear();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as gone, so notifyDataSetChanged makes the pager drop each
        // fragment and ask for it again instead of keeping stale pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
