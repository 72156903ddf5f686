/*
 * Binds and releases the four views of BookListMyRakFragment. The constructor looks each one up by
 * id in the inflated view and writes it into the fragment's fields, and unbind sets those fields
 * back to null. Each lookup is required, so a missing or wrongly typed view fails at bind time
 * rather than later.
 */
package co.ralvafen.stark.ui.fragment.fragmentrak;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public class BookListMyRakFragment_ViewBinding implements Unbinder {
  private BookListMyRakFragment target;

  @UiThread
  public BookListMyRakFragment_ViewBinding(BookListMyRakFragment target, View source) {
    this.target = target;

    target.rvListMyRak = Utils.findRequiredViewAsType(source, R.id.rvListMyRak, "field 'rvListMyRak'", RecyclerView.class);
    target.shimmerBookTab = Utils.findRequiredViewAsType(source, R.id.shimmerBookTab, "field 'shimmerBookTab'", ShimmerFrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.txtNotRak = Utils.findRequiredViewAsType(source, R.id.txtNotRak, "field 'txtNotRak'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListMyRakFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListMyRak = null;
    target.shimmerBookTab = null;
    target.refreshLayout = null;
    target.txtNotRak = null;
  }
}
