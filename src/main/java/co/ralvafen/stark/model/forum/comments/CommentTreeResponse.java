/*
 * Envelope for a comment-tree reply: Gson reads data into CommentTree and status into Status,
 * leaving either null when its key is missing.
 */
package co.ralvafen.stark.model.forum.comments;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentTreeResponse {

    @SerializedName("data")
    @Expose
    private CommentTree data;
    @SerializedName("status")
    @Expose
    private Status status;

    public CommentTree getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(CommentTree data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
