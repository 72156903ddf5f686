/*
 * Cycles a ViewPager of banner pages on a timer. Each run posts to the activity's UI thread and
 * moves the pager one page forward with animation, wrapping back to the first page after the last.
 * The lists are held through the setters for callers to read back.
 */
package co.ralvafen.stark.util;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.ralvafen.stark.model.modelbanner.BannersItem;
import co.ralvafen.stark.ui.fragment.ImageFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class TimerTaskCustom extends TimerTask {
  private int pos = 0;

  private Activity activity;
  private RecyclerView recyclerView;
  private List<ImageFragment> imageFragmentArrayList;
  private ArrayList<BannersItem> bannersItemList;
  private List<String> imageUrlList;
  ViewPager viewPager;

  public TimerTaskCustom(Activity activity, RecyclerView recyclerView, ViewPager viewPager) {
    this.activity = activity;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  public ArrayList<BannersItem> getBannersItemList() {
    return bannersItemList;
  }

  public List<String> getImageUrlList() {
    return imageUrlList;
  }

  @Override
  public void run() {
    // When there is no activity, nothing is posted and the pager stays where it is.
    if (activity != null) {
      activity.runOnUiThread(() -> {
        // The page count comes from imageFragmentArrayList, so setImageFragmentArrayList must be
        // called before the task first runs. With 3 fragments, page 2 wraps back to 0.
        if (viewPager.getCurrentItem() < imageFragmentArrayList.size() - 1) {
          viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);

        } else {
          viewPager.setCurrentItem(0, true);
        }
      });
    }
  }

  public void setBannersItemList(ArrayList<BannersItem> bannersItemList) {
    this.bannersItemList = bannersItemList;
  }

  public void setImageFragmentArrayList(List<ImageFragment> imageFragmentArrayList) {
    this.imageFragmentArrayList = imageFragmentArrayList;
  }

  public void setImageUrlList(List<String> imageUrlList) {
    this.imageUrlList = imageUrlList;
  }
}
