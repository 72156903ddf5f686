/*
 * Holds one chapter as Gson decodes it from JSON, with most values kept as strings and only
 * totalMinutes and chapterIndex typed as Integer. The fields are package-private, so the Parceler
 * wrapper in the same package reads and writes them directly, and @Parcel marks the class for that
 * wrapper. Two chapters with an equal non-null chapterIndex compare equal, and hashCode follows
 * the same index, so sets and map keys treat such chapters as one.
 */
package co.ralvafen.stark.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Chapter {

    @SerializedName("active_comment")
    @Expose
    String activeComment;
    @SerializedName("total_words")
    @Expose
    String totalWords;
    @SerializedName("is_published")
    @Expose
    String isPublished;
    @SerializedName("chapter_name")
    @Expose
    String chapterName;
    @SerializedName("total_vote_up")
    @Expose
    String totalVoteUp;
    @SerializedName("chapter_status")
    @Expose
    String chapterStatus;
    @SerializedName("book_id")
    @Expose
    String bookId;
    @SerializedName("paid_chapter")
    @Expose
    String paidChapter;
    /**
     * Boxed so a missing JSON value stays null; the parcel wrapper writes null as a -1 flag.
     */
    @SerializedName("total_minutes")
    @Expose
    Integer totalMinutes;
    @SerializedName("chapter_id")
    @Expose
    String chapterId;
    @SerializedName("price")
    @Expose
    String price;
    @SerializedName("total_hit")
    @Expose
    String totalHit;
    /**
     * A nested author object, parceled through its own wrapper with the shared identity map.
     */
    @SerializedName("member")
    @Expose
    Author member;
    @SerializedName("modified_timestamp")
    @Expose
    String modifiedTimestamp;
    /**
     * Drives equals and hashCode; a null index falls back to identity equality.
     */
    @SerializedName("chapter_index")
    @Expose
    Integer chapterIndex;
    @SerializedName("book_url")
    @Expose
    String bookUrl;
    @SerializedName("book_title")
    @Expose
    String bookTitle;

    public String getActiveComment() {
        return activeComment;
    }

    public void setActiveComment(String activeComment) {
        this.activeComment = activeComment;
    }

    public String getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(String totalWords) {
        this.totalWords = totalWords;
    }

    public String getIsPublished() {
        return isPublished;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getTotalVoteUp() {
        return totalVoteUp;
    }

    public void setTotalVoteUp(String totalVoteUp) {
        this.totalVoteUp = totalVoteUp;
    }

    public String getChapterStatus() {
        // An empty or null status reads as purchased, so callers never get null here; the stored
        // field keeps its raw value, and the setter does not normalize it.
        if (TextUtils.isEmpty(chapterStatus)) {
            return "purchased";
        }
        return chapterStatus;
    }

    public void setChapterStatus(String chapterStatus) {
        this.chapterStatus = chapterStatus;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getPaidChapter() {
        return paidChapter;
    }

    public void setPaidChapter(String paidChapter) {
        this.paidChapter = paidChapter;
    }

    public Integer getTotalMinutes() {
        return totalMinutes;
    }

    public void setTotalMinutes(Integer totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotalHit() {
        return totalHit;
    }

    public void setTotalHit(String totalHit) {
        this.totalHit = totalHit;
    }

    public Author getMember() {
        return member;
    }

    public void setMember(Author member) {
        this.member = member;
    }

    public String getModifiedTimestamp() {
        return modifiedTimestamp;
    }

    public void setModifiedTimestamp(String modifiedTimestamp) {
        this.modifiedTimestamp = modifiedTimestamp;
    }

    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(Integer chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    @Override
    public boolean equals(Object o) {
        // Returns true when this index is non-null and equals the other's index, even if every
        // other field differs; otherwise it falls back to Object equality, which matches only the
        // same instance.
        if (o instanceof Chapter) {
            Chapter that = (Chapter) o;
            // chapters with the same index count as equal
            if (this.chapterIndex != null && this.chapterIndex.equals(that.chapterIndex)) {
                return true;
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Chapters equal by index share the index's hash: for a chapterIndex of 3 the hash is 3,
        // since Integer.hashCode returns its value.
        return chapterIndex != null ? chapterIndex.hashCode() : super.hashCode();
    }
}
