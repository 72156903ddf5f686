/*
 * Binds TryPremiumFragment's four view fields. The constructor looks up each id in the source view
 * as a required view of the given type and assigns it to the fragment, and unbind clears the same
 * fields.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class TryPremiumFragment_ViewBinding implements Unbinder {
  private TryPremiumFragment target;

  @UiThread
  public TryPremiumFragment_ViewBinding(TryPremiumFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a required view is missing.
    target.rvListKetRalvafenPremium = Utils.findRequiredViewAsType(source, R.id.rvListKetRalvafenPremium, "field 'rvListKetRalvafenPremium'", RecyclerView.class);
    target.btnTopupNow = Utils.findRequiredViewAsType(source, R.id.btnTopupNow, "field 'btnTopupNow'", Button.class);
    target.rvListRekomendasiBook = Utils.findRequiredViewAsType(source, R.id.rvListRekomendasiBook, "field 'rvListRekomendasiBook'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TryPremiumFragment target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListKetRalvafenPremium = null;
    target.btnTopupNow = null;
    target.rvListRekomendasiBook = null;
    target.progressBar = null;
  }
}
