/*
 * Wraps the total_vote object of a JSON reply as a TotalVote, which stays null when the key is
 * missing.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoteData {

    @Expose
    @SerializedName("total_vote")
    private TotalVote totalVote;

    public VoteData() {
    }

    public TotalVote getTotalVote() {
        return totalVote;
    }

    public void setTotalVote(TotalVote totalVote) {
        this.totalVote = totalVote;
    }

}
