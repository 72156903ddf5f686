/*
 * Fills each @BindView field of DetailKompetisiActivity by looking up its view id in a source
 * view, and sets them all back to null on unbind. ButterKnife.bind(this) in the activity's
 * onCreate uses the constructor that takes only the activity.
 */
package co.ralvafen.stark.ui.activity.kompetisi;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

/**
 * Implements Unbinder, so a caller holding the returned binder can release the views once the
 * activity is done with them.
 */
public class DetailKompetisiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private DetailKompetisiActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  @UiThread
  public DetailKompetisiActivity_ViewBinding(DetailKompetisiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup needs a view with the given id and the stated type under source. The quoted field
   * name appears in the exception message when the view is missing or has the wrong type, so a
   * layout change shows up at bind time.
   */
  @UiThread
  public DetailKompetisiActivity_ViewBinding(DetailKompetisiActivity target, View source) {
    this.target = target;

    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.imgDetail, "field 'imgDetail'", ImageView.class);
    target.txtDetailTitle = Utils.findRequiredViewAsType(source, R.id.txtDetailTitle, "field 'txtDetailTitle'", TextView.class);
    target.txtDetailDate = Utils.findRequiredViewAsType(source, R.id.txtDetailDate, "field 'txtDetailDate'", TextView.class);
    target.txtDetailWebView = Utils.findRequiredViewAsType(source, R.id.txtDetailWebView, "field 'txtDetailWebView'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.progresDetail = Utils.findRequiredViewAsType(source, R.id.progresDetail, "field 'progresDetail'", ProgressBar.class);
    target.llDaftar = Utils.findRequiredViewAsType(source, R.id.llDaftar, "field 'llDaftar'", LinearLayout.class);
    target.btnCreateKompetisi = Utils.findRequiredViewAsType(source, R.id.btnCreateKompetisi, "field 'btnCreateKompetisi'", Button.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    target.seeAllFollowbook = Utils.findRequiredViewAsType(source, R.id.see_all_followbook, "field 'seeAllFollowbook'", TextView.class);
    target.txtFollowPoeple = Utils.findRequiredViewAsType(source, R.id.txtFollowPoeple, "field 'txtFollowPoeple'", TextView.class);
    target.rvBookFollow = Utils.findRequiredViewAsType(source, R.id.rvBookFollow, "field 'rvBookFollow'", RecyclerView.class);
    target.llRvBook = Utils.findRequiredViewAsType(source, R.id.llRvBook, "field 'llRvBook'", LinearLayout.class);
    target.txtDateCover = Utils.findRequiredViewAsType(source, R.id.txtDateCover, "field 'txtDateCover'", TextView.class);
    target.rvWinner = Utils.findRequiredViewAsType(source, R.id.rvWinner, "field 'rvWinner'", RecyclerView.class);
    target.llWinner = Utils.findRequiredViewAsType(source, R.id.llWinner, "field 'llWinner'", LinearLayout.class);
    target.txtFollowMember = Utils.findRequiredViewAsType(source, R.id.txtFollowMember, "field 'txtFollowMember'", TextView.class);
    target.seeAllMember = Utils.findRequiredViewAsType(source, R.id.see_all_member, "field 'seeAllMember'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.llRvMember = Utils.findRequiredViewAsType(source, R.id.llRvMember, "field 'llRvMember'", LinearLayout.class);
    target.webViewLoad = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webViewLoad'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressHorizontal = Utils.findRequiredViewAsType(source, R.id.progress_horizontal, "field 'progressHorizontal'", ProgressBar.class);
  }

  /**
   * A second call throws IllegalStateException. target is cleared before the fields so that check
   * holds even if nulling a field fails. Nulling every field lets the views be garbage collected
   * while the activity object is still referenced.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailKompetisiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDetail = null;
    target.txtDetailTitle = null;
    target.txtDetailDate = null;
    target.txtDetailWebView = null;
    target.llDetail = null;
    target.progresDetail = null;
    target.llDaftar = null;
    target.btnCreateKompetisi = null;
    target.imgBack = null;
    target.imgShare = null;
    target.seeAllFollowbook = null;
    target.txtFollowPoeple = null;
    target.rvBookFollow = null;
    target.llRvBook = null;
    target.txtDateCover = null;
    target.rvWinner = null;
    target.llWinner = null;
    target.txtFollowMember = null;
    target.seeAllMember = null;
    target.rvMember = null;
    target.llRvMember = null;
    target.webViewLoad = null;
    target.toolbar = null;
    target.progressHorizontal = null;
  }
}
