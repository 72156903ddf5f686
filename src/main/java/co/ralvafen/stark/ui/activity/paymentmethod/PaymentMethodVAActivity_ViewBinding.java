/*
 * Connects PaymentMethodVAActivity's view fields to views in its layout, and clears them again.
 * The one-argument constructor uses the activity window's decor view as the root for lookups. The
 * two-argument constructor finds each id under the given root. unbind nulls every field and drops
 * the target, so a second call throws.
 */
package co.ralvafen.stark.ui.activity.paymentmethod;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.google.android.material.tabs.TabLayout;

public class PaymentMethodVAActivity_ViewBinding implements Unbinder {
  private PaymentMethodVAActivity target;

  @UiThread
  public PaymentMethodVAActivity_ViewBinding(PaymentMethodVAActivity target) {
    // Using the decor view means the activity's content view must already be set, or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentMethodVAActivity_ViewBinding(PaymentMethodVAActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under the root or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTotalBayarVA = Utils.findRequiredViewAsType(source, R.id.txtTotalBayarVA, "field 'txtTotalBayarVA'", TextView.class);
    target.txtIdTransaction = Utils.findRequiredViewAsType(source, R.id.txtIdTransaction, "field 'txtIdTransaction'", TextView.class);
    target.txtNomorVa = Utils.findRequiredViewAsType(source, R.id.txtNomorVa, "field 'txtNomorVa'", TextView.class);
    target.txtSalin = Utils.findRequiredViewAsType(source, R.id.txtSalin, "field 'txtSalin'", TextView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tabs_layout, "field 'tabsLayout'", TabLayout.class);
    target.viewPagerTutorial = Utils.findRequiredViewAsType(source, R.id.viewPagerTutorial, "field 'viewPagerTutorial'", ViewPager.class);
    target.btnDoneVa = Utils.findRequiredViewAsType(source, R.id.btnDoneVa, "field 'btnDoneVa'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodVAActivity target = this.target;
    // Guards against a second unbind: the target is cleared right after this check, so only the
    // first call proceeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the activity holds no view references after
    // unbinding.
    target.toolbar = null;
    target.txtTotalBayarVA = null;
    target.txtIdTransaction = null;
    target.txtNomorVa = null;
    target.txtSalin = null;
    target.tabsLayout = null;
    target.viewPagerTutorial = null;
    target.btnDoneVa = null;
  }
}
