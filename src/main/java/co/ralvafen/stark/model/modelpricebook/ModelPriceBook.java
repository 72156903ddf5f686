/*
 * Top-level shape of the book price response, split by Gson into data, meta and status objects;
 * Meta comes from the modelvotes package, while Status is this package's own class.
 */
package co.ralvafen.stark.model.modelpricebook;

import co.ralvafen.stark.model.modelvotes.Meta;

import com.google.gson.annotations.SerializedName;

public class ModelPriceBook{

	@SerializedName("data")
	private Data data;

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

	public Status getStatus(){
		return status;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

}
