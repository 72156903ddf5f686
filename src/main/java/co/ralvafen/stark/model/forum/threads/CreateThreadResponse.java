/*
 * Envelope for a create-thread reply, pairing the new thread in data (CreateThreadData) with a
 * Status; Gson leaves either null if its key is missing.
 */
package co.ralvafen.stark.model.forum.threads;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateThreadResponse {

    @SerializedName("data")
    @Expose
    private CreateThreadData data;
    @SerializedName("status")
    @Expose
    private Status status;

    public CreateThreadData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(CreateThreadData data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
