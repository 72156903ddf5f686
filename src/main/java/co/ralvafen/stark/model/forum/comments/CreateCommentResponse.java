/*
 * Envelope for a create-comment reply, carrying the new Comment in data plus a Status. Java
 * serialization of the whole object succeeds only if Status is serializable too.
 */
package co.ralvafen.stark.model.forum.comments;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateCommentResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private Comment data;
    @SerializedName("status")
    @Expose
    private Status status;

    public Comment getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(Comment data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
