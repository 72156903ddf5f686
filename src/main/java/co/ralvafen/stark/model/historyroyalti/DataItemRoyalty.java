/*
 * One royalty history entry that Gson maps from JSON. The timestamp stays an unparsed String, and
 * keys missing from the JSON leave the ints at 0 and the strings null.
 */
package co.ralvafen.stark.model.historyroyalti;

import com.google.gson.annotations.SerializedName;

public class DataItemRoyalty {
	@SerializedName("type")
	private int type;

	@SerializedName("amount")
	private int amount;

	@SerializedName("note")
	private String note;

	@SerializedName("row_created_timestamp")
	private String rowCreatedTimestamp;

	public int getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public String getNote() {
		return note;
	}

	public String getRowCreatedTimestamp() {
		return rowCreatedTimestamp;
	}
}
