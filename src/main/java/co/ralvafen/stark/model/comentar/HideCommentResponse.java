/*
 * Maps a four-key JSON envelope (data, environment, status and time) onto fields through Gson.
 * Plain getters and setters are the only logic.
 */
package co.ralvafen.stark.model.comentar;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HideCommentResponse {
    @Expose
    @SerializedName("data")
    private Data data;
    @Expose
    @SerializedName("environment")
    private String environment;
    @Expose
    @SerializedName("status")
    private Status status;
    /**
     * time is a boxed Double, so an absent key leaves it null, and unboxing it then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("time")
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

    public void setData(Data data) {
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
