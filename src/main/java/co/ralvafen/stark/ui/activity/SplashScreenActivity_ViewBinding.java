/*
 * Connects SplashScreenActivity's ivSplashScreen field to the layout view with that id, and unbind
 * clears the field again. The one-argument constructor uses the window's decor view as the search
 * root, and the view lookup throws if the id is missing or the view is not an ImageView.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  private SplashScreenActivity target;

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    this.target = target;

    target.ivSplashScreen = Utils.findRequiredViewAsType(source, R.id.ivSplashScreen, "field 'ivSplashScreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashScreenActivity target = this.target;
    // Only the first unbind succeeds, because target is cleared right after this check and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplashScreen = null;
  }
}
