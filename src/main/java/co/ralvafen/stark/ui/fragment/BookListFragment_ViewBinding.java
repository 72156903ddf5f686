/*
 * Binds the two views that BookListFragment needs from an inflated layout, and clears them again.
 * The constructor looks up the shimmer container and the list by id, and fails if either one is
 * missing or has the wrong type. unbind nulls both fields and may run only once per binding; a
 * second call throws IllegalStateException because the target is already gone.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public class BookListFragment_ViewBinding implements Unbinder {
  private BookListFragment target;

  @UiThread
  public BookListFragment_ViewBinding(BookListFragment target, View source) {
    this.target = target;

    target.shimmerBookTab = Utils.findRequiredViewAsType(source, R.id.shimmerBookTab, "field 'shimmerBookTab'", ShimmerFrameLayout.class);
    target.rvListRak = Utils.findRequiredViewAsType(source, R.id.listRak, "field 'rvListRak'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmerBookTab = null;
    target.rvListRak = null;
  }
}
