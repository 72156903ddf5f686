/*
 * Binds ProfileActivity's view fields to views in a layout and clears them again, implementing the
 * Butterknife Unbinder contract. Each field is looked up by its id with
 * Utils.findRequiredViewAsType, which takes a field description and the expected view class.
 * unbind nulls every bound field and drops the target, so it can run only once.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Without a source view, the activity window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    // The target is kept so unbind can later clear the same fields.
    this.target = target;

    // Each id is passed with a description naming the field, which the lookup helper uses when the
    // view is missing or of the wrong class.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ImageView.class);
    target.shareProfile = Utils.findRequiredViewAsType(source, R.id.shareProfile, "field 'shareProfile'", ImageView.class);
    target.kelolaCerita = Utils.findRequiredViewAsType(source, R.id.kelola_cerita, "field 'kelolaCerita'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayoutProfile, "field 'bottomLayout'", RelativeLayout.class);
    target.txtEditProfile = Utils.findRequiredViewAsType(source, R.id.txtPerbaruiProfile, "field 'txtEditProfile'", TextView.class);
    target.tvEmailProfile = Utils.findRequiredViewAsType(source, R.id.tvEmailProfile, "field 'tvEmailProfile'", TextView.class);
    target.llFollowers = Utils.findRequiredViewAsType(source, R.id.llFollowers, "field 'llFollowers'", LinearLayout.class);
    target.llFollowing = Utils.findRequiredViewAsType(source, R.id.llFollowing, "field 'llFollowing'", LinearLayout.class);
    target.imgIkuti = Utils.findRequiredViewAsType(source, R.id.imgIkuti, "field 'imgIkuti'", ImageView.class);
    target.txtIkuti = Utils.findRequiredViewAsType(source, R.id.txtIkuti, "field 'txtIkuti'", TextView.class);
    target.rlIkuti = Utils.findRequiredViewAsType(source, R.id.rlIkuti, "field 'rlIkuti'", RelativeLayout.class);
    target.rlPost = Utils.findRequiredViewAsType(source, R.id.rlPost, "field 'rlPost'", RelativeLayout.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.etPost, "field 'etPost'", EditText.class);
    target.imgEmot = Utils.findRequiredViewAsType(source, R.id.imgEmot, "field 'imgEmot'", ImageView.class);
    target.imgUserComment = Utils.findRequiredViewAsType(source, R.id.imgUserComment, "field 'imgUserComment'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views; the list matches the
    // fields bound in the constructor one for one.
    target.imgCover = null;
    target.shareProfile = null;
    target.kelolaCerita = null;
    target.bottomLayout = null;
    target.txtEditProfile = null;
    target.tvEmailProfile = null;
    target.llFollowers = null;
    target.llFollowing = null;
    target.imgIkuti = null;
    target.txtIkuti = null;
    target.rlIkuti = null;
    target.rlPost = null;
    target.etPost = null;
    target.imgEmot = null;
    target.imgUserComment = null;
  }
}
