/*
 * Sets and clears the three ButterKnife-bound view fields of CreateStoryFragment: the constructor
 * looks up each one by id in the inflated view as a required view of the given type, and unbind
 * sets them back to null.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class CreateStoryFragment_ViewBinding implements Unbinder {
  private CreateStoryFragment target;

  @UiThread
  public CreateStoryFragment_ViewBinding(CreateStoryFragment target, View source) {
    this.target = target;

    target.tvSelectCategory = Utils.findRequiredViewAsType(source, R.id.tvSelectCategory, "field 'tvSelectCategory'", TextView.class);
    target.edtSelectCategory = Utils.findRequiredViewAsType(source, R.id.edtSelectCategory, "field 'edtSelectCategory'", EditText.class);
    target.edtKywords = Utils.findRequiredViewAsType(source, R.id.edtKywords, "field 'edtKywords'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateStoryFragment target = this.target;
    // A second unbind throws, because the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectCategory = null;
    target.edtSelectCategory = null;
    target.edtKywords = null;
  }
}
