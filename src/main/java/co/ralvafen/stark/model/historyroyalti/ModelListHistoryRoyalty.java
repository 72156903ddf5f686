/*
 * Wraps a royalty response's data array as a list of DataItemRoyalty; getData returns null if the
 * key is absent.
 */
package co.ralvafen.stark.model.historyroyalti;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelListHistoryRoyalty {
	@SerializedName("data")
	private List<DataItemRoyalty> data;

	public List<DataItemRoyalty> getData() {
		return data;
	}
}
