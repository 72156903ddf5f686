/*
 * Implements the read-book binding. The constructor maps the inflated view tree into a 58-slot
 * array, casts each slot to its view type and passes all 57 views from slots 1 to 57 to
 * ActivityReadBookBinding in that class's parameter order. Slots 3 to 57 come from the id table in
 * sViewsWithIds, while slots 0 to 2 come from layout tags that the constructor clears afterwards.
 * A long flag field guarded by synchronized(this) records pending work: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings consumes it.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.viewModels.BookViewModel;

public class ActivityReadBookBindingImpl extends ActivityReadBookBinding {

    /**
     * Null because there are no included layouts to resolve during mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 3 through 57, one slot each. For example, R.id.spFont goes to 56, so
        // mapBindings stores that Spinner in bindings[56] and the constructor casts it for the
        // spFont parameter. Slots 0 to 2 are deliberately not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.ralvafen.stark.R.id.progressBar, 3);
        sViewsWithIds.put(co.ralvafen.stark.R.id.rlAppbar, 4);
        sViewsWithIds.put(co.ralvafen.stark.R.id.rlToolBar, 5);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgBack, 6);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvTitle, 7);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llSideMenu, 8);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgLike, 9);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgShare, 10);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgDetail, 11);
        sViewsWithIds.put(co.ralvafen.stark.R.id.rlQuote, 12);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgCloseQuote, 13);
        sViewsWithIds.put(co.ralvafen.stark.R.id.btnQuote, 14);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llErrorLayout, 15);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvTryAgain, 16);
        sViewsWithIds.put(co.ralvafen.stark.R.id.viewTouchOutside, 17);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llBuyChapter, 18);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvCoin, 19);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvDescriptionBuyCoin, 20);
        sViewsWithIds.put(co.ralvafen.stark.R.id.btnBuyCoin, 21);
        sViewsWithIds.put(co.ralvafen.stark.R.id.pbBuyChapter, 22);
        sViewsWithIds.put(co.ralvafen.stark.R.id.rlBottomBar, 23);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llBottomContainer, 24);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llChapterNavigation, 25);
        sViewsWithIds.put(co.ralvafen.stark.R.id.rlProgress, 26);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llPreviousChapter, 27);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgPreviousChapter, 28);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvPreviousChapter, 29);
        sViewsWithIds.put(co.ralvafen.stark.R.id.pbChapter, 30);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llNextChapter, 31);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvNextChapter, 32);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgNextChapter, 33);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llBottomNavigation, 34);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llChapterMenu, 35);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgChapterMenu, 36);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvChapterMenu, 37);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llChatMenu, 38);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgChatMenu, 39);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvChatMenu, 40);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llAudioMenu, 41);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgAudioMenu, 42);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvAudioMenu, 43);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llThemeMenu, 44);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgThemeMenu, 45);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvThemeText, 46);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llSettingMenu, 47);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imgSettingMenu, 48);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvSettingMenu, 49);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llCustom, 50);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llWhite, 51);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llBlack, 52);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llGray, 53);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvTextSmaller, 54);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvTextBigger, 55);
        sViewsWithIds.put(co.ralvafen.stark.R.id.spFont, 56);
        sViewsWithIds.put(co.ralvafen.stark.R.id.bottomNavigation, 57);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * -1L has every bit set, so a new binding reports pending bindings even before invalidateAll
     * runs; only executeBindings brings the value back to 0.
     */
    private long mDirtyFlags = -1L;
    public ActivityReadBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 is one more than the highest slot, 57, which sizes the array; a view given a new slot
        // index needs this count to stay larger than that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityReadBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast picks the slot for the matching superclass parameter. bottomNavigation is
        // first in the parameter list and comes from bindings[57], while vpReadChapter is last and
        // comes from bindings[1]. A cast naming the wrong view class fails with ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[57]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
            , (android.widget.Spinner) bindings[56]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (co.ralvafen.stark.util.CustomViewPager) bindings[1]
            );
        // Slot 0 holds the layout's RelativeLayout. It is kept privately here rather than exposed
        // as a public field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The views in slots 0, 1 and 2 were found through their binding tags, so those tags are
        // reset to null once mapping is finished.
        this.mboundView0.setTag(null);
        this.shimmerReadChapter.setTag(null);
        this.vpReadChapter.setTag(null);
        // setRootTag stores this binding on root, so a later lookup of the binding for the same
        // view can find it.
        setRootTag(root);
        // Calling invalidateAll at the end of construction schedules the first binding pass once
        // every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so whatever value was pending is replaced by this one.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind hands the pass to the base class, which schedules
        // executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and change nothing. For BR.bookViewModel the value must be a
        // BookViewModel or null, otherwise the cast throws ClassCastException.
        boolean variableSet = true;
        if (BR.bookViewModel == variableId) {
            setBookViewModel((BookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBookViewModel(@Nullable BookViewModel BookViewModel) {
        // Stores the reference only. It does not touch mDirtyFlags or call requestRebind, so this
        // assignment leaves hasPendingBindings unchanged.
        this.mBookViewModel = BookViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registered no observable local fields (count 0), so
        // no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and resetting in one synchronized block means a flag set by invalidateAll on
            // another thread is either consumed here or left nonzero for the next pass, and never
            // dropped between the read and the reset.
            mDirtyFlags = 0;
        }
    }
}
