/*
 * Wraps a reply decoded by Gson: the "data" object becomes a GetFollowData and sits beside
 * environment, time and status.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetFollow {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    @Expose
    @SerializedName("data")
    private GetFollowData getFollowData;

    @Expose
    @SerializedName("status")
    private Status status;

    public String getEnvironment() {
        return environment;
    }

    public GetFollowData getFollowData() {
        return getFollowData;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setFollowData(GetFollowData getFollowData) {
        this.getFollowData = getFollowData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
