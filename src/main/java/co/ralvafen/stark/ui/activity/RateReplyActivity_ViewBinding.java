/*
 * Fills RateReplyActivity's txtBlokirDesc with the TextView whose id is txtBlokirDesc, found in
 * the given source view or, by default, in the window's decor view, and clears the field again on
 * unbind.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class RateReplyActivity_ViewBinding implements Unbinder {
  private RateReplyActivity target;

  @UiThread
  public RateReplyActivity_ViewBinding(RateReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RateReplyActivity_ViewBinding(RateReplyActivity target, View source) {
    this.target = target;

    target.txtBlokirDesc = Utils.findRequiredViewAsType(source, R.id.txtBlokirDesc, "field 'txtBlokirDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateReplyActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBlokirDesc = null;
  }
}
