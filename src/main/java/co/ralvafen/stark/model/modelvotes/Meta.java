/*
 * Response header shared across packages as an int code and a boolean status; ResponsePlaying and
 * ResponseRegisterNew both use it.
 */
package co.ralvafen.stark.model.modelvotes;

import com.google.gson.annotations.SerializedName;

public class Meta {
	@SerializedName("code")
	private int code;

	@SerializedName("status")
	private boolean status;

	public int getCode() {
		return code;
	}

	public boolean isStatus() {
		return status;
	}
}
