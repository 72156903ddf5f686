/*
 * Connects ShareQuotesActivity to the views of its layout: two lists, a text-size seek bar,
 * several labelled image buttons and the containers around them. The two-argument constructor
 * resolves each id under the given root and writes the result straight into the activity's field.
 * unbind() reverses this by nulling the same fields and forgetting the activity. The one-argument
 * form searches the window's decor view, so binding has to follow setting the content view, and
 * unbind() is valid just once.
 */
package co.ralvafen.stark.ui.activity.quote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class ShareQuotesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the double-unbind check tests for its null value.
   */
  private ShareQuotesActivity target;

  @UiThread
  public ShareQuotesActivity_ViewBinding(ShareQuotesActivity target) {
    // Delegates with the decor view as root, which covers the whole window, including the content
    // view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQuotesActivity_ViewBinding(ShareQuotesActivity target, View source) {
    this.target = target;

    // Lookups run in the listed order. The first one that finds no view, or a view of another
    // class, throws an IllegalStateException whose message names the quoted field, and the fields
    // before it are already set by then.
    target.rvListQuotes = Utils.findRequiredViewAsType(source, R.id.rvListQuotes, "field 'rvListQuotes'", RecyclerView.class);
    target.llrvLatar = Utils.findRequiredViewAsType(source, R.id.llrvLatar, "field 'llrvLatar'", LinearLayout.class);
    target.imgSetQuotes = Utils.findRequiredViewAsType(source, R.id.imgSetQuotes, "field 'imgSetQuotes'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.txtDone = Utils.findRequiredViewAsType(source, R.id.txtDone, "field 'txtDone'", TextView.class);
    target.seekBarText = Utils.findRequiredViewAsType(source, R.id.seekBarText, "field 'seekBarText'", SeekBar.class);
    target.rvListColor = Utils.findRequiredViewAsType(source, R.id.rvListColor, "field 'rvListColor'", RecyclerView.class);
    target.llSeekbar = Utils.findRequiredViewAsType(source, R.id.llSeekbar, "field 'llSeekbar'", LinearLayout.class);
    // Field tvBook maps to id tv_book; the two spellings differ, so search for both when renaming.
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.txtAsmall = Utils.findRequiredViewAsType(source, R.id.txtAsmall, "field 'txtAsmall'", TextView.class);
    target.txtAbig = Utils.findRequiredViewAsType(source, R.id.txtAbig, "field 'txtAbig'", TextView.class);
    target.rlImageQuotes = Utils.findRequiredViewAsType(source, R.id.rlImageQuotes, "field 'rlImageQuotes'", RelativeLayout.class);
    target.imgKotak = Utils.findRequiredViewAsType(source, R.id.imgKotak, "field 'imgKotak'", ImageView.class);
    target.txtKotak = Utils.findRequiredViewAsType(source, R.id.txtKotak, "field 'txtKotak'", TextView.class);
    target.imgLatar = Utils.findRequiredViewAsType(source, R.id.imgLatar, "field 'imgLatar'", ImageView.class);
    target.txtLatar = Utils.findRequiredViewAsType(source, R.id.txtLatar, "field 'txtLatar'", TextView.class);
    target.imgTulisan = Utils.findRequiredViewAsType(source, R.id.imgTulisan, "field 'imgTulisan'", ImageView.class);
    target.txtTulisan = Utils.findRequiredViewAsType(source, R.id.txtTulisan, "field 'txtTulisan'", TextView.class);
    target.imgBagikan = Utils.findRequiredViewAsType(source, R.id.imgBagikan, "field 'imgBagikan'", ImageView.class);
    target.txtBagikan = Utils.findRequiredViewAsType(source, R.id.txtBagikan, "field 'txtBagikan'", TextView.class);
    target.llListQuotes = Utils.findRequiredViewAsType(source, R.id.llListQuotes, "field 'llListQuotes'", LinearLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.llLatar = Utils.findRequiredViewAsType(source, R.id.llLatar, "field 'llLatar'", LinearLayout.class);
    target.llTulisan = Utils.findRequiredViewAsType(source, R.id.llTulisan, "field 'llTulisan'", LinearLayout.class);
    target.llSharePost = Utils.findRequiredViewAsType(source, R.id.llSharePost, "field 'llSharePost'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQuotesActivity target = this.target;
    // Reading into a local and nulling this.target before clearing the fields makes any later call
    // fail here rather than clear the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset here. A view added to the constructor needs a
    // matching null line, or the activity keeps holding it after unbind.
    target.rvListQuotes = null;
    target.llrvLatar = null;
    target.imgSetQuotes = null;
    target.imgBack = null;
    target.txtDone = null;
    target.seekBarText = null;
    target.rvListColor = null;
    target.llSeekbar = null;
    target.tvBook = null;
    target.txtAsmall = null;
    target.txtAbig = null;
    target.rlImageQuotes = null;
    target.imgKotak = null;
    target.txtKotak = null;
    target.imgLatar = null;
    target.txtLatar = null;
    target.imgTulisan = null;
    target.txtTulisan = null;
    target.imgBagikan = null;
    target.txtBagikan = null;
    target.llListQuotes = null;
    target.imgClose = null;
    target.llLatar = null;
    target.llTulisan = null;
    target.llSharePost = null;
  }
}
