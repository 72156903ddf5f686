/*
 * Top-level envelope in which Gson fills data with a LastReadData and status with a Status from
 * the matching keys.
 */
package co.ralvafen.stark.model.book.lastread;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastReadResponse {
    /**
     * Null when the response carries no data key.
     */
    @Expose
    @SerializedName("data")
    private LastReadData data;
    @Expose
    @SerializedName("status")
    private Status status;

    public LastReadData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(LastReadData data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
