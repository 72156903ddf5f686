/*
 * Holds one chapter record as Gson reads it from JSON, keyed by the SerializedName on each field,
 * and lets Android pass it between components as a Parcelable. writeToParcel flattens the fields
 * into a Parcel, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order, so the two lists must stay aligned field by field. Only the int, boolean and String
 * fields travel through the Parcel; videoUrl, bookChapterPriceId and isVoted are not written, so a
 * copy rebuilt from a Parcel has them null.
 */
package co.ralvafen.stark.model.modeldetailchapternew;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Implementing Parcelable lets an instance be put into an Intent or Bundle; the contract needs
 * CREATOR, describeContents and writeToParcel below.
 */
@SuppressWarnings("unused")
public class ChaptersDetail implements Parcelable {

	/**
	 * Gson only sets keys it finds, so int fields absent from the JSON keep 0 and String fields
	 * stay null.
	 */
	@SerializedName("total_hit")
	private int totalHit;

	@SerializedName("is_published")
	private boolean isPublished;

	@SerializedName("chapter_name")
	private String chapterName;

	@SerializedName("row_updated_timestamp")
	private String rowUpdatedTimestamp;

	@SerializedName("paid_chapter")
	private int paidChapter;

	/**
	 * Declared as Object so Gson accepts whatever JSON type arrives here; a JSON null leaves it
	 * null, a string becomes a String and a number a Double, which callers must cast.
	 */
	@SerializedName("video_url")
	private Object videoUrl;

	@SerializedName("price")
	private int price;

	@SerializedName("total_vote_down")
	private int totalVoteDown;

	@SerializedName("audio")
	private String audio;

	@SerializedName("published_timestamp")
	private String publishedTimestamp;

	@SerializedName("total_comments")
	private int totalComments;

	@SerializedName("total_hit_this_month")
	private int totalHitThisMonth;

	@SerializedName("total_words")
	private int totalWords;

	@SerializedName("total_minutes")
	private int totalMinutes;

	@SerializedName("book_id")
	private int bookId;

	@SerializedName("total_hit_this_week")
	private int totalHitThisWeek;

	@SerializedName("chapter_content")
	private String chapterContent;

	/**
	 * Also typed Object, so its runtime type follows the JSON value; like videoUrl it is skipped
	 * by writeToParcel.
	 */
	@SerializedName("book__chapter_price_id")
	private Object bookChapterPriceId;

	@SerializedName("rate_score")
	private String rateScore;

	@SerializedName("row_created_timestamp")
	private String rowCreatedTimestamp;

	@SerializedName("modified_timestamp")
	private String modifiedTimestamp;

	@SerializedName("total_vote_up")
	private int totalVoteUp;

	/**
	 * Nested object parsed by Gson into IsVoted; it is not parcelled, so it is lost when this
	 * object crosses a Parcel.
	 */
	@SerializedName("is_voted")
	private IsVoted isVoted;

	@SerializedName("creator_member_id")
	private int creatorMemberId;

	@SerializedName("total_hit_today")
	private int totalHitToday;

	@SerializedName("chapter_comment")
	private String chapterComment;

	@SerializedName("row_sequence")
	private int rowSequence;

	@SerializedName("chapter_id")
	private int chapterId;

	@SerializedName("row_status")
	private boolean rowStatus;

	/**
	 * Rebuilds an instance from a Parcel written by writeToParcel, and each read must match the
	 * write at the same position. For example, the stream starts with int totalHit, byte
	 * isPublished, String chapterName, String rowUpdatedTimestamp, then int paidChapter; reading a
	 * String where an int was written shifts every later field. Fields not read here keep their
	 * Java defaults.
	 */
	protected ChaptersDetail(Parcel in) {
		totalHit = in.readInt();
		// Booleans travel as one byte; any nonzero byte reads as true, matching the 1 or 0 that
		// writeToParcel stores.
		isPublished = in.readByte() != 0;
		chapterName = in.readString();
		rowUpdatedTimestamp = in.readString();
		paidChapter = in.readInt();
		price = in.readInt();
		totalVoteDown = in.readInt();
		audio = in.readString();
		publishedTimestamp = in.readString();
		totalComments = in.readInt();
		totalHitThisMonth = in.readInt();
		totalWords = in.readInt();
		totalMinutes = in.readInt();
		bookId = in.readInt();
		totalHitThisWeek = in.readInt();
		// Parcel carries null Strings through writeString and readString, so a missing
		// chapter_content comes back null rather than empty.
		chapterContent = in.readString();
		rateScore = in.readString();
		rowCreatedTimestamp = in.readString();
		modifiedTimestamp = in.readString();
		totalVoteUp = in.readInt();
		creatorMemberId = in.readInt();
		totalHitToday = in.readInt();
		chapterComment = in.readString();
		rowSequence = in.readInt();
		chapterId = in.readInt();
		rowStatus = in.readByte() != 0;
	}

