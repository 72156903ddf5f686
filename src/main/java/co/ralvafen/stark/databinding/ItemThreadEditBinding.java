/*
 * Gives typed access to the views of the item_thread_edit layout and holds the four values bound
 * into it: a forum view model, a topic, a position and thread data. The static inflate and bind
 * methods build an instance through ViewDataBinding. ViewDataBinding resolves the layout's views
 * and hands them to the protected constructor. Each getter returns what the matching abstract
 * setter last stored, and the concrete subclass decides how those values reach the views.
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

public abstract class ItemThreadEditBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBook;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * Typed as a plain View rather than a layout class, so only View methods can be called on it
   * without a cast.
   */
  @NonNull
  public final View constraintLayout6;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView4;

  /**
   * An AppCompatImageView, unlike imageView, imageView4 and ivDeleteThread, which are declared as
   * plain ImageView.
   */
  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final ImageView ivDeleteThread;

  @NonNull
  public final AppCompatImageView ivEditThread;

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
   * The bindable fields are protected so that subclass setters can write them. Each stays null
   * until its setter runs, and the getters below return it unchanged.
   */
  @Bindable
  protected ForumViewModel mForumViewModel;

  @Bindable
  protected Topic mTopic;

  /**
   * A boxed Integer, so a row can have no position, and getPosition can return null.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected ThreadData mThreadData;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views arrive already resolved from the
   * inflated layout, in the order the parameters list them.
   */
  protected ItemThreadEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBook, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout5, View constraintLayout6, ImageView imageView,
      ImageView imageView4, AppCompatImageView imageView6, AppCompatImageView imageView7,
      ImageView ivDeleteThread, AppCompatImageView ivEditThread, TextView textView,
      TextView textView2, TextView textView6, TextView textView7, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBook = clBook;
    this.constraintLayout = constraintLayout;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayout6 = constraintLayout6;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.ivDeleteThread = ivDeleteThread;
    this.ivEditThread = ivEditThread;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract: storing the value and triggering any view update are left to the subclass, as they
   * are for the other three setters.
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
   * Uses whatever DataBindingUtil holds as the default component, which may be null if none was
   * set.
   */
  @NonNull
  public static ItemThreadEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the two-argument form, which inflates with no parent and attachToRoot false, so
   * the caller must add the root view to a container itself.
   */
  @NonNull
  public static ItemThreadEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemThreadEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_thread_edit and returns its binding as the requested
    // type, so no cast is written here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemThreadEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_edit, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ItemThreadEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemThreadEditBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding by layout id and returns the base type, so the
    // result is cast down to this class.
    return (ItemThreadEditBinding)ViewDataBinding.bind(component, view, R.layout.item_thread_edit);
  }
}
