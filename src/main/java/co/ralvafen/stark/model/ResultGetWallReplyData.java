/*
 * Holds the wall-reply response decoded by Gson. Because it is Serializable, it can also be
 * written with Java serialization.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultGetWallReplyData implements Serializable{

    /**
     * Declared first here, yet Gson matches "data" by key, so field order does not affect parsing.
     * When this object is serialized, the GetWallReplyData and Status instances must be
     * Serializable too.
     */
    @Expose
    @SerializedName("data")
    private GetWallReplyData data;

    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("time")
    private Double time;

    public GetWallReplyData getData() {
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

    public void setData(GetWallReplyData data) {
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
