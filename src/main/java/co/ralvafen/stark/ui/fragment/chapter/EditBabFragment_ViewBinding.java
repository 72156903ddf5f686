/*
 * Connects the fragment's view fields to the views of its inflated layout. The constructor looks
 * up each view by id and assigns it, and unbind clears the fields again.
 */
package co.ralvafen.stark.ui.fragment.chapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

public class EditBabFragment_ViewBinding implements Unbinder {
  private EditBabFragment target;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type, so the
   * layout must keep these seven ids with these types.
   */
  @UiThread
  public EditBabFragment_ViewBinding(EditBabFragment target, View source) {
    this.target = target;

    target.rvChapterList = Utils.findRequiredViewAsType(source, R.id.rvChapterList, "field 'rvChapterList'", RecyclerView.class);
    target.dataLoading = Utils.findRequiredViewAsType(source, R.id.data_loading, "field 'dataLoading'", ProgressBar.class);
    target.loadEdit = Utils.findRequiredViewAsType(source, R.id.load_edit, "field 'loadEdit'", ProgressBar.class);
    target.txtTidacerita = Utils.findRequiredViewAsType(source, R.id.txtTidacerita, "field 'txtTidacerita'", TextView.class);
    target.addChapter = Utils.findRequiredViewAsType(source, R.id.add_chapter, "field 'addChapter'", AppCompatButton.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBabFragment target = this.target;
    // A second unbind throws because the first one nulls target; clearing the fields drops the
    // fragment's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChapterList = null;
    target.dataLoading = null;
    target.loadEdit = null;
    target.txtTidacerita = null;
    target.addChapter = null;
    target.btnAdd = null;
    target.refreshLayout = null;
  }
}
