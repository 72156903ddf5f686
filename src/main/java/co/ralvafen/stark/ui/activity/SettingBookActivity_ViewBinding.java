/*
 * Binds SettingBookActivity's floating add button to the view with id btnFabAddBook, failing if
 * the view is missing, and clears the field on unbind. The one-argument constructor searches the
 * activity's decor view.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SettingBookActivity_ViewBinding implements Unbinder {
  private SettingBookActivity target;

  @UiThread
  public SettingBookActivity_ViewBinding(SettingBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingBookActivity_ViewBinding(SettingBookActivity target, View source) {
    this.target = target;

    target.btnFabAddBook = Utils.findRequiredViewAsType(source, R.id.btnFabAddBook, "field 'btnFabAddBook'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingBookActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFabAddBook = null;
  }
}
