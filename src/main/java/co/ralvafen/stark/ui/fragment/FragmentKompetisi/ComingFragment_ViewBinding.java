/*
 * Looks up three required views of a ComingFragment inside the given view and stores them in its
 * fields. unbind clears those fields again, so the fragment stops holding the views.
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

public class ComingFragment_ViewBinding implements Unbinder {
  private ComingFragment target;

  @UiThread
  public ComingFragment_ViewBinding(ComingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type. The
    // quoted text names the field in that message.
    target.progressLoad = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field 'progressLoad'", ProgressBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txtNodata, "field 'txtNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComingFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLoad = null;
    target.rvList = null;
    target.txtNodata = null;
  }
}
