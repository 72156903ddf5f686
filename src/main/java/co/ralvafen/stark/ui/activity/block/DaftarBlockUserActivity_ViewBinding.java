/*
 * Fills the five view fields that DaftarBlockUserActivity marks with @BindView. Each field is
 * found by id under a root view and cast to its declared type. unbind sets all five fields to null
 * and can run only once.
 */
package co.ralvafen.stark.ui.activity.block;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class DaftarBlockUserActivity_ViewBinding implements Unbinder {
  private DaftarBlockUserActivity target;

  @UiThread
  public DaftarBlockUserActivity_ViewBinding(DaftarBlockUserActivity target) {
    // With no root given, the window's decor view is used, so the lookups search the whole content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaftarBlockUserActivity_ViewBinding(DaftarBlockUserActivity target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvListBlock = Utils.findRequiredViewAsType(source, R.id.rvListBlock, "field 'rvListBlock'", RecyclerView.class);
    target.progressBlock = Utils.findRequiredViewAsType(source, R.id.progressBlock, "field 'progressBlock'", ProgressBar.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.txtNotBlokir = Utils.findRequiredViewAsType(source, R.id.txtNotBlokir, "field 'txtNotBlokir'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaftarBlockUserActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvListBlock = null;
    target.progressBlock = null;
    target.swipeRefresh = null;
    target.txtNotBlokir = null;
  }
}
