/*
 * Fills ReferalNewActivity's nine @BindView fields from its layout and clears them on unbind().
 * The activity creates this binding through ButterKnife.bind(this) in onCreate after
 * setContentView, which the decor-view lookup depends on. Any missing or wrongly typed view makes
 * construction throw, and a second unbind() throws as well.
 */
package co.ralvafen.stark.ui.activity.referal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.google.android.material.tabs.TabLayout;

public class ReferalNewActivity_ViewBinding implements Unbinder {
  private ReferalNewActivity target;

  @UiThread
  public ReferalNewActivity_ViewBinding(ReferalNewActivity target) {
    // Searches the whole window, so this form works only once the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferalNewActivity_ViewBinding(ReferalNewActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerCustom, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtRefLink = Utils.findRequiredViewAsType(source, R.id.txtRefLink, "field 'txtRefLink'", TextView.class);
    target.btnSalinKode = Utils.findRequiredViewAsType(source, R.id.btnSalinKode, "field 'btnSalinKode'", TextView.class);
    target.etRefUndang = Utils.findRequiredViewAsType(source, R.id.etRefUndang, "field 'etRefUndang'", EditText.class);
    target.btnUndangRef = Utils.findRequiredViewAsType(source, R.id.btnUndangRef, "field 'btnUndangRef'", Button.class);
    target.rvShareIcon = Utils.findRequiredViewAsType(source, R.id.rvShareIcon, "field 'rvShareIcon'", RecyclerView.class);
    // rlShare is filled from id rlShareReferal; the activity attaches its share-chooser click
    // handler to this view.
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rlShareReferal, "field 'rlShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferalNewActivity target = this.target;
    // this.target is nulled before the fields, so unbinding twice throws here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.txtRefLink = null;
    target.btnSalinKode = null;
    target.etRefUndang = null;
    target.btnUndangRef = null;
    target.rvShareIcon = null;
    target.rlShare = null;
  }
}
