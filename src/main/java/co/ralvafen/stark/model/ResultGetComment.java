/*
 * Holds the JSON reply for comments, filled by Gson: environment, time and status surround the
 * payload, which arrives under the key "data". A key missing from the response leaves its field
 * null.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetComment {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Gson reads "data" into commentData by setting the field directly, not through
     * setCommentData.
     */
    @Expose
    @SerializedName("data")
    private GetCommentData commentData;

    @Expose
    @SerializedName("status")
    private Status status;

    public String getEnvironment() {
        return environment;
    }

    public GetCommentData getCommentData() {
        return commentData;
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

    public void setCommentData(GetCommentData commentData) {
        this.commentData = commentData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
