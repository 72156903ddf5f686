/*
 * Shows either the thread list or the empty-state layout, depending on whether the view model's
 * threads LiveData holds at least one topic. executeBindings registers observation of that
 * LiveData in slot 0. When its value changes, onFieldChange sets bit 0x1 and a rebind follows, so
 * the visibility tracks the data without manual calls. Replacing the view model sets bit 0x2,
 * which makes the next pass re-read and re-register the LiveData.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.R;

public class FragmentInfoForumThreadBindingImpl extends FragmentInfoForumThreadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts here.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Fills slots 3 to 11. Slot 1 (the RecyclerView) and slot 2 (the empty-state layout) have
        // bound visibility and are found by tag instead.
        sViewsWithIds.put(R.id.progressBar_thread, 3);
        sViewsWithIds.put(R.id.constraintLayout4, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.switch_thread, 6);
        sViewsWithIds.put(R.id.clThreadList, 7);
        sViewsWithIds.put(R.id.imageView3, 8);
        sViewsWithIds.put(R.id.textView8, 9);
        sViewsWithIds.put(R.id.clThreadDisable, 10);
        sViewsWithIds.put(R.id.btnAddThread, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentInfoForumThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 for the root, 1 and 2 for bound views, and 3 to 11 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentInfoForumThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, which reserves observed slot 0 for threadsLiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Switch) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Only the root and the two bound views carried lookup tags, so only those are cleared.
        this.clEmptyThread.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvThreadList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and matches the 0x7 test, so every visibility is
                // recomputed.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false and leaves the binding unchanged.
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
            // Bit 0x2 forces the LiveData to be fetched and registered again on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.forumViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. Changes reported for any other slot cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeForumViewModelThreadsLiveData((androidx.lifecycle.MutableLiveData<co.ralvafen.stark.model.forum.threads.ThreadListResponse>) object, fieldId);
        }
        return false;
    }
    /**
     * Called from onFieldChange when the LiveData registered in slot 0 reports a change.
     */
    private boolean onChangeForumViewModelThreadsLiveData(androidx.lifecycle.MutableLiveData<co.ralvafen.stark.model.forum.threads.ThreadListResponse> ForumViewModelThreadsLiveData, int fieldId) {
        // A LiveData value change arrives as BR._all. Any other id leaves the flags as they are
        // and returns false, so no rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change during this pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<co.ralvafen.stark.model.forum.threads.ThreadListResponse> forumViewModelThreadsLiveData = null;
        java.util.List<co.ralvafen.stark.model.forum.threads.Topic> forumViewModelThreadsLiveDataValueDataTopics = null;
        int forumViewModelThreadsLiveDataValueDataTopicsSizeInt0 = 0;
        co.ralvafen.stark.model.forum.threads.ThreadData forumViewModelThreadsLiveDataValueData = null;
        int viewVisibility = 0;
        co.ralvafen.stark.model.forum.threads.ThreadListResponse forumViewModelThreadsLiveDataValue = null;
        boolean forumViewModelThreadsLiveDataValueDataTopicsSizeInt0Int0 = false;
        int viewVisibility1 = 0;
        co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = mForumViewModel;


        // 0x7 is a LiveData change, a new view model, or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {


            // read ForumViewModel.threadsLiveData
            forumViewModelThreadsLiveData = forumViewModel != null ? forumViewModel.getThreadsLiveData() : null;

            // Points slot 0 at the current LiveData, replacing the earlier observation, and
            // passing null drops it.
            updateLiveDataRegistration(0, forumViewModelThreadsLiveData);


            // If the LiveData, its value, its data or its topics list is null, the size falls back
            // to 0.
            if (forumViewModelThreadsLiveData != null) {
                // read ForumViewModel.threadsLiveData.getValue()
                forumViewModelThreadsLiveDataValue = forumViewModelThreadsLiveData.getValue();
            }


            if (forumViewModelThreadsLiveDataValue != null) {
                // read ForumViewModel.threadsLiveData.getValue().getData()
                forumViewModelThreadsLiveDataValueData = forumViewModelThreadsLiveDataValue.getData();
            }


            if (forumViewModelThreadsLiveDataValueData != null) {
                // read ForumViewModel.threadsLiveData.getValue().getData().getTopics()
                forumViewModelThreadsLiveDataValueDataTopics = forumViewModelThreadsLiveDataValueData.getTopics();
            }


                // read ForumViewModel.threadsLiveData.getValue().getData().getTopics().size()
                forumViewModelThreadsLiveDataValueDataTopicsSizeInt0 = forumViewModelThreadsLiveDataValueDataTopics != null ? forumViewModelThreadsLiveDataValueDataTopics.size() : 0;

            // read ForumViewModel.threadsLiveData.getValue().getData().getTopics().size() > 0
            forumViewModelThreadsLiveDataValueDataTopicsSizeInt0Int0 = (forumViewModelThreadsLiveDataValueDataTopicsSizeInt0) > (0);
            // Marks, on the local copy, which branch of the size test was taken.
            if((dirtyFlags & 0x7L) != 0) {
                // For example, 3 topics gives 3 > 0, so the list is VISIBLE and the empty state is
                // GONE. With 0 topics or any null link, the list is GONE and the empty state is
                // VISIBLE.
                if(forumViewModelThreadsLiveDataValueDataTopicsSizeInt0Int0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read ForumViewModel.threadsLiveData.getValue().getData().getTopics().size() > 0 ? View.VISIBLE : View.GONE
                viewVisibility = (forumViewModelThreadsLiveDataValueDataTopicsSizeInt0Int0) ? android.view.View.VISIBLE : android.view.View.GONE;

                // read ForumViewModel.threadsLiveData.getValue().getData().getTopics().size() > 0 ? View.GONE : View.VISIBLE
                viewVisibility1 = (forumViewModelThreadsLiveDataValueDataTopicsSizeInt0Int0) ? android.view.View.GONE : android.view.View.VISIBLE;
        }

        // The same 0x7 mask as above, so the views change only on a pass where the inputs were
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {

            // The two views always get opposite values, so exactly one of them is shown.
            this.clEmptyThread.setVisibility(viewVisibility1);
            this.rvThreadList.setVisibility(viewVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ForumViewModel.threadsLiveData
        flag 1 (0x2L): forumViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): ForumViewModel.threadsLiveData.getValue().getData().getTopics().size() > 0 is false
        flag 4 (0x10L): ForumViewModel.threadsLiveData.getValue().getData().getTopics().size() > 0 is true
        flag 5 (0x20L): ForumViewModel.threadsLiveData.getValue().getData().getTopics().size() > 0 is false
        flag 6 (0x40L): ForumViewModel.threadsLiveData.getValue().getData().getTopics().size() > 0 is true
    flag mapping end*/
}
