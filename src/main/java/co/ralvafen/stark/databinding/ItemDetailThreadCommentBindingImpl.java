/*
 * Binds one comment row on the thread detail screen. The constructor maps the inflated views into
 * fields. A dirty-flag mask records which of the three bound variables has changed. Each setter
 * sets its bit and requests a rebind. executeBindings takes and clears that mask under the
 * object's lock and recomputes the comment-derived values only when the comment bit or the
 * full-rebind bit is set. It attaches the four click listeners only on a full rebind. Clicks come
 * back through _internalCallbackOnClick with a source id from 1 to 4 and are passed to the forum
 * view model together with the current position.
 */
package co.ralvafen.stark.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.ralvafen.stark.BR;
import co.ralvafen.stark.R;

/**
 * Implementing the click Listener lets each OnClickListener built with a numeric id route its
 * click back into _internalCallbackOnClick on this object.
 */
public class ItemDetailThreadCommentBindingImpl extends ItemDetailThreadCommentBinding implements co.ralvafen.stark.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids are views that are referenced but not bound by expressions. Their slots 12 to
        // 15 sit after the bound views in slots 0 to 11, which is why mapBindings is asked for 16
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clBook, 12);
        sViewsWithIds.put(R.id.constraintLayout, 13);
        sViewsWithIds.put(R.id.imageView7, 14);
        sViewsWithIds.put(R.id.textView5, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // 0x1 forumViewModel, 0x2 position, 0x4 comment, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public ItemDetailThreadCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 passed here must cover every array index used by the private constructor, from 0
        // to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ItemDetailThreadCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable field is tracked, which matches
        // onFieldChange always returning false. The casts rely on each slot holding the view type
        // that the layout declares.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        // The tags that mapBindings used to find these views are cleared so they are not left on
        // the views afterwards.
        this.constraintLayout7.setTag(null);
        this.imageView.setTag(null);
        this.imageView6.setTag(null);
        this.ivCommentImage.setTag(null);
        this.ivMenu.setTag(null);
        this.llLikeByWriter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textView.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.tvContent.setTag(null);
        // Storing the binding on the root view lets code that holds only the view look this
        // binding up later.
        setRootTag(root);
        // listeners
        mCallback19 = new co.ralvafen.stark.generated.callback.OnClickListener(this, 3);
        // The ids passed here are the sourceId values the click switch tests. mCallback17 (id 1)
        // goes on mboundView1, mCallback18 (2) on ivCommentImage, mCallback19 (3) on
        // constraintLayout7 and mCallback20 (4) on imageView6.
        mCallback17 = new co.ralvafen.stark.generated.callback.OnClickListener(this, 1);
        mCallback20 = new co.ralvafen.stark.generated.callback.OnClickListener(this, 4);
        mCallback18 = new co.ralvafen.stark.generated.callback.OnClickListener(this, 2);
        // Starting with a full rebind makes the first pass both fill the views and attach the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed, leaving only bit 0x8. Because
                // executeBindings tests 0xc, that single bit also makes it recompute every comment
                // value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the same lock the setters and executeBindings use, so a bit set
        // from another thread is seen. Any nonzero bit counts as pending.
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
        // Any other id returns false, so the caller can tell this layout does not use it.
        if (BR.forumViewModel == variableId) {
            // A value of the wrong type for a known id throws ClassCastException here instead of
            // returning false.
            setForumViewModel((co.ralvafen.stark.viewModels.ForumViewModel) variable);
        }
        else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.comment == variableId) {
            setComment((co.ralvafen.stark.model.forum.comments.Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForumViewModel(@Nullable co.ralvafen.stark.viewModels.ForumViewModel ForumViewModel) {
        // The value is stored before the bit is set and the rebind is requested, so the next pass
        // sees the new reference. Bit 0x1 is not in the 0xc or 0x8 masks, so a new view model
        // changes no view; the click handlers read it only when a click happens.
        this.forumViewModel = ForumViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.forumViewModel);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        // Bit 0x2 is also outside both masks that executeBindings tests, so a new position changes
        // only what the click handlers pass on.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable co.ralvafen.stark.model.forum.comments.Comment Comment) {
        // Bit 0x4 is inside the 0xc mask, so a new comment, including null, rewrites every
        // value-driven view on the next pass.
        this.comment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound variable is observed field by field, so changes reach this binding only through
        // the setters or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setter that runs during binding
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.forumViewModel;
        java.lang.Integer position = this.position;
        co.ralvafen.stark.model.forum.comments.Comment comment = this.comment;
        // When comment is null every getter below is skipped. safeUnbox then turns the null
        // Booleans into false, so all three visibility values come out GONE and the like tint
        // resolves to gray.
        int ivMenuVISIBLEAndForumViewModelIdMatchMemberIdVISIBLEGONE = 0;
        java.lang.String commentMemberIdToString = null;
        int imageImageVISIBLEGONE = 0;
        boolean commentIsLikedViewColorBlackViewColorGray = false;
        java.lang.String imageMemberImage = null;
        java.lang.String imageCommentImage = null;
        java.lang.String pStringTotalComment = null;
        java.lang.String pStringOther = null;
        java.lang.String commentMemberName = null;
        java.util.Date pDateCreatedDate = null;
        java.lang.Integer memberIdToString = null;
        java.lang.String pStringTotalLike = null;
        java.lang.String pStringUserId = null;
        boolean commentLikeByWriterViewVISIBLEGONE = false;
        java.lang.Boolean commentLikeByWriter = null;
        int llLikeByWriterVISIBLEGONE = 0;
        int commentIsLikedViewColorBlackViewColorGray2 = 0;
        boolean memberIdEqualsUserId = false;

        // 0xc is the comment bit 0x4 plus the full-rebind bit 0x8, so either one recomputes all
        // the comment-derived values.
        if ((dirtyFlags & 0xcL) != 0) {


                if (comment != null) {
                    // read comment.memberId
                    memberIdToString = comment.getMemberId();
                    // read comment.memberImage
                    imageMemberImage = comment.getMemberImage();
                    // read comment.isLiked
                    commentIsLikedViewColorBlackViewColorGray = androidx.databinding.ViewDataBinding.safeUnbox(comment.getIsLiked());
                    // read comment.createdDate
                    pDateCreatedDate = comment.getCreatedDate();
                    // read comment.totalLike
                    pStringTotalLike = comment.getTotalLike();
                    // read comment.signedInMemberId
                    pStringUserId = comment.getSignedInMemberId();
                    // read comment.commentImage
                    imageCommentImage = comment.getCommentImage();
                    // read comment.totalComment
                    pStringTotalComment = comment.getTotalComment();
                    // read comment.likeByWriter
                    commentLikeByWriter = comment.getLikeByWriter();
                    // read comment.commentText
                    pStringOther = comment.getCommentText();
                    // read comment.memberName
                    commentMemberName = comment.getMemberName();
                }
                // A null likeByWriter unboxes to false, which hides llLikeByWriter.
                commentLikeByWriterViewVISIBLEGONE = androidx.databinding.ViewDataBinding.safeUnbox(commentLikeByWriter);
            if((dirtyFlags & 0xcL) != 0) {
                if(commentLikeByWriterViewVISIBLEGONE) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if((imageCommentImage) != null) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // memberId is an Integer, so it is turned into a String before being compared with
                // signedInMemberId. It stays null when memberId is null.
                if (memberIdToString != null) {
                    // read comment.memberId.toString()
                    commentMemberIdToString = memberIdToString.toString();
                }
                // read comment.likeByWriter ? View.VISIBLE : View.GONE
                llLikeByWriterVISIBLEGONE = ((commentLikeByWriterViewVISIBLEGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read comment.commentImage != null ? View.VISIBLE : View.GONE
                imageImageVISIBLEGONE = (((imageCommentImage) != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0xcL) != 0) {
                if(commentIsLikedViewColorBlackViewColorGray) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // For example, memberId 42 and signedInMemberId "42" give "42".equals("42"), which
                // is true, so ivMenu becomes VISIBLE. A null memberId skips the comparison and
                // leaves the menu GONE.
                if (commentMemberIdToString != null) {
                    // read comment.memberId.toString().equals(comment.signedInMemberId)
                    memberIdEqualsUserId = commentMemberIdToString.equals(pStringUserId);
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(memberIdEqualsUserId) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read comment.isLiked ? @color/black : @color/gray
                commentIsLikedViewColorBlackViewColorGray2 = commentIsLikedViewColorBlackViewColorGray ? getColorFromResource(imageView6, R.color.black) : getColorFromResource(imageView6, R.color.gray);
                // read comment.memberId.toString().equals(comment.signedInMemberId) ? View.VISIBLE : View.GONE
                ivMenuVISIBLEAndForumViewModelIdMatchMemberIdVISIBLEGONE = ((memberIdEqualsUserId) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only when the full-rebind bit is set, which happens after
        // construction or invalidateAll. They read the variables at click time, so later setter
        // calls do not need to reattach them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.constraintLayout7.setOnClickListener(mCallback19);
            this.imageView6.setOnClickListener(mCallback20);
            this.ivCommentImage.setOnClickListener(mCallback18);
            this.mboundView1.setOnClickListener(mCallback17);
        }
        // Every view is written even when its value is null, so a row that receives a different
        // comment has all of its previous content overwritten.
        if ((dirtyFlags & 0xcL) != 0) {
            co.ralvafen.stark.model.forum.comments.Comment.loadImage(this.imageView, imageMemberImage);
            this.ivCommentImage.setVisibility(imageImageVISIBLEGONE);
            co.ralvafen.stark.model.forum.comments.Comment.imageComment(this.ivCommentImage, imageCommentImage);
            this.ivMenu.setVisibility(ivMenuVISIBLEAndForumViewModelIdMatchMemberIdVISIBLEGONE);
            this.llLikeByWriter.setVisibility(llLikeByWriterVISIBLEGONE);
            // Both the member name and the created date go to the static memberComment on Comment,
            // which decides how textView shows them.
            co.ralvafen.stark.model.forum.comments.Comment.memberComment(this.textView, commentMemberName, pDateCreatedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, pStringTotalLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, pStringTotalComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, pStringOther);
            // setImageTintList exists only from API 21, so on older devices the like tint computed
            // above is not applied.
            if (getBuildSdkInt() >= 21) {

                this.imageView6.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(commentIsLikedViewColorBlackViewColorGray2));
            }
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id that each OnClickListener was created with. The clicked view argument
        // is not used.
        switch(sourceId) {
            // This is the row click from mboundView1. If no view model is set, the click is
            // dropped, and position is passed as the boxed Integer even if it was never set.
            case 1: {
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.forumViewModel;
                java.lang.Integer position = this.position;
                if (forumViewModel != null) {
                    forumViewModel.detailThreadCommentClicked(position);
                }
                break;
            }
            // This is the tap on the attached comment image in ivCommentImage, which forwards the
            // row position.
            case 2: {
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.forumViewModel;
                java.lang.Integer position = this.position;
                if (forumViewModel != null) {
                    forumViewModel.showImageClicked(position);
                }
                break;
            }
            // Cases 3 and 4 come from constraintLayout7 and imageView6 and do the same work.
            // findType turns the comment's isLiked value at click time into a type string, which
            // is passed to likeCommentClicked together with the position.
            case 3: {
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.forumViewModel;
                java.lang.Integer position = this.position;
                co.ralvafen.stark.model.forum.comments.Comment comment = this.comment;
                if (forumViewModel != null && comment != null) {
                    java.lang.String type = forumViewModel.findType(comment.getIsLiked());
                    forumViewModel.likeCommentClicked(position, type);
                }
                break;
            }
            case 4: {
                co.ralvafen.stark.viewModels.ForumViewModel forumViewModel = this.forumViewModel;
                java.lang.Integer position = this.position;
                co.ralvafen.stark.model.forum.comments.Comment comment = this.comment;
                if (forumViewModel != null && comment != null) {
                    java.lang.String type = forumViewModel.findType(comment.getIsLiked());
                    forumViewModel.likeCommentClicked(position, type);
                }
                break;
            }
        }
    }
}
