/*
 * Models one forum comment as Gson reads it from JSON, and adds static data-binding adapters that
 * layouts call to render it through PrettyTime and Glide: a name with relative time, a circular
 * member avatar and a rounded comment image. Being Serializable, a whole comment can go into a
 * Bundle or Intent extra. getSignedInMemberId gives layouts the locally stored member id to
 * compare with memberId.
 */
package co.ralvafen.stark.model.forum.comments;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import co.ralvafen.stark.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class Comment implements Serializable {

    @SerializedName("comment_image")
    @Expose
    private String commentImage;
    @SerializedName("comment_text")
    @Expose
    private String commentText;
    /**
     * Gson parses this as a Date, so the JSON text must match the date format the Gson instance is
     * set up with; otherwise the parse fails with an exception.
     */
    @SerializedName("created_date")
    @Expose
    private Date createdDate;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Boolean wrappers stay null when their key is missing, so an unguarded if (getIsLiked())
     * throws NullPointerException; Boolean.TRUE.equals(...) avoids that.
     */
    @SerializedName("is_liked")
    @Expose
    private Boolean isLiked;
    @SerializedName("is_writer")
    @Expose
    private Boolean isWriter;
    @SerializedName("like_by_writer")
    @Expose
    private Boolean likeByWriter;
    @SerializedName("member_id")
    @Expose
    private Integer memberId;
    @SerializedName("member_image")
    @Expose
    private String memberImage;
    @SerializedName("member_name")
    @Expose
    private String memberName;
    /**
     * Typed Object, so Gson stores whatever arrives: parent_id 12 becomes the Double 12.0, a
     * string stays a String and JSON null stays null; convert before comparing with an Integer id.
     */
    @SerializedName("parent_id")
    @Expose
    private Object parentId;
    /**
     * Counts are Strings here, not Integers, so parse them before arithmetic; Integer.parseInt("")
     * throws NumberFormatException.
     */
    @SerializedName("total_comment")
    @Expose
    private String totalComment;
    @SerializedName("total_like")
    @Expose
    private String totalLike;

    /**
     * Data binding uses this adapter only where a TextView sets both app:memberName and
     * app:createdDate, since all listed attributes are required by default.
     */
    @BindingAdapter({"memberName", "createdDate"})
    public static void memberComment(final TextView view, final String memberName, final Date createdDate)
    {
        PrettyTime prettyTime = new PrettyTime(Locale.getDefault());
        String agoDate = prettyTime.format(createdDate);
        // PrettyTime renders the date relative to now in the device locale, giving text such as
        // name • 5 minutes ago; a null name prints as null.
        String fullSubject = String.format("%s \u2022 %s", memberName, agoDate);
        view.setText(fullSubject);
    }

    /**
     * Binds app:imageMember; with no error or fallback drawable set, Glide shows the
     * account-circle placeholder both while loading and when imageUrl is null.
     */
    @BindingAdapter("imageMember")
    public static void loadImage(ImageView view, String imageUrl){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.circleCrop();

        RequestOptions userProfileSettings = RequestOptions.circleCropTransform();

        // Glide ties the load to the view's context, and into(view) replaces any earlier request
        // on the same view, so a recycled row does not show a stale avatar.
        Glide.with(view.getContext())
                .load(imageUrl)
                .apply(userProfileSettings)
                .placeholder(R.drawable.ic_account_circle_black_24dp)
                .into(view);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the 16 pixel corners are cut on the cropped
     * bounds; the reverse order would crop the rounded corners away. no_image_png covers loading
     * and a null URL.
     */
    @BindingAdapter("commentImage")
    public static void imageComment(ImageView view, String imageUrl){
        RequestOptions transformsRounded = new RequestOptions()
                .placeholder(R.drawable.no_image_png)
                .transforms(new CenterCrop(), new RoundedCorners(16));

        Glide.with(view.getContext())
                .load(imageUrl)
                .apply(transformsRounded)
                .into(view);
    }

    public String getCommentImage() {
        return commentImage;
    }

    public String getCommentText() {
        return commentText;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public Boolean getIsWriter() {
        return isWriter;
    }

    public Boolean getLikeByWriter() {
        return likeByWriter;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getMemberName() {
        return memberName;
    }

    public Object getParentId() {
        return parentId;
    }

    public String getTotalComment() {
        return totalComment;
    }

    public String getTotalLike() {
        return totalLike;
    }

    /**
     * Reads member_id from Hawk's local store rather than the JSON, so every instance returns the
     * same value; Hawk yields null if nothing was saved under that key.
     */
    public String getSignedInMemberId(){
        return Hawk.get("member_id");
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsWriter(Boolean isWriter) {
        this.isWriter = isWriter;
    }

    public void setLikeByWriter(Boolean likeByWriter) {
        this.likeByWriter = likeByWriter;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setTotalComment(String totalComment) {
        this.totalComment = totalComment;
    }

    public void setTotalLike(String totalLike) {
        this.totalLike = totalLike;
    }

}
