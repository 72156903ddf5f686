/*
 * Connects ProfileBookListFragment's five @BindView fields to views in an inflated layout and
 * clears them again. The constructor looks each id up in source and fails on a missing or mistyped
 * view; unbind nulls the same fields.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public class ProfileBookListFragment_ViewBinding implements Unbinder {
    private ProfileBookListFragment target;

    @UiThread
    public ProfileBookListFragment_ViewBinding(ProfileBookListFragment target, View source) {
        this.target = target;

        // The quoted field name labels the error raised when this id is missing from the layout or
        // has another type.
        target.rvListmyrak = Utils.findRequiredViewAsType(source, R.id.listMyRak, "field 'rvListmyrak'", RecyclerView.class);
        target.shimmerListBookProfile = Utils.findRequiredViewAsType(source, R.id.shimmerListBookProfile, "field 'shimmerListBookProfile'", ShimmerFrameLayout.class);
        target.llRvList = Utils.findRequiredViewAsType(source, R.id.llRvList, "field 'llRvList'", LinearLayout.class);
        target.txtKaryaPenulis = Utils.findRequiredViewAsType(source, R.id.txtKaryaPenulis, "field 'txtKaryaPenulis'", TextView.class);
        target.txtMyBookRak = Utils.findRequiredViewAsType(source, R.id.txtMyBookRak, "field 'txtMyBookRak'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileBookListFragment target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListmyrak = null;
        target.shimmerListBookProfile = null;
        target.llRvList = null;
        target.txtKaryaPenulis = null;
        target.txtMyBookRak = null;
    }
}
