/*
 * Defines the abstract binding for the forum thread-detail screen. It holds the views of
 * R.layout.fragment_thread_detail and three binding variables: a Topic, a ForumViewModel stored
 * under the name bookViewModel, and ThreadData. The static inflate and bind overloads all pass
 * through ViewDataBinding with this layout's id and return the concrete subclass. Setting the
 * variables is left abstract so that the subclass can mark what changed and schedule a rebind. The
 * getters just return the stored values.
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

/**
 * The view fields are final and filled in once by the constructor. Which widget ends up in which
 * field depends on the order in which the subclass passes its slots.
 */
public abstract class FragmentThreadDetailBinding extends ViewDataBinding {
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

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final NestedScrollView scrollView;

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
   * The topic being shown. The subclass reads it when it writes the title, content, counts, image
   * and like tint.
   */
  @Bindable
  protected Topic topic;

  /**
   * Despite its name, this field has the type ForumViewModel. The subclass reads it when the like
   * control is clicked.
   */
  @Bindable
  protected ForumViewModel bookViewModel;

  /**
   * The thread's book and writer data. It feeds the book cover, the book title and the writer
   * line.
   */
  @Bindable
  protected ThreadData threadData;

  /**
   * Receives the views already cast by the subclass and stores each one in its field. The local
   * field count goes to the superclass.
   */
  protected FragmentThreadDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBook, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, ImageView imageView, ImageView imageView4,
      AppCompatImageView imageView6, AppCompatImageView imageView7, ProgressBar progressBar,
      RecyclerView rvComment, NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh,
      TextView textView, TextView textView2, TextView textView6, TextView textView7,
      TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBook = clBook;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.progressBar = progressBar;
    this.rvComment = rvComment;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the implementation can set its dirty bit and request a rebind.
   */
  public abstract void setTopic(@Nullable Topic topic);

  @Nullable
  public Topic getTopic() {
    return topic;
  }

  /**
   * The parameter type is ForumViewModel, the same as the getter below, even though the accessor
   * pair is named after a book.
   */
  public abstract void setBookViewModel(@Nullable ForumViewModel bookViewModel);

  @Nullable
  public ForumViewModel getBookViewModel() {
    return bookViewModel;
  }

  /**
   * As with setTopic, a change here becomes visible only once the implementation rebinds.
   */
  public abstract void setThreadData(@Nullable ThreadData threadData);

  @Nullable
  public ThreadData getThreadData() {
    return threadData;
  }

  /**
   * Uses the default binding component. The root and attachToRoot arguments work as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentThreadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static FragmentThreadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload reaches inflateInternal with R.layout.fragment_thread_detail, whether
   * directly or through the overloads above.
   */
  @NonNull
  @Deprecated
  public static FragmentThreadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentThreadDetailBinding>inflateInternal(inflater, R.layout.fragment_thread_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentThreadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentThreadDetailBinding>inflateInternal(inflater, R.layout.fragment_thread_detail, null, false, bindingComponent);
  }

  /**
   * Binds to a view tree that was already inflated from this layout, using the default component.
   */
  public static FragmentThreadDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThreadDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because the layout id passed in matches this binding's own layout.
    return (FragmentThreadDetailBinding)bind(bindingComponent, view, R.layout.fragment_thread_detail);
  }
}
