/*
 * Gson target for the forgot-password reply, holding environment, the ForgotPasswordData payload
 * read from the data key, status and time, each with a getter and setter.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultForgotPassword {
    @SerializedName("environment")
    @Expose
    private String environment;
    @SerializedName("data")
    @Expose
    private ForgotPasswordData forgotPasswordData;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("time")
    @Expose
    private Double time;

    public String getEnvironment() {
        return environment;
    }

    public ForgotPasswordData getForgotPasswordData() {
        return forgotPasswordData;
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

    public void setForgotPasswordData(ForgotPasswordData forgotPasswordData) {
        this.forgotPasswordData = forgotPasswordData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
