/*
 * Implements the read-chapter binding. When it is built, it looks up the layout's views once and
 * hands them to the abstract parent. Its only variable is the BookViewModel. One dirty-flag word
 * tracks pending work, and invalidateAll sets that word before scheduling a rebind.
 * executeBindings only clears the pending flags, so no view value is written from the model here.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.BR;

public class FragmentReadChapterBindingImpl extends FragmentReadChapterBinding  {

    /**
     * Always null, so mapBindings looks for no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. For example, R.id.btnPremium goes to slot 17,
     * and the constructor later casts slot 17 to Button. Slot 0 is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.ralvafen.stark.R.id.scrollView, 1);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llHeader, 2);
        sViewsWithIds.put(co.ralvafen.stark.R.id.ivPremium, 3);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvTitle, 4);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvAuthor, 5);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvLike, 6);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvView, 7);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvTime, 8);
        sViewsWithIds.put(co.ralvafen.stark.R.id.privasi, 9);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvContent, 10);
        sViewsWithIds.put(co.ralvafen.stark.R.id.llPremium, 11);
        sViewsWithIds.put(co.ralvafen.stark.R.id.ivCoin, 12);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvDiscountDetailChapter, 13);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvTotalKoinChapter, 14);
        sViewsWithIds.put(co.ralvafen.stark.R.id.tvBodyPremium, 15);
        sViewsWithIds.put(co.ralvafen.stark.R.id.pbPremium, 16);
        sViewsWithIds.put(co.ralvafen.stark.R.id.btnPremium, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The count 18 covers slot 0 (the root) plus the 17 slots given by sViewsWithIds.
     */
    public FragmentReadChapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the slots must match the parent constructor's parameter order. The third
     * argument, 0, says that no observable fields are tracked.
     */
    private FragmentReadChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the RelativeLayout root. Its tag is cleared once it has been found.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view with this binding, which lets a later bind on the same view find it.
        setRootTag(root);
        // Runs last, so that every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the all-ones starting value, leaving one pending bit
                // (0x2) that the flag mapping marks as null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still set, meaning executeBindings has not yet consumed
     * it.
     */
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
        boolean variableSet = true;
        // Only BR.bookViewModel is accepted. Returning false tells the caller that this binding has
        // no variable with that id.
        if (BR.bookViewModel == variableId) {
            setBookViewModel((co.ralvafen.stark.viewModels.BookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty flag and requests no rebind.
     */
    @Override
    public void setBookViewModel(@Nullable co.ralvafen.stark.viewModels.BookViewModel BookViewModel) {
        this.bookViewModel = BookViewModel;
    }

    /**
     * Returns false because the local field count is 0, so no observable field can report a
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and reset inside the lock, so a change made during binding starts a
     * fresh pending set. Nothing else happens after the reset.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
