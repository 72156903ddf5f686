/*
 * Gson target for a reply-to-chapter-review response, holding environment, status, a Float time
 * and a ReplyReviewChapterData. Because it implements Serializable, writing it with Java
 * serialization also requires its non-null status and data objects to be Serializable.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultReplyReviewChapter implements Serializable {

    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * Float here, unlike the Double used for time in most sibling result classes; it is null when
     * the key is absent.
     */
    @Expose
    @SerializedName("time")
    private Float time;

    @Expose
    @SerializedName("data")
    private ReplyReviewChapterData data;

    public ReplyReviewChapterData getData() {
        return data;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Float getTime() {
        return time;
    }

    public void setData(ReplyReviewChapterData data) {
        this.data = data;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Float time) {
        this.time = time;
    }
}
