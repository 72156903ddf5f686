/*
 * Models one thread in ThreadData's topics as Gson reads it, and adds two static data-binding
 * adapters: a By writer | relative-time line and a rounded thread image loaded through Glide.
 * getSignedInMemberId gives layouts the member id saved in Hawk, which comes from local storage,
 * not the JSON, for comparison with memberId.
 */
package co.ralvafen.stark.model.forum.threads;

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

public class Topic implements Serializable {

    /**
     * Parsed as a Date, so the JSON text must fit the configured Gson date format, unlike the
     * String timestamps in CreateThreadData.
     */
    @SerializedName("created_date")
    @Expose
    private Date createdDate;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Null when the key is missing; Boolean.TRUE.equals(getIsLiked()) avoids an unboxing
     * NullPointerException.
     */
    @SerializedName("is_liked")
    @Expose
    private Boolean isLiked;
    @SerializedName("is_pinned")
    @Expose
    private Boolean isPinned;
    @SerializedName("member_id")
    @Expose
    private Integer memberId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Counts are Strings: Integer.parseInt("12") gives 12, while an empty or null value throws
     * NumberFormatException, so guard before arithmetic.
     */
    @SerializedName("total_comment")
    @Expose
    private String totalComment;
    @SerializedName("total_like")
    @Expose
    private String totalLike;

    /**
     * Hawk returns null when nothing was saved under member_id, so
     * memberId.toString().equals(getSignedInMemberId()) is the order that tolerates it.
     */
    public String getSignedInMemberId(){
        return Hawk.get("member_id");
    }

    /**
     * Applies where a TextView sets both app:createdDate and app:writerName; the parameters follow
     * the attribute order in the annotation, so change both together.
     */
    @BindingAdapter({"createdDate","writerName"})
    public static void bookCreatedDate(final TextView view, final Date createdDate, final String writerName)
    {
        PrettyTime prettyTime = new PrettyTime(Locale.getDefault());
        String agoDate = prettyTime.format(createdDate);
        // Gives text such as By writer | 2 hours ago; PrettyTime localizes only the relative part,
        // so the By prefix stays English.
        String fullSubject = String.format("By %s | %s", writerName, agoDate);
        view.setText(fullSubject);
    }

    /**
     * Binds app:imageThread with the same crop-then-round 16 pixel options as Comment's image;
     * no_image_png shows while loading and for a null URL.
     */
    @BindingAdapter("imageThread")
    public static void loadImage(ImageView view, String imageUrl){
        RequestOptions transformsRounded = new RequestOptions()
                .placeholder(R.drawable.no_image_png)
                .transforms(new CenterCrop(), new RoundedCorners(16));

        Glide.with(view.getContext())
                .load(imageUrl)
                .apply(transformsRounded)
                .into(view);
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public Boolean getIsPinned() {
        return isPinned;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalComment() {
        return totalComment;
    }

    public String getTotalLike() {
        return totalLike;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsLiked(Boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void setIsPinned(Boolean isPinned) {
        this.isPinned = isPinned;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalComment(String totalComment) {
        this.totalComment = totalComment;
    }

    public void setTotalLike(String totalLike) {
        this.totalLike = totalLike;
    }

}
