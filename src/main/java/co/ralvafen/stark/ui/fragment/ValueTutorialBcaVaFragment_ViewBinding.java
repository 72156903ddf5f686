/*
 * Binds the tutorial fragment's RecyclerView, id rvTutorailBcaVa, to its field, and nulls it on
 * unbind.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class ValueTutorialBcaVaFragment_ViewBinding implements Unbinder {
  private ValueTutorialBcaVaFragment target;

  @UiThread
  public ValueTutorialBcaVaFragment_ViewBinding(ValueTutorialBcaVaFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no such id or the view is not a RecyclerView.
    target.rvTutorailBcaVa = Utils.findRequiredViewAsType(source, R.id.rvTutorailBcaVa, "field 'rvTutorailBcaVa'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValueTutorialBcaVaFragment target = this.target;
    // target is cleared on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTutorailBcaVa = null;
  }
}
