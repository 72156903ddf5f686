/*
 * Gson target for a reply with a GetRateData payload under "data", beside environment, time and
 * status.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetRate {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * The accessors are getGetRateData and setGetRateData, built from the field name, while the
     * JSON key stays "data".
     */
    @Expose
    @SerializedName("data")
    private GetRateData getRateData;

    @Expose
    @SerializedName("status")
    private Status status;

    public String getEnvironment() {
        return environment;
    }

    public GetRateData getGetRateData() {
        return getRateData;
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

    public void setGetRateData(GetRateData getRateData) {
        this.getRateData = getRateData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
