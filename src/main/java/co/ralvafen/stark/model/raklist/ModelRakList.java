/*
 * Top-level envelope of a readlist response. Gson maps the data, environments, meta and status
 * keys into one object, and callers reach the readlist items through getData().getReadlists().
 */
package co.ralvafen.stark.model.raklist;

import co.ralvafen.stark.model.modelvotes.Meta;
import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.SerializedName;

public class ModelRakList{

	@SerializedName("data")
	private Data data;

	@SerializedName("environments")
	private String environments;

	@SerializedName("meta")
	private Meta meta;

	@SerializedName("status")
	private Status status;

	public Data getData() {
		return data;
	}

	public String getEnvironments() {
		return environments;
	}

	public Meta getMeta() {
		return meta;
	}

	public Status getStatus() {
		return status;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setEnvironments(String environments) {
		this.environments = environments;
	}

	public void setMeta(Meta meta) {
		this.meta = meta;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	@Override
 	public String toString(){
		// meta is left out of this text; data and status print through their own toString, and a
		// null one prints as null.
		return 
			"ModelRakList{" + 
			"data = '" + data + '\'' + 
			",environments = '" + environments + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
