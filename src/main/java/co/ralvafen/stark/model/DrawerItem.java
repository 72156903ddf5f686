/*
 * Bundles a title, an androidx Fragment and a notification flag into one entry. The constructor
 * sets all three, and each setter can replace one later, with no null checks.
 */
package co.ralvafen.stark.model;

import androidx.fragment.app.Fragment;

public class DrawerItem {
    private Fragment fragment;
    private String title;
    private boolean isNotification;

    /**
     * The parameters run title, fragment, flag, which is not the order the fields are declared in.
     */
    public DrawerItem(String title, Fragment fragment, boolean isNotification){
        this.title = title;
        this.fragment = fragment;
        this.isNotification = isNotification;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNotification() {
        return isNotification;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setNotification(boolean notification) {
        isNotification = notification;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
