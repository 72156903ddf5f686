/*
 * Holds the up and down vote counts, which Gson keeps as strings rather than numbers. Either one
 * is null when missing.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotalVote {
    @SerializedName("vote_up")
    @Expose
    private String voteUp;

    @SerializedName("vote_down")
    @Expose
    private String voteDown;

    public String getVoteUp() {
        return voteUp;
    }

    public String getVoteDown() {
        return voteDown;
    }
}
