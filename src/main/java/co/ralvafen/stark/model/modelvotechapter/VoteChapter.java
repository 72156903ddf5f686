package co.ralvafen.stark.model.modelvotechapter;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level vote-chapter response. With no import, Status and Data are this package's classes, not
 * co.ralvafen.stark.model.Status as used by ResponseVotes.
 */
public class VoteChapter{

	@SerializedName("data")
	private Data data;

	@SerializedName("environment")
	private String environment;

	@SerializedName("status")
	private Status status;

	public Data getData(){
		return data;
	}

	public String getEnvironment(){
		return environment;
	}

	public Status getStatus(){
		return status;
	}

	public void setData(Data data){
		this.data = data;
	}

	public void setEnvironment(String environment){
		this.environment = environment;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	@Override
 	public String toString(){
		return 
			"VoteChapter{" + 
			"environment = '" + environment + '\'' + 
			",data = '" + data + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
