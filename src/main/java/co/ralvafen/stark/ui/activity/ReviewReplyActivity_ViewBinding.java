/*
 * ButterKnife binder for the activity: the constructor finds txtBlokirDesc in the given view,
 * which is the decor view by default, and stores it on the activity. unbind clears that field and
 * rejects a second call.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class ReviewReplyActivity_ViewBinding implements Unbinder {
  private ReviewReplyActivity target;

  @UiThread
  public ReviewReplyActivity_ViewBinding(ReviewReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewReplyActivity_ViewBinding(ReviewReplyActivity target, View source) {
    this.target = target;

    target.txtBlokirDesc = Utils.findRequiredViewAsType(source, R.id.txtBlokirDesc, "field 'txtBlokirDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewReplyActivity target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBlokirDesc = null;
  }
}
