/*
 * Gson target for a withdrawal response. Environment, status and time sit at the top level, and
 * "data" is parsed into a WithdrawData. Getters and setters cover each field and perform no
 * validation, so null is accepted.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultWithdrawData {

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
     * Null when the response omits "data", so check it before use.
     */
    @Expose
    @SerializedName("data")
    private WithdrawData data;

    public WithdrawData getData() {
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

    public void setData(WithdrawData data) {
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
