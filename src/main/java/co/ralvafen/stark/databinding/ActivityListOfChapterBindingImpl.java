/*
 * Binds the chapter-list screen's layout. The constructor maps the inflated view tree into a
 * three-slot array, passes the RecyclerView and ProgressBar to the superclass, and marks the
 * binding as pending. setVariable sends BR.bookViewModel to setBookViewModel, which only stores
 * the reference. A long flag field guarded by synchronized(this) tracks pending work:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.viewModels.BookViewModel;

public class ActivityListOfChapterBindingImpl extends ActivityListOfChapterBinding {

    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. R.id.rvChapterList goes to bindings[1] and
        // R.id.progressBar to bindings[2], while slot 0 holds the ConstraintLayout kept in
        // mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.ralvafen.stark.R.id.rvChapterList, 1);
        sViewsWithIds.put(co.ralvafen.stark.R.id.progressBar, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts at -1L, with every bit set, so a new binding reports pending work at once; any
     * nonzero value means a binding pass is due.
     */
    private long mDirtyFlags = -1L;
    public ActivityListOfChapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array to slots 0 to 2, so it must be larger than every slot index
        // put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityListOfChapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that the inflated layout put on this view, leaving the tag free
        // once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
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
        // Only stores the reference; it sets no dirty flag and requests no rebind.
        this.mBookViewModel = BookViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the same lock means an invalidateAll on another thread either lands
            // before the copy or remains as a new nonzero value.
            mDirtyFlags = 0;
        }
    }
}
