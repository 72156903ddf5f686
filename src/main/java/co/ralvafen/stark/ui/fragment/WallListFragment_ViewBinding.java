/*
 * Binds eight views of WallListFragment's layout to the fragment's fields: the post input area,
 * emoji icon, commenter avatar, rating row, shimmer placeholder and the empty-wall text. The
 * constructor looks each one up by id. unbind sets all eight fields back to null and then refuses
 * a second call.
 */
package co.ralvafen.stark.ui.fragment;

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

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class WallListFragment_ViewBinding implements Unbinder {
  private WallListFragment target;

  @UiThread
  public WallListFragment_ViewBinding(WallListFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws at bind time, and
    // the quoted field name appears in the error.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.etPost, "field 'etPost'", EditText.class);
    target.imgEmot = Utils.findRequiredViewAsType(source, R.id.imgEmot, "field 'imgEmot'", ImageView.class);
    target.rlPost = Utils.findRequiredViewAsType(source, R.id.rlPost, "field 'rlPost'", RelativeLayout.class);
    // The avatar must be a CircleImageView from the hdodenhof library, not a plain ImageView.
    target.imgUserComment = Utils.findRequiredViewAsType(source, R.id.imgUserComment, "field 'imgUserComment'", CircleImageView.class);
    target.llPostRatingNew = Utils.findRequiredViewAsType(source, R.id.llPostRatingNew, "field 'llPostRatingNew'", LinearLayout.class);
    // Looked up as the Facebook ShimmerFrameLayout, so that layout class must match in the XML.
    target.shimmerFeed = Utils.findRequiredViewAsType(source, R.id.shimmerFeed, "field 'shimmerFeed'", ShimmerFrameLayout.class);
    target.txtNotDinding = Utils.findRequiredViewAsType(source, R.id.txtNotDinding, "field 'txtNotDinding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallListFragment target = this.target;
    // Guards against a second unbind; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight fields, the same set the constructor assigned, so the fragment keeps no
    // references to the destroyed view tree.
    target.bottomLayout = null;
    target.etPost = null;
    target.imgEmot = null;
    target.rlPost = null;
    target.imgUserComment = null;
    target.llPostRatingNew = null;
    target.shimmerFeed = null;
    target.txtNotDinding = null;
  }
}