	/**
	 * Android needs this static CREATOR field to rebuild Parcelable objects; createFromParcel
	 * delegates to the protected constructor, which is why that constructor can stay non-public.
	 */
	public static final Creator<ChaptersDetail> CREATOR = new Creator<ChaptersDetail>() {
		@Override
		public ChaptersDetail createFromParcel(Parcel in) {
			return new ChaptersDetail(in);
		}

		@Override
		public ChaptersDetail[] newArray(int size) {
			// Returns an array of nulls of the requested size, which Parcel uses when reading
			// typed arrays of this class.
			return new ChaptersDetail[size];
		}
	};

	public String getAudio() {
		return audio;
	}

	public Object getBookChapterPriceId() {
		return bookChapterPriceId;
	}

	public int getBookId() {
		return bookId;
	}

	public String getChapterComment() {
		return chapterComment;
	}

	public String getChapterContent() {
		return chapterContent;
	}

	public int getChapterId() {
		return chapterId;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getCreatorMemberId() {
		return creatorMemberId;
	}

	public IsVoted getIsVoted() {
		return isVoted;
	}

	public String getModifiedTimestamp() {
		return modifiedTimestamp;
	}

	public int getPaidChapter() {
		return paidChapter;
	}

	public int getPrice() {
		return price;
	}

	public String getPublishedTimestamp() {
		return publishedTimestamp;
	}

	public String getRateScore() {
		return rateScore;
	}

	public String getRowCreatedTimestamp() {
		return rowCreatedTimestamp;
	}

	public int getRowSequence() {
		return rowSequence;
	}

	public String getRowUpdatedTimestamp() {
		return rowUpdatedTimestamp;
	}

	public int getTotalComments() {
		return totalComments;
	}

	public int getTotalHit() {
		return totalHit;
	}

	public int getTotalHitThisMonth() {
		return totalHitThisMonth;
	}

	public int getTotalHitThisWeek() {
		return totalHitThisWeek;
	}

	public int getTotalHitToday() {
		return totalHitToday;
	}

	public int getTotalMinutes() {
		return totalMinutes;
	}

	public int getTotalVoteDown() {
		return totalVoteDown;
	}

	public int getTotalVoteUp() {
		return totalVoteUp;
	}

	public int getTotalWords() {
		return totalWords;
	}

	public Object getVideoUrl() {
		return videoUrl;
	}

	public boolean isIsPublished() {
		return isPublished;
	}

	public boolean isRowStatus() {
		return rowStatus;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public void setBookChapterPriceId(Object bookChapterPriceId) {
		this.bookChapterPriceId = bookChapterPriceId;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setChapterComment(String chapterComment) {
		this.chapterComment = chapterComment;
	}

	public void setChapterContent(String chapterContent) {
		this.chapterContent = chapterContent;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setCreatorMemberId(int creatorMemberId) {
		this.creatorMemberId = creatorMemberId;
	}

	public void setIsPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	public void setIsVoted(IsVoted isVoted) {
		this.isVoted = isVoted;
	}

	public void setModifiedTimestamp(String modifiedTimestamp) {
		this.modifiedTimestamp = modifiedTimestamp;
	}

	public void setPaidChapter(int paidChapter) {
		this.paidChapter = paidChapter;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPublishedTimestamp(String publishedTimestamp) {
		this.publishedTimestamp = publishedTimestamp;
	}

	public void setRateScore(String rateScore) {
		this.rateScore = rateScore;
	}

	public void setRowCreatedTimestamp(String rowCreatedTimestamp) {
		this.rowCreatedTimestamp = rowCreatedTimestamp;
	}

	public void setRowSequence(int rowSequence) {
		this.rowSequence = rowSequence;
	}

	public void setRowStatus(boolean rowStatus) {
		this.rowStatus = rowStatus;
	}

	public void setRowUpdatedTimestamp(String rowUpdatedTimestamp) {
		this.rowUpdatedTimestamp = rowUpdatedTimestamp;
	}

	public void setTotalComments(int totalComments) {
		this.totalComments = totalComments;
	}

	public void setTotalHit(int totalHit) {
		this.totalHit = totalHit;
	}

	public void setTotalHitThisMonth(int totalHitThisMonth) {
		this.totalHitThisMonth = totalHitThisMonth;
	}

	public void setTotalHitThisWeek(int totalHitThisWeek) {
		this.totalHitThisWeek = totalHitThisWeek;
	}

	public void setTotalHitToday(int totalHitToday) {
		this.totalHitToday = totalHitToday;
	}

	public void setTotalMinutes(int totalMinutes) {
		this.totalMinutes = totalMinutes;
	}

	public void setTotalVoteDown(int totalVoteDown) {
		this.totalVoteDown = totalVoteDown;
	}

	public void setTotalVoteUp(int totalVoteUp) {
		this.totalVoteUp = totalVoteUp;
	}

	public void setTotalWords(int totalWords) {
		this.totalWords = totalWords;
	}

	public void setVideoUrl(Object videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * Builds a debug string from every field, including the ones that are not parcelled; Object
	 * fields print through their own toString and null fields print as null.
	 */
	@Override
	public String toString(){
		return 
			"ChapterDetail{" +
					"total_hit = '" + totalHit + '\'' +
					",is_published = '" + isPublished + '\'' +
					",chapter_name = '" + chapterName + '\'' +
					",row_updated_timestamp = '" + rowUpdatedTimestamp + '\'' +
					",paid_chapter = '" + paidChapter + '\'' +
					",video_url = '" + videoUrl + '\'' +
					",price = '" + price + '\'' +
					",total_vote_down = '" + totalVoteDown + '\'' +
					",audio = '" + audio + '\'' +
					",published_timestamp = '" + publishedTimestamp + '\'' +
					",total_comments = '" + totalComments + '\'' +
					",total_hit_this_month = '" + totalHitThisMonth + '\'' +
					",total_words = '" + totalWords + '\'' +
					",total_minutes = '" + totalMinutes + '\'' +
					",book_id = '" + bookId + '\'' +
					",total_hit_this_week = '" + totalHitThisWeek + '\'' +
					",chapter_content = '" + chapterContent + '\'' +
					",book__chapter_price_id = '" + bookChapterPriceId + '\'' +
					",rate_score = '" + rateScore + '\'' +
					",row_created_timestamp = '" + rowCreatedTimestamp + '\'' +
					",modified_timestamp = '" + modifiedTimestamp + '\'' +
					",total_vote_up = '" + totalVoteUp + '\'' +
					",is_voted = '" + isVoted + '\'' +
					",creator_member_id = '" + creatorMemberId + '\'' +
					",total_hit_today = '" + totalHitToday + '\'' +
					",chapter_comment = '" + chapterComment + '\'' +
					",row_sequence = '" + rowSequence + '\'' +
					",chapter_id = '" + chapterId + '\'' +
					",row_status = '" + rowStatus + '\'' +
			"}";
		}

	/**
	 * Returns 0 because no field is a file descriptor, the one case that the
	 * CONTENTS_FILE_DESCRIPTOR flag reports.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in the exact order the Parcel constructor reads them, and flags is
	 * ignored. To add a field, add the write and the matching read at the same position in both
	 * methods, or every later field will be read from the wrong bytes.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(totalHit);
		// Stores isPublished as 1 or 0 because this write uses a byte rather than a boolean call;
		// the constructor reverses it with != 0.
		dest.writeByte((byte) (isPublished ? 1 : 0));
		dest.writeString(chapterName);
		dest.writeString(rowUpdatedTimestamp);
		dest.writeInt(paidChapter);
		dest.writeInt(price);
		dest.writeInt(totalVoteDown);
		dest.writeString(audio);
		dest.writeString(publishedTimestamp);
		dest.writeInt(totalComments);
		dest.writeInt(totalHitThisMonth);
		dest.writeInt(totalWords);
		dest.writeInt(totalMinutes);
		dest.writeInt(bookId);
		dest.writeInt(totalHitThisWeek);
		dest.writeString(chapterContent);
		dest.writeString(rateScore);
		dest.writeString(rowCreatedTimestamp);
		dest.writeString(modifiedTimestamp);
		dest.writeInt(totalVoteUp);
		dest.writeInt(creatorMemberId);
		dest.writeInt(totalHitToday);
		dest.writeString(chapterComment);
		dest.writeInt(rowSequence);
		dest.writeInt(chapterId);
		// rowStatus is the last value written, so it must also stay the last value read.
		dest.writeByte((byte) (rowStatus ? 1 : 0));
	}
}
