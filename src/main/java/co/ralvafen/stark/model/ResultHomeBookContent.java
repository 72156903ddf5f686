/*
 * Gson target for a reply with DataHomeBook under "data", plus status and time, and with no
 * environment field.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ResultHomeBookContent {

    @Expose
    @SerializedName("data")
    public DataHomeBook data;
    @Expose
    @SerializedName("status")
    public Status status;
    // Primitive float, so a missing "time" leaves 0. getTime boxes the value, and setTime(null)
    // throws NullPointerException while unboxing.
    @Expose
    @SerializedName("time")
    public float time;

    public DataHomeBook getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public Float getTime() {
        return time;
    }

    public void setData(DataHomeBook data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Float time) {
        this.time = time;
    }
}
