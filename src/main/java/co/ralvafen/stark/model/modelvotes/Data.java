/*
 * Gson fills one vote row from the JSON keys named in the annotations, writing the fields directly
 * instead of calling the setters, so the setters only matter for objects built in code. Keys
 * absent from the JSON leave ints at 0, booleans false and references null.
 */
package co.ralvafen.stark.model.modelvotes;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("member_id")
	private int memberId;

	@SerializedName("vote_down")
	private boolean voteDown;

	/**
	 * Kept as a String exactly as the server formats it; no date parsing happens here.
	 */
	@SerializedName("row_updated_timestamp")
	private String rowUpdatedTimestamp;

	@SerializedName("chapter_id")
	private int chapterId;

	@SerializedName("vote_id")
	private int voteId;

	@SerializedName("vote_up")
	private boolean voteUp;

	@SerializedName("row_status")
	private boolean rowStatus;

	/**
	 * Declared Object, so Gson keeps whatever JSON type arrives: a string stays a String, null
	 * stays null, and a number becomes a Double such as 1.0.
	 */
	@SerializedName("row_created_timestamp")
	private Object rowCreatedTimestamp;

	public int getChapterId(){
		return chapterId;
	}

	public int getMemberId(){
		return memberId;
	}

	public Object getRowCreatedTimestamp(){
		return rowCreatedTimestamp;
	}

	public String getRowUpdatedTimestamp(){
		return rowUpdatedTimestamp;
	}

	public int getVoteId(){
		return voteId;
	}

	public boolean isRowStatus(){
		return rowStatus;
	}

	public boolean isVoteDown(){
		return voteDown;
	}

	public boolean isVoteUp(){
		return voteUp;
	}

	public void setChapterId(int chapterId){
		this.chapterId = chapterId;
	}

	public void setMemberId(int memberId){
		this.memberId = memberId;
	}

	public void setRowCreatedTimestamp(Object rowCreatedTimestamp){
		this.rowCreatedTimestamp = rowCreatedTimestamp;
	}

	public void setRowStatus(boolean rowStatus){
		this.rowStatus = rowStatus;
	}

	public void setRowUpdatedTimestamp(String rowUpdatedTimestamp){
		this.rowUpdatedTimestamp = rowUpdatedTimestamp;
	}

	public void setVoteDown(boolean voteDown){
		this.voteDown = voteDown;
	}

	public void setVoteId(int voteId){
		this.voteId = voteId;
	}

	public void setVoteUp(boolean voteUp){
		this.voteUp = voteUp;
	}

	/**
	 * The label printed is "DataObject", and every value, booleans and numbers included, is
	 * wrapped in single quotes.
	 */
	@Override
 	public String toString(){
		return 
			"DataObject{" + 
			"member_id = '" + memberId + '\'' + 
			",vote_down = '" + voteDown + '\'' + 
			",row_updated_timestamp = '" + rowUpdatedTimestamp + '\'' + 
			",chapter_id = '" + chapterId + '\'' + 
			",vote_id = '" + voteId + '\'' + 
			",vote_up = '" + voteUp + '\'' + 
			",row_status = '" + rowStatus + '\'' + 
			",row_created_timestamp = '" + rowCreatedTimestamp + '\'' + 
			"}";
		}
}
