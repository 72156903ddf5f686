/*
 * Gson target for a reply with a GetWithdrawData payload under "data", plus environment, time and
 * status.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultGetWithdrawData {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Only the key "data" maps here; Gson ignores any reply keys that have no matching field.
     */
    @Expose
    @SerializedName("data")
    private GetWithdrawData data;

    @Expose
    @SerializedName("status")
    private Status status;

    public GetWithdrawData getData() {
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

    public void setData(GetWithdrawData data) {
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
