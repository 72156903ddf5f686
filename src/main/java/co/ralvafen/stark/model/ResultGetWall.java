/*
 * Holds the wall reply decoded by Gson. Because it implements Serializable, it can also be written
 * with Java serialization.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultGetWall implements Serializable{
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * For Java serialization to succeed, the GetWallData and Status objects held here must also be
     * Serializable at runtime; otherwise writing fails with NotSerializableException.
     */
    @Expose
    @SerializedName("data")
    private GetWallData getWallData;

    @Expose
    @SerializedName("status")
    private Status status;

    public String getEnvironment() {
        return environment;
    }

    public GetWallData getGetWallData() {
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

    public void setGetWallData(GetWallData getWallData) {
        this.getWallData = getWallData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
