/*
 * Gson target for the top-up reply, where the data key is bound to the doTopUp field alongside
 * status, time and environment, each with a getter and setter.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultDoTopup {

    @SerializedName("data")
    @Expose
    private DoTopUp doTopUp;

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("time")
    @Expose
    private Double time;

    @SerializedName("environment")
    @Expose
    private String environment;

    public DoTopUp getDoTopUp() {
        return doTopUp;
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

    public void setDoTopUp(DoTopUp doTopUp) {
        this.doTopUp = doTopUp;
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
