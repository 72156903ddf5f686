/*
 * Binds CollaborationFragment.imgClose to the ImageView with id imgClose in the given view when
 * ButterKnife.bind in onCreateView constructs it. findRequiredViewAsType throws if that view is
 * absent or of another type, and unbind clears the field and throws on a second call.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class CollaborationFragment_ViewBinding implements Unbinder {
  private CollaborationFragment target;

  @UiThread
  public CollaborationFragment_ViewBinding(CollaborationFragment target, View source) {
    this.target = target;

    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollaborationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
  }
}
