/*
 * Connects eleven view fields of a ReviewListFragment to views in its layout, and clears them on
 * unbind. Several field names differ from their resource ids, for example ratingText is bound to
 * R.id.ratingBar and review to R.id.erReview, so renaming either side means updating the matching
 * line here. unbind() must be called at most once.
 */
package co.ralvafen.stark.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class ReviewListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). The null value marks the binding as cleared.
   */
  private ReviewListFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is of a different class, so the
   * layout must contain all eleven ids.
   */
  @UiThread
  public ReviewListFragment_ViewBinding(ReviewListFragment target, View source) {
    this.target = target;

    target.progressUlasan = Utils.findRequiredViewAsType(source, R.id.progressUlasan, "field 'progressUlasan'", ProgressBar.class);
    target.ratingText = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingText'", RatingBar.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.erReview, "field 'review'", EditText.class);
    target.post = Utils.findRequiredViewAsType(source, R.id.post, "field 'post'", RelativeLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.emoticon = Utils.findRequiredViewAsType(source, R.id.emoticon, "field 'emoticon'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.saveComment, "field 'save'", Button.class);
    target.editUlasan = Utils.findRequiredViewAsType(source, R.id.editUlasan, "field 'editUlasan'", Button.class);
    // devider is bound without a class check, so any View type at that id is accepted.
    target.devider = Utils.findRequiredView(source, R.id.devider, "field 'devider'");
    target.txtnotUlasan = Utils.findRequiredViewAsType(source, R.id.txtnotUlasan, "field 'txtnotUlasan'", TextView.class);
    target.llPostRatingNew = Utils.findRequiredViewAsType(source, R.id.llPostRatingNew, "field 'llPostRatingNew'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewListFragment target = this.target;
    // A repeated unbind() throws instead of clearing fields that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding itself does not
    // keep the fragment alive.
    this.target = null;

    target.progressUlasan = null;
    target.ratingText = null;
    target.review = null;
    target.post = null;
    target.errorText = null;
    target.emoticon = null;
    target.save = null;
    target.editUlasan = null;
    target.devider = null;
    target.txtnotUlasan = null;
    target.llPostRatingNew = null;
  }
}
