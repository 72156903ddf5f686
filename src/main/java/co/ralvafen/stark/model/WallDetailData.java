/*
 * Holds a wall post as Gson builds it from JSON, together with its child replies as WallChild
 * objects. Unlike WallChild it takes member as a content Member and the profile member as an
 * Author, keeps parentId as a plain Object and totalVoteUp as a String, and has no down-vote
 * count. It is not marked for Parceler, so only the child entries can be parceled through their
 * own companion.
 */
package co.ralvafen.stark.model;

import co.ralvafen.stark.model.content.Member;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WallDetailData {

    @SerializedName("childs")
    @Expose
    private List<WallChild> childs = null;
    @SerializedName("is_voted")
    @Expose
    private IsVoted isVoted;
    @SerializedName("member")
    @Expose
    private Member member;
    @SerializedName("parent_id")
    @Expose
    private Object parentId;
    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("post_text")
    @Expose
    private String postText;
    @SerializedName("profile_member")
    @Expose
    private Author profileMember;
    @SerializedName("row_created_timestamp")
    @Expose
    private String rowCreatedTimestamp;
    /**
     * Kept as a String here although WallChild stores the same count as an Integer; parse it
     * before doing arithmetic.
     */
    @SerializedName("total_vote_up")
    @Expose
    private String totalVoteUp;

    public List<WallChild> getChilds() {
        return childs;
    }

    public IsVoted getIsVoted() {
        return isVoted;
    }

    public Member getMember() {
        return member;
    }

    public Object getParentId() {
        return parentId;
    }

    public String getPostId() {
        return postId;
    }

    public String getPostText() {
        return postText;
    }

    public Author getProfileMember() {
        return profileMember;
    }

    public String getRowCreatedTimestamp() {
        return rowCreatedTimestamp;
    }

    public String getTotalVoteUp() {
        return totalVoteUp;
    }

    public void setChilds(List<WallChild> childs) {
        this.childs = childs;
    }

    public void setIsVoted(IsVoted isVoted) {
        this.isVoted = isVoted;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPostText(String postText) {
        this.postText = postText;
    }

    public void setProfileMember(Author profileMember) {
        this.profileMember = profileMember;
    }

    public void setRowCreatedTimestamp(String rowCreatedTimestamp) {
        this.rowCreatedTimestamp = rowCreatedTimestamp;
    }

    public void setTotalVoteUp(String totalVoteUp) {
        this.totalVoteUp = totalVoteUp;
    }

}
