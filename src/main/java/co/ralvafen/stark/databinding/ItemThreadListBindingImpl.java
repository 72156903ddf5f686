/*
 * Fills one forum thread row from three sources: book cover and title come from a ThreadData,
 * while topic title, text, image, like and comment counts and like tint come from a Topic, and a
 * created-date line combines both. Setters store their variable and mark it dirty.
 * executeBindings() takes and clears the dirty bits in one locked step and updates only the view
 * groups whose masks they hit. The six listeners built in the constructor carry fixed ids into
 * _internalCallbackOnClick, which reads the view model, position and topic when the click happens.
 * The constructor ends with invalidateAll(), which schedules the first full bind that attaches the
 * listeners and fills every view.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.R;
import co.ralvafen.stark.generated.callback.OnClickListener;

/**
 * Binds one forum thread row. Setters record what changed as bits in mDirtyFlags, and executeBindings() rebinds
 * only the views those bits cover. Clicks arrive in _internalCallbackOnClick with source ids 1 to
 * 6.
 */
public class ItemThreadListBindingImpl extends ItemThreadListBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 12 to 16 of the bindings array,
     * so mapBindings still hands them to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clBook, 12);
        sViewsWithIds.put(R.id.imageView2, 13);
        sViewsWithIds.put(R.id.constraintLayout, 14);
        sViewsWithIds.put(R.id.imageView7, 15);
        sViewsWithIds.put(R.id.constraintLayout6, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row container whose click, id 1, opens the thread detail; the base class has no field for
     * it, so it is kept here.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemThreadListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 17 slots: bound views land
        // at 0 to 11 and the ids listed in sViewsWithIds at 12 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemThreadListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields; no variable is observed, which is why
        // onFieldChange() returns false. The slot indices below must match the order of the base
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The tags are cleared once mapBindings has found the views by them, leaving each view's
        // tag free for other code.
        this.constraintLayout5.setTag(null);
        this.imageView.setTag(null);
        this.imageView6.setTag(null);
        this.ivThread.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 5);
        mCallback5 = new OnClickListener(this, 1);
        mCallback8 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 6);
        mCallback7 = new OnClickListener(this, 3);
        // Replaces the all-ones initial value of mDirtyFlags with 0x10 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask executeBindings() tests (0x1a, 0x12, 0x18, 0x10). Assigning it
                // alone therefore still forces a full rebind, and overwriting other pending bits
                // loses nothing.
                mDirtyFlags = 0x10L;
        }
        // The request is made outside the lock; the bind itself runs later and reads the flags
        // under the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags are cleared only at the start of executeBindings(), so any bit set since then
            // counts as pending, even the view model and position bits that bind nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell this layout has no such variable; a
        // value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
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
    public void setForumViewModel(@Nullable co.ralvafen.stark.viewModels.ForumViewModel ForumViewModel) {
        // The field is written before the lock is taken. executeBindings() reads the flags under the same lock,
        // so once it sees the bit it also sees this value.
        this.mForumViewModel = ForumViewModel;
        synchronized(this) {
            // Bit 0x1 is in no mask executeBindings() tests, so changing only the view model rebinds nothing.
            // The click handlers read the view model at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.forumViewModel);
        super.requestRebind();
    }
    @Override
    public void setTopic(@Nullable co.ralvafen.stark.model.forum.threads.Topic Topic) {
        // Bit 0x2 selects the topic views (mask 0x12) and the date line (mask 0x1a).
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.topic);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Like the view model, position feeds no view, so a new position reaches only the next
        // click.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setThreadData(@Nullable co.ralvafen.stark.model.forum.threads.ThreadData ThreadData) {
        // Bit 0x8 selects the book cover and title (mask 0x18) and the date line (mask 0x1a),
        // whose writer name comes from ThreadData.
        this.mThreadData = ThreadData;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.threadData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter running during this bind
        // sets fresh bits, and its requestRebind() brings another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.mForumViewModel;
        co.ralvafen.stark.model.forum.threads.Topic topic = this.mTopic;
        java.lang.Integer position = this.mPosition;
        co.ralvafen.stark.model.forum.threads.ThreadData threadData = this.mThreadData;
        java.lang.Boolean topicIsLiked = null;
        java.lang.String topicTotalComment = null;
        java.lang.String topicDescription = null;
        java.lang.String topicTotalLike = null;
        java.lang.String topicImageUrl = null;
        java.lang.String topicTitle = null;
        java.util.Date topicCreatedDate = null;
        java.lang.String threadDataWriterName = null;
        java.lang.String threadDataBookTitle = null;
        java.lang.String threadDataBookImageUrl = null;
        // Each default is applied only under the same mask that fills it, so a block never writes
        // a value that was not computed in this pass.
        boolean topicIsLikedUnboxed = false;
        boolean topicImageUrlNotNull = false;
        int topicImageUrlVisibility = 0;
        int imageView6Tint = 0;

        // Example: after setTopic() alone dirtyFlags is 0x2; 0x2 & 0x1a and 0x2 & 0x12 are
        // nonzero, so topic values are read, while 0x2 & 0x18 and 0x2 & 0x10 are zero, so book
        // views and listeners are left as they were.
        if ((dirtyFlags & 0x1aL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                // With a null topic every topic value stays null, so the texts are set to null,
                // the thread image is hidden and the like icon is gray.
                if (topic != null) {
                    topicIsLiked = topic.getIsLiked();
                    topicTotalComment = topic.getTotalComment();
                    topicDescription = topic.getDescription();
                    topicTotalLike = topic.getTotalLike();
                    topicImageUrl = topic.getImageUrl();
                    topicTitle = topic.getTitle();
                }
                // safeUnbox turns a null isLiked into false, so an unknown like state tints gray.
                topicIsLikedUnboxed = safeUnbox(topicIsLiked);
                topicImageUrlNotNull = (topicImageUrl) != (null);
                if ((dirtyFlags & 0x12L) != 0) {
                    if (topicImageUrlNotNull) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if (topicIsLikedUnboxed) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // thread image is hidden when the topic has no image
                topicImageUrlVisibility = ((topicImageUrlNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // like icon is tinted black when liked, gray otherwise
                imageView6Tint = ((topicIsLikedUnboxed) ? (getColorFromResource(this.imageView6, R.color.black)) : (getColorFromResource(this.imageView6, R.color.gray)));
            }
            // The created date is read whenever the date line will be rebound, including a
            // ThreadData-only change, because the line combines it with the writer name.
            if (topic != null) {
                topicCreatedDate = topic.getCreatedDate();
            }
            if (threadData != null) {
                threadDataWriterName = threadData.getWriterName();
            }
            // Example: after setThreadData() alone dirtyFlags is 0x8, so the book values are read
            // here; 0x8 & 0x12 is zero, so the topic views are skipped both above and at the 0x12
            // block below.
            if ((dirtyFlags & 0x18L) != 0) {
                if (threadData != null) {
                    threadDataBookTitle = threadData.getBookTitle();
                    threadDataBookImageUrl = threadData.getBookImageUrl();
                }
            }
        }
        // No setter sets bit 0x10; only invalidateAll() and the all-ones initial flags do.
        // Listeners go to the row container (id 1), title (2), content (3), thread image (4),
        // constraintLayout5 (5) and like icon (6).
        if ((dirtyFlags & 0x10L) != 0) {
            this.constraintLayout5.setOnClickListener(mCallback9);
            this.imageView6.setOnClickListener(mCallback10);
            this.ivThread.setOnClickListener(mCallback8);
            this.mboundView1.setOnClickListener(mCallback5);
            this.tvContent.setOnClickListener(mCallback7);
            this.tvTitle.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            co.ralvafen.stark.model.forum.threads.ThreadData.loadImage(this.imageView, threadDataBookImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, threadDataBookTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The tint list is applied only on SDK 21 or higher; below that the like state leaves
            // the icon's tint unchanged.
            if (getBuildSdkInt() >= 21) {
                this.imageView6.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(imageView6Tint));
            }
            // Visibility follows topicImageUrl != null, so a topic without an image URL hides the
            // thread image; loadImage still receives that null URL.
            this.ivThread.setVisibility(topicImageUrlVisibility);
            co.ralvafen.stark.model.forum.threads.Topic.loadImage(this.ivThread, topicImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, topicTotalLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, topicTotalComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, topicDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, topicTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs when either topic or threadData changed; bookCreatedDate gets the date and the
            // writer name together, each null when its source is null.
            co.ralvafen.stark.model.forum.threads.Topic.bookCreatedDate(this.textView2, topicCreatedDate, threadDataWriterName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case reads the fields at click time rather than values from the last bind, so a
        // view model or position set without any rebind is still used. A null view model makes the
        // click do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.mForumViewModel;
                // position
                java.lang.Integer position = this.mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = false;



                forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                if (forumViewModelJavaLangObjectNull) {


                    // Cases 1 to 3 (row, title, content) all open the thread detail; position is
                    // passed as stored, possibly null.
                    forumViewModel.threadDetailClicked(position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.mForumViewModel;
                // position
                java.lang.Integer position = this.mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = false;



                forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                if (forumViewModelJavaLangObjectNull) {


                    forumViewModel.threadDetailClicked(position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.mForumViewModel;
                // position
                java.lang.Integer position = this.mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = false;



                forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                if (forumViewModelJavaLangObjectNull) {


                    forumViewModel.threadDetailClicked(position);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.mForumViewModel;
                // position
                java.lang.Integer position = this.mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = false;



                forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                if (forumViewModelJavaLangObjectNull) {


                    // Only the thread image, id 4, asks to show the image.
                    forumViewModel.showImageClicked(position);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.mForumViewModel;
                // forumViewModel.findType(topic.getIsLiked())
                java.lang.String forumViewModelFindTypeTopicGetIsLiked = null;
                // topic
                co.ralvafen.stark.model.forum.threads.Topic topic = this.mTopic;
                // position
                java.lang.Integer position = this.mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = false;
                // forumViewModel != null & topic != null
                boolean forumViewModelJavaLangObjectNullTopicJavaLangObjectNull = false;
                // topic != null
                boolean topicJavaLangObjectNull = false;



                forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                topicJavaLangObjectNull = (topic) != (null);
                forumViewModelJavaLangObjectNullTopicJavaLangObjectNull = (forumViewModelJavaLangObjectNull) & (topicJavaLangObjectNull);
                // Both view model and topic must be set, because the type passed to
                // likeCommentClicked comes from findType applied to the topic's isLiked.
                if (forumViewModelJavaLangObjectNullTopicJavaLangObjectNull) {


                    forumViewModelFindTypeTopicGetIsLiked = forumViewModel.findType(topic.getIsLiked());

                    forumViewModel.likeCommentClicked(position, forumViewModelFindTypeTopicGetIsLiked);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // forumViewModel
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.mForumViewModel;
                // forumViewModel.findType(topic.getIsLiked())
                java.lang.String forumViewModelFindTypeTopicGetIsLiked = null;
                // topic
                co.ralvafen.stark.model.forum.threads.Topic topic = this.mTopic;
                // position
                java.lang.Integer position = this.mPosition;
                // forumViewModel != null
                boolean forumViewModelJavaLangObjectNull = false;
                // forumViewModel != null & topic != null
                boolean forumViewModelJavaLangObjectNullTopicJavaLangObjectNull = false;
                // topic != null
                boolean topicJavaLangObjectNull = false;



                forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                topicJavaLangObjectNull = (topic) != (null);
                forumViewModelJavaLangObjectNullTopicJavaLangObjectNull = (forumViewModelJavaLangObjectNull) & (topicJavaLangObjectNull);
                // Same handling as case 5, reached from the like icon instead of
                // constraintLayout5.
                if (forumViewModelJavaLangObjectNullTopicJavaLangObjectNull) {


                    forumViewModelFindTypeTopicGetIsLiked = forumViewModel.findType(topic.getIsLiked());

                    forumViewModel.likeCommentClicked(position, forumViewModelFindTypeTopicGetIsLiked);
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
        flag 4 (0x10L): all bindings (listeners)
        flag 5 (0x20L): topic.isLiked false
        flag 6 (0x40L): topic.isLiked true
        flag 7 (0x80L): topic.imageUrl == null
        flag 8 (0x100L): topic.imageUrl != null
    flag mapping end*/
}
