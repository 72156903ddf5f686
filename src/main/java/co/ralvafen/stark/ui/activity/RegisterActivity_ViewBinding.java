/*
 * Fills the activity's annotated view fields by looking up each id under a root view and casting
 * the result to the field's type, and unbind clears them again. The one-argument constructor uses
 * the window's decor view as root, so it can only find the views once setContentView has run.
 * unbind nulls every bound field and may be called only once per binding.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Delegates to the two-argument constructor, with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or has the wrong
    // type, so the layout must contain all sixteen ids. The id imgFemale fills imgJkFemale, and
    // imgMale fills imgJkMale.
    target.rlWanitaJk = Utils.findRequiredViewAsType(source, R.id.rlWanitaJk, "field 'rlWanitaJk'", RelativeLayout.class);
    target.rlPriaJk = Utils.findRequiredViewAsType(source, R.id.rlPriaJk, "field 'rlPriaJk'", RelativeLayout.class);
    target.txtWanitaJk = Utils.findRequiredViewAsType(source, R.id.txtWanitaJk, "field 'txtWanitaJk'", TextView.class);
    target.txtPriaJk = Utils.findRequiredViewAsType(source, R.id.txtPriaJk, "field 'txtPriaJk'", TextView.class);
    target.checkBoxPass = Utils.findRequiredViewAsType(source, R.id.checkBoxPass, "field 'checkBoxPass'", CheckBox.class);
    target.tvFullname = Utils.findRequiredViewAsType(source, R.id.tvFullname, "field 'tvFullname'", TextView.class);
    target.tvValidUsername = Utils.findRequiredViewAsType(source, R.id.tvValidUsername, "field 'tvValidUsername'", TextView.class);
    target.tvValidEmail = Utils.findRequiredViewAsType(source, R.id.tvValidEmail, "field 'tvValidEmail'", TextView.class);
    target.tvValidPassword = Utils.findRequiredViewAsType(source, R.id.tvValidPassword, "field 'tvValidPassword'", TextView.class);
    target.tvValidGender = Utils.findRequiredViewAsType(source, R.id.tvValidGender, "field 'tvValidGender'", TextView.class);
    target.imgJkFemale = Utils.findRequiredViewAsType(source, R.id.imgFemale, "field 'imgJkFemale'", ImageView.class);
    target.imgJkMale = Utils.findRequiredViewAsType(source, R.id.imgMale, "field 'imgJkMale'", ImageView.class);
    target.tvValidTglLahir = Utils.findRequiredViewAsType(source, R.id.tvValidTglLahir, "field 'tvValidTglLahir'", TextView.class);
    target.etTglLahir = Utils.findRequiredViewAsType(source, R.id.etTglLahir, "field 'etTglLahir'", EditText.class);
    target.tvValidDomisili = Utils.findRequiredViewAsType(source, R.id.tvValidDomisili, "field 'tvValidDomisili'", TextView.class);
    target.etDomisili = Utils.findRequiredViewAsType(source, R.id.etDomisili, "field 'etDomisili'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws instead of passing silently. The target is cleared before the fields so
    // the binding keeps no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWanitaJk = null;
    target.rlPriaJk = null;
    target.txtWanitaJk = null;
    target.txtPriaJk = null;
    target.checkBoxPass = null;
    target.tvFullname = null;
    target.tvValidUsername = null;
    target.tvValidEmail = null;
    target.tvValidPassword = null;
    target.tvValidGender = null;
    target.imgJkFemale = null;
    target.imgJkMale = null;
    target.tvValidTglLahir = null;
    target.etTglLahir = null;
    target.tvValidDomisili = null;
    target.etDomisili = null;
  }
}
