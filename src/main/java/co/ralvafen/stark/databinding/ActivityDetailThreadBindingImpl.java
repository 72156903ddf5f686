/*
 * Implements ActivityDetailThreadBinding by passing its three variables on to the included
 * fragment_thread_detail binding. Each setter records the value, sets a bit in mDirtyFlags and
 * schedules a rebind. executeBindings then takes and clears those bits, pushes only the marked
 * variables into include, and runs include's own bindings. A whole-object change reported by
 * include sets 0x1, and invalidateAll sets 0x10, which every push mask contains.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.BR;

public class ActivityDetailThreadBindingImpl extends ActivityDetailThreadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots. The root LinearLayout fills slot 0 and the CoordinatorLayout fills
        // slot 1, which contains the fragment_thread_detail include whose binding goes to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_thread_detail"},
            new int[] {2},
            new int[] {co.ralvafen.stark.R.layout.fragment_thread_detail});
        // Id lookups map toolbar to slot 3 and progressBar to slot 4, the indexes the private
        // constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.ralvafen.stark.R.id.toolbar, 3);
        sViewsWithIds.put(co.ralvafen.stark.R.id.progressBar, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public ActivityDetailThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDetailThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, id 0, and it is the include binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (co.ralvafen.stark.databinding.FragmentThreadDetailBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags have already served mapBindings and are cleared here. setRootTag then ties this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first pass therefore treats every variable as changed and pushes all three,
        // including null values, into include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because 0x10 alone passes every push
                // test in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so its views are also recomputed.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in include counts, because this binding executes include's bindings.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.bookViewModel == variableId) {
            // Passing an object of the wrong type throws ClassCastException here rather than
            // yielding false.
            setBookViewModel((co.ralvafen.stark.viewModels.ForumViewModel) variable);
        }
        else if (BR.threadData == variableId) {
            setThreadData((co.ralvafen.stark.model.forum.threads.ThreadData) variable);
        }
        else if (BR.topic == variableId) {
            setTopic((co.ralvafen.stark.model.forum.threads.Topic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBookViewModel(@Nullable co.ralvafen.stark.viewModels.ForumViewModel BookViewModel) {
        // Each setter marks its own bit (0x2, 0x4 or 0x8), notifies listeners on this binding and
        // schedules a rebind. include only receives the value in executeBindings.
        this.mBookViewModel = BookViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookViewModel);
        super.requestRebind();
    }
    @Override
    public void setThreadData(@Nullable co.ralvafen.stark.model.forum.threads.ThreadData ThreadData) {
        this.mThreadData = ThreadData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.threadData);
        super.requestRebind();
    }
    @Override
    public void setTopic(@Nullable co.ralvafen.stark.model.forum.threads.Topic Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.topic);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // include gets the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include binding, is handled. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((co.ralvafen.stark.databinding.FragmentThreadDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(co.ralvafen.stark.databinding.FragmentThreadDetailBinding Include, int fieldId) {
        switch (fieldId) {
            // On a whole-object change of include, this sets 0x1 and returns true to request a
            // rebind. Because no push mask contains 0x1, that pass only calls
            // executeBindingsOn(include). Other field ids return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a setter called mid-pass sets a fresh
        // bit for the next pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.ralvafen.stark.viewModels.ForumViewModel bookViewModel = mBookViewModel;
        co.ralvafen.stark.model.forum.threads.ThreadData threadData = mThreadData;
        co.ralvafen.stark.model.forum.threads.Topic topic = mTopic;

        // For example, if only setThreadData ran, dirtyFlags is 0x4, so only the 0x14 test passes.
        // A full invalidate (0x10) passes all three tests.
        if ((dirtyFlags & 0x12L) != 0) {
            this.include.setBookViewModel(bookViewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.include.setThreadData(threadData);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.include.setTopic(topic);
        }
        // Executes include's pending bindings immediately, as part of this pass.
        executeBindingsOn(include);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): bookViewModel
        flag 2 (0x4L): threadData
        flag 3 (0x8L): topic
        flag 4 (0x10L): null
    flag mapping end*/
}
