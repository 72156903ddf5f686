package co.ralvafen.stark.model.modelpricediscount;

import co.ralvafen.stark.model.Status;
import co.ralvafen.stark.model.modelvotes.Meta;

import com.google.gson.annotations.SerializedName;

public class ModelPriceDiscount{

	/**
	 * The field name differs from the key, but the JSON key stays data.
	 */
	@SerializedName("data")
	private DataDiscount dataDiscount;

	@SerializedName("meta")
	private Meta meta;

	/**
	 * Uses the shared co.ralvafen.stark.model.Status, not a class from this package, so changes
	 * there affect this parse too.
	 */
	@SerializedName("status")
	private Status status;

	public DataDiscount getDataDiscount(){
		return dataDiscount;
	}

	public Meta getMeta(){
		return meta;
	}

	public Status getStatus(){
		return status;
	}

	public void setDataDiscount(DataDiscount dataDiscount) {
		this.dataDiscount = dataDiscount;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

}
