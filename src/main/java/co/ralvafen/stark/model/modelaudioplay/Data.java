/*
 * Holds the audio array of a play response, which ResponsePlaying reaches through getData.
 */
package co.ralvafen.stark.model.modelaudioplay;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
	@SerializedName("audio")
	private List<AudioItem> audio;

	public List<AudioItem> getAudio() {
		return audio;
	}
}
