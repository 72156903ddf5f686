/*
 * Gson target for a verification response. Environment, status and a Float time sit at the top
 * level, and "data" is parsed into a VerificationData. Each field has a getter and a setter with
 * no checks, so null is accepted.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultVerificationData {

    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * Float rather than Double, so callers need Float-typed handling; it is null when absent.
     */
    @Expose
    @SerializedName("time")
    private Float time;

    @Expose
    @SerializedName("data")
    private VerificationData data;

    public VerificationData getData() {
        return data;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Float getTime() {
        return time;
    }

    public void setData(VerificationData data) {
        this.data = data;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Float time) {
        this.time = time;
    }
}
