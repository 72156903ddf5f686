/*
 * Puts five views of the login layout (two RelativeLayouts, two TextViews and a CheckBox) into
 * fields of LoginActivity, found under a root view, and unbind sets those fields back to null. The
 * one-argument constructor uses the activity's window decor view as the root, so it can only find
 * the views once the layout has been set.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null, and that is how a second unbind is
   * caught.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing under source or its view
    // is not of the given class, so the layout and the field types must agree.
    target.rlFacebook = Utils.findRequiredViewAsType(source, R.id.rlFacebook, "field 'rlFacebook'", RelativeLayout.class);
    target.rlGoogle = Utils.findRequiredViewAsType(source, R.id.rlGoogle, "field 'rlGoogle'", RelativeLayout.class);
    target.tvValidEmail = Utils.findRequiredViewAsType(source, R.id.tvValidEmail, "field 'tvValidEmail'", TextView.class);
    target.tvValidPassword = Utils.findRequiredViewAsType(source, R.id.tvValidPassword, "field 'tvValidPassword'", TextView.class);
    target.checkBoxPass = Utils.findRequiredViewAsType(source, R.id.checkBoxPass, "field 'checkBoxPass'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind fails at the check above.
    this.target = null;

    target.rlFacebook = null;
    target.rlGoogle = null;
    target.tvValidEmail = null;
    target.tvValidPassword = null;
    target.checkBoxPass = null;
  }
}
