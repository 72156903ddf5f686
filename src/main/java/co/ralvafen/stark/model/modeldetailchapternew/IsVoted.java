/*
 * Gson target for the is_voted object inside a chapter record, holding vote_down and vote_up as
 * strings, exactly as the JSON gives them, which callers must parse or compare themselves.
 */
package co.ralvafen.stark.model.modeldetailchapternew;

import com.google.gson.annotations.SerializedName;

public class IsVoted{

	@SerializedName("vote_down")
	private String voteDown;

	@SerializedName("vote_up")
	private String voteUp;

	public String getVoteDown(){
		return voteDown;
	}

	public String getVoteUp(){
		return voteUp;
	}

	public void setVoteDown(String voteDown){
		this.voteDown = voteDown;
	}

	public void setVoteUp(String voteUp){
		this.voteUp = voteUp;
	}

	@Override
	public String toString(){
		return 
			"IsVoted{" +
			"vote_down = '" + voteDown + '\'' + 
			",vote_up = '" + voteUp + '\'' + 
			"}";
		}
}
