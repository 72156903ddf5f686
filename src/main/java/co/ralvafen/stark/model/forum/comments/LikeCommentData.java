/*
 * Holds one like record read from a LikeCommentResponse's data: the liked item appears as
 * likeableId with likeableType, the liker as memberId, and isLikeUp holds the like state.
 */
package co.ralvafen.stark.model.forum.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeCommentData {
    /**
     * Timestamps stay raw Strings, unlike Comment's Date field, so no date format applies and any
     * parsing is up to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Null when the key is missing; check it before unboxing.
     */
    @SerializedName("is_like_up")
    @Expose
    private Boolean isLikeUp;
    /**
     * When matching against Comment.getId, both are Integer, so use equals: with == ids above 127
     * fall outside the Integer cache and compare false.
     */
    @SerializedName("likeable_id")
    @Expose
    private Integer likeableId;
    @SerializedName("likeable_type")
    @Expose
    private String likeableType;
    /**
     * Integer, while Comment.getSignedInMemberId returns a String; convert one side before
     * comparing.
     */
    @SerializedName("member_id")
    @Expose
    private Integer memberId;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsLikeUp() {
        return isLikeUp;
    }

    public Integer getLikeableId() {
        return likeableId;
    }

    public String getLikeableType() {
        return likeableType;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsLikeUp(Boolean isLikeUp) {
        this.isLikeUp = isLikeUp;
    }

    public void setLikeableId(Integer likeableId) {
        this.likeableId = likeableId;
    }

    public void setLikeableType(String likeableType) {
        this.likeableType = likeableType;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
