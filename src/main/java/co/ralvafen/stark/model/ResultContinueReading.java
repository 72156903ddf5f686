/*
 * Gson target for the continue-reading reply, exposing data, status and time through public fields
 * and getters, with no setters.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultContinueReading {
    @SerializedName("data")
    @Expose
    public DataContinueReading data;
    @SerializedName("status")
    @Expose
    public Status status;
    @SerializedName("time")
    @Expose
    public float time;

    public DataContinueReading getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public float getTime() {
        return time;
    }
}
