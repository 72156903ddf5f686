/*
 * Registration response that carries only the shared meta header with its code and status flag.
 */
package co.ralvafen.stark.model.registernew;

import co.ralvafen.stark.model.modelvotes.Meta;

import com.google.gson.annotations.SerializedName;

public class ResponseRegisterNew {
	@SerializedName("meta")
	private Meta meta;

	public Meta getMeta() {
		return meta;
	}
}
