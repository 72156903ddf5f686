/*
 * One readlist entry with cover images, counts and timestamps, built by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order, since Parcel values carry no names. The nested Cover
 * is not Parcelable, so it travels as a Gson JSON string and is parsed back on read.
 */
package co.ralvafen.stark.model.raklist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ReadlistsItem implements Parcelable{

	@SerializedName("member_id")
	private int memberId;

	@SerializedName("cover")
	private Cover cover;

	@SerializedName("total_followers")
	private int totalFollowers;

	@SerializedName("updated_at")
	private String updatedAt;

	@SerializedName("readlist_type")
	private String readlistType;

	@SerializedName("readlist_name")
	private String readlistName;

	@SerializedName("created_at")
	private String createdAt;

	@SerializedName("id")
	private int id;

	@SerializedName("total_books")
	private int totalBooks;

	/**
	 * The JSON key status lands in statusSave, which is parcelled but left out of toString.
	 */
	@SerializedName("status")
	private int statusSave;

	public Cover getCover() {
		return cover;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public int getId() {
		return id;
	}

	public int getMemberId() {
		return memberId;
	}

	public String getReadlistName() {
		return readlistName;
	}

	public String getReadlistType() {
		return readlistType;
	}

	public int getStatusSave() {
		return statusSave;
	}

	public int getTotalBooks() {
		return totalBooks;
	}

	public int getTotalFollowers() {
		return totalFollowers;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setCover(Cover cover) {
		this.cover = cover;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public void setReadlistName(String readlistName) {
		this.readlistName = readlistName;
	}

	public void setReadlistType(String readlistType) {
		this.readlistType = readlistType;
	}

	public void setStatusSave(int statusSave) {
		this.statusSave = statusSave;
	}

	public void setTotalBooks(int totalBooks) {
		this.totalBooks = totalBooks;
	}

	public void setTotalFollowers(int totalFollowers) {
		this.totalFollowers = totalFollowers;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	@Override
 	public String toString(){
		return 
			"ReadlistsItem{" + 
			"member_id = '" + memberId + '\'' + 
			",cover = '" + cover + '\'' + 
			",total_followers = '" + totalFollowers + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",readlist_type = '" + readlistType + '\'' + 
			",readlist_name = '" + readlistName + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",total_books = '" + totalBooks + '\'' + 
			"}";
		}

	/**
	 * Reads the fields in exactly the order writeToParcel wrote them: the int memberId, the cover
	 * JSON, the int followers, four strings, then id, totalBooks and statusSave. Adding a field
	 * means putting it at the same position in both methods.
	 */
	protected ReadlistsItem(Parcel in) {
		memberId = in.readInt();
		// Gson writes a null cover as the text "null", which fromJson turns back into null, so a
		// missing cover survives the round trip.
		cover = new Gson().fromJson(in.readString(), Cover.class);
		totalFollowers = in.readInt();
		updatedAt = in.readString();
		readlistType = in.readString();
		readlistName = in.readString();
		createdAt = in.readString();
		id = in.readInt();
		totalBooks = in.readInt();
		statusSave = in.readInt();
	}

	/**
	 * Android finds this field by the name CREATOR to rebuild instances and arrays of this type
	 * from a Parcel, so it must stay public static final.
	 */
	public static final Creator<ReadlistsItem> CREATOR = new Creator<ReadlistsItem>() {
		@Override
		public ReadlistsItem createFromParcel(Parcel in) {
			return new ReadlistsItem(in);
		}

		@Override
		public ReadlistsItem[] newArray(int size) {
			return new ReadlistsItem[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(memberId);
		dest.writeString(new Gson().toJson(cover));
		dest.writeInt(totalFollowers);
		dest.writeString(updatedAt);
		dest.writeString(readlistType);
		dest.writeString(readlistName);
		dest.writeString(createdAt);
		dest.writeInt(id);
		dest.writeInt(totalBooks);
		dest.writeInt(statusSave);
	}
}
