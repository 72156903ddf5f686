/*
 * Connects the fifteen view fields of ProfileSendiriNewFragment to their views in the inflated
 * layout, and clears them again on unbind. Each lookup uses findRequiredViewAsType, so a layout
 * without one of these ids, or with a view of another class under that id, throws during
 * construction. After unbind, every listed field is null and the binding holds no reference to the
 * fragment, so any code that touches those fields afterwards sees null.
 */
package co.ralvafen.stark.ui.fragment.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileSendiriNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is what lets unbind reach the fragment's fields.
   */
  private ProfileSendiriNewFragment target;

  /**
   * The views must already be inflated into source when this runs, since every lookup is required
   * and none is optional.
   */
  @UiThread
  public ProfileSendiriNewFragment_ViewBinding(ProfileSendiriNewFragment target, View source) {
    this.target = target;

    // The image field expects a CircleImageView, so a plain ImageView under imgProfile would fail
    // the type check.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
    target.txtTitleProfile = Utils.findRequiredViewAsType(source, R.id.txtTitleProfile, "field 'txtTitleProfile'", TextView.class);
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txtUsername, "field 'txtUsername'", TextView.class);
    target.txtLihatProfile = Utils.findRequiredViewAsType(source, R.id.txtLihatProfile, "field 'txtLihatProfile'", TextView.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.llProfile, "field 'llProfile'", LinearLayout.class);
    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rvList1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rvList2, "field 'rvList2'", RecyclerView.class);
    // The field expects a ShimmerFrameLayout, so the view under shimmerProfile must be that class
    // or a subclass of it.
    target.shimmerProfile = Utils.findRequiredViewAsType(source, R.id.shimmerProfile, "field 'shimmerProfile'", ShimmerFrameLayout.class);
    target.txtTotalKoin = Utils.findRequiredViewAsType(source, R.id.txtTotalKoin, "field 'txtTotalKoin'", TextView.class);
    target.txtTotalRoyalti = Utils.findRequiredViewAsType(source, R.id.txtTotalRoyalti, "field 'txtTotalRoyalti'", TextView.class);
    target.imgSettings = Utils.findRequiredViewAsType(source, R.id.imgSettings, "field 'imgSettings'", ImageView.class);
    target.rlProfile = Utils.findRequiredViewAsType(source, R.id.rlProfile, "field 'rlProfile'", RelativeLayout.class);
    target.llKoin = Utils.findRequiredViewAsType(source, R.id.llKoin, "field 'llKoin'", LinearLayout.class);
    target.llMenuBantuan = Utils.findRequiredViewAsType(source, R.id.llMenuBantuan, "field 'llMenuBantuan'", LinearLayout.class);
    // The field name differs from its id: swipeRefreshLayout is found under srl_layout, so
    // renaming that id in the layout breaks this lookup.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileSendiriNewFragment target = this.target;
    // A repeated unbind call throws here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the null check above rejects any later call.
    this.target = null;

    target.imgProfile = null;
    target.txtTitleProfile = null;
    target.txtUsername = null;
    target.txtLihatProfile = null;
    target.llProfile = null;
    target.rvList1 = null;
    target.rvList2 = null;
    target.shimmerProfile = null;
    target.txtTotalKoin = null;
    target.txtTotalRoyalti = null;
    target.imgSettings = null;
    target.rlProfile = null;
    target.llKoin = null;
    target.llMenuBantuan = null;
    target.swipeRefreshLayout = null;
  }
}
