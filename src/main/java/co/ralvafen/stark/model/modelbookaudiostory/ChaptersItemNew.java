/*
 * Holds one chapter record of a book in three roles at once: Gson fills it from JSON by each
 * field's @SerializedName, Realm stores it as a RealmObject, and Android passes it between
 * components as a Parcelable. The fields are plain values behind getters and setters with no
 * checks, so whatever the JSON or a caller supplies is kept as is. The parcel path runs from
 * writeToParcel through CREATOR into the Parcel constructor, and those two methods must handle the
 * same fields in the same order. Only part of the fields travel through a parcel, and the rest
 * come back at their Java defaults.
 */
package co.ralvafen.stark.model.modelbookaudiostory;

import android.os.Parcel;
import android.os.Parcelable;

import co.ralvafen.stark.model.IsVoted;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

@SuppressWarnings("unused")
public class ChaptersItemNew extends RealmObject implements Parcelable {


    @SerializedName("total_hit")
    private int totalHit;

    @SerializedName("is_published")
    private boolean isPublished;

    @SerializedName("chapter_name")
    private String chapterName;

    @SerializedName("row_updated_timestamp")
    private String rowUpdatedTimestamp;

    /**
     * Stored as an int, unlike the boolean premiumChapter, and nothing in this class checks or
     * interprets its value.
     */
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
     * The JSON key has two underscores between book and chapter, and Gson matches it only when
     * spelled exactly so. There is no setter, so the value reaches this object only through
     * deserialization or persistence.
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

    /**
     * Boxed, so JSON can leave it null. writeToParcel keeps a null as null.
     */
    @SerializedName("chapter_index")
    private Integer chapterIndex;

    /**
     * Kept separate from price. Both are parcelled, with default_price written and read directly
     * after price, but toString shows only price.
     */
    @SerializedName("default_price")
    private int default_price;


    @SerializedName("row_sequence")
    private int rowSequence;

    @SerializedName("chapter_id")
    private int chapterId;

    @SerializedName("row_status")
    private boolean rowStatus;

    @SerializedName("premium_chapter")
    private boolean premiumChapter;

    @SerializedName("is_like")
    private boolean isLike;

    @SerializedName("active_comment")
    private boolean activeComment;


    /**
     * A String read from total_hit_converted, held apart from the int totalHit. It is not written
     * to the parcel, so it comes back null after a round trip.
     */
    @SerializedName("total_hit_converted")
    private String totalConvert;

    /**
     * Has no access modifier, so code in this package can reach it directly as well as through
     * getIsVoted. It is not written to the parcel and comes back null after a round trip.
     */
    @SerializedName("is_voted")
    IsVoted isVoted;




    @SerializedName("total_minutes")
    private int total_minutes;

