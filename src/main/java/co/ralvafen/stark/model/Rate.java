/*
 * Holds one entry from JSON: book title and URL, an Author, score and text, a creation timestamp,
 * vote totals, an IsVoted value and a list of Child objects. It is marked @Parcel for the Parceler
 * library and paired with Rate$$Parcelable; fields are package-private so that wrapper, in the
 * same package, reads and writes them directly and builds instances through the no-argument
 * constructor.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Rate {

    /**
     * Rate$$Parcelable copies fields by name in a fixed order, so a new field only crosses a
     * Parcel once it is added to both its write and read.
     */
    @SerializedName("book_title")
    @Expose
    String bookTitle;

    @SerializedName("book_url")
    @Expose
    String bookUrl;

    @SerializedName("is_voted")
    @Expose
    IsVoted isVoted;

    @SerializedName("member")
    @Expose
    Author member;

    @SerializedName("rate_id")
    @Expose
    String rateId;

    @SerializedName("rate_score")
    @Expose
    String rateScore;

    @SerializedName("rate_text")
    @Expose
    String rateText;

    @SerializedName("row_created_timestamp")
    @Expose
    String rowCreatedTimestamp;

    /**
     * Boxed Integer so an absent count can be null; Rate$$Parcelable writes a -1 marker for that
     * case.
     */
    @SerializedName("total_vote_down")
    @Expose
    Integer totalVoteDown;

    @SerializedName("total_vote_up")
    @Expose
    Integer totalVoteUp;

    /**
     * Starts empty rather than null; setChilds can still set null, which Rate$$Parcelable writes
     * as a count of -1.
     */
    @SerializedName("childs")
    @Expose
    List<Child> childs = new ArrayList<>();

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public List<Child> getChilds() {
        return childs;
    }

    public IsVoted getIsVoted() {
        return isVoted;
    }

    public Author getMember() {
        return member;
    }

    public String getRateId() {
        return rateId;
    }

    public String getRateScore() {
        return rateScore;
    }

    public String getRateText() {
        return rateText;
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

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public void setChilds(List<Child> childs) {
        this.childs = childs;
    }

    public void setIsVoted(IsVoted isVoted) {
        this.isVoted = isVoted;
    }

    public void setMember(Author member) {
        this.member = member;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public void setRateScore(String rateScore) {
        this.rateScore = rateScore;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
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
