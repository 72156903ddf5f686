/*
 * Holds the up- and down-vote counts Gson reads from "vote_up" and "vote_down"; an absent key
 * leaves its count at 0, so a real 0 cannot be told apart from a missing one.
 */
package co.ralvafen.stark.model.modelvotechapter;

import com.google.gson.annotations.SerializedName;

public class TotalVote{

	@SerializedName("vote_down")
	private int voteDown;

	@SerializedName("vote_up")
	private int voteUp;

	public int getVoteDown(){
		return voteDown;
	}

	public int getVoteUp(){
		return voteUp;
	}

	public void setVoteDown(int voteDown){
		this.voteDown = voteDown;
	}

	public void setVoteUp(int voteUp){
		this.voteUp = voteUp;
	}

	@Override
 	public String toString(){
		return 
			"TotalVote{" + 
			"vote_down = '" + voteDown + '\'' + 
			",vote_up = '" + voteUp + '\'' + 
			"}";
		}
}
