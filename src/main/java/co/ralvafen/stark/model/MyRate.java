/*
 * Holds one rating's five string values from JSON: text, score, creation timestamp, rate id and
 * member id, all kept as text with no parsing here. @Parcel pairs the class with
 * MyRate$$Parcelable, which reads and writes these package-private fields directly in declaration
 * order. A field added here must therefore be added to both its write and its read, at the same
 * position.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class MyRate {

    @SerializedName("rate_text")
    @Expose
    String rateText;
    @SerializedName("rate_score")
    @Expose
    String rateScore;
    @SerializedName("row_created_timestamp")
    @Expose
    String rowCreatedTimestamp;
    @SerializedName("rate_id")
    @Expose
    String rateId;
    @SerializedName("member_id")
    @Expose
    String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRateText() {
        return rateText;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    public String getRateScore() {
        return rateScore;
    }

    public void setRateScore(String rateScore) {
        this.rateScore = rateScore;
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
