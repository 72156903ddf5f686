/*
 * Outer envelope whose path to the books is getData().getContinueReading().getBookList(). Any link
 * in that chain is null when its key is missing, so each step needs a check.
 */
package co.ralvafen.stark.model.content;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContinueReadingResponse {
    @Expose
    @SerializedName("data")
    private ContinueReadingData data;
    @Expose
    @SerializedName("status")
    private Status status;
    /**
     * Boxed Double that stays null when time is absent.
     */
    @Expose
    @SerializedName("time")
    private Double time;

    public ContinueReadingData getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setData(ContinueReadingData data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
