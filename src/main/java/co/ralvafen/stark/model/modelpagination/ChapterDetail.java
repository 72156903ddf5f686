/*
 * Holds the full record of one chapter, as Gson fills it from the "chapter_detail" object nested
 * in Data. Numeric and timestamp values are kept as Object, so their Java type depends on what
 * Gson parsed. The two flags are primitive booleans.
 */
package co.ralvafen.stark.model.modelpagination;

import com.google.gson.annotations.SerializedName;

public class ChapterDetail{

	/**
	 * Untyped under Gson's default handling: a JSON number such as 7 arrives as the Double 7.0,
	 * and a quoted "7" stays a String. Callers comparing IDs must normalise the value first.
	 */
	@SerializedName("book_id")
	private Object bookId;

	@SerializedName("chapter_content")
	private String chapterContent;

	@SerializedName("chapter_id")
	private Object chapterId;

	@SerializedName("chapter_index")
	private Object chapterIndex;

	@SerializedName("chapter_name")
	private String chapterName;

	/**
	 * A primitive boolean, so an absent or null key leaves it false. Gson accepts true or false,
	 * or the strings "true" and "false", for this field.
	 */
	@SerializedName("is_audio")
	private boolean isAudio;

	/**
	 * Typed boolean here, while the same "paid_chapter" key in ChaptersItem maps to an int.
	 * Parsing one JSON shape into both classes depends on which type the server sends.
	 */
	@SerializedName("paid_chapter")
	private boolean paidChapter;

	@SerializedName("row_created_timestamp")
	private Object rowCreatedTimestamp;

	@SerializedName("row_updated_timestamp")
	private Object rowUpdatedTimestamp;

	@SerializedName("total_hit")
	private Object totalHit;

	@SerializedName("total_minutes")
	private Object totalMinutes;

	public Object getBookId(){
		return bookId;
	}

	public String getChapterContent(){
		return chapterContent;
	}

	public Object getChapterId(){
		return chapterId;
	}

	public Object getChapterIndex(){
		return chapterIndex;
	}

	public String getChapterName(){
		return chapterName;
	}

	public Object getRowCreatedTimestamp(){
		return rowCreatedTimestamp;
	}

	public Object getRowUpdatedTimestamp(){
		return rowUpdatedTimestamp;
	}

	public Object getTotalHit(){
		return totalHit;
	}

	public Object getTotalMinutes(){
		return totalMinutes;
	}

	/**
	 * The name comes from the field isAudio, with the getter prefix added.
	 */
	public boolean isIsAudio(){
		return isAudio;
	}

	public boolean isPaidChapter(){
		return paidChapter;
	}

	public void setBookId(Object bookId){
		this.bookId = bookId;
	}

	public void setChapterContent(String chapterContent){
		this.chapterContent = chapterContent;
	}

	public void setChapterId(Object chapterId){
		this.chapterId = chapterId;
	}

	public void setChapterIndex(Object chapterIndex){
		this.chapterIndex = chapterIndex;
	}

	public void setChapterName(String chapterName){
		this.chapterName = chapterName;
	}

	public void setIsAudio(boolean isAudio){
		this.isAudio = isAudio;
	}

	public void setPaidChapter(boolean paidChapter){
		this.paidChapter = paidChapter;
	}

	public void setRowCreatedTimestamp(Object rowCreatedTimestamp){
		this.rowCreatedTimestamp = rowCreatedTimestamp;
	}

	public void setRowUpdatedTimestamp(Object rowUpdatedTimestamp){
		this.rowUpdatedTimestamp = rowUpdatedTimestamp;
	}

	public void setTotalHit(Object totalHit){
		this.totalHit = totalHit;
	}

	public void setTotalMinutes(Object totalMinutes){
		this.totalMinutes = totalMinutes;
	}

	/**
	 * The untyped numeric fields print in whatever form Gson gave them. For example, a total_hit
	 * of 120 parsed as a Double prints as 120.0.
	 */
	@Override
 	public String toString(){
		return 
			"ChapterDetail{" + 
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
}
