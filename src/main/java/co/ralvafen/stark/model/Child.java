/*
 * Holds one reply as Gson maps it from JSON, with its author as a nested Author and its vote state
 * as a nested IsVoted. It is marked with Parceler's @Parcel so it can be wrapped for Android
 * parcels. Its fields are package-private rather than private, which lets the wrapper in the same
 * package read and set them directly.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Child {
    @SerializedName("reply_text")
    @Expose
    String replyText;
    @SerializedName("reply_id")
    @Expose
    String replyId;
    @SerializedName("member")
    @Expose
    Author member;
    /**
     * Integer, so a missing total_vote_up stays null; callers that unbox it must check for null
     * first.
     */
    @SerializedName("total_vote_up")
    @Expose
    Integer totalVoteUp;
    @SerializedName("is_voted")
    @Expose
    IsVoted isVoted;
    @SerializedName("row_created_timestamp")
    @Expose
    String rowCreatedTimestamp;
    /**
     * Kept as a String and passed through unchanged by both Gson and the parcel code.
     */
    @SerializedName("rate_id")
    @Expose
    String rateId;

    /**
     * 
     * @return
     *     The member
     */
    public Author getMember() {
        return member;
    }

    /**
     * 
     * @param member
     *     The member
     */
    public void setMember(Author member) {
        this.member = member;
    }


    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public Integer getTotalVoteUp() {
        return totalVoteUp;
    }

    public void setTotalVoteUp(Integer totalVoteUp) {
        this.totalVoteUp = totalVoteUp;
    }

    public IsVoted getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(IsVoted isVoted) {
        this.isVoted = isVoted;
    }

    public String getRowCreatedTimestamp() {
        return rowCreatedTimestamp;
    }

    public void setRowCreatedTimestamp(String rowCreatedTimestamp) {
        this.rowCreatedTimestamp = rowCreatedTimestamp;
    }

    public String getRateId() {
        return rateId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }
}
