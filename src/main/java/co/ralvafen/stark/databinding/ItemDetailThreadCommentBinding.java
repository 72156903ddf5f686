/*
 * Holds the views of the item_detail_thread_comment layout and the same three bindable variables
 * as the forum comment item: a Comment, a ForumViewModel and a position. Compared with
 * ItemCommentForumBinding it adds constraintLayout7, llLikeByWriter and textView5, and imageView7
 * is an AppCompatImageView. The static inflate and bind overloads create instances through
 * ViewDataBinding for this layout id. The setters are abstract, so a concrete subclass decides how
 * each value reaches the views; the getters return the stored fields.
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
import co.ralvafen.stark.model.forum.comments.Comment;
import co.ralvafen.stark.viewModels.ForumViewModel;

public abstract class ItemDetailThreadCommentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBook;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final ImageView ivCommentImage;

  @NonNull
  public final ImageView ivMenu;

  /**
   * A layout container, not a LinearLayout, despite its prefix.
   */
  @NonNull
  public final ConstraintLayout llLikeByWriter;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvContent;

  /**
   * Bound comment; it is null until setComment is called on the concrete binding.
   */
  @Bindable
  protected Comment comment;

  /**
   * View model that receives the user actions from this item.
   */
  @Bindable
  protected ForumViewModel forumViewModel;

  /**
   * Boxed item position, which may be null if never set.
   */
  @Bindable
  protected Integer position;

  protected ItemDetailThreadCommentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBook, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout7, ImageView imageView, AppCompatImageView imageView6,
      AppCompatImageView imageView7, ImageView ivCommentImage, ImageView ivMenu,
      ConstraintLayout llLikeByWriter, TextView textView, TextView textView5, TextView textView6,
      TextView textView7, TextView tvContent) {
    // The base class receives the component, the root and the count of observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBook = clBook;
    this.constraintLayout = constraintLayout;
    this.constraintLayout7 = constraintLayout7;
    this.imageView = imageView;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.ivCommentImage = ivCommentImage;
    this.ivMenu = ivMenu;
    this.llLikeByWriter = llLikeByWriter;
    this.textView = textView;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvContent = tvContent;
  }

  /**
   * Implementations are expected to store the value and schedule a rebind.
   */
  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return comment;
  }

  public abstract void setForumViewModel(@Nullable ForumViewModel forumViewModel);

  @Nullable
  public ForumViewModel getForumViewModel() {
    return forumViewModel;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return position;
  }

  @NonNull
  public static ItemDetailThreadCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailThreadCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot decides whether the inflated view is added to root at
    // once.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_detail_thread_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDetailThreadCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailThreadCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_detail_thread_comment, null, false, component);
  }

  public static ItemDetailThreadCommentBinding bind(@NonNull View view) {
    // Wraps an already inflated view, such as a recycled one, rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailThreadCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_detail_thread_comment.
    return (ItemDetailThreadCommentBinding)ViewDataBinding.bind(component, view, R.layout.item_detail_thread_comment);
  }
}
