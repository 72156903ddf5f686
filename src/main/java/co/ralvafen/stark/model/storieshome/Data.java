/*
 * Holds the home stories array; each element is a Parcelable StoriesItem.
 */
package co.ralvafen.stark.model.storieshome;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
	@SerializedName("stories")
	private List<StoriesItem> stories;

	public List<StoriesItem> getStories() {
		return stories;
	}
}
