/*
 * Binds ChapterListFragment.progressList to the ProgressBar with id progressList in the given view
 * when ButterKnife.bind in onCreateView constructs it. findRequiredViewAsType throws if that view
 * is absent or of another type, and unbind clears the field and throws on a second call.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class ChapterListFragment_ViewBinding implements Unbinder {
  private ChapterListFragment target;

  @UiThread
  public ChapterListFragment_ViewBinding(ChapterListFragment target, View source) {
    this.target = target;

    target.progressList = Utils.findRequiredViewAsType(source, R.id.progressList, "field 'progressList'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressList = null;
  }
}
