/*
 * Carries one book as Gson parses it and as Book$$Parcelable passes it through an Android Parcel.
 * Gson fills the fields by their @SerializedName keys. Most values, counts and yes/no flags
 * included, stay raw strings. Only preOrder, isActiveForum and isSubscribing are Boolean,
 * totalSubscribe and totalMinutes are Integer, and member and continueChapter are nested objects.
 * The methods only get and set fields.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Book declares no constructor, so it keeps the implicit public no-argument one that
 * Book$$Parcelable.read calls as new Book(). Adding a constructor with parameters and no
 * no-argument one would stop that class compiling.
 */
@Parcel
public class Book {

    /**
     * Every field is package-private because Book$$Parcelable assigns them directly; making one
     * private breaks that class until it changes too.
     */
    @SerializedName("front_image")
    @Expose
    String frontImage;
    /**
     * Kept as the JSON string, not a boolean; this class never interprets it, so callers comparing
     * it must match the exact text.
     */
    @SerializedName("is_adult_content")
    @Expose
    String isAdultContent;
    @SerializedName("epub_url")
    @Expose
    String epubUrl;
    /**
     * Counts such as this one, totalRates, totalHit and totalKoin stay strings; converting them to
     * numbers is left to callers, who must handle text that does not parse.
     */
    @SerializedName("total_chapter")
    @Expose
    String totalChapter;
    /**
     * Stored as the raw string; no format or time zone is assumed here.
     */
    @SerializedName("published_timestamp")
    @Expose
    String publishedTimestamp;
    @SerializedName("book_description")
    @Expose
    String bookDescription;
    @SerializedName("active_review")
    @Expose
    String activeReview;
    @SerializedName("cover_image")
    @Expose
    String coverImage;
    @SerializedName("creator_member_id")
    @Expose
    String creatorMemberId;
    /**
     * Nested author object; in a Parcel it travels through Author$$Parcelable with the Book's
     * identity collection, not as a string.
     */
    @SerializedName("member")
    @Expose
    Author member;
    /**
     * Boolean rather than boolean, so a key absent from the JSON stays null; the parcel keeps that
     * null as its own marker, so null, true and false all survive a round trip.
     */
    @SerializedName("pre_order")
    @Expose
    Boolean preOrder;
    @SerializedName("is_active_forum")
    @Expose
    Boolean isActiveForum;
    @SerializedName("total_rates")
    @Expose
    String totalRates;
    @SerializedName("book_url")
    @Expose
    String bookUrl;
    @SerializedName("is_subscribing")
    @Expose
    Boolean isSubscribing;
    @SerializedName("active_comment")
    @Expose
    String activeComment;
    @SerializedName("is_published")
    @Expose
    String isPublished;
    /**
     * Nested object, parceled through ContinueChapter$$Parcelable in the same pass as this Book.
     */
    @SerializedName("continue_chapter")
    @Expose
    ContinueChapter continueChapter;
    @SerializedName("rate_score")
    @Expose
    String rateScore;
    @SerializedName("is_finished")
    @Expose
    String isFinished;
    @SerializedName("book_id")
    @Expose
    String bookId;
    /**
     * Integer, so a missing value stays null instead of 0; unboxing it into an int without a null
     * check throws NullPointerException.
     */
    @SerializedName("total_subscribe")
    @Expose
    Integer totalSubscribe;
    @SerializedName("total_minutes")
    @Expose
    Integer totalMinutes;
    @SerializedName("total_hit")
    @Expose
    String totalHit;
    @SerializedName("is_premium")
    @Expose
    String isPremium;
    @SerializedName("category_id")
    @Expose
    String categoryId;
    /**
     * The JSON key is total_coin while the field is totalKoin. Gson goes by the annotation, so the
     * key stays fixed if the field is renamed, but Book$$Parcelable names the field directly and
     * must change with it.
     */
    @SerializedName("total_coin")
    @Expose
    String totalKoin;
    @SerializedName("book_title")
    @Expose
    String bookTitle;

    /**
     * Returns the same isPremium field as getIsPremium, so both names give identical results.
     */
    public String IsPremium() {
        return isPremium;
    }
    public String getActiveComment() {
        return activeComment;
    }

