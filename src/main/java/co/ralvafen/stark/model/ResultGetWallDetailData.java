/*
 * Gson target for a reply with a GetWallDetailData under "data", plus environment, time and
 * status. Unlike ResultGetWall, this class does not implement Serializable.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultGetWallDetailData {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Named getWallData, with accessors getGetWallData and setGetWallData, but it holds a
     * GetWallDetailData read from "data".
     */
    @Expose
    @SerializedName("data")
    private GetWallDetailData getWallData;

    @Expose
    @SerializedName("status")
    private Status status;

    public String getEnvironment() {
        return environment;
    }

    public GetWallDetailData getGetWallData() {
        return getWallData;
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

    public void setGetWallData(GetWallDetailData getWallData) {
        this.getWallData = getWallData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
