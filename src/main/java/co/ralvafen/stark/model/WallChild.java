/*
 * Holds one child entry of a wall post, filled by Gson from JSON keys named in @SerializedName and
 * copied across Parcels by the WallChild$$Parcelable companion. That companion reads and writes
 * these fields by their Java names as strings, so renaming a field here without changing those
 * strings breaks parceling, while the JSON keys only tie into Gson.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Marks the class for Parceler, which pairs it with WallChild$$Parcelable.
 */
@Parcel
public class WallChild {

    @SerializedName("is_voted")
    @Expose
    private IsVoted isVoted;
    @SerializedName("member")
    @Expose
    private Author member;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("post_text")
    @Expose
    private String postText;
    @SerializedName("profile_member_id")
    @Expose
    private String profileMemberId;
    @SerializedName("row_created_timestamp")
    @Expose
    private String rowCreatedTimestamp;
    /**
     * Both vote counts are Integer, not int, so a missing or null JSON value stays null, and the
     * parcel code writes a -1 marker for that case.
     */
    @SerializedName("total_vote_down")
    @Expose
    private Integer totalVoteDown;
    @SerializedName("total_vote_up")
    @Expose
    private Integer totalVoteUp;

    public IsVoted getIsVoted() {
        return isVoted;
    }

    public Author getMember() {
        return member;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostText() {
        return postText;
    }

    public String getProfileMemberId() {
        return profileMemberId;
    }

    public String getRowCreatedTimestamp() {
        return rowCreatedTimestamp;
    }

    public Integer getTotalVoteDown() {
        return totalVoteDown;
    }

    public Integer getTotalVoteUp() {
        return totalVoteUp;
    }

    public void setIsVoted(IsVoted isVoted) {
        this.isVoted = isVoted;
    }

    public void setMember(Author member) {
        this.member = member;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public void setProfileMemberId(String profileMemberId) {
        this.profileMemberId = profileMemberId;
    }

    public void setRowCreatedTimestamp(String rowCreatedTimestamp) {
        this.rowCreatedTimestamp = rowCreatedTimestamp;
    }

    public void setTotalVoteDown(Integer totalVoteDown) {
        this.totalVoteDown = totalVoteDown;
    }

    public void setTotalVoteUp(Integer totalVoteUp) {
        this.totalVoteUp = totalVoteUp;
    }

}
