package co.ralvafen.stark.model.content;

import co.ralvafen.stark.model.GenericResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the other response wrappers, status is typed GenericResponse rather than Status, so the
 * two kinds of response cannot share one status-handling type.
 */
public class ContinueReadingResponse {
    @Expose
    @SerializedName("data")
    private ContinueReadingData data;
    @Expose
    @SerializedName("status")
    private GenericResponse status;
    /**
     * time is a boxed Double and stays null when the key is missing.
     */
    @Expose
    @SerializedName("time")
    private Double time;

    public ContinueReadingData getData() {
        return data;
    }

    public GenericResponse getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setData(ContinueReadingData data) {
        this.data = data;
    }

    public void setStatus(GenericResponse status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
