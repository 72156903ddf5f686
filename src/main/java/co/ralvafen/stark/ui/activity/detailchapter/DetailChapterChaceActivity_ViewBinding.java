/*
 * Connects an activity's view fields to the views in its inflated layout, and later clears those
 * fields again. The two-argument constructor does the binding: it looks up each layout id under a
 * root view, checks the view's type and stores it in the matching field of the target activity.
 * The one-argument constructor passes in the activity window's decor view as that root. The
 * instance keeps the target so that unbind can null every field it set and then drop the target.
 * Each binding must be unbound exactly once, because a second unbind throws.
 */
package co.ralvafen.stark.ui.activity.detailchapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.xw.repo.BubbleSeekBar;

/**
 * Implements ButterKnife's Unbinder, so the caller keeps this object after binding and calls
 * unbind when the activity should no longer hold its views.
 */
public class DetailChapterChaceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. It is non-null from construction until unbind and null
   * afterward, which is what makes a repeated unbind fail.
   */
  private DetailChapterChaceActivity target;

  /**
   * Binds against the whole window, since getDecorView returns the top of the activity's view
   * hierarchy. Every id below must already be in that hierarchy, so the activity's content view
   * has to be set before this constructor runs or the lookups fail.
   */
  @UiThread
  public DetailChapterChaceActivity_ViewBinding(DetailChapterChaceActivity target) {
    // Delegates to the two-argument constructor, so both entry points bind the same set of fields.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs the lookups under source, which may be any view that contains all the listed ids.
   * Each lookup is required: if an id is absent, ButterKnife throws an IllegalStateException that
   * names the field from the quoted description. Binding stops at the first failure.
   */
  @UiThread
  public DetailChapterChaceActivity_ViewBinding(DetailChapterChaceActivity target, View source) {
    // Stored first so unbind can reach the same activity later. This reference is the only state
    // the object keeps.
    this.target = target;

    // Shows the pattern used on every line: the view with id rvListDetailChace is found under
    // source and must be a RecyclerView. The quoted string is used only in the error text when the
    // view is missing or has another class.
    target.rvListDetailChace = Utils.findRequiredViewAsType(source, R.id.rvListDetailChace, "field 'rvListDetailChace'", RecyclerView.class);
    // The field name and the resource id differ here (progressBar against progress_bar), so
    // renaming either side needs the matching change in this line and in unbind.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.imgBackDetail = Utils.findRequiredViewAsType(source, R.id.imgBackDetail, "field 'imgBackDetail'", ImageView.class);
    target.txtTitleDetail = Utils.findRequiredViewAsType(source, R.id.txtTitleDetail, "field 'txtTitleDetail'", TextView.class);
    target.imgLoveDetail = Utils.findRequiredViewAsType(source, R.id.imgLoveDetail, "field 'imgLoveDetail'", ImageView.class);
    target.imgShareDetail = Utils.findRequiredViewAsType(source, R.id.imgShareDetail, "field 'imgShareDetail'", ImageView.class);
    target.imgSubsDetail = Utils.findRequiredViewAsType(source, R.id.imgSubsDetail, "field 'imgSubsDetail'", ImageView.class);
    target.imgMoreDetail = Utils.findRequiredViewAsType(source, R.id.imgMoreDetail, "field 'imgMoreDetail'", ImageView.class);
    target.rlToolBar = Utils.findRequiredViewAsType(source, R.id.rlToolBar, "field 'rlToolBar'", RelativeLayout.class);
    target.imgCloseQuote = Utils.findRequiredViewAsType(source, R.id.imgCloseQuote, "field 'imgCloseQuote'", ImageView.class);
    target.btnQuotes = Utils.findRequiredViewAsType(source, R.id.btnQuotes, "field 'btnQuotes'", Button.class);
    target.rlQuotes = Utils.findRequiredViewAsType(source, R.id.rlQuotes, "field 'rlQuotes'", RelativeLayout.class);
    target.rlToolbarDetail = Utils.findRequiredViewAsType(source, R.id.rlToolbarDetail, "field 'rlToolbarDetail'", RelativeLayout.class);
    // Typed as the Material components BottomNavigationView, so the layout must use that widget
    // class or a subclass at botomNav.
    target.botomNav = Utils.findRequiredViewAsType(source, R.id.botomNav, "field 'botomNav'", BottomNavigationView.class);
    // Uses findRequiredView without a type, so touchOutside accepts a view of any class and only
    // its presence is checked.
    target.touchOutside = Utils.findRequiredView(source, R.id.touch_outside, "field 'touchOutside'");
    // bg_white, bg_black and bg_gray are required to be LinearLayouts, while bg_jingga,
    // bg_blackset, bg_grayset and bg_darkset further down must be RelativeLayouts. Changing a
    // container type in the layout means changing the class argument here.
    target.bgWhite = Utils.findRequiredViewAsType(source, R.id.bg_white, "field 'bgWhite'", LinearLayout.class);
    target.bgBlack = Utils.findRequiredViewAsType(source, R.id.bg_black, "field 'bgBlack'", LinearLayout.class);
    target.bgGray = Utils.findRequiredViewAsType(source, R.id.bg_gray, "field 'bgGray'", LinearLayout.class);
    target.btnSmallerFont = Utils.findRequiredViewAsType(source, R.id.btn_smallerFont, "field 'btnSmallerFont'", TextView.class);
    target.btnBiggerFont = Utils.findRequiredViewAsType(source, R.id.btn_biggerFont, "field 'btnBiggerFont'", TextView.class);
    target.spinFontFamily = Utils.findRequiredViewAsType(source, R.id.spin_fontFamily, "field 'spinFontFamily'", Spinner.class);
    target.customText = Utils.findRequiredViewAsType(source, R.id.custom_text, "field 'customText'", LinearLayout.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    // The field buyChapter gets the Button with id btn_buyChapter, while llBuyChapter gets the
    // container with id buy_chapter. Field names do not follow the ids the same way, so check both
    // when editing.
    target.buyChapter = Utils.findRequiredViewAsType(source, R.id.btn_buyChapter, "field 'buyChapter'", Button.class);
    target.loadingBuyChapter = Utils.findRequiredViewAsType(source, R.id.loading_buy_chapter, "field 'loadingBuyChapter'", ProgressBar.class);
    target.llBuyChapter = Utils.findRequiredViewAsType(source, R.id.buy_chapter, "field 'llBuyChapter'", LinearLayout.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.imgStart, "field 'imgStart'", ImageView.class);
    target.txtTitleStart = Utils.findRequiredViewAsType(source, R.id.txtTitleStart, "field 'txtTitleStart'", TextView.class);
    target.llBabPrevious = Utils.findRequiredViewAsType(source, R.id.llBabPrevious, "field 'llBabPrevious'", LinearLayout.class);
    target.progressHorizontal = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progressHorizontal'", ProgressBar.class);
    target.txtTitleEnd = Utils.findRequiredViewAsType(source, R.id.txtTitleEnd, "field 'txtTitleEnd'", TextView.class);
    target.imgEnd = Utils.findRequiredViewAsType(source, R.id.imgEnd, "field 'imgEnd'", ImageView.class);
    target.llBabNext = Utils.findRequiredViewAsType(source, R.id.llBabNext, "field 'llBabNext'", LinearLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.txtSetelan = Utils.findRequiredViewAsType(source, R.id.txtSetelan, "field 'txtSetelan'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.txtHuruf = Utils.findRequiredViewAsType(source, R.id.txtHuruf, "field 'txtHuruf'", TextView.class);
    target.txtAkecil = Utils.findRequiredViewAsType(source, R.id.txtAkecil, "field 'txtAkecil'", TextView.class);
    target.seekbarFont = Utils.findRequiredViewAsType(source, R.id.seekbarFont, "field 'seekbarFont'", SeekBar.class);
    // BubbleSeekBar comes from the com.xw.repo library, and the view at bubleSeekbar must be that
    // class. It is bound separately from the plain SeekBar just above.
    target.bubleSeekbar = Utils.findRequiredViewAsType(source, R.id.bubleSeekbar, "field 'bubleSeekbar'", BubbleSeekBar.class);
    target.txtABesar = Utils.findRequiredViewAsType(source, R.id.txtABesar, "field 'txtABesar'", TextView.class);
    target.txtWarnaLatar = Utils.findRequiredViewAsType(source, R.id.txtWarnaLatar, "field 'txtWarnaLatar'", TextView.class);
    target.imgCeklistwhite = Utils.findRequiredViewAsType(source, R.id.imgCeklistwhite, "field 'imgCeklistwhite'", ImageView.class);
    target.bgJingga = Utils.findRequiredViewAsType(source, R.id.bg_jingga, "field 'bgJingga'", RelativeLayout.class);
    target.imgCekistBlack = Utils.findRequiredViewAsType(source, R.id.imgCekistBlack, "field 'imgCekistBlack'", ImageView.class);
    target.bgBlackset = Utils.findRequiredViewAsType(source, R.id.bg_blackset, "field 'bgBlackset'", RelativeLayout.class);
    target.imgCeklistGray = Utils.findRequiredViewAsType(source, R.id.imgCeklistGray, "field 'imgCeklistGray'", ImageView.class);
    target.bgGrayset = Utils.findRequiredViewAsType(source, R.id.bg_grayset, "field 'bgGrayset'", RelativeLayout.class);
    target.imgMoonDark = Utils.findRequiredViewAsType(source, R.id.imgMoonDark, "field 'imgMoonDark'", ImageView.class);
    target.bgDarkset = Utils.findRequiredViewAsType(source, R.id.bg_darkset, "field 'bgDarkset'", RelativeLayout.class);
    target.txtSetCahaya = Utils.findRequiredViewAsType(source, R.id.txtSetCahaya, "field 'txtSetCahaya'", TextView.class);
    target.imgLightKecil = Utils.findRequiredViewAsType(source, R.id.imgLightKecil, "field 'imgLightKecil'", ImageView.class);
    target.seekbarCahaya = Utils.findRequiredViewAsType(source, R.id.seekbarCahaya, "field 'seekbarCahaya'", SeekBar.class);
    target.imgLightBesar = Utils.findRequiredViewAsType(source, R.id.imgLightBesar, "field 'imgLightBesar'", ImageView.class);
    // checkCahaya must be a CheckBox. Binding only sets the field and touches no listener or
    // checked state.
    target.checkCahaya = Utils.findRequiredViewAsType(source, R.id.checkCahaya, "field 'checkCahaya'", CheckBox.class);
    target.txtGunakanCahaya = Utils.findRequiredViewAsType(source, R.id.txtGunakanCahaya, "field 'txtGunakanCahaya'", TextView.class);
    target.txtJenisHuruf = Utils.findRequiredViewAsType(source, R.id.txtJenisHuruf, "field 'txtJenisHuruf'", TextView.class);
    target.rvJenisHuruf = Utils.findRequiredViewAsType(source, R.id.rvJenisHuruf, "field 'rvJenisHuruf'", RecyclerView.class);
    target.rlSetelan = Utils.findRequiredViewAsType(source, R.id.rlSetelan, "field 'rlSetelan'", RelativeLayout.class);
    target.imgListBottomBab = Utils.findRequiredViewAsType(source, R.id.imgListBottomBab, "field 'imgListBottomBab'", ImageView.class);
    target.txtBottomBab = Utils.findRequiredViewAsType(source, R.id.txtBottomBab, "field 'txtBottomBab'", TextView.class);
    target.llBottomBab = Utils.findRequiredViewAsType(source, R.id.llBottomBab, "field 'llBottomBab'", LinearLayout.class);
    target.imgBottomChat = Utils.findRequiredViewAsType(source, R.id.imgBottomChat, "field 'imgBottomChat'", ImageView.class);
    target.txtBottomTotalChat = Utils.findRequiredViewAsType(source, R.id.txtBottomTotalChat, "field 'txtBottomTotalChat'", TextView.class);
    target.llBottomChat = Utils.findRequiredViewAsType(source, R.id.llBottomChat, "field 'llBottomChat'", LinearLayout.class);
    target.imgBottomAudio = Utils.findRequiredViewAsType(source, R.id.imgBottomAudio, "field 'imgBottomAudio'", ImageView.class);
    target.llBottomAudio = Utils.findRequiredViewAsType(source, R.id.llBottomAudio, "field 'llBottomAudio'", LinearLayout.class);
    target.imgBottomTerang = Utils.findRequiredViewAsType(source, R.id.imgBottomTerang, "field 'imgBottomTerang'", ImageView.class);
    target.txtBottomTerang = Utils.findRequiredViewAsType(source, R.id.txtBottomTerang, "field 'txtBottomTerang'", TextView.class);
    target.llBottomTerang = Utils.findRequiredViewAsType(source, R.id.llBottomTerang, "field 'llBottomTerang'", LinearLayout.class);
    target.imgBottomSetelan = Utils.findRequiredViewAsType(source, R.id.imgBottomSetelan, "field 'imgBottomSetelan'", ImageView.class);
    target.txtBottomSetelan = Utils.findRequiredViewAsType(source, R.id.txtBottomSetelan, "field 'txtBottomSetelan'", TextView.class);
    target.llBottomSetelan = Utils.findRequiredViewAsType(source, R.id.llBottomSetelan, "field 'llBottomSetelan'", LinearLayout.class);
    // rlBottomNav is bound as a LinearLayout despite its rl prefix, because the class argument,
    // not the name, decides what the view must be.
    target.rlBottomNav = Utils.findRequiredViewAsType(source, R.id.rlBottomNav, "field 'rlBottomNav'", LinearLayout.class);
    target.txtBottomAudio = Utils.findRequiredViewAsType(source, R.id.txtBottomAudio, "field 'txtBottomAudio'", TextView.class);
    target.txtTitleBuyCoin = Utils.findRequiredViewAsType(source, R.id.txtTitleBuyCoin, "field 'txtTitleBuyCoin'", TextView.class);
    target.llNextPref = Utils.findRequiredViewAsType(source, R.id.llNextPref, "field 'llNextPref'", LinearLayout.class);
    // The last binding. Once it succeeds, every listed field of the target refers to a view inside
    // source.
    target.rlBottomAll = Utils.findRequiredViewAsType(source, R.id.rlBottomAll, "field 'rlBottomAll'", RelativeLayout.class);
  }

  /**
   * Clears what the constructor set. CallSuper requires any subclass that overrides this to call
   * it, so these fields are still nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be nulled before the activity's fields are cleared.
    DetailChapterChaceActivity target = this.target;
    // A second call finds this.target already null and throws, so callers must unbind only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call trips the guard above. The rest of this
    // method still works through the local copy.
    this.target = null;

    // Each assignment mirrors one lookup in the constructor. A field added to the constructor
    // without a matching line here stays referenced after unbind.
    target.rvListDetailChace = null;
    target.progressBar = null;
    target.imgBackDetail = null;
    target.txtTitleDetail = null;
    target.imgLoveDetail = null;
    target.imgShareDetail = null;
    target.imgSubsDetail = null;
    target.imgMoreDetail = null;
    target.rlToolBar = null;
    target.imgCloseQuote = null;
    target.btnQuotes = null;
    target.rlQuotes = null;
    target.rlToolbarDetail = null;
    target.botomNav = null;
    target.touchOutside = null;
    target.bgWhite = null;
    target.bgBlack = null;
    target.bgGray = null;
    target.btnSmallerFont = null;
    target.btnBiggerFont = null;
    target.spinFontFamily = null;
    target.customText = null;
    target.tvCoins = null;
    target.buyChapter = null;
    target.loadingBuyChapter = null;
    target.llBuyChapter = null;
    target.imgStart = null;
    target.txtTitleStart = null;
    target.llBabPrevious = null;
    target.progressHorizontal = null;
    target.txtTitleEnd = null;
    target.imgEnd = null;
    target.llBabNext = null;
    target.rlProgress = null;
    target.txtSetelan = null;
    target.imgClose = null;
    target.txtHuruf = null;
    target.txtAkecil = null;
    target.seekbarFont = null;
    target.bubleSeekbar = null;
    target.txtABesar = null;
    target.txtWarnaLatar = null;
    target.imgCeklistwhite = null;
    target.bgJingga = null;
    target.imgCekistBlack = null;
    target.bgBlackset = null;
    target.imgCeklistGray = null;
    target.bgGrayset = null;
    target.imgMoonDark = null;
    target.bgDarkset = null;
    target.txtSetCahaya = null;
    target.imgLightKecil = null;
    target.seekbarCahaya = null;
    target.imgLightBesar = null;
    target.checkCahaya = null;
    target.txtGunakanCahaya = null;
    target.txtJenisHuruf = null;
    target.rvJenisHuruf = null;
    target.rlSetelan = null;
    target.imgListBottomBab = null;
    target.txtBottomBab = null;
    target.llBottomBab = null;
    target.imgBottomChat = null;
    target.txtBottomTotalChat = null;
    target.llBottomChat = null;
    target.imgBottomAudio = null;
    target.llBottomAudio = null;
    target.imgBottomTerang = null;
    target.txtBottomTerang = null;
    target.llBottomTerang = null;
    target.imgBottomSetelan = null;
    target.txtBottomSetelan = null;
    target.llBottomSetelan = null;
    target.rlBottomNav = null;
    target.txtBottomAudio = null;
    target.txtTitleBuyCoin = null;
    target.llNextPref = null;
    // After this line the activity holds none of these view references, though the views
    // themselves are not detached or changed.
    target.rlBottomAll = null;
  }
}
