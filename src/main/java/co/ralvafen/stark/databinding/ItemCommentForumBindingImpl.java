/*
 * Binds a Comment and a ForumViewModel to the comment-item views and routes taps back to the view
 * model. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock, then writes text, visibility
 * and tint only when the comment bit or the full-invalidate bit is set. Click listeners are
 * attached on full invalidation and forward to _internalCallbackOnClick, which reads position,
 * comment and view model at tap time. No view displays position, so it matters only for clicks.
 */
package co.ralvafen.stark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.R;
import co.ralvafen.stark.generated.callback.OnClickListener;
import co.ralvafen.stark.model.forum.comments.Comment;
import co.ralvafen.stark.viewModels.ForumViewModel;

import java.util.Date;

public class ItemCommentForumBindingImpl extends ItemCommentForumBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no binding expressions; mapBindings puts them into slots 10, 11 and
     * 12 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    /**
     * Root layout from slot 0; it takes the whole-item click, callback 1.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Container from slot 6, which takes callback 3.
     */
    @NonNull
    private final ConstraintLayout mboundView6;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clBook, 10);
        sViewsWithIds.put(R.id.constraintLayout, 11);
        sViewsWithIds.put(R.id.imageView7, 12);
    }
    public ItemCommentForumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCommentForumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices pick each view for the base-class fields, so slot 1 is imageView and slot 4
        // is tvContent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // After mapping, the tags on the bound views are cleared.
        this.imageView.setTag(null);
        this.imageView6.setTag(null);
        this.ivCommentImage.setTag(null);
        this.ivMenu.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textView.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // click listeners: 1 = whole item, 2 = comment image, 3 = like button
        mCallback23 = new OnClickListener(this, 3);
        mCallback21 = new OnClickListener(this, 1);
        mCallback22 = new OnClickListener(this, 2);
        // Forces the first executeBindings to write every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 is the full-rebind bit and covers everything. The
                // other bits are 0x1 for position, 0x2 for comment and 0x4 for the view model.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any setter until executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by BR id. Unknown ids return false so the caller knows this layout has no
        // such variable; a value of the wrong type fails the cast.
        if (BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BR.comment == variableId) {
            setComment((Comment) variable);
        }
        else if (BR.forumViewModel == variableId) {
            setForumViewModel((ForumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable Comment Comment) {
        this.comment = Comment;
        synchronized(this) {
            // Bit 0x2 is part of the 0xa mask in executeBindings, so a new comment rewrites all
            // comment-derived views.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of BR.comment before the rebind is scheduled.
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    @Override
    public void setForumViewModel(@Nullable ForumViewModel ForumViewModel) {
        this.forumViewModel = ForumViewModel;
        synchronized(this) {
            // No view reads the view model during binding, so this bit alone causes no view
            // writes; the new model is picked up on the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.forumViewModel);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized(this) {
            // Like the view-model bit, 0x1 triggers no view writes; the next click reads the new
            // position.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing the flags under the lock means a setter call during binding
        // sets fresh bits and a later rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer position = this.position;
        Comment comment = this.comment;
        ForumViewModel forumViewModel = this.forumViewModel;
        Integer commentMemberId = null;
        String memberIdString = null;
        String memberName = null;
        Boolean commentIsLiked = null;
        Date commentCreatedDate = null;
        String totalLikeComment = null;
        String commentImageComment = null;
        String commentUserId = null;
        String memberImageComment = null;
        String totalCommentComment = null;
        String commentText = null;
        int commentImageVisibility = 0;
        int menuVisibility = 0;
        int likeColor = 0;

        // 0xa is comment (0x2) or full rebind (0x8). When only position or the view model changed,
        // this block and the view writes below are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null comment every value stays null. The result is an empty text, a
                // hidden image and menu, and the gray tint.
                if (comment != null) {
                    commentMemberId = comment.getMemberId();
                    memberName = comment.getMemberName();
                    commentIsLiked = comment.getIsLiked();
                    commentCreatedDate = comment.getCreatedDate();
                    totalLikeComment = comment.getTotalLike();
                    commentImageComment = comment.getCommentImage();
                    commentUserId = comment.getSignedInMemberId();
                    memberImageComment = comment.getMemberImage();
                    totalCommentComment = comment.getTotalComment();
                    commentText = comment.getCommentText();
                }

                // The member id is an Integer, but the signed-in id is a String, so it is turned
                // into text before the comparison.
                if (commentMemberId != null) {
                    memberIdString = commentMemberId.toString();
                }
            // A null isLiked unboxes to false, which means gray.
            boolean isLiked = ViewDataBinding.safeUnbox(commentIsLiked);
            boolean hasCommentImage = commentImageComment != null;
        if((dirtyFlags & 0xaL) != 0) {
            if(hasCommentImage) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            // the menu is only shown on the member's own comment
            boolean isOwnComment = memberIdString != null ? memberIdString.equals(commentUserId) : false;
        if((dirtyFlags & 0xaL) != 0) {
            if(isOwnComment) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0xaL) != 0) {
            if(isLiked) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
            commentImageVisibility = hasCommentImage ? View.VISIBLE : View.GONE;
            // Example: memberId 42 and signedInMemberId "42" give "42".equals("42"), so the menu
            // is VISIBLE. A null memberId short-circuits to false, so it is GONE.
            menuVisibility = isOwnComment ? View.VISIBLE : View.GONE;
            // The colour is resolved through imageView6's context, so a resource change follows
            // that view's theme.
            likeColor = isLiked ? getColorFromResource(imageView6, R.color.black) : getColorFromResource(imageView6, R.color.gray);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Image loading and the name/date text go through static helpers on Comment that
            // receive the target view and the raw values.
            Comment.loadImage(this.imageView, memberImageComment);
            // Visibility is set before the image helper runs, so a GONE image still receives a
            // null url.
            this.ivCommentImage.setVisibility(commentImageVisibility);
            Comment.imageComment(this.ivCommentImage, commentImageComment);
            this.ivMenu.setVisibility(menuVisibility);
            Comment.memberComment(this.textView, memberName, commentCreatedDate);
            TextViewBindingAdapter.setText(this.textView6, totalLikeComment);
            TextViewBindingAdapter.setText(this.textView7, totalCommentComment);
            TextViewBindingAdapter.setText(this.tvContent, commentText);
            // Tint lists need API 21; on older devices the like icon keeps its layout tint
            // whatever isLiked is.
            if(getBuildSdkInt() >= 21) {

                this.imageView6.setImageTintList(Converters.convertColorToColorStateList(likeColor));
            }
        }
        // Listeners are attached only on a full rebind, meaning from the constructor or a later
        // invalidateAll, and not on every comment change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivCommentImage.setOnClickListener(mCallback22);
            this.mboundView0.setOnClickListener(mCallback21);
            this.mboundView6.setOnClickListener(mCallback23);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor: 1 for the root, 2
        // for the comment image and 3 for mboundView6.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ForumViewModel forumViewModel = this.forumViewModel;
                Integer position = this.position;
                boolean forumViewModelJavaLangObjectNull = false;

                forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                // With no view model the tap is ignored, and a null position is passed through
                // unchanged.
                if (forumViewModelJavaLangObjectNull) {
                    forumViewModel.commentDetailClicked(position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                java.lang.Integer position = this.position;
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.forumViewModel;
                boolean forumViewModelJavaLangObjectNull = false;

                forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                // Same guard as case 1, but it asks the view model to show the comment image.
                if (forumViewModelJavaLangObjectNull) {
                    forumViewModel.showImageClicked(position);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean forumViewModelJavaLangObjectNull = false;
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.forumViewModel;
                java.lang.Integer position = this.position;
                boolean commentJavaLangObjectNull = false;
                co.ralvafen.stark.model.forum.comments.Comment comment = this.comment;
                java.lang.Boolean commentIsLiked = null;
                java.lang.String type = null;

                forumViewModelJavaLangObjectNull = (forumViewModel) != (null);
                commentJavaLangObjectNull = (comment) != (null);
                // Both are needed, because the like type depends on the comment's current isLiked.
                if ((forumViewModelJavaLangObjectNull) && (commentJavaLangObjectNull)) {

                    if (comment != null) {
                        commentIsLiked = comment.getIsLiked();
                    }
                    // findType receives the possibly null isLiked of the bound comment, and its
                    // result goes with position to likeCommentClicked. The icon's tint changes
                    // only when a new comment is bound.
                    type = forumViewModel.findType(commentIsLiked);
                    forumViewModel.likeCommentClicked(position, type);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
