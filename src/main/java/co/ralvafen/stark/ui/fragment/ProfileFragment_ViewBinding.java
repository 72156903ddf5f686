/*
 * Connects seven view fields of a ProfileFragment to the views in its inflated layout, and clears
 * them again. The constructor looks up each view by resource id and assigns it to the target.
 * unbind() nulls the same fields and can be called only once per binding.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays non-null until unbind() runs, and unbind() uses
   * a null value to detect a second call.
   */
  private ProfileFragment target;

  /**
   * Butter Knife's findRequiredViewAsType throws if an id is missing from the source view or the
   * view has a different class. The quoted field description is used in that error message.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
    target.imgUserComment = Utils.findRequiredViewAsType(source, R.id.imgUserComment, "field 'imgUserComment'", CircleImageView.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.etPost, "field 'etPost'", EditText.class);
    target.imgEmot = Utils.findRequiredViewAsType(source, R.id.imgEmot, "field 'imgEmot'", ImageView.class);
    target.rlPost = Utils.findRequiredViewAsType(source, R.id.rlPost, "field 'rlPost'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind() fails loudly instead of silently nulling fields that may already be bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShare = null;
    target.imgSettings = null;
    target.imgUserComment = null;
    target.etPost = null;
    target.imgEmot = null;
    target.rlPost = null;
    target.bottomLayout = null;
  }
}
