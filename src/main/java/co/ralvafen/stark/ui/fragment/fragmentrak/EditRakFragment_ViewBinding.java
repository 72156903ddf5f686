/*
 * Connects each view field of EditRakFragment to its view in the inflated layout by resource id,
 * and releases those fields again. The constructor looks up all seven ids with
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind nulls
 * every field and forgets the fragment, so it may run only once per binding.
 */
package co.ralvafen.stark.ui.fragment.fragmentrak;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class EditRakFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private EditRakFragment target;

  @UiThread
  public EditRakFragment_ViewBinding(EditRakFragment target, View source) {
    this.target = target;

    target.etInputRak = Utils.findRequiredViewAsType(source, R.id.etInputRak, "field 'etInputRak'", EditText.class);
    target.llJudul = Utils.findRequiredViewAsType(source, R.id.llJudul, "field 'llJudul'", LinearLayout.class);
    target.txtSiapa = Utils.findRequiredViewAsType(source, R.id.txtSiapa, "field 'txtSiapa'", TextView.class);
    target.rbSemuaOrg = Utils.findRequiredViewAsType(source, R.id.rbSemuaOrg, "field 'rbSemuaOrg'", RadioButton.class);
    target.rbHanysaya = Utils.findRequiredViewAsType(source, R.id.rbHanysaya, "field 'rbHanysaya'", RadioButton.class);
    target.rbGroupRak = Utils.findRequiredViewAsType(source, R.id.rbGroupRak, "field 'rbGroupRak'", RadioGroup.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRakFragment target = this.target;
    // A second unbind call ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.etInputRak = null;
    target.llJudul = null;
    target.txtSiapa = null;
    target.rbSemuaOrg = null;
    target.rbHanysaya = null;
    target.rbGroupRak = null;
    target.btnSave = null;
  }
}
