/*
 * Binds the txtBlokirDesc view of a WallReplyActivity, looked up in a given root view or, by
 * default, in the window's decor view, and fails if that view is absent. unbind clears the field
 * and the target; a second call throws IllegalStateException.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class WallReplyActivity_ViewBinding implements Unbinder {
  private WallReplyActivity target;

  @UiThread
  public WallReplyActivity_ViewBinding(WallReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallReplyActivity_ViewBinding(WallReplyActivity target, View source) {
    this.target = target;

    target.txtBlokirDesc = Utils.findRequiredViewAsType(source, R.id.txtBlokirDesc, "field 'txtBlokirDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallReplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBlokirDesc = null;
  }
}
