/*
 * Holds one wall post: its text, author, vote totals, an IsVoted value, ids, creation timestamp, a
 * list of child entries and a parent id. Gson fills it through the keys in @SerializedName, and
 * Wall$$Parcelable carries it across Parcels by reflection on the private fields by name, so a
 * renamed field must also be renamed in the strings there.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Wall {

    @Expose
    @SerializedName("post_text")
    private String postText;
    /**
     * The vote totals are nullable Integers, and the parcel wrapper keeps null apart from zero.
     */
    @Expose
    @SerializedName("total_vote_down")
    private Integer totalVoteDown;
    @Expose
    @SerializedName("member")
    private Author member;
    @Expose
    @SerializedName("total_vote_up")
    private Integer totalVoteUp;
    @Expose
    @SerializedName("profile_member_id")
    private String profileMemberId;
    @Expose
    @SerializedName("post_id")
    private String postId;
    @Expose
    @SerializedName("is_voted")
    private IsVoted isVoted;
    @Expose
    @SerializedName("row_created_timestamp")
    private String rowCreatedTimestamp;
    /**
     * Starts as an empty list, so a new Wall, or a reply without childs, gives an empty list; an
     * explicit JSON null sets null, which the parcel writes as -1.
     */
    @Expose
    @SerializedName("childs")
    private List<WallChild> childs = new ArrayList<>();
    @Expose
    @SerializedName("parent_id")
    private String parentId;

    public Wall() {
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this Wall.
     */
    public List<WallChild> getChilds() {
        return childs;
    }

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

    public void setChilds(List<WallChild> childs) {
        this.childs = childs;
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
