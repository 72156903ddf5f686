/*
 * Binds the views of a BookActivity to its fields by looking up each view by resource id under a
 * source view, and later clears those fields. The one-argument constructor uses the activity
 * window's decor view as the source, so the activity's content view must already be inflated
 * before it runs. Each lookup is required and typed: if an id is absent, or the view has another
 * class, binding stops with an exception that names the field. After unbind, the target reference
 * is null, so a second unbind call throws instead of clearing again.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private BookActivity target;

  @UiThread
  public BookActivity_ViewBinding(BookActivity target) {
    // Delegates with the decor view as lookup root, so every id below must be found somewhere in
    // the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookActivity_ViewBinding(BookActivity target, View source) {
    this.target = target;

    // Each call throws if the id is missing or the view is not of the given class; the quoted text
    // names the field in that error message.
    target.progressBook = Utils.findRequiredViewAsType(source, R.id.progressBook, "field 'progressBook'", ProgressBar.class);
    target.rladulContent = Utils.findRequiredViewAsType(source, R.id.rladulContent, "field 'rladulContent'", RelativeLayout.class);
    target.rlPremiumCover = Utils.findRequiredViewAsType(source, R.id.rlPremiumCover, "field 'rlPremiumCover'", RelativeLayout.class);
    target.rlAudioCover = Utils.findRequiredViewAsType(source, R.id.rlAudioCover, "field 'rlAudioCover'", RelativeLayout.class);
    target.tvStory = Utils.findRequiredViewAsType(source, R.id.tvStory, "field 'tvStory'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rvListChapter = Utils.findRequiredViewAsType(source, R.id.rvListChapter, "field 'rvListChapter'", RecyclerView.class);
    target.txtNotCerita = Utils.findRequiredViewAsType(source, R.id.txtNotCerita, "field 'txtNotCerita'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", TextView.class);
    target.llListAudioBook = Utils.findRequiredViewAsType(source, R.id.llListAudioBook, "field 'llListAudioBook'", LinearLayout.class);
    // The field name and the id differ here, so a missing cardBtnAudio view is reported as field
    // 'cardBtnAudioBook'.
    target.cardBtnAudioBook = Utils.findRequiredViewAsType(source, R.id.cardBtnAudio, "field 'cardBtnAudioBook'", CardView.class);
    target.imgUserCover = Utils.findRequiredViewAsType(source, R.id.imgUserCover, "field 'imgUserCover'", CircleImageView.class);
    target.cardAddRak = Utils.findRequiredViewAsType(source, R.id.cardAddRak, "field 'cardAddRak'", CardView.class);
    target.cardBtnRead = Utils.findRequiredViewAsType(source, R.id.cardBtnRead, "field 'cardBtnRead'", CardView.class);
    target.tvTotalHargaBab = Utils.findRequiredViewAsType(source, R.id.tvTotalHargaBab, "field 'tvTotalHargaBab'", TextView.class);
    target.tvBuyBook = Utils.findRequiredViewAsType(source, R.id.tvBuyBook, "field 'tvBuyBook'", TextView.class);
    target.rlTotalBab = Utils.findRequiredViewAsType(source, R.id.rlTotalBab, "field 'rlTotalBab'", RelativeLayout.class);
    target.tvPreOrderDesc = Utils.findRequiredViewAsType(source, R.id.tvPreOrderDesc, "field 'tvPreOrderDesc'", TextView.class);
    target.llBuyInBulk = Utils.findRequiredViewAsType(source, R.id.llBuyInBulk, "field 'llBuyInBulk'", LinearLayout.class);
    target.llForum = Utils.findRequiredViewAsType(source, R.id.llForum, "field 'llForum'", LinearLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.llTextDiscount = Utils.findRequiredViewAsType(source, R.id.llTextDiscount, "field 'llTextDiscount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so any
    // later unbind fails at the null check.
    BookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; a field left off
    // this list would keep its view reachable after unbind.
    target.progressBook = null;
    target.rladulContent = null;
    target.rlPremiumCover = null;
    target.rlAudioCover = null;
    target.tvStory = null;
    target.progressBar = null;
    target.rvListChapter = null;
    target.txtNotCerita = null;
    target.btnMore = null;
    target.llListAudioBook = null;
    target.cardBtnAudioBook = null;
    target.imgUserCover = null;
    target.cardAddRak = null;
    target.cardBtnRead = null;
    target.tvTotalHargaBab = null;
    target.tvBuyBook = null;
    target.rlTotalBab = null;
    target.tvPreOrderDesc = null;
    target.llBuyInBulk = null;
    target.llForum = null;
    target.ivBanner = null;
    target.tvDiscount = null;
    target.llTextDiscount = null;
  }
}
