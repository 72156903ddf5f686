/*
 * Wraps a list of DataItem entries read from the "data" key.
 */
package co.ralvafen.stark.model.block.blockuser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseDaftarBlockUser {
	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData() {
		return data;
	}
}
