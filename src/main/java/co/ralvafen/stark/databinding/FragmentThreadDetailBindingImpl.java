/*
 * Implements the thread-detail binding. Setters store the Topic, the ForumViewModel or the
 * ThreadData, set one dirty bit each, and request a rebind. executeBindings then writes text,
 * images, visibility and tint only for the groups of views that depend on the changed bits. One
 * shared click callback sends like taps on imageView6 to the view model. It reads the current
 * topic and view model at the moment of the click. Access to mDirtyFlags is synchronized, because
 * setters and rebinds may run at different times.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.generated.callback.OnClickListener;
import co.ralvafen.stark.viewModels.ForumViewModel;

/**
 * Implements the callback listener interface so that the OnClickListener built in the constructor
 * can call _internalCallbackOnClick on this binding.
 */
public class FragmentThreadDetailBindingImpl extends FragmentThreadDetailBinding implements co.ralvafen.stark.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.ralvafen.stark.R.id.swipeRefresh, 10);
        sViewsWithIds.put(co.ralvafen.stark.R.id.scrollView, 11);
        sViewsWithIds.put(co.ralvafen.stark.R.id.constraintLayout2, 12);
        sViewsWithIds.put(co.ralvafen.stark.R.id.clBook, 13);
        sViewsWithIds.put(co.ralvafen.stark.R.id.constraintLayout3, 14);
        sViewsWithIds.put(co.ralvafen.stark.R.id.constraintLayout, 15);
        sViewsWithIds.put(co.ralvafen.stark.R.id.imageView7, 16);
        sViewsWithIds.put(co.ralvafen.stark.R.id.rvComment, 17);
        sViewsWithIds.put(co.ralvafen.stark.R.id.progressBar, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * A single listener instance is created with source id 1 and reused on every bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * The count 19 covers the root at slot 0, slots 1 to 9 and slots 10 to 18.
     */
    public FragmentThreadDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order must line up with the parent constructor's parameters. For example, slot 13
     * becomes clBook and slot 4 becomes tvTitle.
     */
    private FragmentThreadDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // These are the views in slots 1 to 9 that take bound values. Their tags are cleared once
        // the views have been found.
        this.imageView.setTag(null);
        this.imageView4.setTag(null);
        this.imageView6.setTag(null);
        // Slot 0 is the CoordinatorLayout root.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root view with this binding, so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The listener is created before invalidateAll, so the first executeBindings has a
        // non-null mCallback2 to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which the flag mapping marks as null. executeBindings uses it
                // to attach the click listener and, combined with the other bits, to rebind every
                // view group.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever a bit is pending, including right after construction.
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
        // Any other id returns false.
        if (BR.topic == variableId) {
            setTopic((co.ralvafen.stark.model.forum.threads.Topic) variable);
        }
        else if (BR.bookViewModel == variableId) {
            setBookViewModel((co.ralvafen.stark.viewModels.ForumViewModel) variable);
        }
        else if (BR.threadData == variableId) {
            setThreadData((co.ralvafen.stark.model.forum.threads.ThreadData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1. In executeBindings this bit drives the topic views (mask 0x9) and the writer
     * line (mask 0xd).
     */
    @Override
    public void setTopic(@Nullable co.ralvafen.stark.model.forum.threads.Topic Topic) {
        this.topic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topic);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2. executeBindings never tests bit 0x2 itself, and the new model is read only
     * when a click happens.
     */
    @Override
    public void setBookViewModel(@Nullable co.ralvafen.stark.viewModels.ForumViewModel BookViewModel) {
        this.bookViewModel = BookViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookViewModel);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4. This bit drives the book image and title (mask 0xc) and the writer line (mask
     * 0xd).
     */
    @Override
    public void setThreadData(@Nullable co.ralvafen.stark.model.forum.threads.ThreadData ThreadData) {
        this.threadData = ThreadData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.threadData);
        super.requestRebind();
    }

    /**
     * Returns false because no observable fields are tracked (the local field count is 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * sourceId is not checked, because mCallback2 is the only listener that calls in here. The
     * fields are copied into locals first, so that a setter running at the same time cannot swap
     * them between the null check and the use.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // bookViewModel
        ForumViewModel bookViewModel = this.bookViewModel;
        // topic
        co.ralvafen.stark.model.forum.threads.Topic topic = this.topic;
        // bookViewModel != null
        boolean bookViewModelJavaLangObjectNull = false;
        // bookViewModel.likeCommentClicked(-1,bookViewModel.findType(topic.isLiked))
        boolean bookViewModelLikeCommentClickedBookViewModelFindTypeTopicIsLikedInt0 = false;
        // topic != null
        boolean topicJavaLangObjectNull = false;
        // bookViewModel.findType(topic.isLiked)
        java.lang.String bookViewModelFindTypeTopicIsLiked = null;
        // topic.isLiked
        java.lang.Boolean topicIsLiked = null;



        // Both the view model and the topic must be non-null. If either is null, the click does
        // nothing.
        bookViewModelJavaLangObjectNull = (bookViewModel) != (null);
        topicJavaLangObjectNull = (topic) != (null);
        if (bookViewModelJavaLangObjectNull) {
            if (topicJavaLangObjectNull) {
                topicIsLiked = topic.getIsLiked();
                bookViewModelFindTypeTopicIsLiked = bookViewModel.findType(topicIsLiked);



                bookViewModelLikeCommentClickedBookViewModelFindTypeTopicIsLikedInt0 = true;
            }
        }
        // The first argument, -1, is a fixed value. The second is whatever findType returns for
        // the topic's isLiked value, which may be null.
        if (bookViewModelLikeCommentClickedBookViewModelFindTypeTopicIsLikedInt0) {
            bookViewModel.likeCommentClicked(-1, bookViewModelFindTypeTopicIsLiked);
        }
    }

    /**
     * Each view group is rebound only when one of its mask bits is set in the snapshot. For
     * example, after setThreadData alone the flags are 0x4: that matches 0xc and 0xd, so the book
     * views and writer line update, but not 0x9, so the topic views keep their values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.ralvafen.stark.model.forum.threads.Topic topic = this.topic;
        co.ralvafen.stark.viewModels.ForumViewModel bookViewModel = this.bookViewModel;
        co.ralvafen.stark.model.forum.threads.ThreadData threadData = this.threadData;
        int booleanViewVISIBLEViewGONE = 0;
        java.util.Date topicCreatedDate = null;
        java.lang.String threadDataWriterName = null;
        java.lang.String threadDataBookTitle = null;
        java.lang.String threadDataBookImageUrl = null;
        java.lang.String topicImageUrl = null;
        int topicIsLikedGetColorImageView6AndroidColorBlackImageView6AndroidColorGray = 0;
        java.lang.String topicTotalLike = null;
        java.lang.String topicTotalComment = null;
        java.lang.Boolean topicIsLiked = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxTopicIsLiked = false;
        java.lang.String topicDescription = null;
        boolean topicImageUrlNotNull = false;
        java.lang.String topicTitle = null;

        // 0xd combines topic, threadData and the full-rebind bit. If none of these is set, no
        // values are read.
        if ((dirtyFlags & 0xdL) != 0) {


            // Topic values are read only when the topic changed or a full rebind is pending. If
            // the topic is null, every value stays null. safeUnbox then turns the null isLiked
            // into false, which gives a gray tint, and the null imageUrl gives GONE.
            if ((dirtyFlags & 0x9L) != 0) {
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


                    // read androidx.databinding.ViewDataBinding.safeUnbox(topic.isLiked)
                    androidxDatabindingViewDataBindingSafeUnboxTopicIsLiked = androidx.databinding.ViewDataBinding.safeUnbox(topicIsLiked);
                    // read topic.imageUrl != null
                    topicImageUrlNotNull = (topicImageUrl) != (null);
                // These set bits 0x80 or 0x40 on the local copy only. Nothing later in this method
                // tests them.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (topicImageUrlNotNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }


                    // read topicImageUrl != null ? View.VISIBLE : View.GONE
                    booleanViewVISIBLEViewGONE = ((topicImageUrlNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Bits 0x20 and 0x10 record whether isLiked unboxed to true or false. Like the
                // image-url bits, they stay local to this method.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxTopicIsLiked) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(topic.isLiked) ? @color/black : @color/gray
                    topicIsLikedGetColorImageView6AndroidColorBlackImageView6AndroidColorGray = ((androidxDatabindingViewDataBindingSafeUnboxTopicIsLiked) ? (getColorFromResource(imageView6, co.ralvafen.stark.R.color.black)) : (getColorFromResource(imageView6, co.ralvafen.stark.R.color.gray)));
            }


                // The creation date and the writer name are read together, because the writer line
                // needs both values whenever either source changes.
                if (topic != null) {
                    // read topic.createdDate
                    topicCreatedDate = topic.getCreatedDate();
                }
                if (threadData != null) {
                    // read threadData.writerName
                    threadDataWriterName = threadData.getWriterName();
                }
        }
        // The book values depend only on threadData (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {



                if (threadData != null) {
                    // read threadData.bookTitle
                    threadDataBookTitle = threadData.getBookTitle();
                    // read threadData.bookImageUrl
                    threadDataBookImageUrl = threadData.getBookImageUrl();
                }
        }
        // If threadData is null, loadImage and setText receive null values.
        if ((dirtyFlags & 0xcL) != 0) {
            co.ralvafen.stark.model.forum.threads.ThreadData.loadImage(this.imageView, threadDataBookImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, threadDataBookTitle);
        }
        // The image is loaded even when it is hidden, because both calls run under the same mask.
        if ((dirtyFlags & 0x9L) != 0) {
            this.imageView4.setVisibility(booleanViewVISIBLEViewGONE);
            co.ralvafen.stark.model.forum.threads.Topic.loadImage(this.imageView4, topicImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, topicTotalLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, topicTotalComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, topicDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, topicTitle);
            // setImageTintList exists only from API 21, so on older platforms the like tint is not
            // applied.
            if(getBuildSdkInt() >= 21) {

                this.imageView6.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(topicIsLikedGetColorImageView6AndroidColorBlackImageView6AndroidColorGray));
            }
        }
        // The listener is attached only on a full rebind, which the constructor's invalidateAll
        // guarantees on the first pass.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageView6.setOnClickListener(mCallback2);
        }
        // bookCreatedDate receives both the topic date and the writer name, so it runs when either
        // the topic or threadData changes.
        if ((dirtyFlags & 0xdL) != 0) {
            co.ralvafen.stark.model.forum.threads.Topic.bookCreatedDate(this.textView2, topicCreatedDate, threadDataWriterName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): bookViewModel
        flag 2 (0x4L): threadData
        flag 3 (0x8L): null
        flag 4 (0x10L): topic.isLiked
        flag 5 (0x20L): topic.isLiked
        flag 6 (0x40L): topic.imageUrl
        flag 7 (0x80L): topic.imageUrl
    flag mapping end*/
}
