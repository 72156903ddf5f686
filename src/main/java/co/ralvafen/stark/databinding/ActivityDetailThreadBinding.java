/*
 * Data-binding base for the activity_detail_thread layout. It exposes the included
 * fragment_thread_detail binding, the progress bar and the toolbar as final fields, and keeps
 * three bindable variables whose setters are implemented by the generated subclass. The static
 * factories without a component delegate to deprecated twins with
 * DataBindingUtil.getDefaultComponent(). Those twins inflate or bind
 * R.layout.activity_detail_thread through the ViewDataBinding helpers, and the one-argument
 * inflate creates the view with no parent and does not attach it.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.forum.threads.ThreadData;
import co.ralvafen.stark.model.forum.threads.Topic;
import co.ralvafen.stark.viewModels.ForumViewModel;

public abstract class ActivityDetailThreadBinding extends ViewDataBinding {
  /**
   * This is the binding of the included fragment_thread_detail layout rather than a view, and the
   * subclass hands the three variables on to it.
   */
  @NonNull
  public final FragmentThreadDetailBinding include;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each variable is the value its setter last stored, possibly null, and the subclass reads it
   * when executing bindings.
   */
  @Bindable
  protected ForumViewModel mBookViewModel;

  @Bindable
  protected ThreadData mThreadData;

  @Bindable
  protected Topic mTopic;

  protected ActivityDetailThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentThreadDetailBinding include, ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers include as a contained binding of this one, so the child is driven through its
    // parent.
    setContainedBinding(this.include);
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setBookViewModel(@Nullable ForumViewModel bookViewModel);

  @Nullable
  public ForumViewModel getBookViewModel() {
    return mBookViewModel;
  }

  public abstract void setThreadData(@Nullable ThreadData threadData);

  @Nullable
  public ThreadData getThreadData() {
    return mThreadData;
  }

  public abstract void setTopic(@Nullable Topic topic);

  @Nullable
  public Topic getTopic() {
    return mTopic;
  }

  @NonNull
  public static ActivityDetailThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // A null parent and attachToRoot false mean the returned root view is left without a parent.
    return ActivityDetailThreadBinding.inflateInternal(inflater, R.layout.activity_detail_thread, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityDetailThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true, the inflated layout is added to root. Otherwise root only supplies
    // layout parameters.
    return ActivityDetailThreadBinding.inflateInternal(inflater, R.layout.activity_detail_thread, root, attachToRoot, _bindingComponent);
  }

  public static ActivityDetailThreadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailThreadBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (ActivityDetailThreadBinding)bind(_bindingComponent, view, R.layout.activity_detail_thread);
  }
}
