/*
 * Supplies the five pages of a story-creation pager in a fixed order: create story, select
 * category, collaboration, upload photo and fill story. Each page fragment comes from its
 * newInstance with the CreateStoryInterface given to the constructor, so all pages report to one
 * callback object.
 */
package co.ralvafen.stark.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.ralvafen.stark.listener.CreateStoryInterface;
import co.ralvafen.stark.ui.fragment.CollaborationFragment;
import co.ralvafen.stark.ui.fragment.CreateStoryFragment;
import co.ralvafen.stark.ui.fragment.FillStoryFragment;
import co.ralvafen.stark.ui.fragment.SelectCategoryFragment;
import co.ralvafen.stark.ui.fragment.UploadPhotoFragment;

public class ViewPagerAdapterF extends FragmentPagerAdapter {

    private CreateStoryInterface createStoryInterface;

    public ViewPagerAdapterF(FragmentManager fm, CreateStoryInterface createStoryInterface) {
        super(fm);
        this.createStoryInterface = createStoryInterface;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return CreateStoryFragment.newInstance(createStoryInterface);

            case 1:
                return SelectCategoryFragment.newInstance(createStoryInterface);

            case 2:
                return CollaborationFragment.newInstance(createStoryInterface);

            case 3:
                return UploadPhotoFragment.newInstance(createStoryInterface);

            case 4:
                return FillStoryFragment.newInstance(createStoryInterface);
        }
        // Reached only for a position outside 0 to 4, which a count of 5 keeps the pager from
        // asking for.
        return null;
    }

    @Override
    public int getCount() {
        return 5;
    }

}
