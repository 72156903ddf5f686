/*
 * Declares the typed view references and the two bindable variables for the item_main_comment
 * layout. It also provides static inflate and bind helpers that return a binding for that layout.
 * The constructor only stores the views it is given, while a subclass supplies the setters and the
 * logic that moves comment data into the views. The variants without a component argument delegate
 * to the ones that take an Object component, passing DataBindingUtil's default component, and
 * those variants do the inflation or binding.
 */
package co.ralvafen.stark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.forum.comments.Comment;
import co.ralvafen.stark.viewModels.ForumViewModel;

public abstract class ItemMainCommentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBook;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatImageView imageView6;
    @NonNull
    public final ImageView imageView7;
    /**
     * mComment is written only by the subclass's setComment, and getComment returns whatever was
     * last set there, which can be null.
     */
    @Bindable
    protected Comment mComment;
    @Bindable
    protected ForumViewModel mForumModel;
    @NonNull
    public final ImageView ivCommentImage;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView tvContent;

    /**
     * The subclass passes the views already cast from its bindings array. Several parameters share
     * a type, so swapping two of them would still compile but would wire the wrong views.
     */
    protected ItemMainCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clBook, ConstraintLayout constraintLayout, ImageView imageView,
        AppCompatImageView imageView6, ImageView imageView7, ImageView ivCommentImage,
        TextView textView, TextView textView6, TextView textView7, TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBook = clBook;
        this.constraintLayout = constraintLayout;
        this.imageView = imageView;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.ivCommentImage = ivCommentImage;
        this.textView = textView;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.tvContent = tvContent;
    }
    public abstract void setComment(@Nullable Comment comment);
    @Nullable
    public Comment getComment() {
        return mComment;
    }
    public abstract void setForumModel(@Nullable ForumViewModel forumModel);
    @Nullable
    public ForumViewModel getForumModel() {
        return mForumModel;
    }
    @NonNull
    public static ItemMainCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's root and attachToRoot are passed through unchanged. When attachToRoot is
        // true, the inflated row is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMainCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemMainCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root view somewhere itself.
        return (ItemMainCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_comment, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ItemMainCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMainCommentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_comment,
                root, attachToRoot, component);
    }
    public static ItemMainCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a view that was already inflated from item_main_comment and returns the binding
        // for it.
        return (ItemMainCommentBinding)bind(component, view, R.layout.item_main_comment);
    }
}
