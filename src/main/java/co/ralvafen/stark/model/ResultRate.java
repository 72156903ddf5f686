/*
 * Gson target for a rate response. Environment, status and time sit at the top level, and the
 * "data" object is read into a RateData. Each field has a plain getter and setter, so the object
 * can also be built or changed by hand.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultRate {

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
     * The JSON key is "data", though the Java field and its accessors say rateData.
     */
    @Expose
    @SerializedName("data")
    private RateData rateData;

    public String getEnvironment() {
        return environment;
    }

    public RateData getRateData() {
        return rateData;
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

    public void setRateData(RateData rateData) {
        this.rateData = rateData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
