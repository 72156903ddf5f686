/*
 * Holds one record deserialized from JSON by Gson: ids for a book, chapter and profile member, the
 * text, score and vote total, the posting Author and an IsVoted value. Every field maps to the
 * snake_case key in its @SerializedName, and the accessors only read and replace fields, with no
 * checks or conversion.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Quote {

    /**
     * Ids are kept as strings, exactly as the payload gives them.
     */
    @SerializedName("book_id")
    @Expose
    private String bookId;

    @SerializedName("chapter_id")
    @Expose
    private String chapterId;

    @SerializedName("cmid")
    @Expose
    private String cmid;

    @SerializedName("did")
    @Expose
    private String did;

    @SerializedName("is_voted")
    @Expose
    private IsVoted isVoted;

    @SerializedName("member")
    @Expose
    private Author member;

    /**
     * Typed Object, so Gson keeps whatever JSON value arrives in its generic form, such as a
     * string, a number as Double, a map, or null; callers must check the type before using it.
     */
    @SerializedName("parent_id")
    @Expose
    private Object parentId;

    @SerializedName("profile_member_id")
    @Expose
    private String profileMemberId;

    /**
     * Score and vote total arrive as strings and are not parsed here, so arithmetic or sorting
     * needs a conversion first.
     */
    @SerializedName("score")
    @Expose
    private String score;

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("total_vote_up")
    @Expose
    private String totalVoteUp;

    @SerializedName("type")
    @Expose
    private String type;

    public String getBookId() {
        return bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getCmid() {
        return cmid;
    }

    public String getDid() {
        return did;
    }

    public IsVoted getIsVoted() {
        return isVoted;
    }

    public Author getMember() {
        return member;
    }

    public Object getParentId() {
        return parentId;
    }

    public String getProfileMemberId() {
        return profileMemberId;
    }

    public String getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public String getTotalVoteUp() {
        return totalVoteUp;
    }

    public String getType() {
        return type;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setIsVoted(IsVoted isVoted) {
        this.isVoted = isVoted;
    }

    public void setMember(Author member) {
        this.member = member;
    }

    public void setParentId(Object parentId) {
        this.parentId = parentId;
    }

    public void setProfileMemberId(String profileMemberId) {
        this.profileMemberId = profileMemberId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTotalVoteUp(String totalVoteUp) {
        this.totalVoteUp = totalVoteUp;
    }

    public void setType(String type) {
        this.type = type;
    }

}
