/*
 * Attaches SelectCategoryFragment's six @BindView fields to the matching views of the inflated
 * layout, and clears them again in unbind. ButterKnife.bind in onCreateView creates it; each
 * lookup is required and passes the field name for its error message.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class SelectCategoryFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards, which marks the bindings as cleared.
     */
    private SelectCategoryFragment target;

    @UiThread
    public SelectCategoryFragment_ViewBinding(SelectCategoryFragment target, View source) {
        this.target = target;

        target.ivSelectedImage =
            Utils.findRequiredViewAsType(source, R.id.ivSelectedImage, "field 'ivSelectedImage'",
                ImageView.class);
        target.cvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.cvSelectPhoto,
            "field 'cvSelectPhoto'", RelativeLayout.class);
        target.ivSelectedImageFront = Utils.findRequiredViewAsType(source,
            R.id.ivSelectedImageFront, "field 'ivSelectedImageFront'", ImageView.class);
        target.cvSelectPhoto2 = Utils.findRequiredViewAsType(source, R.id.cvSelectPhoto2,
            "field 'cvSelectPhoto2'", RelativeLayout.class);
        target.btnUndangCollab = Utils.findRequiredViewAsType(source, R.id.btnUndangCollab,
            "field 'btnUndangCollab'", Button.class);
        target.txtTotalColabBook = Utils.findRequiredViewAsType(source, R.id.txtTotalColabBook,
            "field 'txtTotalColabBook'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCategoryFragment target = this.target;
        // A second unbind fails here, since the first one set target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelectedImage = null;
        target.cvSelectPhoto = null;
        target.ivSelectedImageFront = null;
        target.cvSelectPhoto2 = null;
        target.btnUndangCollab = null;
        target.txtTotalColabBook = null;
    }
}
