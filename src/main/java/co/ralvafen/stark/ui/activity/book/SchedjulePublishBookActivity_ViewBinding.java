/*
 * Fills the seven view fields that SchedjulePublishBookActivity marks with @BindView: both
 * buttons, the toolbar, the cover image and three text labels. Each field is found by its id under
 * a root view and cast to its declared type, and a missing or mismatched view fails at once,
 * naming the field. The activity's onClick compares clicks against the two button references set
 * here. unbind sets all seven fields to null and can run only once.
 */
package co.ralvafen.stark.ui.activity.book;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class SchedjulePublishBookActivity_ViewBinding implements Unbinder {
  private SchedjulePublishBookActivity target;

  @UiThread
  public SchedjulePublishBookActivity_ViewBinding(SchedjulePublishBookActivity target) {
    // With no root given, the window's decor view is used, so the lookups search the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchedjulePublishBookActivity_ViewBinding(SchedjulePublishBookActivity target,
      View source) {
    this.target = target;

    // The button fields assigned here are the exact objects that onClick compares the clicked view
    // against.
    target.btnPublishShcejdule = Utils.findRequiredViewAsType(source, R.id.btnPublishShcejdule, "field 'btnPublishShcejdule'", Button.class);
    target.btnPublishNow = Utils.findRequiredViewAsType(source, R.id.btnPublishNow, "field 'btnPublishNow'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgSchedjule = Utils.findRequiredViewAsType(source, R.id.imgSchedjule, "field 'imgSchedjule'", ImageView.class);
    target.txtBabSchejdule = Utils.findRequiredViewAsType(source, R.id.txtBabSchejdule, "field 'txtBabSchejdule'", TextView.class);
    target.txtBukuSchejdule = Utils.findRequiredViewAsType(source, R.id.txtBukuSchejdule, "field 'txtBukuSchejdule'", TextView.class);
    target.txtKatSchedjule = Utils.findRequiredViewAsType(source, R.id.txtKatSchedjule, "field 'txtKatSchedjule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedjulePublishBookActivity target = this.target;
    // Clearing target first means a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublishShcejdule = null;
    target.btnPublishNow = null;
    target.toolbar = null;
    target.imgSchedjule = null;
    target.txtBabSchejdule = null;
    target.txtBukuSchejdule = null;
    target.txtKatSchedjule = null;
  }
}
