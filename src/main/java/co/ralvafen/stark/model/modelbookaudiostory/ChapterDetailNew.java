/*
 * Carries one chapter's details: Gson fills each field from the JSON key in its @SerializedName
 * annotation, and Android's Parcelable contract lets the object be flattened into a Parcel and
 * rebuilt. writeToParcel and the protected Parcel constructor form a pair that must handle the
 * fields in the same order and with the same types, since a Parcel carries no field names. The
 * nested IsVoted value is not written field by field but goes through Parceler's Parcels.wrap and
 * Parcels.unwrap. The accessors only read and write fields and derive nothing.
 */
package co.ralvafen.stark.model.modelbookaudiostory;

import android.os.Parcel;
import android.os.Parcelable;

import co.ralvafen.stark.model.IsVoted;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcels;

public class ChapterDetailNew implements Parcelable {

    /**
     * Nothing here sets defaults, so a key missing from the JSON leaves a primitive at 0 or false
     * and an object reference at null.
     */
    @SerializedName("active_comment")
    private boolean activeComment;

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

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("price")
    private int price;

    @SerializedName("total_vote_down")
    private int totalVoteDown;

    @SerializedName("audio")
    private String audio;

    @SerializedName("is_audio")
    private boolean is_audio;

    /**
     * Nested object mapped by Gson from the is_voted value; it is null when the key is absent and
     * is the last value written to a Parcel.
     */
    @SerializedName("is_voted")
    private IsVoted isVoted;

    @SerializedName("published_timestamp")
    private String publishedTimestamp;

    @SerializedName("total_comments")
    private int totalComments;

    @SerializedName("total_hit_this_month")
    private int totalHitThisMonth;

    @SerializedName("total_words")
    private int totalWords;

    @SerializedName("book_id")
    private int bookId;

    @SerializedName("chapter_content")
    private String chapterContent;

    @SerializedName("total_hit_this_week")
    private int totalHitThisWeek;

    /**
     * The JSON key has a double underscore, so the annotation must keep it exactly; the field is a
     * String even though its getter is declared to return Object.
     */
    @SerializedName("book__chapter_price_id")
    private String bookChapterPriceId;

    @SerializedName("rate_score")
    private String rateScore;

    @SerializedName("row_created_timestamp")
    private String rowCreatedTimestamp;

    @SerializedName("modified_timestamp")
    private String modifiedTimestamp;

    @SerializedName("total_vote_up")
    private int totalVoteUp;

    @SerializedName("creator_member_id")
    private int creatorMemberId;

    @SerializedName("total_hit_today")
    private int totalHitToday;

    @SerializedName("chapter_comment")
    private String chapterComment;

    @SerializedName("chapter_index")
    private int chapterIndex;

    @SerializedName("row_sequence")
    private int rowSequence;

    /**
     * Boxed so that an absent or null chapter_id stays null, while every other integer field here
     * is a primitive int that falls back to 0.
     */
    @SerializedName("chapter_id")
    private Integer chapterId;

    @SerializedName("row_status")
    private boolean rowStatus;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel is read by position, so adding, removing, reordering or retyping a field on one side
     * without the other shifts every later read and gives wrong values or a failure.
     * activeComment, the first declared field, is read near the end because that is where
     * writeToParcel puts it.
     */
    protected ChapterDetailNew(Parcel in) {
        totalHit = in.readInt();
        // Booleans travel as one byte each: writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        isPublished = in.readByte() != 0;
        // readString gives back null when null was written, so a missing string stays null across
        // the round trip.
        chapterName = in.readString();
        rowUpdatedTimestamp = in.readString();
        paidChapter = in.readInt();
        videoUrl = in.readString();
        price = in.readInt();
        totalVoteDown = in.readInt();
        audio = in.readString();
        is_audio = in.readByte() != 0;
        publishedTimestamp = in.readString();
        totalComments = in.readInt();
        totalHitThisMonth = in.readInt();
        totalWords = in.readInt();
        bookId = in.readInt();
        chapterContent = in.readString();
        totalHitThisWeek = in.readInt();
        bookChapterPriceId = in.readString();
        rateScore = in.readString();
        rowCreatedTimestamp = in.readString();
        modifiedTimestamp = in.readString();
        totalVoteUp = in.readInt();
        creatorMemberId = in.readInt();
        totalHitToday = in.readInt();
        chapterComment = in.readString();
        chapterIndex = in.readInt();
        rowSequence = in.readInt();
        // A leading byte marks whether chapterId was present, so a null chapterId survives the
        // round trip.
        chapterId = in.readByte() == 0 ? null : in.readInt();
        rowStatus = in.readByte() != 0;
        activeComment = in.readByte() != 0;
        // readParcelable returns the Parceler wrapper, loaded with IsVoted's class loader, and
        // Parcels.unwrap extracts the IsVoted inside it; this read must stay last to match
        // writeToParcel.
        isVoted = Parcels.unwrap(in.readParcelable(IsVoted.class.getClassLoader()));
    }

    public String getAudio() {
        return audio;
    }

    /**
     * Declared to return Object while the field holds a String, so callers must cast or call
     * toString to use it as text; getModifiedTimestamp, getPublishedTimestamp and
     * getRowCreatedTimestamp do the same.
     */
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

