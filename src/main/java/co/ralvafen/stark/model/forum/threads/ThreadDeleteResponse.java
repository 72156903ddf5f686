/*
 * Delete replies carry only a status, read into Status; there is no data payload, so the outcome
 * is judged from status alone.
 */
package co.ralvafen.stark.model.forum.threads;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThreadDeleteResponse {

    @SerializedName("status")
    @Expose
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
