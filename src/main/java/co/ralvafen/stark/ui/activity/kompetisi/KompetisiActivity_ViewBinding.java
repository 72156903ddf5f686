/*
 * Wires the four view fields of KompetisiActivity to their views by id and clears them again on
 * unbind. Each lookup throws if the id is missing from the layout or the view has another type, so
 * the layout and the field types must stay in step.
 */
package co.ralvafen.stark.ui.activity.kompetisi;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;
import co.ralvafen.stark.util.CustomViewPager;

public class KompetisiActivity_ViewBinding implements Unbinder {
  private KompetisiActivity target;

  @UiThread
  public KompetisiActivity_ViewBinding(KompetisiActivity target) {
    // With no root given, lookups search the activity window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KompetisiActivity_ViewBinding(KompetisiActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvKompetisi = Utils.findRequiredViewAsType(source, R.id.rvKompetisi, "field 'rvKompetisi'", RecyclerView.class);
    target.viewPagerKompetisi = Utils.findRequiredViewAsType(source, R.id.viewPagerKompetisi, "field 'viewPagerKompetisi'", CustomViewPager.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progressLayout, "field 'progressLayout'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KompetisiActivity target = this.target;
    // A second unbind throws instead of silently repeating; target is cleared before the fields so
    // any later call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvKompetisi = null;
    target.viewPagerKompetisi = null;
    target.progressLayout = null;
  }
}
