/*
 * Sets AllSeeListActivity's toolbar, progress bar and RecyclerView fields from its layout and
 * clears them again. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor resolves each id under the given root and fails if a view is missing or
 * has the wrong type. unbind nulls the fields and may run only once.
 */
package co.ralvafen.stark.ui.activity.allseelist;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class AllSeeListActivity_ViewBinding implements Unbinder {
  private AllSeeListActivity target;

  @UiThread
  public AllSeeListActivity_ViewBinding(AllSeeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSeeListActivity_ViewBinding(AllSeeListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressSeeAll = Utils.findRequiredViewAsType(source, R.id.progressSeeAll, "field 'progressSeeAll'", ProgressBar.class);
    target.rvSeeAll = Utils.findRequiredViewAsType(source, R.id.rvSeeAll, "field 'rvSeeAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSeeListActivity target = this.target;
    // Calling unbind a second time finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressSeeAll = null;
    target.rvSeeAll = null;
  }
}
