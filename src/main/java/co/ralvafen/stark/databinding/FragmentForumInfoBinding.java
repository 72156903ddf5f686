/*
 * Abstract binding for the forum info layout. It holds an optional forum view model and offers
 * static inflate and bind factories. The short overloads use the default binding component and
 * pass it to the deprecated overloads, which do the work.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.viewModels.ForumViewModel;

public abstract class FragmentForumInfoBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter. The getter returns it as it is, so it may be null.
   */
  @Bindable
  protected ForumViewModel mForumViewModel;

  protected FragmentForumInfoBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setForumViewModel(@Nullable ForumViewModel ForumViewModel);

  @Nullable
  public ForumViewModel getForumViewModel() {
    return mForumViewModel;
  }

  @NonNull
  public static FragmentForumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentForumInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static FragmentForumInfoBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentForumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_forum_info and casts the result. The cast holds only when that layout is
    // mapped to this binding type.
    return (FragmentForumInfoBinding)ViewDataBinding.inflateInternal(inflater, co.ralvafen.stark.R.layout.fragment_forum_info, root, attachToRoot, component);
  }
  @NonNull
  @Deprecated
  public static FragmentForumInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return (FragmentForumInfoBinding)ViewDataBinding.inflateInternal(inflater, co.ralvafen.stark.R.layout.fragment_forum_info, null, false, component);
  }
  @Deprecated
  public static FragmentForumInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that was already inflated from fragment_forum_info.
    return (FragmentForumInfoBinding)ViewDataBinding.bind(component, view, co.ralvafen.stark.R.layout.fragment_forum_info);
  }
}
