/*
 * Connects the activity's Butter Knife fields to its views: the constructor looks up each required
 * view by id in a source view and assigns it, and unbind sets those fields back to null. Binding
 * must happen after the layout is set, and unbinding a second time throws.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class ListChapterNewActivity_ViewBinding implements Unbinder {
  private ListChapterNewActivity target;

  @UiThread
  public ListChapterNewActivity_ViewBinding(ListChapterNewActivity target) {
    // By default views are looked up in the window's decor view, so setContentView must already
    // have run, as it does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListChapterNewActivity_ViewBinding(ListChapterNewActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup throw, with the quoted field name
    // in the message.
    target.rvListChapter = Utils.findRequiredViewAsType(source, R.id.rvListChapter, "field 'rvListChapter'", RecyclerView.class);
    target.progressList = Utils.findRequiredViewAsType(source, R.id.progressList, "field 'progressList'", ProgressBar.class);
    target.progressNext = Utils.findRequiredViewAsType(source, R.id.progressNext, "field 'progressNext'", ProgressBar.class);
    target.imgSort = Utils.findRequiredViewAsType(source, R.id.imgSort, "field 'imgSort'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListChapterNewActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListChapter = null;
    target.progressList = null;
    target.progressNext = null;
    target.imgSort = null;
    target.toolbar = null;
    target.imgBack = null;
  }
}
