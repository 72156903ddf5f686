/*
 * Gson target for the email-verification reply with data, status, time and environment. It has
 * only getters, so Gson sets the private fields by reflection and other code can only read them.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultEmailVerification {

    @SerializedName("data")
    @Expose
    private EmailVerification data;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("time")
    @Expose
    private Double time;
    @SerializedName("environment")
    @Expose
    private String environment;

    public EmailVerification getData() {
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

}
