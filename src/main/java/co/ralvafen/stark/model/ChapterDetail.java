/*
 * Holds one chapter as Gson maps it from JSON keys such as chapter_content and price, and moves it
 * between Android components as a Parcelable. Most counts and flags, such as price, total_hit and
 * paid_chapter, arrive and stay as strings, while total_minutes is a nullable Integer.
 * writeToParcel and the Parcel constructor work as a pair: they must handle the same fields in the
 * same order, because a Parcel carries no field names.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterDetail implements Parcelable{

    @SerializedName("chapter_comment")
    @Expose
    String chapterComment;
    @SerializedName("chapter_content")
    @Expose
    String chapterContent;
    @SerializedName("chapter_id")
    @Expose
    String chapterId;
    @SerializedName("chapter_name")
    @Expose
    String chapterName;
    @SerializedName("epub_content")
    @Expose
    String epubContent;
    @SerializedName("is_published")
    @Expose
    String isPublished;
    @SerializedName("is_voted")
    @Expose
    IsVoted isVoted;
    @SerializedName("member")
    @Expose
    Author member;
    @SerializedName("modified_timestamp")
    @Expose
    String modifiedTimestamp;
    @SerializedName("paid_chapter")
    @Expose
    String paidChapter;
    @SerializedName("price")
    @Expose
    String price;
    @SerializedName("total_hit")
    @Expose
    String totalHit;
    /**
     * Kept as Integer rather than int, so a missing or null total_minutes stays null instead of
     * becoming 0; the parcel code below keeps that null through a presence byte.
     */
    @SerializedName("total_minutes")
    @Expose
    Integer totalMinutes;
    @SerializedName("total_vote_up")
    @Expose
    String totalVoteUp;
    @SerializedName("total_words")
    @Expose
    String totalWords;
    @SerializedName("video_url")
    @Expose
    String videoUrl;
    public String getChapterComment() {
        return chapterComment;
    }

    public String getChapterContent() {
        return chapterContent;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getEpubContent() {
        return epubContent;
    }

    public String getIsPublished() {
        return isPublished;
    }

    public IsVoted getIsVoted() {
        return isVoted;
    }

    public Author getMember() {
        return member;
    }

    public String getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    public String getPaidChapter() {
        return paidChapter;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalHit() {
        return totalHit;
    }

    public Integer getTotalMinutes() {
        return totalMinutes;
    }

    public String getTotalVoteUp() {
        return totalVoteUp;
    }

    public String getTotalWords() {
        return totalWords;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setChapterComment(String chapterComment) {
        this.chapterComment = chapterComment;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setEpubContent(String epubContent) {
        this.epubContent = epubContent;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    public void setIsVoted(IsVoted isVoted) {
        this.isVoted = isVoted;
    }

    public void setMember(Author member) {
        this.member = member;
    }

    public void setModifiedTimestamp(String modifiedTimestamp) {
        this.modifiedTimestamp = modifiedTimestamp;
    }

    public void setPaidChapter(String paidChapter) {
        this.paidChapter = paidChapter;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTotalHit(String totalHit) {
        this.totalHit = totalHit;
    }

    public void setTotalMinutes(Integer totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public void setTotalVoteUp(String totalVoteUp) {
        this.totalVoteUp = totalVoteUp;
    }

    public void setTotalWords(String totalWords) {
        this.totalWords = totalWords;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls for typed array reads.
     */
    public static final Creator<ChapterDetail> CREATOR = new Creator<ChapterDetail>() {
        @Override
        public ChapterDetail createFromParcel(Parcel in) {
            return new ChapterDetail(in);
        }

        @Override
        public ChapterDetail[] newArray(int size) {
            return new ChapterDetail[size];
        }
    };

    /**
     * Reads values back in exactly the order writeToParcel wrote them. Each readString takes the
     * next entry, so reading one field out of order would shift every later value into the wrong
     * field.
     */
    protected ChapterDetail(Parcel in) {
        chapterId = in.readString();
        chapterName = in.readString();
        chapterContent = in.readString();
        chapterComment = in.readString();
        totalWords = in.readString();
        totalHit = in.readString();
        totalVoteUp = in.readString();
        isPublished = in.readString();
        paidChapter = in.readString();
        price = in.readString();
        modifiedTimestamp = in.readString();
        // A 0 byte marks a null totalMinutes and nothing else follows it; any other byte means an
        // int follows. For example, a value of 12 is stored as byte 1, then int 12.
        if (in.readByte() == 0) {
            totalMinutes = null;
        } else {
            totalMinutes = in.readInt();
        }
        videoUrl = in.readString();
    }

    /**
     * Writes strings in a fixed sequence that the Parcel constructor mirrors; a field added here
     * must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapterId);
        dest.writeString(chapterName);
        dest.writeString(chapterContent);
        dest.writeString(chapterComment);
        dest.writeString(totalWords);
        dest.writeString(totalHit);
        dest.writeString(totalVoteUp);
        dest.writeString(isPublished);
        dest.writeString(paidChapter);
        dest.writeString(price);
        dest.writeString(modifiedTimestamp);
        // The presence byte is needed because writeInt cannot hold null, and unboxing a null
        // Integer would throw a NullPointerException.
        if (totalMinutes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalMinutes);
        }
        dest.writeString(videoUrl);
    }
}
