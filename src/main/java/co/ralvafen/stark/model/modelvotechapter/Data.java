/*
 * Wraps the "total_vote" object of a vote-chapter response for Gson; a missing key leaves
 * totalVote null, and toString prints the nested TotalVote text.
 */
package co.ralvafen.stark.model.modelvotechapter;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("total_vote")
	private TotalVote totalVote;

	public TotalVote getTotalVote(){
		return totalVote;
	}

	public void setTotalVote(TotalVote totalVote){
		this.totalVote = totalVote;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"total_vote = '" + totalVote + '\'' + 
			"}";
		}
}
