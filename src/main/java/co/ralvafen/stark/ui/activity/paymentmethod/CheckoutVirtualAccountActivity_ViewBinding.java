/*
 * Binds the ten view fields of CheckoutVirtualAccountActivity to their views by id and nulls them
 * on unbind. The one-argument constructor searches the activity's window, while the two-argument
 * form takes any root view to search under. Every field named here must exist in the layout with a
 * compatible type, or the constructor throws.
 */
package co.ralvafen.stark.ui.activity.paymentmethod;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class CheckoutVirtualAccountActivity_ViewBinding implements Unbinder {
  private CheckoutVirtualAccountActivity target;

  @UiThread
  public CheckoutVirtualAccountActivity_ViewBinding(CheckoutVirtualAccountActivity target) {
    // Uses the window's decor view as the search root, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutVirtualAccountActivity_ViewBinding(CheckoutVirtualAccountActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view cannot be cast to the given
    // class; the quoted field name goes into that error message.
    target.txtHarga = Utils.findRequiredViewAsType(source, R.id.txtHarga, "field 'txtHarga'", TextView.class);
    target.tvTopupsaldo = Utils.findRequiredViewAsType(source, R.id.tv_topupsaldo, "field 'tvTopupsaldo'", TextView.class);
    target.txtDiskonHarga = Utils.findRequiredViewAsType(source, R.id.txtDiskonHarga, "field 'txtDiskonHarga'", TextView.class);
    target.txtMetodeVirtualAccount = Utils.findRequiredViewAsType(source, R.id.txtMetodeVirtualAccount, "field 'txtMetodeVirtualAccount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.llDPrice = Utils.findRequiredViewAsType(source, R.id.ll_d_price, "field 'llDPrice'", LinearLayout.class);
    target.btnCheckoutVa = Utils.findRequiredViewAsType(source, R.id.btnCheckoutVa, "field 'btnCheckoutVa'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutVirtualAccountActivity target = this.target;
    // Guards against a double unbind: the first call clears target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbinding; the order
    // of these assignments has no effect.
    target.txtHarga = null;
    target.tvTopupsaldo = null;
    target.txtDiskonHarga = null;
    target.txtMetodeVirtualAccount = null;
    target.tvTotal = null;
    target.checkbox = null;
    target.tvInfo = null;
    target.llDPrice = null;
    target.btnCheckoutVa = null;
    target.toolbar = null;
  }
}
