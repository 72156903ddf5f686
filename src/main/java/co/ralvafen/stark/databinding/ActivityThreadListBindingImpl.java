/*
 * Concrete binding for activity_thread_list that wires the try-again text to
 * ThreadListActivity.onRetry. The constructor maps nine views, clears their layout tags, creates
 * one click callback with source id 1 and calls invalidateAll. On the following rebind
 * executeBindings sees the full-rebind flag 0x4 and installs that callback on tvTryAgain. A tap
 * reaches this class, as the callback's Listener, in _internalCallbackOnClick, which calls onRetry
 * on whatever activity is stored at that moment; dirty flags live in one long guarded by the
 * instance lock.
 */
package co.ralvafen.stark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.R;

public class ActivityThreadListBindingImpl extends ActivityThreadListBinding implements co.ralvafen.stark.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 0 to 2 are not listed here; they go to the root, tvTryAgain and shimmer, which
    // mapBindings matches by their view tags.
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.llErrorLayout, 4);
    sViewsWithIds.put(R.id.tvErrorMessage, 5);
    sViewsWithIds.put(R.id.swipeRefresh, 6);
    sViewsWithIds.put(R.id.rvThread, 7);
    sViewsWithIds.put(R.id.progressBar, 8);
  }
  /**
   * The root is kept in a private field because the parent class declares no field for it.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * One listener instance, created once and reused each time a full rebind installs it.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public ActivityThreadListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0, the tagged views at 1 and 2, and the ids at 3 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityThreadListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.ProgressBar) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags that let mapBindings find slots 0 to 2, so getTag on these views returns
    // null afterwards.
    this.mboundView0.setTag(null);
    this.shimmer.setTag(null);
    this.tvTryAgain.setTag(null);
    setRootTag(root);
    // Source id 1 comes back to _internalCallbackOnClick on each tap; it is assigned before
    // invalidateAll requests the first rebind that installs it.
    mCallback3 = new co.ralvafen.stark.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit checked in executeBindings; assignment drops any bits pending
        // before.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false.
    if (BR.bookViewModel == variableId) {
      // Passing another type under this id throws ClassCastException at the cast.
      setBookViewModel((co.ralvafen.stark.viewModels.ForumViewModel) variable);
    }
    else if (BR.activity == variableId) {
      setActivity((co.ralvafen.stark.views.forum.threadList.ThreadListActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBookViewModel(@Nullable co.ralvafen.stark.viewModels.ForumViewModel BookViewModel) {
    // Only stores the reference returned by getBookViewModel.
    this.mBookViewModel = BookViewModel;
  }
  @Override
  public void setActivity(@Nullable co.ralvafen.stark.views.forum.threadList.ThreadListActivity Activity) {
    this.mActivity = Activity;
    synchronized(this) {
      // OR keeps other pending bits; 0x2 alone does not re-install the click listener, which needs
      // 0x4, and the callback reads mActivity at tap time anyway.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are taken and cleared in one locked step so bits set during this pass survive to the
    // next.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    co.ralvafen.stark.views.forum.threadList.ThreadListActivity activity = mActivity;

    // The listener is set only on a full rebind: after setActivity alone the flags are 0x2, 0x2 &
    // 0x4 is 0, and the listener already installed stays.
    if ((dirtyFlags & 0x4L) != 0) {
      this.tvTryAgain.setOnClickListener(mCallback3);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Read at tap time, so an activity set after the listener was installed is still the one
    // called.
    co.ralvafen.stark.views.forum.threadList.ThreadListActivity activity = mActivity;
    boolean activityJavaLangObjectNull = false;

    // With no activity stored the tap does nothing instead of throwing.
    activityJavaLangObjectNull = (activity) != (null);
    if (activityJavaLangObjectNull) {
      activity.onRetry();
    }
  }

  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
