/*
 * Defines the abstract binding for the read-chapter screen: it holds the views of
 * R.layout.fragment_read_chapter and one BookViewModel variable. Callers get an instance in one of
 * two ways. The static inflate overloads build a new view tree, and the bind overloads attach to
 * an existing root view. Both routes pass through ViewDataBinding, which returns the concrete
 * subclass. After that, callers reach the views through the public final fields and set the model
 * through setBookViewModel.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.R;
import co.ralvafen.stark.viewModels.BookViewModel;

public abstract class FragmentReadChapterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPremium;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final ProgressBar pbPremium;

  @NonNull
  public final TextView privasi;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvBodyPremium;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiscountDetailChapter;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalKoinChapter;

  @NonNull
  public final TextView tvView;

  /**
   * Holds the view model exposed as a binding variable. Subclasses write it in setBookViewModel,
   * and getBookViewModel reads it back.
   */
  @Bindable
  protected BookViewModel bookViewModel;

  /**
   * Only a subclass can call this constructor. It receives every view already found and cast, and
   * stores each one in its field.
   */
  protected FragmentReadChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPremium, ImageView ivCoin, ImageView ivPremium, LinearLayout llHeader,
      LinearLayout llPremium, ProgressBar pbPremium, TextView privasi, NestedScrollView scrollView,
      TextView tvAuthor, TextView tvBodyPremium, TextView tvContent, TextView tvDiscountDetailChapter,
      TextView tvLike, TextView tvTime, TextView tvTitle, TextView tvTotalKoinChapter,
      TextView tvView) {
    // The superclass records the binding component, the root view and how many observable fields
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPremium = btnPremium;
    this.ivCoin = ivCoin;
    this.ivPremium = ivPremium;
    this.llHeader = llHeader;
    this.llPremium = llPremium;
    this.pbPremium = pbPremium;
    this.privasi = privasi;
    this.scrollView = scrollView;
    this.tvAuthor = tvAuthor;
    this.tvBodyPremium = tvBodyPremium;
    this.tvContent = tvContent;
    this.tvDiscountDetailChapter = tvDiscountDetailChapter;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotalKoinChapter = tvTotalKoinChapter;
    this.tvView = tvView;
  }

  /**
   * Left abstract so the subclass decides whether setting the model also marks the binding for
   * rebinding.
   */
  public abstract void setBookViewModel(@Nullable BookViewModel bookViewModel);

  @Nullable
  public BookViewModel getBookViewModel() {
    return bookViewModel;
  }

  /**
   * Uses the default binding component. The root and attachToRoot arguments work as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentReadChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must add the root view
   * to a container itself.
   */
  @NonNull
  public static FragmentReadChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the overload below, so all of them inflate
   * R.layout.fragment_read_chapter.
   */
  @NonNull
  @Deprecated
  public static FragmentReadChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentReadChapterBinding>inflateInternal(inflater, R.layout.fragment_read_chapter, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentReadChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentReadChapterBinding>inflateInternal(inflater, R.layout.fragment_read_chapter, null, false, bindingComponent);
  }

  /**
   * Wraps a view that was already inflated from this layout, instead of inflating a new one.
   */
  public static FragmentReadChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadChapterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because the layout id passed in is this binding's own layout.
    return (FragmentReadChapterBinding)bind(bindingComponent, view, R.layout.fragment_read_chapter);
  }
}
