/*
 * Looks up the RecyclerView with id list in the given view tree, assigns it to the fragment's
 * rvListComment field, and sets that field back to null on unbind.
 */
package co.ralvafen.stark.ui.fragment.FragmentCommentList;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class ListCommentFragment_ViewBinding implements Unbinder {
  private ListCommentFragment target;

  @UiThread
  public ListCommentFragment_ViewBinding(ListCommentFragment target, View source) {
    this.target = target;

    target.rvListComment = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvListComment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListCommentFragment target = this.target;
    // Unbinding is one-shot: the first call nulls target, so any later call throws instead of
    // touching a fragment it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListComment = null;
  }
}
