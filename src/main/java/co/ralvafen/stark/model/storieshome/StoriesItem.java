/*
 * One home story entry (name, front image, type and url) that Gson fills from JSON and Android can
 * pass between components as a Parcelable. writeToParcel writes the four strings in a fixed order.
 * CREATOR rebuilds the item through the Parcel constructor, which reads the strings back in that
 * same order. With no setters, values come only from deserialization or from a parcel.
 */
package co.ralvafen.stark.model.storieshome;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StoriesItem implements Parcelable {

	@SerializedName("name")
	private String name;

	@SerializedName("front_images")
	private String frontImages;

	@SerializedName("type")
	private String type;

	@SerializedName("url")
	private String url;

	/**
	 * Parcel reads are positional, so this order must match writeToParcel exactly; otherwise, for
	 * example, frontImages would receive the name.
	 */
	protected StoriesItem(Parcel in) {
		name = in.readString();
		frontImages = in.readString();
		type = in.readString();
		url = in.readString();
	}

	public static final Creator<StoriesItem> CREATOR = new Creator<StoriesItem>() {
		@Override
		public StoriesItem createFromParcel(Parcel in) {
			return new StoriesItem(in);
		}

		@Override
		public StoriesItem[] newArray(int size) {
			return new StoriesItem[size];
		}
	};

	public String getName() {
		return name;
	}

	public String getFrontImages() {
		return frontImages;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(frontImages);
		parcel.writeString(type);
		parcel.writeString(url);
	}
}