    /**
     * 
     * @return
     *     The activeReview
     */
    public String getActiveReview() {
        return activeReview;
    }

    /**
     * 
     * @return
     *     The bookDescription
     */
    public String getBookDescription() {
        return bookDescription;
    }

    /**
     * 
     * @return
     *     The bookId
     */
    public String getBookId() {
        return bookId;
    }

    /**
     * 
     * @return
     *     The bookTitle
     */
    public String getBookTitle() {
        return bookTitle;
    }

    /**
     * 
     * @return
     *     The bookUrl
     */
    public String getBookUrl() {
        return bookUrl;
    }

    /**
     * 
     * @return
     *     The categoryId
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * 
     * @return
     *     The continueChapter
     */
    public ContinueChapter getContinueChapter() {
        return continueChapter;
    }

    /**
     * 
     * @return
     *     The coverImage
     */
    public String getCoverImage() {
        return coverImage;
    }

    /**
     * 
     * @return
     *     The creatorMemberId
     */
    public String getCreatorMemberId() {
        return creatorMemberId;
    }

    /**
     * 
     * @return
     *     The epubUrl
     */
    public String getEpubUrl() {
        return epubUrl;
    }

    /**
     * 
     * @return
     *     The frontImage
     */
    public String getFrontImage() {
        return frontImage;
    }

    /**
     * 
     * @return
     *     The isActiveForum
     */
    public Boolean getIsActiveForum() {
        // Returns null when the JSON had no is_active_forum key, and a condition like if
        // (book.getIsActiveForum()) then throws NullPointerException.
        return isActiveForum;
    }

    /**
     * 
     * @return
     *     The isAdultContent
     */
    public String getIsAdultContent() {
        return isAdultContent;
    }

    /**
     * 
     * @return
     *     The isFinished
     */
    public String getIsFinished() {
        return isFinished;
    }

    /**
     * 
     * @return
     *     The isPremium
     */
    public String getIsPremium() {
        return isPremium;
    }

    /**
     * 
     * @return
     *     The isPublished
     */
    public String getIsPublished() {
        return isPublished;
    }

    /**
     * 
     * @return
     *     The isSubscribing
     */
    public Boolean getIsSubscribing() {
        // Null when the JSON lacked is_subscribing; check it before unboxing.
        return isSubscribing;
    }

    /**
     * 
     * @return
     *     The member
     */
    public Author getMember() {
        // Returns the stored Author reference, so changes made through it show in this Book and in
        // anything else holding that instance.
        return member;
    }

    /**
     * 
     * @return
     *     The preOrder
     */
    public Boolean getPreOrder() {
        // Null means the pre_order key was absent, which is not the same as false.
        return preOrder;
    }

    /**
     * 
     * @return
     *     The publishedTimestamp
     */
    public String getPublishedTimestamp() {
        return publishedTimestamp;
    }

    /**
     * 
     * @return
     *     The rateScore
     */
    public String getRateScore() {
        return rateScore;
    }

    /**
     * 
     * @return
     *     The totalChapter
     */
    public String getTotalChapter() {
        return totalChapter;
    }

    /**
     * 
     * @return
     *     The totalHit
     */
    public String getTotalHit() {
        return totalHit;
    }

    /**
     * 
     * @return
     *     The totalKoin
     */
    public String getTotalKoin() {
        return totalKoin;
    }

    /**
     * 
     * @return
     *     The totalMinutes
     */
    public Integer getTotalMinutes() {
        // Null when total_minutes was absent; this is not the same as 0.
        return totalMinutes;
    }

    /**
     * 
     * @return
     *     The totalRates
     */
    public String getTotalRates() {
        return totalRates;
    }

    /**
     * 
     * @return
     *     The totalSubscribe
     */
    public Integer getTotalSubscribe() {
        // Same null rule as getTotalMinutes.
        return totalSubscribe;
    }

    /**
     * 
     * @param activeReview
     *     The active_review
     */
    public void setActiveReview(String activeReview) {
        this.activeReview = activeReview;
    }

