package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Reply under a Comment. It has the same JSON keys minus book, chapter and child data, and no
 * nested replies of its own.
 */
@Parcel
public class CommentChild {

    @SerializedName("comment_id")
    @Expose
    private String commentId;
    @SerializedName("comment_text")
    @Expose
    private String commentText;
    @SerializedName("is_voted")
    @Expose
    private IsVoted isVoted;
    @SerializedName("member")
    @Expose
    private Author member;
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("row_created_timestamp")
    @Expose
    private String rowCreatedTimestamp;
    /**
     * Boxed, so null when the payload has no total_vote_up.
     */
    @SerializedName("total_vote_up")
    @Expose
    private Integer totalVoteUp;
    /**
     * No JSON key and no getter or setter. It starts false and only the parcel round trip carries
     * a changed value.
     */
    private Boolean isChild = false;

    /**
     * @return The commentId
     */
    public String getCommentId() {
        return commentId;
    }

    /**
     * @return The commentText
     */
    public String getCommentText() {
        return commentText;
    }

    /**
     * @return The isVoted
     */
    public IsVoted getIsVoted() {
        return isVoted;
    }

    /**
     * @return The member
     */
    public Author getMember() {
        return member;
    }

    /**
     * @return The parentId
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * @return The rowCreatedTimestamp
     */
    public String getRowCreatedTimestamp() {
        return rowCreatedTimestamp;
    }

    /**
     * @return The totalVoteUp
     */
    public Integer getTotalVoteUp() {
        return totalVoteUp;
    }

    /**
     * @param commentId The comment_id
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * @param commentText The comment_text
     */
    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    /**
     * @param isVoted The is_voted
     */
    public void setIsVoted(IsVoted isVoted) {
        this.isVoted = isVoted;
    }

    /**
     * @param member The member
     */
    public void setMember(Author member) {
        this.member = member;
    }

    /**
     * @param parentId The parent_id
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * @param rowCreatedTimestamp The row_created_timestamp
     */
    public void setRowCreatedTimestamp(String rowCreatedTimestamp) {
        this.rowCreatedTimestamp = rowCreatedTimestamp;
    }

    /**
     * @param totalVoteUp The total_vote_up
     */
    public void setTotalVoteUp(Integer totalVoteUp) {
        this.totalVoteUp = totalVoteUp;
    }

}
