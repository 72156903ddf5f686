/*
 * Exposes the views of activity_thread_list as typed final fields and holds two bindable
 * variables, a ThreadListActivity and a ForumViewModel. Static inflate and bind methods pass
 * R.layout.activity_thread_list to ViewDataBinding, which creates the concrete subclass and feeds
 * the views it found into the protected constructor. The setters are abstract, and each getter
 * returns the stored reference, null until a setter runs.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.viewModels.ForumViewModel;
import co.ralvafen.stark.views.forum.threadList.ThreadListActivity;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ActivityThreadListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llErrorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvThread;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * The click handler in ActivityThreadListBindingImpl reads this field at tap time to reach the
   * activity.
   */
  @Bindable
  protected ThreadListActivity mActivity;

  /**
   * The variable named bookViewModel holds a ForumViewModel; a value of another type passed
   * through setVariable fails the cast.
   */
  @Bindable
  protected ForumViewModel mBookViewModel;

  /**
   * Parameters follow alphabetical field order and must match the casts in the subclass;
   * tvErrorMessage and tvTryAgain share a type, so swapping them would compile and wire the wrong
   * view.
   */
  protected ActivityThreadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llErrorLayout, ProgressBar progressBar, RecyclerView rvThread,
      ShimmerFrameLayout shimmer, SwipeRefreshLayout swipeRefresh, Toolbar toolbar,
      TextView tvErrorMessage, TextView tvTryAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llErrorLayout = llErrorLayout;
    this.progressBar = progressBar;
    this.rvThread = rvThread;
    this.shimmer = shimmer;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvErrorMessage = tvErrorMessage;
    this.tvTryAgain = tvTryAgain;
  }

  /**
   * The subclass also raises dirty flag 0x2, notifies BR.activity observers and requests a rebind.
   */
  public abstract void setActivity(@Nullable ThreadListActivity Activity);

  @Nullable
  public ThreadListActivity getActivity() {
    return mActivity;
  }

  /**
   * Implemented by the subclass; getBookViewModel returns the last value it stored, or null.
   */
  public abstract void setBookViewModel(@Nullable ForumViewModel BookViewModel);

  @Nullable
  public ForumViewModel getBookViewModel() {
    return mBookViewModel;
  }

  @NonNull
  public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when the app never registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the new view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThreadListBinding bind(@NonNull View view) {
    // The view must be the root of an activity_thread_list layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding built for that layout.
    return ViewDataBinding.<ActivityThreadListBinding>inflateInternal(inflater, R.layout.activity_thread_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreadListBinding>inflateInternal(inflater, R.layout.activity_thread_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityThreadListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding returned by bind.
    return (ActivityThreadListBinding)bind(component, view, R.layout.activity_thread_list);
  }
}
