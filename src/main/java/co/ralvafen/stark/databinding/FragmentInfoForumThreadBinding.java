/*
 * Abstract binding for the thread-list layout. It exposes each view as a final field set once in
 * the constructor, plus an optional forum view model that subclasses bind. Static inflate and bind
 * factories create instances, with the default-component overloads passing work to the
 * component-taking ones.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.viewModels.ForumViewModel;

public abstract class FragmentInfoForumThreadBinding extends ViewDataBinding {
  /**
   * Each view field is filled by the constructor from the subclass's bindings array and is never
   * reassigned.
   */
  @NonNull
  public final Button btnAddThread;
  @NonNull
  public final ConstraintLayout clEmptyThread;
  @NonNull
  public final ConstraintLayout clThreadDisable;
  @NonNull
  public final ConstraintLayout clThreadList;
  @NonNull
  public final ConstraintLayout constraintLayout4;
  @NonNull
  public final ImageView imageView3;
  @NonNull
  public final ProgressBar progressBarThread;
  @NonNull
  public final RecyclerView rvThreadList;
  @NonNull
  public final Switch switchThread;
  @NonNull
  public final TextView textView3;
  @NonNull
  public final TextView textView8;
  /**
   * Written by the subclass setter and read back unchanged by getForumViewModel, so it may be
   * null.
   */
  @Bindable
  protected ForumViewModel mForumViewModel;

  /**
   * localFieldCount tells the base class how many observable values the subclass watches. The
   * subclass passes 1, for the threads LiveData.
   */
  protected FragmentInfoForumThreadBinding(Object bindingComponent, View root, int localFieldCount,
      Button btnAddThread, ConstraintLayout clEmptyThread, ConstraintLayout clThreadDisable,
      ConstraintLayout clThreadList, ConstraintLayout constraintLayout4, ImageView imageView3,
      ProgressBar progressBarThread, RecyclerView rvThreadList, Switch switchThread,
      TextView textView3, TextView textView8) {
    super(bindingComponent, root, localFieldCount);
    this.btnAddThread = btnAddThread;
    this.clEmptyThread = clEmptyThread;
    this.clThreadDisable = clThreadDisable;
    this.clThreadList = clThreadList;
    this.constraintLayout4 = constraintLayout4;
    this.imageView3 = imageView3;
    this.progressBarThread = progressBarThread;
    this.rvThreadList = rvThreadList;
    this.switchThread = switchThread;
    this.textView3 = textView3;
    this.textView8 = textView8;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind that re-reads its threads
   * LiveData.
   */
  public abstract void setForumViewModel(@Nullable ForumViewModel ForumViewModel);

  @Nullable
  public ForumViewModel getForumViewModel() {
    return mForumViewModel;
  }

  @NonNull
  public static FragmentInfoForumThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentInfoForumThreadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentInfoForumThreadBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInfoForumThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_info_forum_thread and casts the result. The cast holds only when that
    // layout is mapped to this type.
    return (FragmentInfoForumThreadBinding)ViewDataBinding.inflateInternal(inflater, co.ralvafen.stark.R.layout.fragment_info_forum_thread, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static FragmentInfoForumThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return (FragmentInfoForumThreadBinding)ViewDataBinding.inflateInternal(inflater, co.ralvafen.stark.R.layout.fragment_info_forum_thread, null, false, component);
  }
  @Deprecated
  public static FragmentInfoForumThreadBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_info_forum_thread.
    return (FragmentInfoForumThreadBinding)ViewDataBinding.bind(component, view, co.ralvafen.stark.R.layout.fragment_info_forum_thread);
  }
}
