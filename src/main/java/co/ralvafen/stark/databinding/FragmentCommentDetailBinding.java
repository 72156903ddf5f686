/*
 * Binds the fragment_comment_detail layout, exposing 19 of its views as final typed fields and
 * holding three bindable variables: a ForumViewModel, a ThreadData and a Topic. ViewDataBinding
 * inflates or binds the layout through the static methods here and hands the views to the
 * protected constructor in parameter order. Each variable has an abstract setter left to a
 * subclass and a getter that returns the stored reference, null until set. The overloads without a
 * component argument fill in DataBindingUtil's default component and defer to the deprecated
 * forms.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.forum.threads.ThreadData;
import co.ralvafen.stark.model.forum.threads.Topic;
import co.ralvafen.stark.viewModels.ForumViewModel;

public abstract class FragmentCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBook;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  /**
   * Typed as AppCompatImageView rather than ImageView like the other image fields, so callers get
   * the AppCompat type without a cast.
   */
  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ProgressBar progressBarComment;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvMainComment;

  /**
   * A NestedScrollView, the scroll container type that takes part in nested scrolling with
   * children such as RecyclerView.
   */
  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The variable named bookViewModel holds a ForumViewModel, the same type as in the thread list
   * binding.
   */
  @Bindable
  protected ForumViewModel mBookViewModel;

  /**
   * ThreadData and Topic are stored separately; neither getter derives one from the other.
   */
  @Bindable
  protected ThreadData mThreadData;

  @Bindable
  protected Topic mTopic;

  /**
   * Nineteen view parameters in alphabetical field order; the four ConstraintLayouts, several
   * ImageViews and six TextViews share types, so a swapped argument compiles and binds the wrong
   * view.
   */
  protected FragmentCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBook, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView4,
      AppCompatImageView imageView6, ImageView imageView7, ProgressBar progressBarComment,
      RecyclerView rvComment, RecyclerView rvMainComment, NestedScrollView scrollView2,
      SwipeRefreshLayout swipeRefresh, TextView textView, TextView textView2, TextView textView6,
      TextView textView7, TextView tvContent, TextView tvTitle) {
    // _localFieldCount tells ViewDataBinding how many observable fields the concrete binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBook = clBook;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.progressBarComment = progressBarComment;
    this.rvComment = rvComment;
    this.rvMainComment = rvMainComment;
    this.scrollView2 = scrollView2;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Left to the subclass, which decides whether assigning the model schedules a rebind; the getter
   * returns the last stored value.
   */
  public abstract void setBookViewModel(@Nullable ForumViewModel BookViewModel);

  @Nullable
  public ForumViewModel getBookViewModel() {
    return mBookViewModel;
  }

  /**
   * Abstract; getThreadData returns whatever the subclass last stored, or null before any call.
   */
  public abstract void setThreadData(@Nullable ThreadData ThreadData);

  @Nullable
  public ThreadData getThreadData() {
    return mThreadData;
  }

  /**
   * Abstract like the other setters; setting the topic leaves the thread data and view model as
   * they were.
   */
  public abstract void setTopic(@Nullable Topic Topic);

  @Nullable
  public Topic getTopic() {
    return mTopic;
  }

  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null when none was registered, and it is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new view is not attached and its root layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCommentDetailBinding bind(@NonNull View view) {
    // The view must be the root view of a fragment_comment_detail layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding for it; with attachToRoot true
    // the view is added to root.
    return ViewDataBinding.<FragmentCommentDetailBinding>inflateInternal(inflater, R.layout.fragment_comment_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and no attachment.
    return ViewDataBinding.<FragmentCommentDetailBinding>inflateInternal(inflater, R.layout.fragment_comment_detail, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCommentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the base ViewDataBinding, so the result is cast to this class.
    return (FragmentCommentDetailBinding)bind(component, view, R.layout.fragment_comment_detail);
  }
}
