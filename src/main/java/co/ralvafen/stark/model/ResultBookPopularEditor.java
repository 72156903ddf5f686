/*
 * Gson target for the popular-editor books reply, holding data, status and time in public fields,
 * with a getter and setter for each.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultBookPopularEditor {
    @SerializedName("data")
    @Expose
    public DataPopularEditor data;
    @SerializedName("status")
    @Expose
    public Status status;
    @SerializedName("time")
    @Expose
    public float time;

    public DataPopularEditor getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public Float getTime() {
        return time;
    }

    public void setData(DataPopularEditor data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Float time) {
        this.time = time;
    }
}
