/*
 * Binds the llSpinner and scrollView fields of a RefillCreditDialog to views by id, and clears
 * them again on unbind.
 */
package co.ralvafen.stark.component.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class RefillCreditDialog_ViewBinding implements Unbinder {
  private RefillCreditDialog target;

  @UiThread
  public RefillCreditDialog_ViewBinding(RefillCreditDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's window must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefillCreditDialog_ViewBinding(RefillCreditDialog target, View source) {
    this.target = target;

    // Throws if the view is absent or of another type; the string names the field in that message.
    target.llSpinner = Utils.findRequiredViewAsType(source, R.id.llSpinner, "field 'llSpinner'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefillCreditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSpinner = null;
    target.scrollView = null;
  }
}
