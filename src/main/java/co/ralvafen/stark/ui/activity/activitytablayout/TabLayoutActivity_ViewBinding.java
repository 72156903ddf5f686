/*
 * Sets TabLayoutActivity's four view fields from its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each id under the given root and fails if a view is missing or has the wrong type.
 * unbind nulls every field and may run only once.
 */
package co.ralvafen.stark.ui.activity.activitytablayout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;
import co.ralvafen.stark.util.CustomViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutActivity_ViewBinding implements Unbinder {
  private TabLayoutActivity target;

  @UiThread
  public TabLayoutActivity_ViewBinding(TabLayoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabLayoutActivity_ViewBinding(TabLayoutActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpagerCustom = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpagerCustom'", CustomViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtSimpanEdit = Utils.findRequiredViewAsType(source, R.id.txtSimpanEdit, "field 'txtSimpanEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabLayoutActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpagerCustom = null;
    target.toolbar = null;
    target.txtSimpanEdit = null;
  }
}
