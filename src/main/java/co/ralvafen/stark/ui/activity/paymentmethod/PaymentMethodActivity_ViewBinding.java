/*
 * Binds the nine view fields of PaymentMethodActivity by id and nulls them on unbind. The bound
 * ids include toolbarr and progress_circular, which must be in the activity's layout along with
 * every other id listed, since each lookup is required. After unbind the activity holds no view
 * references, and a second unbind throws.
 */
package co.ralvafen.stark.ui.activity.paymentmethod;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class PaymentMethodActivity_ViewBinding implements Unbinder {
  private PaymentMethodActivity target;

  @UiThread
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target) {
    // The one-argument form searches the window's decor view; the two-argument form lets a caller
    // pass any root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentMethodActivity_ViewBinding(PaymentMethodActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view cannot be cast to the named
    // class, and names the field in the message.
    target.toolbarr = Utils.findRequiredViewAsType(source, R.id.toolbarr, "field 'toolbarr'", Toolbar.class);
    target.rvMethod = Utils.findRequiredViewAsType(source, R.id.rvMethod, "field 'rvMethod'", RecyclerView.class);
    target.tvTotalLb = Utils.findRequiredViewAsType(source, R.id.tv_total_lb, "field 'tvTotalLb'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.loadingTopup = Utils.findRequiredViewAsType(source, R.id.loadingTopup, "field 'loadingTopup'", ProgressBar.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", ProgressBar.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.llTotal, "field 'llTotal'", LinearLayout.class);
    target.progressMethod = Utils.findRequiredViewAsType(source, R.id.progressMethod, "field 'progressMethod'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be cleared before the fields are nulled, so a repeated call hits
    // the null check and throws.
    PaymentMethodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarr = null;
    target.rvMethod = null;
    target.tvTotalLb = null;
    target.tvTotal = null;
    target.btnBuy = null;
    target.loadingTopup = null;
    target.progressCircular = null;
    target.llTotal = null;
    target.progressMethod = null;
  }
}
