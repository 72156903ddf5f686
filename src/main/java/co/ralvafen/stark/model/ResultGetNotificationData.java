/*
 * Gson target for a reply with a GetNotificationData payload under "data", alongside environment,
 * time and status.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetNotificationData {
    @Expose
    @SerializedName("environment")
    private String environment;

    /**
     * Float, not Double, so the value keeps only about seven significant digits; a reply without
     * "time" leaves it null.
     */
    @Expose
    @SerializedName("time")
    private Float time;

    @Expose
    @SerializedName("data")
    private GetNotificationData data;

    @Expose
    @SerializedName("status")
    private Status status;

    public GetNotificationData getData() {
        return data;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Float getTime() {
        return time;
    }

    public void setData(GetNotificationData data) {
        this.data = data;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Float time) {
        this.time = time;
    }
}
