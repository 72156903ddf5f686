/*
 * Gson target for the response to marking a chapter paid or unpaid. Environment, status and time
 * sit at the top level, and "data" is read into a SetPaidUnpaidData that carries a success
 * message. Each field has a plain getter and setter with no checks.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSetPaidUnpaidData {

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
     * Null when the response has no "data" key, so check it before reading the message.
     */
    @Expose
    @SerializedName("data")
    private SetPaidUnpaidData data;

    public SetPaidUnpaidData getData() {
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

    public void setData(SetPaidUnpaidData data) {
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
