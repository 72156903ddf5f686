/*
 * A PagerAdapter that adds no behavior of its own.
 */
package co.ralvafen.stark.adapter;

import androidx.fragment.app.FragmentManager;

public class TabAdapter extends PagerAdapter {

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }
}
