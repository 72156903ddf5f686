/*
 * Gson target for the finalize reply, where the data key maps to finalizeData and environment,
 * status and time complete it, with getters and setters for each.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultFinalize {
    @SerializedName("data")
    @Expose
    private FinalizeData finalizeData;
    @SerializedName("environment")
    @Expose
    private String environment;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("time")
    @Expose
    private Double time;

    public String getEnvironment() {
        return environment;
    }

    public FinalizeData getFinalizeData() {
        return finalizeData;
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

    public void setFinalizeData(FinalizeData finalizeData) {
        this.finalizeData = finalizeData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
