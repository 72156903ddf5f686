/*
 * Binds the RecyclerView and the shimmer layout of BookListRakFragment by id from the inflated
 * view into the fragment's fields, and clears them again in unbind. The lookups are required, so a
 * missing or mistyped view fails when binding.
 */
package co.ralvafen.stark.ui.fragment.fragmentrak;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public class BookListRakFragment_ViewBinding implements Unbinder {
  private BookListRakFragment target;

  @UiThread
  public BookListRakFragment_ViewBinding(BookListRakFragment target, View source) {
    this.target = target;

    target.rvListBookRak = Utils.findRequiredViewAsType(source, R.id.rvListBookRak, "field 'rvListBookRak'", RecyclerView.class);
    target.shimmerBookListrak = Utils.findRequiredViewAsType(source, R.id.shimmerBookListrak, "field 'shimmerBookListrak'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListRakFragment target = this.target;
    // unbind throws if called twice, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListBookRak = null;
    target.shimmerBookListrak = null;
  }
}
