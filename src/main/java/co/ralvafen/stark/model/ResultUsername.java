/*
 * Gson target for a username response, holding environment, status, time and a "data" object read
 * into FinalizeData. Status can be reached through two getters, and it is assigned only through
 * the UsernameData method.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultUsername {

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
     * Read from "data" as a FinalizeData, even though the field is named usernameData.
     */
    @Expose
    @SerializedName("data")
    private FinalizeData usernameData;

    /**
     * Replaces status, the value that both getStatus and getUser return; no other method here
     * assigns it.
     */
    public void UsernameData(Status status) {
        this.status = status;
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

    /**
     * getUser returns the same Status object as getStatus.
     */
    public Status getUser() {
        return status;
    }

    public FinalizeData getUsernameData() {
        return usernameData;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setTime(Double time) {
        this.time = time;
    }

    public void setUsernameData(FinalizeData usernameData) {
        this.usernameData = usernameData;
    }

}
