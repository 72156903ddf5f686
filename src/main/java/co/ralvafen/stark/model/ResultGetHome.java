/*
 * Gson decodes the response into these four fields, taking HomeData from the "data" key.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetHome {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Null when the reply has no "data" key or gives it as JSON null, so callers check before
     * reading from it.
     */
    @Expose
    @SerializedName("data")
    private HomeData data;

    @Expose
    @SerializedName("status")
    private Status status;

    public HomeData getData() {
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

    public void setData(HomeData data) {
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
