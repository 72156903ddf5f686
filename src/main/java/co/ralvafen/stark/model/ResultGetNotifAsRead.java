/*
 * Gson target for a reply that holds a GetNotifAsRead payload under "data", next to environment,
 * time and status.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetNotifAsRead {
    @Expose
    @SerializedName("environment")
    private String environment;

    /**
     * Float here, so Gson parses the JSON number to single precision; getTime and setTime use
     * Float as well.
     */
    @Expose
    @SerializedName("time")
    private Float time;

    @Expose
    @SerializedName("data")
    private GetNotifAsRead data;

    @Expose
    @SerializedName("status")
    private Status status;

    public GetNotifAsRead getData() {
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

    public void setData(GetNotifAsRead data) {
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
