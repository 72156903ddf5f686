/*
 * Binds a topic and its thread data to the item_thread_edit row and forwards taps on its views to
 * a ForumViewModel. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. Later, executeBindings takes and clears those bits under the object's lock and refreshes
 * only the view groups whose mask they hit. Click listeners are attached on a full bind, and each
 * carries an id that _internalCallbackOnClick maps to a view-model call, reading the view model,
 * topic and position at click time.
 */
package co.ralvafen.stark.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.R;
import co.ralvafen.stark.generated.callback.OnClickListener;
import co.ralvafen.stark.model.forum.threads.ThreadData;
import co.ralvafen.stark.model.forum.threads.Topic;
import co.ralvafen.stark.viewModels.ForumViewModel;

/**
 * Implements OnClickListener.Listener so the six listener objects made in the constructor can call
 * back into _internalCallbackOnClick with their ids.
 */
public class ItemThreadEditBindingImpl extends ItemThreadEditBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to their slots in the bindings array,
        // so mapBindings finds them by id. Slots 12 to 16 are these, slot 0 is the root and slots
        // 1 to 11 hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clBook, 12);
        sViewsWithIds.put(R.id.constraintLayout5, 13);
        sViewsWithIds.put(R.id.constraintLayout, 14);
        sViewsWithIds.put(R.id.imageView7, 15);
        sViewsWithIds.put(R.id.constraintLayout6, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener has a fixed source id: mCallback11 to mCallback16 carry ids 1 to 6, which are
     * the switch keys in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * Resolves all 17 view slots of the inflated root, with slot 0 the root LinearLayout, before
     * the private constructor casts them.
     */
    public ItemThreadEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemThreadEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so there are no observable fields to watch. Each cast takes a
        // fixed slot: for example, imageView is slot 1, ivEditThread slot 4 and ivDeleteThread
        // slot 5. These indices must agree with the slots mapBindings fills.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags used to locate the bound views. setRootTag then stores this binding on
        // the root so it can be found again from that view.
        this.imageView.setTag(null);
        this.imageView4.setTag(null);
        this.imageView6.setTag(null);
        this.ivDeleteThread.setTag(null);
        this.ivEditThread.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 5);
        mCallback11 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 6);
        mCallback12 = new OnClickListener(this, 2);
        mCallback13 = new OnClickListener(this, 3);
        mCallback14 = new OnClickListener(this, 4);
        // Sets only the invalidateAll bit. Every update mask in executeBindings includes that bit,
        // so the first bind fills all views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings to run later rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from invalidateAll or from a setter, means executeBindings has not yet
            // consumed the change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a BR id to the typed setter, so code holding only the base binding can still set
        // the variables by id.
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type throws ClassCastException.
        if (BR.forumViewModel == variableId) {
            setForumViewModel((co.ralvafen.stark.viewModels.ForumViewModel) variable);
        }
        else if (BR.topic == variableId) {
            setTopic((co.ralvafen.stark.model.forum.threads.Topic) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.threadData == variableId) {
            setThreadData((co.ralvafen.stark.model.forum.threads.ThreadData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForumViewModel(@Nullable ForumViewModel ForumViewModel) {
        // Bit 0x1 is not part of any mask tested in executeBindings, so a new view model updates
        // no views; it is read only when a click arrives.
        this.mForumViewModel = ForumViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told before the rebind is requested; the view update itself
        // happens later, in executeBindings.
        notifyPropertyChanged(BR.forumViewModel);
        super.requestRebind();
    }
    @Override
    public void setTopic(@Nullable Topic Topic) {
        this.mTopic = Topic;
        synchronized(this) {
            // Bit 0x2 falls in mask 0x12, so the next executeBindings refreshes the topic text,
            // image and like tint, but not the book views or the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.topic);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Like the view-model bit, 0x4 matches no update mask; a new position changes only
            // what the click handlers pass on.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setThreadData(@Nullable ThreadData ThreadData) {
        this.mThreadData = ThreadData;
        synchronized(this) {
            // Bit 0x8 falls in mask 0x18, so only the book image, book title and writer line are
            // refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.threadData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // Returns false because the binding was built with no local observable fields, so there is
        // no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs while the views are
            // updating sets a fresh bit and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topicTitle = null;
        java.lang.String topicImageUrl = null;
        java.lang.String topicTotalLike = null;
        java.lang.String topicDescription = null;
        boolean topicIsLikedValue = false;
        int tintViewR1ContextImageView6ColorBlack = 0;
        java.lang.Boolean topicIsLiked = null;
        java.lang.String topicTotalComment = null;
        java.lang.String threadDataBookImageUrl = null;
        // The fields are read once into locals, so each block works on one consistent value even
        // if a setter runs meanwhile.
        co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = mForumViewModel;
        co.ralvafen.stark.model.forum.threads.Topic topic = mTopic;
        java.lang.Integer position = mPosition;
        co.ralvafen.stark.model.forum.threads.ThreadData threadData = mThreadData;
        java.lang.String threadDataBookTitle = null;
        java.lang.String threadDataWriterConcatByThreadDataWriterName = null;
        java.lang.String threadDataWriterName = null;
        int topicImageUrlTopicImageUrlImageViewVISIBLEImageViewGONE = 0;

        // 0x12 is topic plus invalidateAll. For example, after only setTopic the flags are 0x2:
        // 0x2 & 0x12 is nonzero, so this block runs, while 0x2 & 0x18 is zero, so the thread block
        // is skipped.
        if ((dirtyFlags & 0x12L) != 0) {


                // With a null topic every string stays null and isLiked stays null. safeUnbox then
                // yields false, so the views get empty text, a hidden imageView4 and the gray
                // tint.
                if (topic != null) {
                    // read topic.isLiked
                    topicIsLiked = topic.getIsLiked();
                    // read topic.totalComment
                    topicTotalComment = topic.getTotalComment();
                    // read topic.description
                    topicDescription = topic.getDescription();
                    // read topic.totalLike
                    topicTotalLike = topic.getTotalLike();
                    // read topic.imageUrl
                    topicImageUrl = topic.getImageUrl();
                    // read topic.title
                    topicTitle = topic.getTitle();
                }
                // read safeUnbox(topic.isLiked)
                topicIsLikedValue = androidx.databinding.ViewDataBinding.safeUnbox(topicIsLiked);
                // read topic.imageUrl != null
                boolean topicImageUrlNotNull = (topicImageUrl) != (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(topicImageUrlNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read topic.imageUrl != null ? View.VISIBLE : View.GONE
                topicImageUrlTopicImageUrlImageViewVISIBLEImageViewGONE = topicImageUrlNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            if((dirtyFlags & 0x12L) != 0) {
                if(topicIsLikedValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read getColorFromResource(imageView6, safeUnbox(topic.isLiked) ? @color/black : @color/gray)
                tintViewR1ContextImageView6ColorBlack = androidx.databinding.ViewDataBinding.getColorFromResource(this.imageView6, topicIsLikedValue ? R.color.black : R.color.gray);
        }
        // 0x18 is threadData plus invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {


                // A null threadData leaves the book title and image url null. If it or its writer
                // name is null, the concatenation below produces the text "By null".
                if (threadData != null) {
                    // read threadData.bookTitle
                    threadDataBookTitle = threadData.getBookTitle();
                    // read threadData.bookImageUrl
                    threadDataBookImageUrl = threadData.getBookImageUrl();
                    // read threadData.writerName
                    threadDataWriterName = threadData.getWriterName();
                }


                // read "By " + threadData.writerName
                threadDataWriterConcatByThreadDataWriterName = "By " + threadDataWriterName;
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // Visibility is set from the url before loading, so a null url hides imageView4, but
            // Topic.loadImage is still called with null.
            this.imageView4.setVisibility(topicImageUrlTopicImageUrlImageViewVISIBLEImageViewGONE);
            co.ralvafen.stark.model.forum.threads.Topic.loadImage(this.imageView4, topicImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, topicTotalLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, topicTotalComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, topicDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, topicTitle);
            // setImageTintList exists only from API 21, so on older devices the black or gray like
            // tint is not applied.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imageView6.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(tintViewR1ContextImageView6ColorBlack));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // ThreadData.loadImage receives the url even when it is null.
            co.ralvafen.stark.model.forum.threads.ThreadData.loadImage(this.imageView, threadDataBookImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, threadDataBookTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, threadDataWriterConcatByThreadDataWriterName);
        }
        // Only the invalidateAll bit attaches listeners. Setter calls never reattach them, since
        // the listeners read the current fields when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            this.imageView4.setOnClickListener(mCallback15);
            this.imageView6.setOnClickListener(mCallback16);
            this.ivDeleteThread.setOnClickListener(mCallback12);
            this.ivEditThread.setOnClickListener(mCallback11);
            this.tvContent.setOnClickListener(mCallback14);
            this.tvTitle.setOnClickListener(mCallback13);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids come from the constructor: 1 is the edit icon, 2 the delete icon, 3 the title, 4
        // the content and 5 the topic image, which all three open thread details, and 6 the like
        // icon.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = mForumViewModel;
                // position
                java.lang.Integer position = mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = (forumViewModel) != (null);

                // A null view model makes the tap do nothing, while a null position is passed
                // through as is.
                if (forumViewModelJavaLangObjectNull) {
                    forumViewModel.editThreadClicked(position);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = mForumViewModel;
                // topic
                co.ralvafen.stark.model.forum.threads.Topic topic = mTopic;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                // position
                java.lang.Integer position = mPosition;
                // topic != null
                boolean topicJavaLangObjectNull = (topic) != (null);

                // Both the view model and the topic must be set. The like type comes from
                // forumViewModel.findType applied to the topic's current isLiked, which may be
                // null.
                if (forumViewModelJavaLangObjectNull && topicJavaLangObjectNull) {
                    // topic.isLiked
                    java.lang.Boolean topicIsLiked = topic.getIsLiked();
                    // forumViewModel.findType(topic.isLiked)
                    java.lang.String forumViewModelFindTypeTopicIsLiked = forumViewModel.findType(topicIsLiked);

                        forumViewModel.likeCommentClicked(position,forumViewModelFindTypeTopicIsLiked);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = mForumViewModel;
                // position
                java.lang.Integer position = mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = (forumViewModel) != (null);

                // Same guard as the edit case: without a view model, the delete tap is ignored.
                if (forumViewModelJavaLangObjectNull) {
                    forumViewModel.deleteThreadClicked(position);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = mForumViewModel;
                // position
                java.lang.Integer position = mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = (forumViewModel) != (null);

                // The topic image, title and content taps all reach threadDetailClicked with the
                // same position.
                if (forumViewModelJavaLangObjectNull) {
                    forumViewModel.threadDetailClicked(position);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = mForumViewModel;
                // position
                java.lang.Integer position = mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = (forumViewModel) != (null);

                if (forumViewModelJavaLangObjectNull) {
                    forumViewModel.threadDetailClicked(position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = mForumViewModel;
                // position
                java.lang.Integer position = mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = (forumViewModel) != (null);

                if (forumViewModelJavaLangObjectNull) {
                    forumViewModel.threadDetailClicked(position);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): forumViewModel
        flag 1 (0x2L): topic
        flag 2 (0x4L): position
        flag 3 (0x8L): threadData
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): safeUnbox(topic.isLiked) ? @color/black : @color/gray
        flag 6 (0x40L): safeUnbox(topic.isLiked) ? @color/black : @color/gray
        flag 7 (0x80L): topic.imageUrl != null ? View.VISIBLE : View.GONE
        flag 8 (0x100L): topic.imageUrl != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