    /**
     * 
     * @param bookDescription
     *     The book_description
     */
    public void setBookDescription(String bookDescription) {
        this.bookDescription = bookDescription;
    }

    /**
     * 
     * @param bookId
     *     The book_id
     */
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * 
     * @param bookTitle
     *     The book_title
     */
    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    /**
     * 
     * @param bookUrl
     *     The book_url
     */
    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    /**
     * 
     * @param categoryId
     *     The category_id
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 
     * @param continueChapter
     *     The continue_chapter
     */
    public void setContinueChapter(ContinueChapter continueChapter) {
        // Stores the reference as given; null is accepted and is handed to
        // ContinueChapter$$Parcelable when the Book is parceled.
        this.continueChapter = continueChapter;
    }

    /**
     * 
     * @param coverImage
     *     The cover_image
     */
    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * 
     * @param creatorMemberId
     *     The creator_member_id
     */
    public void setCreatorMemberId(String creatorMemberId) {
        this.creatorMemberId = creatorMemberId;
    }

    /**
     * 
     * @param epubUrl
     *     The epub_url
     */
    public void setEpubUrl(String epubUrl) {
        this.epubUrl = epubUrl;
    }

    /**
     * 
     * @param frontImage
     *     The front_image
     */
    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    /**
     * 
     * @param isActiveForum
     *     The is_active_forum
     */
    public void setIsActiveForum(Boolean isActiveForum) {
        // Accepts null, which Book$$Parcelable writes as the -1 marker and reads back as null.
        this.isActiveForum = isActiveForum;
    }

    /**
     * 
     * @param isAdultContent
     *     The is_adult_content
     */
    public void setIsAdultContent(String isAdultContent) {
        this.isAdultContent = isAdultContent;
    }

    /**
     * 
     * @param isFinished
     *     The is_finished
     */
    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    /**
     * 
     * @param isPremium
     *     The is_premium
     */
    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    /**
     * 
     * @param isPublished
     *     The is_published
     */
    public void setIsPublished(String isPublished) {
        this.isPublished = isPublished;
    }

    /**
     * 
     * @param isSubscribing
     *     The is_subscribing
     */
    public void setIsSubscribing(Boolean isSubscribing) {
        this.isSubscribing = isSubscribing;
    }

    /**
     * 
     * @param member
     *     The member
     */
    public void setMember(Author member) {
        // Stores the given Author reference without copying it.
        this.member = member;
    }

    /**
     * 
     * @param preOrder
     *     The pre_order
     */
    public void setPreOrder(Boolean preOrder) {
        this.preOrder = preOrder;
    }

    /**
     * 
     * @param publishedTimestamp
     *     The published_timestamp
     */
    public void setPublishedTimestamp(String publishedTimestamp) {
        this.publishedTimestamp = publishedTimestamp;
    }

    /**
     * 
     * @param rateScore
     *     The rate_score
     */
    public void setRateScore(String rateScore) {
        this.rateScore = rateScore;
    }

    /**
     * 
     * @param totalChapter
     *     The total_chapter
     */
    public void setTotalChapter(String totalChapter) {
        this.totalChapter = totalChapter;
    }

    /**
     * 
     * @param totalHit
     *     The total_hit
     */
    public void setTotalHit(String totalHit) {
        this.totalHit = totalHit;
    }

    /**
     * 
     * @param totalKoin
     *     The total_coin
     */
    public void setTotalKoin(String totalKoin) {
        // Sets the value that Gson reads from and writes to the total_coin key.
        this.totalKoin = totalKoin;
    }

    /**
     * 
     * @param totalMinutes
     *     The total_minutes
     */
    public void setTotalMinutes(Integer totalMinutes) {
        // Null is allowed and survives parceling as the -1 marker.
        this.totalMinutes = totalMinutes;
    }

    /**
     * 
     * @param totalRates
     *     The total_rates
     */
    public void setTotalRates(String totalRates) {
        this.totalRates = totalRates;
    }

    /**
     * 
     * @param totalSubscribe
     *     The total_subscribe
     */
    public void setTotalSubscribe(Integer totalSubscribe) {
        this.totalSubscribe = totalSubscribe;
    }

}
