/*
 * Fills the four @BindView fields of BookDescriptionFragment from the inflated root view, and
 * nulls them again on unbind.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class BookDescriptionFragment_ViewBinding implements Unbinder {
  private BookDescriptionFragment target;

  @UiThread
  public BookDescriptionFragment_ViewBinding(BookDescriptionFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists in source and that the view has the given type,
    // naming the field in its error.
    target.imgStatusBook = Utils.findRequiredViewAsType(source, R.id.imgStatusBook, "field 'imgStatusBook'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txtKolaborasi = Utils.findRequiredViewAsType(source, R.id.txtKolaborasi, "field 'txtKolaborasi'", TextView.class);
    target.llKolaborasi = Utils.findRequiredViewAsType(source, R.id.llKolaborasi, "field 'llKolaborasi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDescriptionFragment target = this.target;
    // Unbinding works once: target is cleared next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the views.
    target.imgStatusBook = null;
    target.status = null;
    target.txtKolaborasi = null;
    target.llKolaborasi = null;
  }
}
