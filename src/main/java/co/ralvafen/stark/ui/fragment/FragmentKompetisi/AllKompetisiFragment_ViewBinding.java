/*
 * Binds three views of AllKompetisiFragment's layout (the competition list, the loading spinner
 * and the empty-state text) to its fields, and sets all three back to null on unbind.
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

public class AllKompetisiFragment_ViewBinding implements Unbinder {
  private AllKompetisiFragment target;

  @UiThread
  public AllKompetisiFragment_ViewBinding(AllKompetisiFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the inflated layout or the view has another type; the
    // quoted field name goes into that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.progressLoad = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field 'progressLoad'", ProgressBar.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txtNodata, "field 'txtNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllKompetisiFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what lets the fragment's callbacks detect a destroyed view.
    target.rvList = null;
    target.progressLoad = null;
    target.txtNodata = null;
  }
}
