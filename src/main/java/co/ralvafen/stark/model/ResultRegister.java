/*
 * Gson target for a registration response. Environment, status and time are read from the top
 * level, and the "data" object becomes a RegisterData. Plain getters and setters expose all four
 * fields, so callers can build or adjust one without parsing.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultRegister {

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
     * Filled from the "data" key; the Java name differs from the JSON name.
     */
    @Expose
    @SerializedName("data")
    private RegisterData registerData;

    public String getEnvironment() {
        return environment;
    }

    public RegisterData getRegisterData() {
        return registerData;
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

    public void setRegisterData(RegisterData registerData) {
        this.registerData = registerData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
