/*
 * Binds a comment-detail screen to three inputs: a topic, a forum view model and thread data. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears that mask, reads only the inputs whose bits are set, and pushes text, images,
 * visibility and a like-icon tint into the views. A click on imageView6 goes through mCallback1
 * into _internalCallbackOnClick, which calls the view model with the current topic's like state.
 * mDirtyFlags starts as all ones, so nothing counts as clean until the first executeBindings.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.R;

public class FragmentCommentDetailBindingImpl extends FragmentCommentDetailBinding implements co.ralvafen.stark.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes is null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array. Views with bound expressions sit in
     * slots 1 to 9 and are located another way, so this map only fills slots 10 to 19.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put fixes the array index that mapBindings stores that view at. The casts in the
        // private constructor rely on these indices, so a change here must be matched there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshCommentDetails, 10);
        sViewsWithIds.put(R.id.scrollView2, 11);
        sViewsWithIds.put(R.id.constraintLayout2, 12);
        sViewsWithIds.put(R.id.clBook, 13);
        sViewsWithIds.put(R.id.constraintLayout3, 14);
        sViewsWithIds.put(R.id.constraintLayout, 15);
        sViewsWithIds.put(R.id.imageView7, 16);
        sViewsWithIds.put(R.id.rvMainComment, 17);
        sViewsWithIds.put(R.id.rvComment, 18);
        sViewsWithIds.put(R.id.progressBarComment, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The single click listener, created with source id 1. It forwards clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentCommentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 20: slot 0 for the root, slots 1 to 9 for bound views, and slots 10 to
        // 19 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentCommentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so this binding watches no observable values. onFieldChange is
        // never used for updates, and changes inside a Topic or ThreadData show only after its
        // setter is called again.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ProgressBar) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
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
        // Clears the tag each bound view was found by once the mapping is done, so the tag does
        // not stay on the view.
        this.imageView.setTag(null);
        this.imageView4.setTag(null);
        this.imageView6.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.textView2.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.tvContent.setTag(null);
        this.tvTitle.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new co.ralvafen.stark.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass fills all views and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It replaces the mask rather than adding to it, and
                // it matches every test in executeBindings (0xd, 0xc, 0x9 and 0x8), so every view
                // is refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the mask to 0. Because the field starts as
            // all ones, a new binding always reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    @Override
    public void setTopic(@Nullable co.ralvafen.stark.model.forum.threads.Topic Topic) {
        // The field is written before the bit is set, so a rebind that sees bit 0x1 also sees the
        // new topic.
        this.mTopic = Topic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.topic);
        super.requestRebind();
    }
    @Override
    public void setBookViewModel(@Nullable co.ralvafen.stark.viewModels.ForumViewModel BookViewModel) {
        this.mBookViewModel = BookViewModel;
        synchronized(this) {
            // Bit 0x2 appears in no test mask in executeBindings, so setting only the view model
            // schedules a pass that updates no view. The click handler reads mBookViewModel when
            // the click happens instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bookViewModel);
        super.requestRebind();
    }
    @Override
    public void setThreadData(@Nullable co.ralvafen.stark.model.forum.threads.ThreadData ThreadData) {
        this.mThreadData = ThreadData;
        synchronized(this) {
            // Bit 0x4 drives the author line, the book title and the book image.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.threadData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (localFieldCount is 0), so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a setter running during this pass sets
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topicDescription = null;
        boolean topicIsLikedUnboxed = false;
        boolean topicImageUrlNotNull = false;
        int topicImageUrlVisibility = 0;
        java.lang.Boolean topicIsLiked = null;
        java.util.Date topicCreatedDate = null;
        java.lang.String topicTotalLike = null;
        java.lang.String threadDataWriterName = null;
        java.lang.String threadDataBookTitle = null;
        co.ralvafen.stark.model.forum.threads.Topic topic = mTopic;
        int imageView6Tint = 0;
        java.lang.String topicTotalComment = null;
        co.ralvafen.stark.viewModels.ForumViewModel BookViewModel = mBookViewModel;
        co.ralvafen.stark.model.forum.threads.ThreadData threadData = mThreadData;
        java.lang.String topicImageUrl = null;
        java.lang.String threadDataBookImageUrl = null;
        java.lang.String topicTitle = null;

        // 0xd is topic, threadData or a full rebind. For example, if only threadData changed
        // (0x4), this block runs but the 0x9 block below is skipped, so topic-only views are left
        // as they were.
        if ((dirtyFlags & 0xdL) != 0) {

            // 0x9 is topic or a full rebind.
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null topic every string stays null, isLiked unboxes to false, and
                // imageUrl counts as null. The image is then hidden (GONE) and the like icon is
                // tinted gray.
                if (topic != null) {
                    // read topic.description
                    topicDescription = topic.getDescription();
                    // read topic.isLiked
                    topicIsLiked = topic.getIsLiked();
                    // read topic.totalLike
                    topicTotalLike = topic.getTotalLike();
                    // read topic.totalComment
                    topicTotalComment = topic.getTotalComment();
                    // read topic.imageUrl
                    topicImageUrl = topic.getImageUrl();
                    // read topic.title
                    topicTitle = topic.getTitle();
                }


                // read safeUnbox(topic.isLiked)
                topicIsLikedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(topicIsLiked);
                // read topic.imageUrl != null
                topicImageUrlNotNull = topicImageUrl != null;
            // These bits mark, on the local copy only, which branch was taken for the image URL
            // and the like state.
            if((dirtyFlags & 0x9L) != 0) {
                if(topicImageUrlNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(topicIsLikedUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read topic.isLiked ? black : gray
                imageView6Tint = topicIsLikedUnboxed ? androidx.databinding.ViewDataBinding.getColorFromResource(imageView6, R.color.black) : androidx.databinding.ViewDataBinding.getColorFromResource(imageView6, R.color.gray);

                // read topic.imageUrl != null ? View.VISIBLE : View.GONE
                topicImageUrlVisibility = topicImageUrlNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }

            // createdDate is read whenever topic or threadData changed, because textView2 combines
            // it with the writer's name and must be redrawn when either input changes.
            if (topic != null) {
                // read topic.createdDate
                topicCreatedDate = topic.getCreatedDate();
            }
            if (threadData != null) {
                // read threadData.writerName
                threadDataWriterName = threadData.getWriterName();
            }
            // 0xc is threadData or a full rebind. A topic-only change leaves the book title and
            // book image untouched.
            if ((dirtyFlags & 0xcL) != 0) {

                if (threadData != null) {
                    // read threadData.bookTitle
                    threadDataBookTitle = threadData.getBookTitle();
                    // read threadData.bookImageUrl
                    threadDataBookImageUrl = threadData.getBookImageUrl();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The Topic adapter gets both the date and the writer name, and either may be null.
            co.ralvafen.stark.model.forum.threads.Topic.bookCreatedDate(this.textView2, topicCreatedDate, threadDataWriterName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The ThreadData adapter loads the book image; the URL may be null when threadData is
            // null.
            co.ralvafen.stark.model.forum.threads.ThreadData.loadImage(this.imageView, threadDataBookImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, threadDataBookTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Visibility is set before the image is loaded, so a null URL hides imageView4 (GONE)
            // rather than leaving an empty slot.
            this.imageView4.setVisibility(topicImageUrlVisibility);
            co.ralvafen.stark.model.forum.threads.Topic.loadImage(this.imageView4, topicImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, topicTotalLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, topicTotalComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, topicDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, topicTitle);
            // setImageTintList is only available from API 21. On older devices the like tint is
            // not applied, but the rest of this block still runs.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imageView6.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(imageView6Tint));
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full rebind. Later setter calls don't reattach it, and the
            // listener reads the current fields when clicked.
            this.imageView6.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // BookViewModel
        co.ralvafen.stark.viewModels.ForumViewModel bookViewModel = mBookViewModel;
        // topic
        co.ralvafen.stark.model.forum.threads.Topic topic = mTopic;
        // BookViewModel != null
        boolean bookViewModelJavaLangObjectNull = false;
        // topic != null
        boolean topicJavaLangObjectNull = false;



        // The fields are copied to locals first, so each value is read only once per click.
        bookViewModelJavaLangObjectNull = (bookViewModel) != (null);
        topicJavaLangObjectNull = (topic) != (null);
        // The click is ignored unless both the view model and the topic are set. Otherwise the
        // like state found from topic.getIsLiked() is passed along with -1.
        if (bookViewModelJavaLangObjectNull&&topicJavaLangObjectNull) {



            // BookViewModel.likeCommentClicked(-1,BookViewModel.findType(topic.isLiked))
            bookViewModel.likeCommentClicked(-1, bookViewModel.findType(topic.getIsLiked()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topic
        flag 1 (0x2L): bookViewModel
        flag 2 (0x4L): threadData
        flag 3 (0x8L): null
        flag 4 (0x10L): topic.isLiked is false
        flag 5 (0x20L): topic.isLiked is true
        flag 6 (0x40L): topic.imageUrl is null
        flag 7 (0x80L): topic.imageUrl is not null
    flag mapping end*/
}
