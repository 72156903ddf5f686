/*
 * Envelope for a like reply: Gson reads data into LikeCommentData and status into Status, leaving
 * either null when its key is missing from the JSON.
 */
package co.ralvafen.stark.model.forum.comments;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeCommentResponse {

    @SerializedName("data")
    @Expose
    private LikeCommentData data;
    @SerializedName("status")
    @Expose
    private Status status;

    public LikeCommentData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(LikeCommentData data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
