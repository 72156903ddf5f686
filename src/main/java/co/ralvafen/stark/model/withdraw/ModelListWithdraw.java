/*
 * Gson binding for a paged withdrawal list response: data holds the records in JSON array order,
 * pagination the page counters, and status resolves to this package's own Status, while Meta is
 * shared with other responses.
 */
package co.ralvafen.stark.model.withdraw;

import co.ralvafen.stark.model.modelvotes.Meta;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ModelListWithdraw{

	/**
	 * Null, not empty, when the response has no data key.
	 */
	@SerializedName("data")
	private List<DataItemWitdraw> data;

	@SerializedName("meta")
	private Meta meta;

	@SerializedName("pagination")
	private Pagination pagination;

	@SerializedName("status")
	private Status status;

	public List<DataItemWitdraw> getData(){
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

	public void setData(List<DataItemWitdraw> data){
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

}
