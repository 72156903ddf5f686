/*
 * Feeds a ViewPager with banner image fragments taken from a list held by reference. A null or
 * empty list gives a count of zero, and getItem then returns null. setList only swaps the
 * reference and does not notify the pager.
 */
package co.ralvafen.stark.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.ralvafen.stark.ui.fragment.ImageFragment;

import java.util.List;

public class BannerAdapter extends FragmentPagerAdapter {
    private List<ImageFragment> list;

    public BannerAdapter(List<ImageFragment> list, FragmentManager fm) {
        super(fm);
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list!=null && list.size()!=0){
            return list.size();
        }else {
            return 0;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (list!=null && list.size()!=0){
            return list.get(position);
        }else {
            return null;
        }
    }

    public List<ImageFragment> getList() {
        return list;
    }

    public void setList(List<ImageFragment> list) {
        this.list = list;
    }
}
