/*
 * Gson target for a reply-rate response. It has the usual environment, status and time fields, and
 * the "data" object is parsed into a ReplyRateData. Each field has a getter and a setter, with no
 * validation, so any value, including null, is accepted.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultReplyRate {

    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Mapped from the JSON key "data", not from a key named after the field.
     */
    @Expose
    @SerializedName("data")
    private ReplyRateData replyRateData;

    public String getEnvironment() {
        return environment;
    }

    public ReplyRateData getReplyRateData() {
        return replyRateData;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setReplyRateData(ReplyRateData replyRateData) {
        this.replyRateData = replyRateData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
