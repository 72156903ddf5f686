/*
 * Binds five views from a root view to fields of MainActivity (three TextView or ImageView pairs
 * plus a LinearLayout), and unbind releases them. The one-argument form looks the views up under
 * the window decor view, so it needs the content view to be set already.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null marks the bindings as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw an exception that names the field
    // in quotes.
    target.txtToolbar = Utils.findRequiredViewAsType(source, R.id.txtToolbar, "field 'txtToolbar'", TextView.class);
    target.imgDev = Utils.findRequiredViewAsType(source, R.id.imgDev, "field 'imgDev'", ImageView.class);
    target.imgToolbarNotif = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotif, "field 'imgToolbarNotif'", ImageView.class);
    target.txtTotalNotif = Utils.findRequiredViewAsType(source, R.id.txtTotalNotif, "field 'txtTotalNotif'", TextView.class);
    // The field is typed LinearLayout, so the view with this id must be a LinearLayout or a
    // subclass of it.
    target.rlCobaPremium = Utils.findRequiredViewAsType(source, R.id.rlCobaPremium, "field 'rlCobaPremium'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.txtToolbar = null;
    target.imgDev = null;
    target.imgToolbarNotif = null;
    target.txtTotalNotif = null;
    target.rlCobaPremium = null;
  }
}
