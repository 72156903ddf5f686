/*
 * Gson target for a chapter vote response, holding status, time and a data object that wraps a
 * TotalVote read from "total_vote". There are getters for the outer fields and no setters.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultVoteChapter {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("time")
    private Double time;

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    /**
     * Package-private inner class with no accessor for totalVote, so only code in this package can
     * even name the type.
     */
    class Data {

        @Expose
        @SerializedName("total_vote")
        private TotalVote totalVote;
    }
}
