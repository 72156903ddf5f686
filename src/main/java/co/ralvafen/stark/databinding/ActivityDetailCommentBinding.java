/*
 * Data-binding base for the activity_detail_comment layout. It exposes the layout's views that
 * have ids as final fields, keeps three bindable variables whose setters are implemented by the
 * generated subclass, and offers static factories. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which inflates or binds
 * R.layout.activity_detail_comment through the ViewDataBinding helpers. The one-argument inflate
 * creates the view with a null parent and does not attach it.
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

public abstract class ActivityDetailCommentBinding extends ViewDataBinding {
  /**
   * This is the binding of the included fragment_comment_detail layout, not a plain view, and it
   * receives the three variables from the subclass.
   */
  @NonNull
  public final FragmentCommentDetailBinding include;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each of the three variables holds whatever its setter last stored, and the subclass reads it
   * when bindings execute. The getters may return null.
   */
  @Bindable
  protected ForumViewModel mBookViewModel;

  @Bindable
  protected ThreadData mThreadData;

  @Bindable
  protected Topic mTopic;

  protected ActivityDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentCommentDetailBinding include, ProgressBar progressBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Links include to this binding as a contained binding, so the child is driven together with
    // its parent.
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
  public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflated with a null parent and attachToRoot false, so the returned root has no parent.
    return ActivityDetailCommentBinding.inflateInternal(inflater, R.layout.activity_detail_comment, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return ActivityDetailCommentBinding.inflateInternal(inflater, R.layout.activity_detail_comment, root, attachToRoot, _bindingComponent);
  }

  public static ActivityDetailCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailCommentBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (ActivityDetailCommentBinding)bind(_bindingComponent, view, R.layout.activity_detail_comment);
  }
}
