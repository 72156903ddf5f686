/*
 * Banner response holding a single data object of this package's Data type.
 */
package co.ralvafen.stark.model.modelbanner;

import com.google.gson.annotations.SerializedName;

public class ResponseBannerNew {
	@SerializedName("data")
	private Data data;

	public Data getData() {
		return data;
	}
}
