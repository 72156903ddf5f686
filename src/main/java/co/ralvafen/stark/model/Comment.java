package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Comment {

    @SerializedName("book_title")
    @Expose
    private String bookTitle;
    @SerializedName("book_url")
    @Expose
    private String bookUrl;
    @SerializedName("chapter_id")
    @Expose
    private String chapterId;
    @SerializedName("chapter_row")
    @Expose
    private Chapter chapterRow;
    @SerializedName("childs")
    @Expose
    private List<CommentChild> childs = new ArrayList<>();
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
     * Boxed and null when the payload has no total_vote_up, so unboxing it needs a null check
     * first.
     */
    @SerializedName("total_vote_up")
    @Expose
    private Integer totalVoteUp;
    private Boolean isChild = false;

    /**
     * @return The bookTitle
     */
    public String getBookTitle() {
        return bookTitle;
    }

    /**
     * @return The bookUrl
     */
    public String getBookUrl() {
        return bookUrl;
    }

    /**
     * @return The chapterId
     */
    public String getChapterId() {
        return chapterId;
    }

    /**
     * @return The chapterRow
     */
    public Chapter getChapterRow() {
        return chapterRow;
    }

    /**
     * @return The childs
     */
    public List<CommentChild> getChilds() {
        return childs;
    }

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
     * @param bookTitle The book_title
     */
    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    /**
     * @param bookUrl The book_url
     */
    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    /**
     * @param chapterId The chapter_id
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * @param chapterRow The chapter_row
     */
    public void setChapterRow(Chapter chapterRow) {
        this.chapterRow = chapterRow;
    }

    /**
     * @param childs The childs
     */
    public void setChilds(List<CommentChild> childs) {
        this.childs = childs;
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
