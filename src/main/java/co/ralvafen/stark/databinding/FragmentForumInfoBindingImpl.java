/*
 * Binds the forum info layout, whose root holds an included thread-list layout with its own child
 * binding. Invalidation, pending checks, the view model and the lifecycle owner are all passed on
 * to the child, so parent and child stay in step. executeBindings hands the view model to the
 * child when it changed, then runs the child's bindings in the same pass.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import co.ralvafen.stark.BR;

public class FragmentForumInfoBindingImpl extends FragmentForumInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 2 to match the bindings array. Index 0 (the root) contains the include, whose
        // binding goes into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_info_forum_thread"},
            new int[] {1},
            new int[] {co.ralvafen.stark.R.layout.fragment_info_forum_thread});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final co.ralvafen.stark.databinding.FragmentInfoForumThreadBinding mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView01;

    public FragmentForumInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root CoordinatorLayout and 1 for the included layout's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentForumInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (co.ralvafen.stark.databinding.FragmentInfoForumThreadBinding) bindings[1];
        // Registers the child so it is treated as part of this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. The child is invalidated as well, so a full refresh
                // reaches its views too.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending when its own mask is nonzero or when the child still has
        // work.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.forumViewModel == variableId) {
            setForumViewModel((co.ralvafen.stark.viewModels.ForumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForumViewModel(@Nullable co.ralvafen.stark.viewModels.ForumViewModel ForumViewModel) {
        this.mForumViewModel = ForumViewModel;
        synchronized(this) {
            // 0x1 marks the view model for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.forumViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the child because the child observes LiveData, which needs a lifecycle owner.
        mboundView0.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = mForumViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

            // 0x3 is the view model or a full rebind. The child's setter then marks its own bit
            // and requests its own rebind.
            this.mboundView0.setForumViewModel(forumViewModel);
        }
        // Runs on every pass, whatever the flags, so any pending child work is flushed here.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): forumViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
