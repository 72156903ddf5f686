/*
 * Binds views from a HomeFragment layout into the fragment's fields and later clears them. The
 * constructor looks up each view id in source and casts it to the field's type; ButterKnife's
 * findRequiredViewAsType throws when a view is missing or has the wrong type, and names the field
 * in the message. unbind nulls every field the constructor set and may run only once, because a
 * second call finds target already cleared and throws.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import me.relex.circleindicator.CircleIndicator;
import me.relex.circleindicator.CircleIndicator2;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is non-null from construction until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * Must run on the UI thread with source being the inflated fragment view. All 26 fields are set
   * in order, and the first lookup that throws leaves the remaining fields unset.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted text appears only in the error message, when this id is missing or its view has
    // the wrong type.
    target.seeAllKomentarnew = Utils.findRequiredViewAsType(source, R.id.see_all_komentarnew, "field 'seeAllKomentarnew'", TextView.class);
    target.listComentarNew = Utils.findRequiredViewAsType(source, R.id.listComentarNew, "field 'listComentarNew'", RecyclerView.class);
    target.seeAllPublisher = Utils.findRequiredViewAsType(source, R.id.see_all_publisher, "field 'seeAllPublisher'", TextView.class);
    target.listPublisher = Utils.findRequiredViewAsType(source, R.id.listPublisher, "field 'listPublisher'", RecyclerView.class);
    target.shimmerPenerbit = Utils.findRequiredViewAsType(source, R.id.shimmerPenerbit, "field 'shimmerPenerbit'", ShimmerFrameLayout.class);
    target.shimmerPremium = Utils.findRequiredViewAsType(source, R.id.shimmerPremium, "field 'shimmerPremium'", ShimmerFrameLayout.class);
    target.shimmerNewBook = Utils.findRequiredViewAsType(source, R.id.shimmerNewBook, "field 'shimmerNewBook'", ShimmerFrameLayout.class);
    target.shimmerWeekly = Utils.findRequiredViewAsType(source, R.id.shimmerWeekly, "field 'shimmerWeekly'", ShimmerFrameLayout.class);
    target.shimmerPopuler = Utils.findRequiredViewAsType(source, R.id.shimmerPopuler, "field 'shimmerPopuler'", ShimmerFrameLayout.class);
    target.shimmerAuthor = Utils.findRequiredViewAsType(source, R.id.shimmerAuthor, "field 'shimmerAuthor'", ShimmerFrameLayout.class);
    target.shimmerCommentarNew = Utils.findRequiredViewAsType(source, R.id.shimmerCommentarNew, "field 'shimmerCommentarNew'", ShimmerFrameLayout.class);
    target.shimmerContinueReading = Utils.findRequiredViewAsType(source, R.id.shimmerContinueReading, "field 'shimmerContinueReading'", ShimmerFrameLayout.class);
    target.shimmerStories = Utils.findRequiredViewAsType(source, R.id.shimmerStories, "field 'shimmerStories'", ShimmerFrameLayout.class);
    target.rvStories = Utils.findRequiredViewAsType(source, R.id.rvStories, "field 'rvStories'", RecyclerView.class);
    target.rvStoriesCategory = Utils.findRequiredViewAsType(source, R.id.rvStoriesCategory, "field 'rvStoriesCategory'", RecyclerView.class);
    target.seeAllBeritaterkini = Utils.findRequiredViewAsType(source, R.id.see_all_beritaterkini, "field 'seeAllBeritaterkini'", TextView.class);
    target.shimmerTekini = Utils.findRequiredViewAsType(source, R.id.shimmerTekini, "field 'shimmerTekini'", ShimmerFrameLayout.class);
    target.rvBeritaTerkini = Utils.findRequiredViewAsType(source, R.id.rvBeritaTerkini, "field 'rvBeritaTerkini'", RecyclerView.class);
    target.seeAllViral = Utils.findRequiredViewAsType(source, R.id.see_all_viral, "field 'seeAllViral'", TextView.class);
    target.shimmerViral = Utils.findRequiredViewAsType(source, R.id.shimmerViral, "field 'shimmerViral'", ShimmerFrameLayout.class);
    target.rvViral = Utils.findRequiredViewAsType(source, R.id.rvViral, "field 'rvViral'", RecyclerView.class);
    target.llTopup = Utils.findRequiredViewAsType(source, R.id.llTopup, "field 'llTopup'", LinearLayout.class);
    target.rvBannerHome = Utils.findRequiredViewAsType(source, R.id.rvBannerHome, "field 'rvBannerHome'", RecyclerView.class);
    // indicator2 and circleIndicator are two different indicator classes bound from two different
    // ids.
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", CircleIndicator2.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.shimmerBannerHome = Utils.findRequiredViewAsType(source, R.id.shimmerBannerHome, "field 'shimmerBannerHome'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field cleared before the views are nulled, so a repeated
    // call sees null and throws instead of touching the fragment again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 26 fields the constructor set, so the fragment no longer holds any of these
    // views after unbind.
    target.seeAllKomentarnew = null;
    target.listComentarNew = null;
    target.seeAllPublisher = null;
    target.listPublisher = null;
    target.shimmerPenerbit = null;
    target.shimmerPremium = null;
    target.shimmerNewBook = null;
    target.shimmerWeekly = null;
    target.shimmerPopuler = null;
    target.shimmerAuthor = null;
    target.shimmerCommentarNew = null;
    target.shimmerContinueReading = null;
    target.shimmerStories = null;
    target.rvStories = null;
    target.rvStoriesCategory = null;
    target.seeAllBeritaterkini = null;
    target.shimmerTekini = null;
    target.rvBeritaTerkini = null;
    target.seeAllViral = null;
    target.shimmerViral = null;
    target.rvViral = null;
    target.llTopup = null;
    target.rvBannerHome = null;
    target.indicator2 = null;
    target.circleIndicator = null;
    target.shimmerBannerHome = null;
  }
}
