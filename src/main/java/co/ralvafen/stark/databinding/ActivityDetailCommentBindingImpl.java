/*
 * Implements ActivityDetailCommentBinding by forwarding its three variables into the included
 * fragment_comment_detail binding. Each setter stores the value, sets its bit in mDirtyFlags and
 * schedules a rebind. executeBindings later takes and clears the bits, pushes only the changed
 * variables into include, and then runs include's own bindings. A whole-object change reported by
 * include sets bit 0x1, and invalidateAll sets 0x10, which every push test matches.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.BR;

public class ActivityDetailCommentBindingImpl extends ActivityDetailCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots. mapBindings puts the root LinearLayout in slot 0 and the
        // CoordinatorLayout in slot 1, and this entry says slot 1 contains the
        // fragment_comment_detail include, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_comment_detail"},
            new int[] {2},
            new int[] {co.ralvafen.stark.R.layout.fragment_comment_detail});
        // Views found by id go to slot 3 (toolbar) and slot 4 (progressBar), matching the casts in
        // the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.ralvafen.stark.R.id.toolbar, 3);
        sViewsWithIds.put(co.ralvafen.stark.R.id.progressBar, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public ActivityDetailCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDetailCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the include binding is observed as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (co.ralvafen.stark.databinding.FragmentCommentDetailBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already read these tags, so they are cleared. setRootTag then attaches
        // this binding to the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first pass pushes all three variables into include,
        // even null ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The single bit 0x10 is enough because every push
                // test in executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        // include is invalidated as well, so its own views refresh on the same pass.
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
        // Pending work in include also counts, since executeBindings runs include's bindings.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false.
        if (BR.bookViewModel == variableId) {
            // A value of the wrong type throws ClassCastException here instead of returning false.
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
        // Each setter marks its own bit (0x2, 0x4 or 0x8) for the next pass. It then notifies
        // listeners on this binding and requests a rebind rather than updating include at once.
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
        // Forwarded so that include observes with the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include binding, is tracked. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((co.ralvafen.stark.databinding.FragmentCommentDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(co.ralvafen.stark.databinding.FragmentCommentDetailBinding Include, int fieldId) {
        switch (fieldId) {
            // A whole-object change in include sets 0x1 and returns true to ask for a rebind. Bit
            // 0x1 matches none of the push masks, so that pass only reaches
            // executeBindingsOn(include). Other field ids are ignored.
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
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // marks a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.ralvafen.stark.viewModels.ForumViewModel bookViewModel = mBookViewModel;
        co.ralvafen.stark.model.forum.threads.ThreadData threadData = mThreadData;
        co.ralvafen.stark.model.forum.threads.Topic topic = mTopic;

        // For example, after only setTopic, dirtyFlags is 0x8, so the 0x12 and 0x14 tests fail and
        // only include.setTopic runs. After invalidateAll, 0x10 passes all three tests.
        if ((dirtyFlags & 0x12L) != 0) {
            this.include.setBookViewModel(bookViewModel);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.include.setThreadData(threadData);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.include.setTopic(topic);
        }
        // Runs include's pending bindings now, inside this pass.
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
