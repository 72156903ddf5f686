/*
 * Gson target for a vote response. Environment, status and time come from the top level, and the
 * "data" object becomes a VoteData. All four fields have getters and setters, so the object can be
 * built without parsing.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultVote {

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
     * Mapped from the JSON key "data"; its Java name is voteData.
     */
    @Expose
    @SerializedName("data")
    private VoteData voteData;

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public VoteData getVoteData() {
        return voteData;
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

    public void setVoteData(VoteData voteData) {
        this.voteData = voteData;
    }
}
