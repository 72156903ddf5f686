/*
 * Wraps the Meta object that Gson reads from the "meta" key.
 */
package co.ralvafen.stark.model.block;

import co.ralvafen.stark.model.modelvotes.Meta;

import com.google.gson.annotations.SerializedName;

public class ResponseBlockUser {
	@SerializedName("meta")
	private Meta meta;

	public Meta getMeta() {
		return meta;
	}
}
