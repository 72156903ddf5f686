/*
 * Maps the JSON reply to a logout call into data, environment, status and time fields. It has only
 * getters, so its values come solely from Gson setting the fields by reflection during
 * deserialization.
 */
package co.ralvafen.stark.model.auth.logout;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultLogout {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("environment")
    @Expose
    private String environment;
    @SerializedName("status")
    @Expose
    private Status status;
    /**
     * A Double wrapper, so it stays null when the reply has no time key.
     */
    @SerializedName("time")
    @Expose
    private Double time;

    public Data getData() {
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
