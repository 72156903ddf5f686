/*
 * Connects the fragment's noResult field to the R.id.no_result RelativeLayout inside the given
 * root view, and unbind detaches it again. findRequiredViewAsType throws if that view is missing
 * or has another type.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class SearchAuthorListFragment_ViewBinding implements Unbinder {
  private SearchAuthorListFragment target;

  @UiThread
  public SearchAuthorListFragment_ViewBinding(SearchAuthorListFragment target, View source) {
    this.target = target;

    target.noResult = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'noResult'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAuthorListFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noResult = null;
  }
}
