/*
 * Top-level play response: meta carries the shared code and status flag, and data carries the
 * audio list.
 */
package co.ralvafen.stark.model.modelaudioplay;

import co.ralvafen.stark.model.modelvotes.Meta;

import com.google.gson.annotations.SerializedName;

public class ResponsePlaying {
	@SerializedName("meta")
	private Meta meta;

	@SerializedName("data")
	private Data data;

	public Meta getMeta() {
		return meta;
	}

	public Data getData() {
		return data;
	}
}
