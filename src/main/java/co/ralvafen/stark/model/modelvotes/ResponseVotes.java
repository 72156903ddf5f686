package co.ralvafen.stark.model.modelvotes;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.SerializedName;

/**
 * Vote response envelope. It uses this package's Data and Meta but the shared
 * co.ralvafen.stark.model.Status. Any key missing from the JSON leaves its field null.
 */
public class ResponseVotes{

	@SerializedName("data")
	private Data data;

	@SerializedName("status")
	private Status status;

	@SerializedName("meta")
	private Meta meta;

	public Data getData(){
		return data;
	}

	public Meta getMeta(){
		return meta;
	}

	public Status getStatus(){
		return status;
	}

	public void setData(Data data){
		this.data = data;
	}

	public void setMeta(Meta meta){
		this.meta = meta;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	@Override
 	public String toString(){
		return 
			"ResponseVotes{" + 
			"status = '" + status + '\'' +
			",data = '" + data + '\'' + 
			",meta = '" + meta + '\'' + 
			"}";
		}
}
