/*
 * Gson target for a subscribe response. Environment, status and time are read from the top level,
 * and the "data" object becomes a SubscribeData. Getters and setters cover every field, so the
 * object can be built or changed by hand.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSubscribe {

    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Bound to the JSON key "data"; the field and its accessors use the name subscribeData.
     */
    @Expose
    @SerializedName("data")
    private SubscribeData subscribeData;

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public SubscribeData getSubscribeData() {
        return subscribeData;
    }

    public Double getTime() {
        return time;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setSubscribeData(SubscribeData subscribeData) {
        this.subscribeData = subscribeData;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
