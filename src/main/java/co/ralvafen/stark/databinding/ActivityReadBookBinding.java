/*
 * Holds typed references to the read-book layout's views and the bound BookViewModel, and offers
 * static entry points that inflate or bind that layout. The inflate and bind overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those
 * counterparts call ViewDataBinding with R.layout.activity_read_book. The protected constructor
 * receives every view reference by position from a subclass such as ActivityReadBookBindingImpl,
 * which also implements setBookViewModel.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.R;
import co.ralvafen.stark.util.CustomViewPager;
import co.ralvafen.stark.viewModels.BookViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityReadBookBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once in the constructor from the argument of the same
   * name, so callers reach views through these fields instead of findViewById.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final Button btnBuyCoin;

  @NonNull
  public final Button btnQuote;

  @NonNull
  public final ImageView imgAudioMenu;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChapterMenu;

  @NonNull
  public final ImageView imgChatMenu;

  @NonNull
  public final ImageView imgCloseQuote;

  @NonNull
  public final ImageView imgDetail;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgNextChapter;

  @NonNull
  public final ImageView imgPreviousChapter;

  @NonNull
  public final ImageView imgSettingMenu;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgThemeMenu;

  @NonNull
  public final LinearLayout llAudioMenu;

  @NonNull
  public final LinearLayout llBlack;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llBottomNavigation;

  @NonNull
  public final LinearLayout llBuyChapter;

  @NonNull
  public final LinearLayout llChapterMenu;

  @NonNull
  public final LinearLayout llChapterNavigation;

  @NonNull
  public final LinearLayout llChatMenu;

  @NonNull
  public final LinearLayout llCustom;

  @NonNull
  public final LinearLayout llErrorLayout;

  @NonNull
  public final LinearLayout llGray;

  @NonNull
  public final LinearLayout llNextChapter;

  @NonNull
  public final LinearLayout llPreviousChapter;

  @NonNull
  public final LinearLayout llSettingMenu;

  @NonNull
  public final LinearLayout llSideMenu;

  @NonNull
  public final LinearLayout llThemeMenu;

  @NonNull
  public final LinearLayout llWhite;

  @NonNull
  public final ProgressBar pbBuyChapter;

  @NonNull
  public final ProgressBar pbChapter;

  /**
   * Filled from bindings[3], the lowest slot that ActivityReadBookBindingImpl maps through its
   * sViewsWithIds table.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAppbar;

  @NonNull
  public final RelativeLayout rlBottomBar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlQuote;

  @NonNull
  public final RelativeLayout rlToolBar;

  /**
   * Comes from bindings[2]. It is one of three slots, along with slot 0 and vpReadChapter, that
   * ActivityReadBookBindingImpl fills from layout tags rather than ids and then clears with
   * setTag(null).
   */
  @NonNull
  public final ShimmerFrameLayout shimmerReadChapter;

  @NonNull
  public final Spinner spFont;

  @NonNull
  public final TextView tvAudioMenu;

  @NonNull
  public final TextView tvChapterMenu;

  @NonNull
  public final TextView tvChatMenu;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvDescriptionBuyCoin;

  @NonNull
  public final TextView tvNextChapter;

  @NonNull
  public final TextView tvPreviousChapter;

  @NonNull
  public final TextView tvSettingMenu;

  @NonNull
  public final TextView tvTextBigger;

  @NonNull
  public final TextView tvTextSmaller;

  @NonNull
  public final TextView tvThemeText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTryAgain;

  /**
   * Typed as a plain View, so the subclass's cast succeeds whatever view class the layout uses for
   * this id.
   */
  @NonNull
  public final View viewTouchOutside;

  /**
   * Slot 1 of the bindings array, filled from a layout tag in the same way as shimmerReadChapter.
   */
  @NonNull
  public final CustomViewPager vpReadChapter;

  @Bindable
  protected BookViewModel mBookViewModel;

  /**
   * Arguments are positional, and their order must match the subclass's super call, which casts
   * bindings[...] entries in this same order. Swapping two arguments of the same type, such as two
   * ImageViews, still compiles but connects a field to the wrong view. _localFieldCount is how
   * many observable fields the base class tracks; the shown subclass passes 0.
   */
  protected ActivityReadBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, Button btnBuyCoin, Button btnQuote,
      ImageView imgAudioMenu, ImageView imgBack, ImageView imgChapterMenu, ImageView imgChatMenu,
      ImageView imgCloseQuote, ImageView imgDetail, ImageView imgLike, ImageView imgNextChapter,
      ImageView imgPreviousChapter, ImageView imgSettingMenu, ImageView imgShare,
      ImageView imgThemeMenu, LinearLayout llAudioMenu, LinearLayout llBlack,
      LinearLayout llBottomContainer, LinearLayout llBottomNavigation, LinearLayout llBuyChapter,
      LinearLayout llChapterMenu, LinearLayout llChapterNavigation, LinearLayout llChatMenu,
      LinearLayout llCustom, LinearLayout llErrorLayout, LinearLayout llGray,
      LinearLayout llNextChapter, LinearLayout llPreviousChapter, LinearLayout llSettingMenu,
      LinearLayout llSideMenu, LinearLayout llThemeMenu, LinearLayout llWhite,
      ProgressBar pbBuyChapter, ProgressBar pbChapter, ProgressBar progressBar,
      RelativeLayout rlAppbar, RelativeLayout rlBottomBar, RelativeLayout rlProgress,
      RelativeLayout rlQuote, RelativeLayout rlToolBar, ShimmerFrameLayout shimmerReadChapter,
      Spinner spFont, TextView tvAudioMenu, TextView tvChapterMenu, TextView tvChatMenu,
      TextView tvCoin, TextView tvDescriptionBuyCoin, TextView tvNextChapter,
      TextView tvPreviousChapter, TextView tvSettingMenu, TextView tvTextBigger,
      TextView tvTextSmaller, TextView tvThemeText, TextView tvTitle, TextView tvTryAgain,
      View viewTouchOutside, CustomViewPager vpReadChapter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.btnBuyCoin = btnBuyCoin;
    this.btnQuote = btnQuote;
    this.imgAudioMenu = imgAudioMenu;
    this.imgBack = imgBack;
    this.imgChapterMenu = imgChapterMenu;
    this.imgChatMenu = imgChatMenu;
    this.imgCloseQuote = imgCloseQuote;
    this.imgDetail = imgDetail;
    this.imgLike = imgLike;
    this.imgNextChapter = imgNextChapter;
    this.imgPreviousChapter = imgPreviousChapter;
    this.imgSettingMenu = imgSettingMenu;
    this.imgShare = imgShare;
    this.imgThemeMenu = imgThemeMenu;
    this.llAudioMenu = llAudioMenu;
    this.llBlack = llBlack;
    this.llBottomContainer = llBottomContainer;
    this.llBottomNavigation = llBottomNavigation;
    this.llBuyChapter = llBuyChapter;
    this.llChapterMenu = llChapterMenu;
    this.llChapterNavigation = llChapterNavigation;
    this.llChatMenu = llChatMenu;
    this.llCustom = llCustom;
    this.llErrorLayout = llErrorLayout;
    this.llGray = llGray;
    this.llNextChapter = llNextChapter;
    this.llPreviousChapter = llPreviousChapter;
    this.llSettingMenu = llSettingMenu;
    this.llSideMenu = llSideMenu;
    this.llThemeMenu = llThemeMenu;
    this.llWhite = llWhite;
    this.pbBuyChapter = pbBuyChapter;
    this.pbChapter = pbChapter;
    this.progressBar = progressBar;
    this.rlAppbar = rlAppbar;
    this.rlBottomBar = rlBottomBar;
    this.rlProgress = rlProgress;
    this.rlQuote = rlQuote;
    this.rlToolBar = rlToolBar;
    this.shimmerReadChapter = shimmerReadChapter;
    this.spFont = spFont;
    this.tvAudioMenu = tvAudioMenu;
    this.tvChapterMenu = tvChapterMenu;
    this.tvChatMenu = tvChatMenu;
    this.tvCoin = tvCoin;
    this.tvDescriptionBuyCoin = tvDescriptionBuyCoin;
    this.tvNextChapter = tvNextChapter;
    this.tvPreviousChapter = tvPreviousChapter;
    this.tvSettingMenu = tvSettingMenu;
    this.tvTextBigger = tvTextBigger;
    this.tvTextSmaller = tvTextSmaller;
    this.tvThemeText = tvThemeText;
    this.tvTitle = tvTitle;
    this.tvTryAgain = tvTryAgain;
    this.viewTouchOutside = viewTouchOutside;
    this.vpReadChapter = vpReadChapter;
  }

  /**
   * Abstract so the concrete binding decides what assignment does; ActivityReadBookBindingImpl
   * just stores the value in mBookViewModel.
   */
  public abstract void setBookViewModel(@Nullable BookViewModel bookViewModel);

  @Nullable
  public BookViewModel getBookViewModel() {
    // Returns null until setBookViewModel has been given a non-null model.
    return mBookViewModel;
  }

  @NonNull
  public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // parameters. getDefaultComponent() returns null unless the app installed one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the new root view gets no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal ties inflation to R.layout.activity_read_book, and the type argument fixes
    // the declared return type as this binding class.
    return ViewDataBinding.<ActivityReadBookBinding>inflateInternal(inflater, R.layout.activity_read_book, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityReadBookBinding>inflateInternal(inflater, R.layout.activity_read_book, null, false, component);
  }

  public static ActivityReadBookBinding bind(@NonNull View view) {
    // For a view tree already inflated from activity_read_book, this attaches a binding to it
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Nothing is inflated here. The existing view tree is mapped against
    // R.layout.activity_read_book and the result is cast to this type.
    return (ActivityReadBookBinding)bind(component, view, R.layout.activity_read_book);
  }
}
