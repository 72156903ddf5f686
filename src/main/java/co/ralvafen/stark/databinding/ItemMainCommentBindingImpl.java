/*
 * Binds one comment row in the main comment list. setComment and setForumModel record bits 0x1 and
 * 0x2 in a dirty mask and request a rebind. executeBindings then copies the comment's member
 * image, name and date, text, like and comment counts, attached image and like tint onto the
 * views. That copy runs only for the comment bit or the full-rebind bit, which together make the
 * mask 0x5. The single click listener on the like icon is attached only on a full rebind, and a
 * click asks the forum model to act on the comment according to its current isLiked value.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.R;

/**
 * Implementing the click Listener lets mCallback4 route like-icon clicks back into
 * _internalCallbackOnClick on this object.
 */
public class ItemMainCommentBindingImpl extends ItemMainCommentBinding implements co.ralvafen.stark.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 8 to 10 hold views that are referenced only by id, after the bound views in slots
        // 0 to 7, so 11 slots are mapped in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clBook, 8);
        sViewsWithIds.put(R.id.constraintLayout, 9);
        sViewsWithIds.put(R.id.imageView7, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // 0x1 comment, 0x2 forumModel, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ItemMainCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ItemMainCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is watched, which matches
        // onFieldChange returning false. Each slot index must match the view type it is cast to.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // The tags that mapBindings used to locate these views are cleared so they do not stay on
        // the views.
        this.imageView.setTag(null);
        this.imageView6.setTag(null);
        this.ivCommentImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new co.ralvafen.stark.generated.callback.OnClickListener(this, 1);
        // Starting with a full rebind makes the first pass attach mCallback4 and fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is set to exactly 0x4. Because executeBindings tests 0x5, this one bit
                // also makes it recompute all the comment values.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the lock shared with the setters, and any nonzero bit counts as a
        // pending binding.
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
        if (BR.comment == variableId) {
            // A value of the wrong type for a known id throws ClassCastException here instead of
            // returning false.
            setComment((co.ralvafen.stark.model.forum.comments.Comment) variable);
        }
        else if (BR.forumModel == variableId) {
            setForumModel((co.ralvafen.stark.viewModels.ForumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable co.ralvafen.stark.model.forum.comments.Comment Comment) {
        // Bit 0x1 is inside the 0x5 mask, so a new or null comment rewrites every value-driven
        // view on the next pass.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }
    @Override
    public void setForumModel(@Nullable co.ralvafen.stark.viewModels.ForumViewModel ForumModel) {
        // Bit 0x2 is outside both masks tested in executeBindings, so a new model changes no view.
        // The click handler reads mForumModel only when the like icon is clicked.
        this.mForumModel = ForumModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.forumModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so only the setters and invalidateAll schedule a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step keeps a concurrent setter's bit for the
        // next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null comment, every string and the date stay null and isLiked stays false. The
        // attached image is therefore GONE and the like icon is tinted gray.
        java.lang.String imageCommentImage = null;
        java.lang.String commentMemberName = null;
        java.lang.String pStringTotalComment = null;
        boolean commentIsLikedViewColorBlackViewColorGray = false;
        java.lang.String pStringTotalLike = null;
        int ivCommentImageVISIBLEGONE = 0;
        co.ralvafen.stark.model.forum.comments.Comment comment = this.mComment;
        co.ralvafen.stark.viewModels.ForumViewModel forumModel = this.mForumModel;
        java.lang.String pStringOther = null;
        int commentIsLikedViewColorBlackViewColorGray2 = 0;
        java.lang.String imageMemberImage = null;
        java.util.Date pDateCreatedDate = null;

        // 0x5 is the comment bit 0x1 plus the full-rebind bit 0x4, so either one recomputes the
        // comment values.
        if ((dirtyFlags & 0x5L) != 0) {


                if (comment != null) {
                    // read comment.memberName
                    commentMemberName = comment.getMemberName();
                    // read comment.isLiked
                    commentIsLikedViewColorBlackViewColorGray = androidx.databinding.ViewDataBinding.safeUnbox(comment.getIsLiked());
                    // read comment.createdDate
                    pDateCreatedDate = comment.getCreatedDate();
                    // read comment.totalLike
                    pStringTotalLike = comment.getTotalLike();
                    // read comment.commentImage
                    imageCommentImage = comment.getCommentImage();
                    // read comment.memberImage
                    imageMemberImage = comment.getMemberImage();
                    // read comment.totalComment
                    pStringTotalComment = comment.getTotalComment();
                    // read comment.commentText
                    pStringOther = comment.getCommentText();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if((imageCommentImage) != null) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read comment.commentImage != null ? View.VISIBLE : View.GONE
                ivCommentImageVISIBLEGONE = (((imageCommentImage) != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(commentIsLikedViewColorBlackViewColorGray) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read comment.isLiked ? @color/black : @color/gray
                commentIsLikedViewColorBlackViewColorGray2 = commentIsLikedViewColorBlackViewColorGray ? getColorFromResource(imageView6, R.color.black) : getColorFromResource(imageView6, R.color.gray);



        }
        // The listener is attached only on a full rebind. Because it reads the model and the
        // comment at click time, later setter calls do not need to reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageView6.setOnClickListener(mCallback4);
        }
        // Values are written even when they are null, so a row that receives another comment has
        // its earlier text and images replaced. Image loading is handled by the static loadImage
        // and imageComment methods on Comment.
        if ((dirtyFlags & 0x5L) != 0) {
            co.ralvafen.stark.model.forum.comments.Comment.loadImage(this.imageView, imageMemberImage);
            this.ivCommentImage.setVisibility(ivCommentImageVISIBLEGONE);
            co.ralvafen.stark.model.forum.comments.Comment.imageComment(this.ivCommentImage, imageCommentImage);
            co.ralvafen.stark.model.forum.comments.Comment.memberComment(this.textView, commentMemberName, pDateCreatedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, pStringTotalLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, pStringTotalComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, pStringOther);
            // setImageTintList exists only from API 21, so on older devices the like tint is not
            // applied.
            if (getBuildSdkInt() >= 21) {

                this.imageView6.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(commentIsLikedViewColorBlackViewColorGray2));
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback4 is the only listener this binding creates.
        // The click is dropped if either the model or the comment is null.
        co.ralvafen.stark.viewModels.ForumViewModel forumModel = this.mForumModel;
        co.ralvafen.stark.model.forum.comments.Comment comment = this.mComment;
        if (forumModel != null && comment != null) {
            // A fixed -2 is passed as the position, and findType turns the comment's isLiked
            // Boolean at click time into the type string.
            forumModel.likeCommentClicked(-2, forumModel.findType(comment.getIsLiked()));
        }
    }
}