    public Integer getChapterId() {
        return chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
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

    public Object getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    public int getPaidChapter() {
        return paidChapter;
    }

    public int getPrice() {
        return price;
    }

    public Object getPublishedTimestamp() {
        return publishedTimestamp;
    }

    public String getRateScore() {
        return rateScore;
    }

    public Object getRowCreatedTimestamp() {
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

    public int getTotalVoteDown() {
        return totalVoteDown;
    }

    public int getTotalVoteUp() {
        return totalVoteUp;
    }

    public int getTotalWords() {
        return totalWords;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isActiveComment() {
        return activeComment;
    }

    /**
     * Returns the same isPublished field as isPublished(), so the two names are interchangeable.
     */
    public boolean isIsPublished() {
        return isPublished;
    }

    public boolean isIs_audio() {
        return is_audio;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public boolean isRowStatus() {
        return rowStatus;
    }

    public void setActiveComment(boolean activeComment) {
        this.activeComment = activeComment;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setBookChapterPriceId(String bookChapterPriceId) {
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

    /**
     * Takes a primitive int that autoboxes into the Integer field, so this setter can never set
     * chapterId back to null.
     */
    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setCreatorMemberId(int creatorMemberId) {
        this.creatorMemberId = creatorMemberId;
    }

    /**
     * Writes the same isPublished field as setPublished.
     */
    public void setIsPublished(boolean isPublished) {
        this.isPublished = isPublished;
    }

    public void setIsVoted(IsVoted isVoted) {
        this.isVoted = isVoted;
    }

    public void setIs_audio(boolean is_audio) {
        this.is_audio = is_audio;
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

    public void setPublished(boolean published) {
        isPublished = published;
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

    public void setTotalVoteDown(int totalVoteDown) {
        this.totalVoteDown = totalVoteDown;
    }

    public void setTotalVoteUp(int totalVoteUp) {
        this.totalVoteUp = totalVoteUp;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Android looks up this public static field by name when rebuilding instances.
     * createFromParcel hands the Parcel to the protected constructor, and newArray returns an
     * array of the requested size that holds only nulls.
     */
    public static final Creator<ChapterDetailNew> CREATOR = new Creator<ChapterDetailNew>() {
        @Override
        public ChapterDetailNew createFromParcel(Parcel in) {
            return new ChapterDetailNew(in);
        }

        @Override
        public ChapterDetailNew[] newArray(int size) {
            return new ChapterDetailNew[size];
        }
    };

    /**
     * 0 means the flattened form holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the fields in a fixed order that the Parcel constructor mirrors, so any change here
     * needs the same change there. The flags argument is passed on only to the IsVoted wrapper.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalHit);
        dest.writeByte((byte) (isPublished ? 1 : 0));
        dest.writeString(chapterName);
        dest.writeString(rowUpdatedTimestamp);
        dest.writeInt(paidChapter);
        dest.writeString(videoUrl);
        dest.writeInt(price);
        dest.writeInt(totalVoteDown);
        dest.writeString(audio);
        dest.writeByte((byte) (is_audio ? 1 : 0));
        dest.writeString(publishedTimestamp);
        dest.writeInt(totalComments);
        dest.writeInt(totalHitThisMonth);
        dest.writeInt(totalWords);
        dest.writeInt(bookId);
        dest.writeString(chapterContent);
        dest.writeInt(totalHitThisWeek);
        dest.writeString(bookChapterPriceId);
        dest.writeString(rateScore);
        dest.writeString(rowCreatedTimestamp);
        dest.writeString(modifiedTimestamp);
        dest.writeInt(totalVoteUp);
        dest.writeInt(creatorMemberId);
        dest.writeInt(totalHitToday);
        dest.writeString(chapterComment);
        dest.writeInt(chapterIndex);
        dest.writeInt(rowSequence);
        // Writes a presence byte, then the int only when there is a value. A chapterId of 12
        // writes 1 and then 12, while a null chapterId writes 0 and nothing more; the constructor
        // uses that byte to decide whether to read an int.
        dest.writeByte((byte) (chapterId == null ? 0 : 1));
        if (chapterId != null) {
            dest.writeInt(chapterId);
        }
        dest.writeByte((byte) (rowStatus ? 1 : 0));
        dest.writeByte((byte) (activeComment ? 1 : 0));
        // Parcels.wrap turns the IsVoted object into a Parcelable wrapper that writeParcelable can
        // store.
        dest.writeParcelable(Parcels.wrap(isVoted), flags);
    }

    /**
     * Labels each value with its JSON key; is_audio, active_comment and is_voted are not included
     * in the output.
     */
    @Override
    public String toString() {
        return "ChapterDetailNew{" +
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
                ",book_id = '" + bookId + '\'' +
                ",chapter_content = '" + chapterContent + '\'' +
                ",total_hit_this_week = '" + totalHitThisWeek + '\'' +
                ",book__chapter_price_id = '" + bookChapterPriceId + '\'' +
                ",rate_score = '" + rateScore + '\'' +
                ",row_created_timestamp = '" + rowCreatedTimestamp + '\'' +
                ",modified_timestamp = '" + modifiedTimestamp + '\'' +
                ",total_vote_up = '" + totalVoteUp + '\'' +
                ",creator_member_id = '" + creatorMemberId + '\'' +
                ",total_hit_today = '" + totalHitToday + '\'' +
                ",chapter_comment = '" + chapterComment + '\'' +
                ",chapter_index = '" + chapterIndex + '\'' +
                ",row_sequence = '" + rowSequence + '\'' +
                ",chapter_id = '" + chapterId + '\'' +
                ",row_status = '" + rowStatus + '\'' +
                "}";
    }
}
