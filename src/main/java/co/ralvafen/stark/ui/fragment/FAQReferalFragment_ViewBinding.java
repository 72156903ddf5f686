/*
 * Binds and releases the two views of FAQReferalFragment for ButterKnife. The constructor finds
 * each view in the inflated root by its id and expected type, and unbind() nulls those fields and
 * drops the held target.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class FAQReferalFragment_ViewBinding implements Unbinder {
    private FAQReferalFragment target;

    @UiThread
    public FAQReferalFragment_ViewBinding(FAQReferalFragment target, View source) {
        this.target = target;

        target.rvFaqReferal = Utils.findRequiredViewAsType(source, R.id.rvFaqReferal, "field 'rvFaqReferal'", RecyclerView.class);
        target.llReferalKetentuan = Utils.findRequiredViewAsType(source, R.id.llReferalKetentuan, "field 'llReferalKetentuan'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FAQReferalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind() fail at the check above.
        this.target = null;

        target.rvFaqReferal = null;
        target.llReferalKetentuan = null;
    }
}
