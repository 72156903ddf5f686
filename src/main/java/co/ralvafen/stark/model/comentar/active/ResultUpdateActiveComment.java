/*
 * Envelope in which the JSON data key is bound to a field named activeComment, so the payload is
 * parsed as an ActiveComment. Like that class, it exposes only getters and is filled by Gson
 * alone.
 */
package co.ralvafen.stark.model.comentar.active;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultUpdateActiveComment {
    @Expose
    @SerializedName("data")
    private ActiveComment activeComment;
    @Expose
    @SerializedName("environment")
    private String environment;
    @Expose
    @SerializedName("status")
    private Status status;
    @Expose
    @SerializedName("time")
    private Double time;

    public ActiveComment getActiveComment() {
        return activeComment;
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
