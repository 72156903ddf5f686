/*
 * Connects the fragment's shimmerListBookProfile field to the ShimmerFrameLayout with that id
 * inside the given root view, and unbind clears it again. findRequiredViewAsType throws if the
 * view is missing or is not a ShimmerFrameLayout.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public class SearchBookListFragment_ViewBinding implements Unbinder {
  private SearchBookListFragment target;

  @UiThread
  public SearchBookListFragment_ViewBinding(SearchBookListFragment target, View source) {
    this.target = target;

    target.shimmerListBookProfile = Utils.findRequiredViewAsType(source, R.id.shimmerListBookProfile, "field 'shimmerListBookProfile'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBookListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerListBookProfile = null;
  }
}
