/*
 * Fills seven fields of MetodePembayaranActivity with views found under a root view: four
 * TextViews, a ProgressBar, a RecyclerView and a NestedScrollView. unbind later sets all of them
 * to null. The constructor that takes only the activity searches its window decor view, so it must
 * run after the layout is set. Calling unbind twice throws, because the first call drops the
 * stored activity.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class MetodePembayaranActivity_ViewBinding implements Unbinder {
  /**
   * Keeps the bound activity so unbind can reach its fields; it is null once unbind has run.
   */
  private MetodePembayaranActivity target;

  @UiThread
  public MetodePembayaranActivity_ViewBinding(MetodePembayaranActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MetodePembayaranActivity_ViewBinding(MetodePembayaranActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist under source with a matching type; otherwise it throws
    // an exception that uses the quoted field text.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvPilihMetodePembayaran = Utils.findRequiredViewAsType(source, R.id.tvPilihMetodePembayaran, "field 'tvPilihMetodePembayaran'", TextView.class);
    target.tvPaymentSummary = Utils.findRequiredViewAsType(source, R.id.tvPaymentSummary, "field 'tvPaymentSummary'", TextView.class);
    target.progressGetTopupPrice = Utils.findRequiredViewAsType(source, R.id.progressGetTopupPrice, "field 'progressGetTopupPrice'", ProgressBar.class);
    target.rvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.rvPaymentMethod, "field 'rvPaymentMethod'", RecyclerView.class);
    // The scroll container must be a NestedScrollView in the layout, because the lookup checks the
    // class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MetodePembayaranActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the null check above rejects any
    // later call.
    this.target = null;

    target.tvPrice = null;
    target.tvDiscount = null;
    target.tvPilihMetodePembayaran = null;
    target.tvPaymentSummary = null;
    target.progressGetTopupPrice = null;
    target.rvPaymentMethod = null;
    target.scrollView = null;
  }
}