    private int page;


    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }


    public void setTotal_minutes(int total_minutes) {
        this.total_minutes = total_minutes;
    }

    public int getTotal_minutes() {
        return total_minutes;
    }


    /**
     * Realm needs a public no-argument constructor, and Gson uses one when it exists, so both
     * build instances here. Setting page to 0 matches the value an int field already starts with.
     */
    public ChaptersItemNew() {
        this.page = 0;
    }


    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    /**
     * The getter is named getIsLike rather than isLike, so callers must use that name.
     */
    public boolean getIsLike() {
        return isLike;
    }


    public void setTotalConvert(String totalConvert) {
        this.totalConvert = totalConvert;
    }

    public String getTotalConvert() {
        return totalConvert;
    }


    public void setDefault_price(int default_price) {
        this.default_price = default_price;
    }

    public int getDefault_price() {
        return default_price;
    }


    public void setActiveComment(boolean activeComment) {
        this.activeComment = activeComment;
    }

    public boolean isActiveComment() {
        return activeComment;
    }


    public void setPremiumChapter(boolean premiumChapter) {
        this.premiumChapter = premiumChapter;
    }

    public boolean getPremiumChapter() {
        return premiumChapter;
    }


    public void setRowStatus(boolean rowStatus) {
        this.rowStatus = rowStatus;
    }

    public boolean isRowStatus() {
        return rowStatus;
    }


    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterId() {
        return chapterId;
    }


    public void setRowSequence(int rowSequence) {
        this.rowSequence = rowSequence;
    }

    public int getRowSequence() {
        return rowSequence;
    }


    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public Integer getChapterIndex() {
        return chapterIndex;
    }


    public void setChapterComment(String chapterComment) {
        this.chapterComment = chapterComment;
    }

    public String getChapterComment() {
        return chapterComment;
    }


    public void setTotalHitToday(int totalHitToday) {
        this.totalHitToday = totalHitToday;
    }

    public int getTotalHitToday() {
        return totalHitToday;
    }


    public void setCreatorMemberId(int creatorMemberId) {
        this.creatorMemberId = creatorMemberId;
    }

    public int getCreatorMemberId() {
        return creatorMemberId;
    }


    public void setTotalVoteUp(int totalVoteUp) {
        this.totalVoteUp = totalVoteUp;
    }

    public int getTotalVoteUp() {
        return totalVoteUp;
    }


    /**
     * Returns the String field typed as Object, so callers must cast it to use it as text. There
     * is no setter, and the field is not parcelled.
     */
    public Object getModifiedTimestamp() {
        return modifiedTimestamp;
    }


    /**
     * Like getModifiedTimestamp, this returns a String typed as Object, has no setter, and yields
     * null after a parcel round trip.
     */
    public Object getRowCreatedTimestamp() {
        return rowCreatedTimestamp;
    }


    public void setIsVoted(IsVoted isVoted) {
        this.isVoted = isVoted;
    }

    public IsVoted getIsVoted() {
        return isVoted;
    }

    public void setRateScore(String rateScore) {
        this.rateScore = rateScore;
    }

    public String getRateScore() {
        return rateScore;
    }


    /**
     * Returns the String field typed as Object. It is absent from the parcel, so an unparcelled
     * copy gives null.
     */
    public Object getBookChapterPriceId() {
        return bookChapterPriceId;
    }


    public void setTotalHitThisWeek(int totalHitThisWeek) {
        this.totalHitThisWeek = totalHitThisWeek;
    }

    public int getTotalHitThisWeek() {
        return totalHitThisWeek;
    }


    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public String getChapterContent() {
        return chapterContent;
    }


    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }


    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public int getTotalWords() {
        return totalWords;
    }


    public void setTotalHitThisMonth(int totalHitThisMonth) {
        this.totalHitThisMonth = totalHitThisMonth;
    }

    public int getTotalHitThisMonth() {
        return totalHitThisMonth;
    }


    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    public int getTotalComments() {
        return totalComments;
    }


    public void setPublishedTimestamp(String publishedTimestamp) {
        this.publishedTimestamp = publishedTimestamp;
    }

    public String getPublishedTimestamp() {
        return publishedTimestamp;
    }


    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudio() {
        return audio;
    }


    public void setTotalVoteDown(int totalVoteDown) {
        this.totalVoteDown = totalVoteDown;
    }

    public int getTotalVoteDown() {
        return totalVoteDown;
    }


    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }


    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }


    public void setPaidChapter(int paidChapter) {
        this.paidChapter = paidChapter;
    }

    public int getPaidChapter() {
        return paidChapter;
    }


    public void setRowUpdatedTimestamp(String rowUpdatedTimestamp) {
        this.rowUpdatedTimestamp = rowUpdatedTimestamp;
    }

    public String getRowUpdatedTimestamp() {
        return rowUpdatedTimestamp;
    }


    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setTotalHit(int totalHit) {
        this.totalHit = totalHit;
    }

    public int getTotalHit() {
        return totalHit;
    }

    /**
     * setIsPublished and setPublished both write the same isPublished field, so either one changes
     * what both getters return.
     */
    public void setIsPublished(boolean isPublished) {
        this.isPublished = isPublished;
    }

    /**
     * isIsPublished and isPublished return the same field. The paired names let either naming form
     * resolve to it.
     */
    public boolean isIsPublished() {
        return isPublished;
    }

    public void setPublished(boolean published) {
        this.isPublished = published;
    }

    public boolean isPublished() {
        return isPublished;
    }

    /**
     * Labels each value with its JSON key rather than its field name. It leaves out default_price,
     * activeComment, totalConvert, isVoted, total_minutes and page, and it prints chapterContent
     * in full.
     */
    @Override
    public String toString() {
        return
                "ChaptersItemNew{" +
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
                        ",premium_chapter = '" + premiumChapter + '\'' +
                        ",is_like = '" + isLike + '\'' +
                        "}";
    }

    /**
     * Zero means the parcel holds no file descriptors, which matches the plain ints, strings and
     * bytes written below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one, so
     * adding, removing or moving a field here needs the same change there. If the two fall out of
     * step, every later value is read into the wrong field. rowCreatedTimestamp,
     * modifiedTimestamp, bookChapterPriceId, activeComment, totalConvert and isVoted are not
     * written. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalHit);
        // Booleans go out as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true, so a true isPublished writes 1 and reads back as true.
        dest.writeByte(this.isPublished ? (byte) 1 : (byte) 0);
        // writeString accepts null, and readString returns it as null, so empty JSON strings and
        // missing ones stay distinct.
        dest.writeString(this.chapterName);
        dest.writeString(this.rowUpdatedTimestamp);
        dest.writeInt(this.paidChapter);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.price);
        dest.writeInt(this.default_price);
        dest.writeInt(this.totalVoteDown);
        dest.writeString(this.audio);
        dest.writeString(this.publishedTimestamp);
        dest.writeInt(this.totalComments);
        dest.writeInt(this.totalHitThisMonth);
        dest.writeInt(this.totalWords);
        dest.writeInt(this.bookId);
        dest.writeString(this.chapterContent);
        dest.writeInt(this.totalHitThisWeek);
        dest.writeString(this.rateScore);
        dest.writeInt(this.totalVoteUp);
        dest.writeInt(this.creatorMemberId);
        dest.writeInt(this.totalHitToday);
        dest.writeString(this.chapterComment);
        // chapterIndex may be null, so it goes out with writeValue.
        dest.writeValue(this.chapterIndex);
        dest.writeInt(this.rowSequence);
        dest.writeInt(this.chapterId);
        // total_minutes and page come after chapterId and before the three boolean bytes. The
        // constructor reads them at the same point.
        dest.writeInt(this.total_minutes);
        dest.writeInt(this.page);
        dest.writeByte(this.rowStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.premiumChapter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);

    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading each value in the same
     * order it was written. Because it is built with new rather than through Realm, the result is
     * an unmanaged copy, and fields that were never written keep their defaults.
     */
    protected ChaptersItemNew(Parcel in) {
        this.page = 0;
        this.totalHit = in.readInt();
        this.isPublished = in.readByte() != 0;
        this.chapterName = in.readString();
        this.rowUpdatedTimestamp = in.readString();
        this.paidChapter = in.readInt();
        this.videoUrl = in.readString();
        this.price = in.readInt();
        this.default_price = in.readInt();
        this.totalVoteDown = in.readInt();
        this.audio = in.readString();
        this.publishedTimestamp = in.readString();
        this.totalComments = in.readInt();
        this.totalHitThisMonth = in.readInt();
        this.totalWords = in.readInt();
        this.bookId = in.readInt();
        this.chapterContent = in.readString();
        this.totalHitThisWeek = in.readInt();
        this.rateScore = in.readString();
        this.totalVoteUp = in.readInt();
        this.creatorMemberId = in.readInt();
        this.totalHitToday = in.readInt();
        this.chapterComment = in.readString();
        // The value comes back null if it was null when written.
        this.chapterIndex = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rowSequence = in.readInt();
        this.chapterId = in.readInt();
        this.total_minutes = in.readInt();
        // This overwrites the 0 set at the top of the constructor with the value that was
        // parcelled.
        this.page = in.readInt();
        // These three bytes are read in the order rowStatus, premiumChapter, isLike. Swapping any
        // two of them on only one side would exchange their flags silently.
        this.rowStatus = in.readByte() != 0;
        this.premiumChapter = in.readByte() != 0;
        this.isLike = in.readByte() != 0;
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparcelling, so the
     * name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<ChaptersItemNew> CREATOR = new Parcelable.Creator<ChaptersItemNew>() {
        @Override
        public ChaptersItemNew createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the parcel from its current
            // position.
            return new ChaptersItemNew(source);
        }

        @Override
        public ChaptersItemNew[] newArray(int size) {
            // Returns an array of the requested length filled with nulls. The framework fills in
            // the elements afterwards.
            return new ChaptersItemNew[size];
        }
    };
}
