/*
 * Finds the six views a BSDDatePickerFragment needs inside the given view and writes them into its
 * fields. unbind later sets the same fields to null, so the fragment stops referencing the views.
 */
package co.ralvafen.stark.ui.fragment.book;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class BSDDatePickerFragment_ViewBinding implements Unbinder {
  private BSDDatePickerFragment target;

  /**
   * Must run on the UI thread. Each lookup throws if its id is absent or the view is not of the
   * requested type, naming the field from the quoted text. A layout missing any of the six views
   * therefore fails here.
   */
  @UiThread
  public BSDDatePickerFragment_ViewBinding(BSDDatePickerFragment target, View source) {
    this.target = target;

    target.txtTitleTerbitkan = Utils.findRequiredViewAsType(source, R.id.txtTitleTerbitkan, "field 'txtTitleTerbitkan'", TextView.class);
    target.datePickerSchedjule = Utils.findRequiredViewAsType(source, R.id.datePickerSchedjule, "field 'datePickerSchedjule'", DatePicker.class);
    target.timePickerSchedjule = Utils.findRequiredViewAsType(source, R.id.timePickerSchedjule, "field 'timePickerSchedjule'", TimePicker.class);
    target.llDateTimePicker = Utils.findRequiredViewAsType(source, R.id.llDateTimePicker, "field 'llDateTimePicker'", LinearLayout.class);
    target.btnPublishNow = Utils.findRequiredViewAsType(source, R.id.btnPublishNow, "field 'btnPublishNow'", Button.class);
    target.imgCLoseBsd = Utils.findRequiredViewAsType(source, R.id.imgCLoseBsd, "field 'imgCLoseBsd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BSDDatePickerFragment target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleTerbitkan = null;
    target.datePickerSchedjule = null;
    target.timePickerSchedjule = null;
    target.llDateTimePicker = null;
    target.btnPublishNow = null;
    target.imgCLoseBsd = null;
  }
}
