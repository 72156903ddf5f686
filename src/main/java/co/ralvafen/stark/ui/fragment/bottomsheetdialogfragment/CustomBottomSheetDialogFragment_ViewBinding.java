/*
 * Binds the fragment's title text, close icon and action list to their view ids. Each lookup
 * throws if the view is missing or of another type. unbind clears those three fields and may run
 * only once; a second call throws IllegalStateException.
 */
package co.ralvafen.stark.ui.fragment.bottomsheetdialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class CustomBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private CustomBottomSheetDialogFragment target;

  @UiThread
  public CustomBottomSheetDialogFragment_ViewBinding(CustomBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    target.txtJudulBab = Utils.findRequiredViewAsType(source, R.id.txtJudulBab, "field 'txtJudulBab'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.rvListEditBab = Utils.findRequiredViewAsType(source, R.id.rvListEditBab, "field 'rvListEditBab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomBottomSheetDialogFragment target = this.target;
    // Setting target to null right after this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtJudulBab = null;
    target.imgClose = null;
    target.rvListEditBab = null;
  }
}
