/*
 * Carries a notification-count reply decoded by Gson, with the GetCountNotif payload under "data"
 * beside the environment, time and status fields. The getters and setters only pass values
 * through.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ResultGetCountNotif {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    @Expose
    @SerializedName("data")
    private GetCountNotif data;

    @Expose
    @SerializedName("status")
    private Status status;

    public GetCountNotif getData() {
        return data;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setData(GetCountNotif data) {
        this.data = data;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
