/*
 * Gives typed access to the views of the item_thread_list layout and holds the same four bound
 * values as the edit row: a forum view model, a topic, a position and thread data. The static
 * inflate and bind methods create instances through ViewDataBinding, which resolves the views and
 * passes them to the protected constructor. The getters return what the abstract setters stored.
 * Unlike the edit row, it has imageView2 and ivThread and no edit or delete icon fields.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.forum.threads.ThreadData;
import co.ralvafen.stark.model.forum.threads.Topic;
import co.ralvafen.stark.viewModels.ForumViewModel;

public abstract class ItemThreadListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBook;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Typed as a plain View, so layout-specific methods need a cast.
   */
  @NonNull
  public final View constraintLayout6;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as an AppCompatImageView, while imageView and ivThread are plain ImageView.
   */
  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final ImageView ivThread;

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
   * The bindable fields are protected so that subclass setters can write them, and each stays null
   * until set.
   */
  @Bindable
  protected ForumViewModel mForumViewModel;

  @Bindable
  protected Topic mTopic;

  /**
   * A boxed Integer, so getPosition can return null when no position was set.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ThreadData mThreadData;

  /**
   * The views arrive already resolved from the inflated layout, in parameter order, and
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected ItemThreadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBook, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout5, View constraintLayout6, ImageView imageView,
      AppCompatImageView imageView2, AppCompatImageView imageView6, AppCompatImageView imageView7,
      ImageView ivThread, TextView textView, TextView textView2, TextView textView6,
      TextView textView7, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBook = clBook;
    this.constraintLayout = constraintLayout;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.ivThread = ivThread;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract: how a stored value reaches the views is left to the subclass, as it is for the other
   * setters.
   */
  public abstract void setForumViewModel(@Nullable ForumViewModel forumViewModel);

  @Nullable
  public ForumViewModel getForumViewModel() {
    return mForumViewModel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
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

  /**
   * Uses the default component from DataBindingUtil, which may be null if none was set.
   */
  @NonNull
  public static ItemThreadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemThreadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and attachToRoot false, so
    // the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_thread_list and returns its binding as the requested
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemThreadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_list, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ItemThreadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThreadListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast down to this class.
    return (ItemThreadListBinding)ViewDataBinding.bind(component, view, R.layout.item_thread_list);
  }
}
