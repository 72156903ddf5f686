/*
 * Competition detail response that pairs the shared model.Status with this package's Data; either
 * getter returns null if its key is missing.
 */
package co.ralvafen.stark.model.modelkompetisi.detailkompetisi;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.SerializedName;

public class ResponseDetail {
	@SerializedName("status")
	private Status status;

	@SerializedName("data")
	private Data data;

	public Status getStatus() {
		return status;
	}

	public Data getData() {
		return data;
	}
}
