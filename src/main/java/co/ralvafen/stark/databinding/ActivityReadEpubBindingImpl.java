/*
 * Concrete binding for activity_read_epub that locates its 20 views, stores them through the
 * parent constructor and tracks pending work in one dirty-flag word guarded by the instance lock.
 * The constructor maps the views into an array, tags the root and calls invalidateAll, which sets
 * flag 0x2 and asks for a rebind. executeBindings later takes and clears the flags without
 * touching any view, and onFieldChange reports no observable fields, so the only state beyond the
 * views is the view model reference.
 */
package co.ralvafen.stark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.R;

public class ActivityReadEpubBindingImpl extends ActivityReadEpubBinding  {

  /**
   * The layout has no included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the 19
   * ids fill slots 1 to 19.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers must match the indices cast in the private constructor, for example btnPremium
    // is put at 19 and bindings[19] is cast to Button.
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.llToolBar, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.ivBookmarkList, 4);
    sViewsWithIds.put(R.id.clSkyEpub, 5);
    sViewsWithIds.put(R.id.llBottomNavigation, 6);
    sViewsWithIds.put(R.id.tvPageIndexLabel, 7);
    sViewsWithIds.put(R.id.seekBar, 8);
    sViewsWithIds.put(R.id.ivChapterList, 9);
    sViewsWithIds.put(R.id.ivComment, 10);
    sViewsWithIds.put(R.id.ivBookmark, 11);
    sViewsWithIds.put(R.id.ivAudio, 12);
    sViewsWithIds.put(R.id.ivSetting, 13);
    sViewsWithIds.put(R.id.llPremium, 14);
    sViewsWithIds.put(R.id.ivCoin, 15);
    sViewsWithIds.put(R.id.tvTitlePremium, 16);
    sViewsWithIds.put(R.id.tvBodyPremium, 17);
    sViewsWithIds.put(R.id.pbPremium, 18);
    sViewsWithIds.put(R.id.btnPremium, 19);
  }

  public ActivityReadEpubBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 20 slots: the root at index 0 plus the 19 ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  /**
   * Casts must follow the parameter order of ActivityReadEpubBinding's constructor; bindings[0] is
   * the root ConstraintLayout and becomes clLayout, and 0 observable fields are declared.
   */
  private ActivityReadEpubBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[18]
        , (android.widget.ProgressBar) bindings[1]
        , (android.widget.SeekBar) bindings[8]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[16]
        );
    // Clears any tag left on the root from the layout before setRootTag associates this binding
    // with root.
    this.clLayout.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind flag set so the first rebind runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR, so any bits pending before are replaced by the
        // full-rebind bit 0x2.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the same lock the writers use, so a flag set on another thread is seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller knows it was not accepted.
    if (BR.epubViewModel == variableId) {
      setEpubViewModel((co.ralvafen.stark.viewModels.EpubViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEpubViewModel(@Nullable co.ralvafen.stark.viewModels.EpubViewModel EpubViewModel) {
    this.mEpubViewModel = EpubViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The binding declared 0 observable fields, so no field change can mark it dirty and false is
    // always returned.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared in one locked step, so a flag raised while this pass runs is kept
    // for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the field initializer runs before the constructor body, whose
   * invalidateAll then overwrites it with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
