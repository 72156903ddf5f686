/*
 * Gives typed access to the views of the activity_read_epub layout and holds one bindable
 * EpubViewModel for it. The static inflate and bind methods pass the layout id to ViewDataBinding,
 * which builds the concrete subclass and hands the views it found to the protected constructor.
 * The overloads without a component argument supply DataBindingUtil's default component and
 * forward to the deprecated overloads. Setting the view model is left to the subclass, and the
 * getter returns the stored reference.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.R;
import co.ralvafen.stark.viewModels.EpubViewModel;

public abstract class ActivityReadEpubBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so each keeps pointing at the
   * view found when the layout was inflated or bound.
   */
  @NonNull
  public final Button btnPremium;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ConstraintLayout clSkyEpub;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivBookmarkList;

  @NonNull
  public final ImageView ivChapterList;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout llBottomNavigation;

  @NonNull
  public final LinearLayout llPremium;

  @NonNull
  public final ConstraintLayout llToolBar;

  @NonNull
  public final ProgressBar pbPremium;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBodyPremium;

  @NonNull
  public final TextView tvPageIndexLabel;

  @NonNull
  public final TextView tvTitlePremium;

  @Bindable
  protected EpubViewModel mEpubViewModel;

  /**
   * Views arrive in parameter order, which the subclass fills from its bindings array; swapping
   * two arguments of the same type, such as ivBack and ivBookmark, would still compile but wire
   * the wrong view to the field.
   */
  protected ActivityReadEpubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnPremium, ConstraintLayout clLayout, ConstraintLayout clSkyEpub, ImageView ivAudio,
      ImageView ivBack, ImageView ivBookmark, ImageView ivBookmarkList, ImageView ivChapterList,
      ImageView ivCoin, ImageView ivComment, ImageView ivSetting,
      ConstraintLayout llBottomNavigation, LinearLayout llPremium, ConstraintLayout llToolBar,
      ProgressBar pbPremium, ProgressBar progressBar, SeekBar seekBar, TextView tvBodyPremium,
      TextView tvPageIndexLabel, TextView tvTitlePremium) {
    // _localFieldCount is handed straight to ViewDataBinding as the number of observable fields it
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPremium = btnPremium;
    this.clLayout = clLayout;
    this.clSkyEpub = clSkyEpub;
    this.ivAudio = ivAudio;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivBookmarkList = ivBookmarkList;
    this.ivChapterList = ivChapterList;
    this.ivCoin = ivCoin;
    this.ivComment = ivComment;
    this.ivSetting = ivSetting;
    this.llBottomNavigation = llBottomNavigation;
    this.llPremium = llPremium;
    this.llToolBar = llToolBar;
    this.pbPremium = pbPremium;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.tvBodyPremium = tvBodyPremium;
    this.tvPageIndexLabel = tvPageIndexLabel;
    this.tvTitlePremium = tvTitlePremium;
  }

  public abstract void setEpubViewModel(@Nullable EpubViewModel EpubViewModel);

  @Nullable
  public EpubViewModel getEpubViewModel() {
    return mEpubViewModel;
  }

  @NonNull
  public static ActivityReadEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component can be null when the app never set one; it is passed
    // through as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReadEpubBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached and its layout params are not
    // resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReadEpubBinding bind(@NonNull View view) {
    // The view must be the root view of an activity_read_epub layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the matching binding; with
    // attachToRoot true the new view is added to root.
    return ViewDataBinding.<ActivityReadEpubBinding>inflateInternal(inflater, R.layout.activity_read_epub, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReadEpubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReadEpubBinding>inflateInternal(inflater, R.layout.activity_read_epub, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReadEpubBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (ActivityReadEpubBinding)bind(component, view, R.layout.activity_read_epub);
  }
}
