/*
 * Gson target for a reply whose "data" key holds a GetNewsData, alongside the environment, time
 * and status fields.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetNewsData {
    @Expose
    @SerializedName("environment")
    private String environment;

    /**
     * Boxed, so an absent "time" key yields null rather than 0.0.
     */
    @Expose
    @SerializedName("time")
    private Double time;

    @Expose
    @SerializedName("data")
    private GetNewsData data;

    @Expose
    @SerializedName("status")
    private Status status;

    public GetNewsData getData() {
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

    public void setData(GetNewsData data) {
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
