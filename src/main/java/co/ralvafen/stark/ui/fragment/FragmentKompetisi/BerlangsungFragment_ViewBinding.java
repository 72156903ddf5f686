/*
 * Binds BerlangsungFragment's spinner, list and empty-state text to its fields, and nulls them on
 * unbind.
 */
package co.ralvafen.stark.ui.fragment.FragmentKompetisi;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class BerlangsungFragment_ViewBinding implements Unbinder {
  private BerlangsungFragment target;

  @UiThread
  public BerlangsungFragment_ViewBinding(BerlangsungFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, and the field name
    // appears in the message.
    target.progressLoad = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field 'progressLoad'", ProgressBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txtNodata, "field 'txtNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BerlangsungFragment target = this.target;
    // Guards against a second unbind; target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three bound fields are cleared, and the fragment itself is released by nulling
    // target.
    target.progressLoad = null;
    target.rvList = null;
    target.txtNodata = null;
  }
}
