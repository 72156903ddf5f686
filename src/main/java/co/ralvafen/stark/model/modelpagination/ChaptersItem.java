/*
 * Represents one entry of a chapter list. Gson can fill it from JSON, and it can also travel
 * between Android components as a Parcelable. writeToParcel and the protected Parcel constructor
 * have to read and write the same fields in the same order, and CREATOR is what Android calls to
 * rebuild an instance from a parcel. Numeric fields are typed int, unlike the Object fields in
 * ChapterDetail.
 */
package co.ralvafen.stark.model.modelpagination;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChaptersItem implements Parcelable {

	@SerializedName("is_audio")
	private boolean isAudio;

	/**
	 * Primitive ints keep 0 when the key is absent or JSON null, because Gson does not assign null
	 * to a primitive field.
	 */
	@SerializedName("total_hit")
	private int totalHit;

	@SerializedName("total_minutes")
	private int totalMinutes;

	@SerializedName("chapter_index")
	private int chapterIndex;

	@SerializedName("chapter_name")
	private String chapterName;

	@SerializedName("row_updated_timestamp")
	private String rowUpdatedTimestamp;

	@SerializedName("chapter_id")
	private int chapterId;

	@SerializedName("book_id")
	private int bookId;

	@SerializedName("chapter_content")
	private String chapterContent;

	/**
	 * Held as an int for the same JSON key that ChapterDetail maps to a boolean.
	 */
	@SerializedName("paid_chapter")
	private int paidChapter;

	@SerializedName("row_created_timestamp")
	private String rowCreatedTimestamp;

	/**
	 * Builds a fully populated item in code without going through JSON. Strings are stored as
	 * given, including null.
	 */
	public ChaptersItem(boolean isAudio, int totalHit, int totalMinutes, int chapterIndex, String chapterName, String rowUpdatedTimestamp, int chapterId, int bookId, String chapterContent, int paidChapter, String rowCreatedTimestamp) {
		this.isAudio = isAudio;
		this.totalHit = totalHit;
		this.totalMinutes = totalMinutes;
		this.chapterIndex = chapterIndex;
		this.chapterName = chapterName;
		this.rowUpdatedTimestamp = rowUpdatedTimestamp;
		this.chapterId = chapterId;
		this.bookId = bookId;
		this.chapterContent = chapterContent;
		this.paidChapter = paidChapter;
		this.rowCreatedTimestamp = rowCreatedTimestamp;
	}

	public int getBookId(){
		return bookId;
	}

	public String getChapterContent(){
		return chapterContent;
	}

	public int getChapterId(){
		return chapterId;
	}

	public int getChapterIndex(){
		return chapterIndex;
	}

	public String getChapterName(){
		return chapterName;
	}

	public int getPaidChapter(){
		return paidChapter;
	}

	public String getRowCreatedTimestamp(){
		return rowCreatedTimestamp;
	}

	public String getRowUpdatedTimestamp(){
		return rowUpdatedTimestamp;
	}

	public int getTotalHit(){
		return totalHit;
	}

	public int getTotalMinutes(){
		return totalMinutes;
	}

	public boolean isIsAudio(){
		return isAudio;
	}

	public void setBookId(int bookId){
		this.bookId = bookId;
	}

	public void setChapterContent(String chapterContent){
		this.chapterContent = chapterContent;
	}

	public void setChapterId(int chapterId){
		this.chapterId = chapterId;
	}

	public void setChapterIndex(int chapterIndex){
		this.chapterIndex = chapterIndex;
	}

	public void setChapterName(String chapterName){
		this.chapterName = chapterName;
	}

	public void setIsAudio(boolean isAudio){
		this.isAudio = isAudio;
	}

	public void setPaidChapter(int paidChapter){
		this.paidChapter = paidChapter;
	}

	public void setRowCreatedTimestamp(String rowCreatedTimestamp){
		this.rowCreatedTimestamp = rowCreatedTimestamp;
	}

	public void setRowUpdatedTimestamp(String rowUpdatedTimestamp){
		this.rowUpdatedTimestamp = rowUpdatedTimestamp;
	}

	public void setTotalHit(int totalHit){
		this.totalHit = totalHit;
	}

	public void setTotalMinutes(int totalMinutes){
		this.totalMinutes = totalMinutes;
	}

	@Override
 	public String toString(){
		return 
			"ChaptersItem{" + 
			"is_audio = '" + isAudio + '\'' + 
			",total_hit = '" + totalHit + '\'' + 
			",total_minutes = '" + totalMinutes + '\'' + 
			",chapter_index = '" + chapterIndex + '\'' + 
			",chapter_name = '" + chapterName + '\'' + 
			",row_updated_timestamp = '" + rowUpdatedTimestamp + '\'' + 
			",chapter_id = '" + chapterId + '\'' + 
			",book_id = '" + bookId + '\'' + 
			",chapter_content = '" + chapterContent + '\'' + 
			",paid_chapter = '" + paidChapter + '\'' + 
			",row_created_timestamp = '" + rowCreatedTimestamp + '\'' + 
			"}";
		}

	/**
	 * Returns 0 because the parcel carries only primitives and strings, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	// paidChapter is not carried through the parcel
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The boolean is written as one byte, 1 or 0. The Parcel constructor turns any nonzero
		// byte back into true.
		parcel.writeByte((byte) (isAudio ? 1 : 0));
		parcel.writeInt(totalHit);
		parcel.writeInt(totalMinutes);
		parcel.writeInt(chapterIndex);
		// Parcel string writes accept null, and the matching readString returns null, so null
		// names and timestamps survive the round trip.
		parcel.writeString(chapterName);
		parcel.writeString(rowUpdatedTimestamp);
		parcel.writeInt(chapterId);
		parcel.writeInt(bookId);
		parcel.writeString(chapterContent);
		parcel.writeString(rowCreatedTimestamp);
	}

	/**
	 * Android finds this field by reflection when it unparcels the type, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Creator<ChaptersItem> CREATOR = new Creator<ChaptersItem>() {
		@Override
		public ChaptersItem createFromParcel(Parcel parcel) {
			return new ChaptersItem(parcel);
		}

		@Override
		public ChaptersItem[] newArray(int size) {
			// Creates an array of nulls with the requested length, which Android uses when it
			// unparcels typed arrays.
			return new ChaptersItem[size];
		}
	};

	/**
	 * A no-argument constructor. Gson can use it when creating instances, and it leaves every int
	 * at 0 and every string at null.
	 */
	public ChaptersItem() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel wrote them. Moving or adding a read without
	 * the matching write shifts every later value, for example putting chapterId into bookId.
	 */
	protected ChaptersItem(Parcel in) {
		isAudio = in.readByte() != 0;
		totalHit = in.readInt();
		totalMinutes = in.readInt();
		chapterIndex = in.readInt();
		chapterName=in.readString();
		rowUpdatedTimestamp=in.readString();
		chapterId=in.readInt();
		bookId=in.readInt();
		chapterContent=in.readString();
		rowCreatedTimestamp=in.readString();
	}

}
