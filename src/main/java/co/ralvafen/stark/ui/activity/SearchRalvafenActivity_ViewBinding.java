/*
 * Binds the progress bar of SearchRalvafenActivity to the view with id progresSearch, then clears
 * that field again when unbind is called.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

/**
 * View binding for SearchRalvafenActivity. It fills progresSearch when ButterKnife.bind runs.
 */
public class SearchRalvafenActivity_ViewBinding implements Unbinder {
  private SearchRalvafenActivity target;

  @UiThread
  public SearchRalvafenActivity_ViewBinding(SearchRalvafenActivity target) {
    // Without an explicit root, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRalvafenActivity_ViewBinding(SearchRalvafenActivity target, View source) {
    this.target = target;

    // Looks the view up by id and casts it to ProgressBar. The description string names the field
    // for the library's error message when the view is required and not found.
    target.progresSearch = Utils.findRequiredViewAsType(source, R.id.progresSearch, "field 'progresSearch'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRalvafenActivity target = this.target;
    // A binding can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progresSearch = null;
  }
}
