/*
 * Binds the shimmer placeholder of BookshelfListFragment from its inflated layout, and fails if
 * the id is missing or the view is not a ShimmerFrameLayout. unbind clears that field and may run
 * only once per binding; a second call throws IllegalStateException because the target reference
 * is already null.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public class BookshelfListFragment_ViewBinding implements Unbinder {
  private BookshelfListFragment target;

  @UiThread
  public BookshelfListFragment_ViewBinding(BookshelfListFragment target, View source) {
    this.target = target;

    target.shimmerListBookProfile = Utils.findRequiredViewAsType(source, R.id.shimmerListBookProfile, "field 'shimmerListBookProfile'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerListBookProfile = null;
  }
}
