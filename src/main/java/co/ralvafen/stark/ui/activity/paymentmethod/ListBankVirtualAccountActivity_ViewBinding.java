/*
 * Binds the toolbar and bank-list fields of ListBankVirtualAccountActivity by id and nulls them on
 * unbind. A missing or mistyped view makes the constructor throw, and a second unbind throws
 * IllegalStateException because the first one clears target.
 */
package co.ralvafen.stark.ui.activity.paymentmethod;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class ListBankVirtualAccountActivity_ViewBinding implements Unbinder {
  private ListBankVirtualAccountActivity target;

  @UiThread
  public ListBankVirtualAccountActivity_ViewBinding(ListBankVirtualAccountActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListBankVirtualAccountActivity_ViewBinding(ListBankVirtualAccountActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvVirtualAccount = Utils.findRequiredViewAsType(source, R.id.rvVirtualAccount, "field 'rvVirtualAccount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListBankVirtualAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvVirtualAccount = null;
  }
}
