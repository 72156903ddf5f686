/*
 * Gson target for the credit reply, holding the Credit payload under the data key plus status,
 * time and environment, with a getter and setter for each.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultCredit {

    @SerializedName("data")
    @Expose
    private Credit data;

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("time")
    @Expose
    private Double time;

    @SerializedName("environment")
    @Expose
    private String environment;

    /**
     * The accessor is named after its type rather than the JSON key, and it returns the value
     * mapped from data.
     */
    public Credit getCredit() {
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

    public void setCredit(Credit data) {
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
