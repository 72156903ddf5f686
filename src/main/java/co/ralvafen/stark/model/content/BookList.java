/*
 * Gson model of a book entry with snake_case keys that nests a Member and a ContinueChapter from
 * the same package. Almost every scalar, including the counts, the rating and the is_ flags, is
 * kept as the raw String the JSON carried, so callers must parse or compare the text themselves.
 * Only is_subscribing is a Boolean. Getters and setters pass values through with no conversion.
 */
package co.ralvafen.stark.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Despite the plural name, an instance holds the fields of a single book.
 */
public class BookList {

    @SerializedName("book_id")
    @Expose
    private String bookId;
    @SerializedName("book_title")
    @Expose
    private String bookTitle;
    @SerializedName("front_image")
    @Expose
    private String frontImage;
    @SerializedName("rate_score")
    @Expose
    private String rateScore;
    /**
     * The is_finished, is_published and is_adult_content flags are Strings, not booleans. Testing
     * them means comparing text, and an absent key gives null rather than false.
     */
    @SerializedName("is_finished")
    @Expose
    private String isFinished;
    @SerializedName("is_published")
    @Expose
    private String isPublished;
    @SerializedName("is_adult_content")
    @Expose
    private String isAdultContent;
    @SerializedName("book_description")
    @Expose
    private String bookDescription;
    /**
     * total_chapter, total_hit and total_read are Strings, so arithmetic needs Integer.parseInt,
     * which throws NumberFormatException for null or non-numeric text. ContinueChapter holds its
     * own total_chapter and total_read as Integer.
     */
    @SerializedName("total_chapter")
    @Expose
    private String totalChapter;
    @SerializedName("total_hit")
    @Expose
    private String totalHit;
    @SerializedName("total_read")
    @Expose
    private String totalRead;
    @SerializedName("book_url")
    @Expose
    private String bookUrl;
    /**
     * Boxed Boolean with three states: true, false, or null when the key is absent. Using it
     * directly in an if throws NullPointerException in the null case.
     */
    @SerializedName("is_subscribing")
    @Expose
    private Boolean isSubscribing;
    /**
     * Nested objects stay null when their key is missing or JSON null.
     */
    @SerializedName("member")
    @Expose
    private Member member;
    @SerializedName("continue_chapter")
    @Expose
    private ContinueChapter continueChapter;

    public BookList() {
    }

    public String getBookDescription() {
        return bookDescription;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public ContinueChapter getContinueChapter() {
        return continueChapter;
    }

    public String getFrontImage() {
        return frontImage;
    }

    /**
     * Getters for the String flags keep the getIs prefix of the field names instead of the isX
     * form used for primitive booleans.
     */
    public String getIsAdultContent() {
        return isAdultContent;
    }

    public String getIsFinished() {
        return isFinished;
    }

    public String getIsPublished() {
        return isPublished;
    }

    public Boolean getIsSubscribing() {
        return isSubscribing;
    }

    public Member getMember() {
        return member;
    }

    public String getRateScore() {
        return rateScore;
    }

    public String getTotalChapter() {
        return totalChapter;
    }

    public String getTotalHit() {
        return totalHit;
    }

    public String getTotalRead() {
        return totalRead;
    }

    public void setBookDescription(String bookDescription) {
        this.bookDescription = bookDescription;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public void setContinueChapter(ContinueChapter continueChapter) {
        this.continueChapter = continueChapter;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setIsAdultContent(String isAdultContent) {
        this.isAdultContent = isAdultContent;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    public void setIsSubscribing(Boolean isSubscribing) {
        this.isSubscribing = isSubscribing;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    public void setRateScore(String rateScore) {
        this.rateScore = rateScore;
    }

    public void setTotalChapter(String totalChapter) {
        this.totalChapter = totalChapter;
    }

    public void setTotalHit(String totalHit) {
        this.totalHit = totalHit;
    }

    public void setTotalRead(String totalRead) {
        this.totalRead = totalRead;
    }
}
