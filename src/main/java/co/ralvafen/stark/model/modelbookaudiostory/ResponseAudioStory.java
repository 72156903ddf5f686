/*
 * Gson maps a JSON response body onto this holder; the top-level data, meta, pagination and status
 * objects each land in the field named by their SerializedName, and callers read them through the
 * getters.
 */
package co.ralvafen.stark.model.modelbookaudiostory;

import co.ralvafen.stark.model.Status;
import co.ralvafen.stark.model.modelvotes.Meta;

import com.google.gson.annotations.SerializedName;

public class ResponseAudioStory{

	@SerializedName("data")
	private Data data;

	@SerializedName("meta")
	private Meta meta;

	@SerializedName("pagination")
	private Pagination pagination;

	@SerializedName("status")
	private Status status;

	public Data getData(){
		return data;
	}

	public Meta getMeta(){
		return meta;
	}

	public Pagination getPagination(){
		return pagination;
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

	public void setPagination(Pagination pagination){
		this.pagination = pagination;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	/**
	 * Only data and meta appear in this text, so logs built from it will not show pagination or
	 * status.
	 */
	@Override
	public String toString(){
		return 
			"ResponseAudioStory{" +
			"data = '" + data + '\'' + 
			",meta = '" + meta + '\'' + 
			"}";
		}
}
