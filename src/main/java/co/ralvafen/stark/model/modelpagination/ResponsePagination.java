/*
 * Serves as the top-level object Gson parses a paginated chapter response into. It holds the
 * paging numbers, the Data payload, and the shared Meta and Status objects. Callers usually go
 * through getData() to reach the chapters list or chapter detail, and use getPagination() to
 * request the next page.
 */
package co.ralvafen.stark.model.modelpagination;

import co.ralvafen.stark.model.Status;
import co.ralvafen.stark.model.modelvotes.Meta;

import com.google.gson.annotations.SerializedName;

public class ResponsePagination{

	@SerializedName("pagination")
	private Pagination pagination;

	@SerializedName("data")
	private Data data;

	/**
	 * Reuses the Meta type from the votes model, so this response's "meta" object is parsed with
	 * that class's fields.
	 */
	@SerializedName("meta")
	private Meta meta;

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
	 * Builds its text by calling toString on each nested object, so the nested Data and Pagination
	 * print in full. A missing section prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"ResponsePagination{" + 
			"pagination = '" + pagination + '\'' + 
			",data = '" + data + '\'' + 
			",meta = '" + meta + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
