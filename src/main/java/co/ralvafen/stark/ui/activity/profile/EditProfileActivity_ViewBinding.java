/*
 * Binds the views of EditProfileActivity's layout to the activity's fields and clears them again.
 * The constructor looks up each view by its resource id under a root view and stores it in the
 * matching activity field. It fails at once if any view is missing or has another type. unbind()
 * then sets the same fields to null and drops the link to the activity. Construction must come
 * after the layout is in place, and unbind() may run only once per binding.
 */
package co.ralvafen.stark.ui.activity.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value afterwards marks the binding as cleared.
   */
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent
    // under source or the view is not of the given class, so one missing view stops the whole
    // binding.
    target.imageCoverEdit = Utils.findRequiredViewAsType(source, R.id.imageCoverEdit, "field 'imageCoverEdit'", ImageView.class);
    // txtEditCover is filled from the view with id txtEditProfile, not from an id of its own name;
    // renaming either the field or the id has to keep this pairing.
    target.txtEditCover = Utils.findRequiredViewAsType(source, R.id.txtEditProfile, "field 'txtEditCover'", TextView.class);
    target.imgFrontEdit = Utils.findRequiredViewAsType(source, R.id.imgFrontEdit, "field 'imgFrontEdit'", CircleImageView.class);
    target.editBtnFotoProfile = Utils.findRequiredViewAsType(source, R.id.editBtnFotoProfile, "field 'editBtnFotoProfile'", TextView.class);
    target.txtNamaLengkapEdit = Utils.findRequiredViewAsType(source, R.id.txtNamaLengkapEdit, "field 'txtNamaLengkapEdit'", EditText.class);
    target.txtUsernameEdit = Utils.findRequiredViewAsType(source, R.id.txtUsernameEdit, "field 'txtUsernameEdit'", EditText.class);
    target.txtBiografiEdit = Utils.findRequiredViewAsType(source, R.id.txtBiografiEdit, "field 'txtBiografiEdit'", EditText.class);
    target.btnEditProfile = Utils.findRequiredViewAsType(source, R.id.btnEditProfile, "field 'btnEditProfile'", Button.class);
    target.txtEmailEdit = Utils.findRequiredViewAsType(source, R.id.txtEmailEdit, "field 'txtEmailEdit'", EditText.class);
    target.imgFemale = Utils.findRequiredViewAsType(source, R.id.imgFemale, "field 'imgFemale'", ImageView.class);
    target.txtWanitaJk = Utils.findRequiredViewAsType(source, R.id.txtWanitaJk, "field 'txtWanitaJk'", TextView.class);
    target.rlWanitaJk = Utils.findRequiredViewAsType(source, R.id.rlWanitaJk, "field 'rlWanitaJk'", RelativeLayout.class);
    target.imgMale = Utils.findRequiredViewAsType(source, R.id.imgMale, "field 'imgMale'", ImageView.class);
    target.txtPriaJk = Utils.findRequiredViewAsType(source, R.id.txtPriaJk, "field 'txtPriaJk'", TextView.class);
    target.rlPriaJk = Utils.findRequiredViewAsType(source, R.id.rlPriaJk, "field 'rlPriaJk'", RelativeLayout.class);
    target.imgBackEdit = Utils.findRequiredViewAsType(source, R.id.imgBackEdit, "field 'imgBackEdit'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A second call arrives here with target already null and throws, so callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the activity's views be freed even while the activity object
    // itself is still referenced.
    target.imageCoverEdit = null;
    target.txtEditCover = null;
    target.imgFrontEdit = null;
    target.editBtnFotoProfile = null;
    target.txtNamaLengkapEdit = null;
    target.txtUsernameEdit = null;
    target.txtBiografiEdit = null;
    target.btnEditProfile = null;
    target.txtEmailEdit = null;
    target.imgFemale = null;
    target.txtWanitaJk = null;
    target.rlWanitaJk = null;
    target.imgMale = null;
    target.txtPriaJk = null;
    target.rlPriaJk = null;
    target.imgBackEdit = null;
    target.container = null;
  }
}
