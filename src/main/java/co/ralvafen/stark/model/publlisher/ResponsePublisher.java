/*
 * Publisher response holding a single data object of this package's Data type.
 */
package co.ralvafen.stark.model.publlisher;

import com.google.gson.annotations.SerializedName;

public class ResponsePublisher {
	@SerializedName("data")
	private Data data;

	public Data getData() {
		return data;
	}
}
