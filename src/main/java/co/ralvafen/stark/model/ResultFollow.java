/*
 * Gson target for the follow reply, keeping environment, the followData payload from the data key,
 * status and time in private fields with getters and setters.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultFollow {
    @SerializedName("environment")
    @Expose
    private String environment;
    @SerializedName("data")
    @Expose
    private FollowData followData;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("time")
    @Expose
    private Double time;

    public String getEnvironment() {
        return environment;
    }

    public FollowData getFollowData() {
        return followData;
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

    public void setFollowData(FollowData followData) {
        this.followData = followData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }

}
