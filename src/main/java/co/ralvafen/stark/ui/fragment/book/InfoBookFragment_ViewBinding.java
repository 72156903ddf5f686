/*
 * Connects InfoBookFragment's fields to views in its inflated layout and clears them again. The
 * constructor looks up each id in source, checks the view's type and assigns it to the matching
 * field on the target. unbind nulls those same fields.
 */
package co.ralvafen.stark.ui.fragment.book;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class InfoBookFragment_ViewBinding implements Unbinder {
  private InfoBookFragment target;

  @UiThread
  public InfoBookFragment_ViewBinding(InfoBookFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.edtStoryTitle = Utils.findRequiredViewAsType(source, R.id.edtStoryTitle, "field 'edtStoryTitle'", EditText.class);
    target.edtStoryDesc = Utils.findRequiredViewAsType(source, R.id.edtStoryDesc, "field 'edtStoryDesc'", EditText.class);
    target.edtSelectCategory = Utils.findRequiredViewAsType(source, R.id.edtSelectCategory, "field 'edtSelectCategory'", EditText.class);
    target.ivSelectedImage = Utils.findRequiredViewAsType(source, R.id.ivSelectedImage, "field 'ivSelectedImage'", ImageView.class);
    target.cvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.cvSelectPhoto, "field 'cvSelectPhoto'", CardView.class);
    target.ivSelectedImageFront = Utils.findRequiredViewAsType(source, R.id.ivSelectedImageFront, "field 'ivSelectedImageFront'", ImageView.class);
    target.cvSelectPhoto2 = Utils.findRequiredViewAsType(source, R.id.cvSelectPhoto2, "field 'cvSelectPhoto2'", CardView.class);
    target.edtKywords = Utils.findRequiredViewAsType(source, R.id.edtKywords, "field 'edtKywords'", EditText.class);
    target.btnSeeAllUlasan = Utils.findRequiredViewAsType(source, R.id.btnSeeAllUlasan, "field 'btnSeeAllUlasan'", TextView.class);
    target.rlScroolInfoBook = Utils.findRequiredViewAsType(source, R.id.rlScroolInfoBook, "field 'rlScroolInfoBook'", ScrollView.class);
    target.swAdult = Utils.findRequiredViewAsType(source, R.id.swAdult, "field 'swAdult'", Switch.class);
    target.swReview = Utils.findRequiredViewAsType(source, R.id.swReview, "field 'swReview'", Switch.class);
    target.btnUndangCollab = Utils.findRequiredViewAsType(source, R.id.btnUndangCollab, "field 'btnUndangCollab'", Button.class);
    target.txtTotalColabBook = Utils.findRequiredViewAsType(source, R.id.txtTotalColabBook, "field 'txtTotalColabBook'", TextView.class);
    // This field is bound to the id txtTotalUlasanBook; the field name and the id differ.
    target.txtTotalUlasan = Utils.findRequiredViewAsType(source, R.id.txtTotalUlasanBook, "field 'txtTotalUlasan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoBookFragment target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the fragment keeps no references to the
    // destroyed views.
    target.progressBar = null;
    target.edtStoryTitle = null;
    target.edtStoryDesc = null;
    target.edtSelectCategory = null;
    target.ivSelectedImage = null;
    target.cvSelectPhoto = null;
    target.ivSelectedImageFront = null;
    target.cvSelectPhoto2 = null;
    target.edtKywords = null;
    target.btnSeeAllUlasan = null;
    target.rlScroolInfoBook = null;
    target.swAdult = null;
    target.swReview = null;
    target.btnUndangCollab = null;
    target.txtTotalColabBook = null;
    target.txtTotalUlasan = null;
  }
}
