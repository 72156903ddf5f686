/*
 * Data-binding base for the activity_list_of_chapter layout. It exposes the progress bar and the
 * chapter RecyclerView as final fields and holds one bindable BookViewModel, whose setter is
 * implemented by the generated subclass. The static factories without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which inflate or bind
 * R.layout.activity_list_of_chapter through the ViewDataBinding helpers. There is no included
 * binding, so the constructor only stores the two views.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.viewModels.BookViewModel;

public abstract class ActivityListOfChapterBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChapterList;

  /**
   * getBookViewModel returns the value last stored here, which may be null.
   */
  @Bindable
  protected BookViewModel mBookViewModel;

  protected ActivityListOfChapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView rvChapterList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.rvChapterList = rvChapterList;
  }

  public abstract void setBookViewModel(@Nullable BookViewModel bookViewModel);

  @Nullable
  public BookViewModel getBookViewModel() {
    return mBookViewModel;
  }

  @NonNull
  public static ActivityListOfChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityListOfChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflated with a null parent and attachToRoot false, so the returned root view has no parent.
    return ActivityListOfChapterBinding.inflateInternal(inflater, R.layout.activity_list_of_chapter, null, false, _bindingComponent);
  }

  @NonNull
  public static ActivityListOfChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityListOfChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the layout is added to root. Otherwise root only supplies layout
    // parameters.
    return ActivityListOfChapterBinding.inflateInternal(inflater, R.layout.activity_list_of_chapter, root, attachToRoot, _bindingComponent);
  }

  public static ActivityListOfChapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityListOfChapterBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Looks up the binding for this layout id on an existing view and casts it to this type.
    return (ActivityListOfChapterBinding)bind(_bindingComponent, view, R.layout.activity_list_of_chapter);
  }
}
