/*
 * Carries the book attached to one champion entry: CompetitionChampionsItem holds one of these
 * under book_detail, and Gson fills it from each annotated key. Every value is a String, including
 * ids, counts, score, timestamp and yes/no flags, so callers parse or compare the text themselves.
 * A missing key leaves null.
 */
package co.ralvafen.stark.model.modelkompetisi.detailkompetisi;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike DataItem, this class does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
public class BookDetail {

	@SerializedName("book_description")
	private String bookDescription;

	@SerializedName("book_id")
	private String bookId;

	@SerializedName("book_title")
	private String bookTitle;

	@SerializedName("book_url")
	private String bookUrl;

	@SerializedName("category_id")
	private String categoryId;

	@SerializedName("cover_image")
	private String coverImage;

	/**
	 * Stored only as a text reference; nothing in these classes turns it into a member object.
	 */
	@SerializedName("creator_member_id")
	private String creatorMemberId;

	@SerializedName("front_image")
	private String frontImage;

	/**
	 * The yes/no values here arrive as strings whose spelling the server decides. Nothing here
	 * checks them, so a test must match the exact text sent.
	 */
	@SerializedName("is_adult_content")
	private String isAdultContent;

	@SerializedName("is_finished")
	private String isFinished;

	@SerializedName("is_premium")
	private String isPremium;

	@SerializedName("is_published")
	private String isPublished;

	/**
	 * Left as unparsed text, so any date conversion is up to the caller. If a JSON number arrives
	 * here, Gson stores its string form.
	 */
	@SerializedName("published_timestamp")
	private String publishedTimestamp;

	/**
	 * Reading this as a number takes Double.parseDouble. A null value makes that throw
	 * NullPointerException, and an empty string makes it throw NumberFormatException, so check the
	 * value first.
	 */
	@SerializedName("rate_score")
	private String rateScore;

	/**
	 * Held as text, for example "1200". Integer.parseInt("1200") gives 1200, but null or "" throws
	 * NumberFormatException.
	 */
	@SerializedName("total_hit")
	private String totalHit;

	public String getBookDescription(){
		return bookDescription;
	}

	public String getBookId(){
		return bookId;
	}

	public String getBookTitle(){
		return bookTitle;
	}

	public String getBookUrl(){
		return bookUrl;
	}

	public String getCategoryId(){
		return categoryId;
	}

	public String getCoverImage(){
		return coverImage;
	}

	public String getCreatorMemberId(){
		return creatorMemberId;
	}

	public String getFrontImage(){
		return frontImage;
	}

	public String getIsAdultContent(){
		return isAdultContent;
	}

	public String getIsFinished(){
		return isFinished;
	}

	public String getIsPremium(){
		return isPremium;
	}

	public String getIsPublished(){
		return isPublished;
	}

	public String getPublishedTimestamp(){
		return publishedTimestamp;
	}

	public String getRateScore(){
		return rateScore;
	}

	public String getTotalHit(){
		return totalHit;
	}

	public void setBookDescription(String bookDescription){
		this.bookDescription = bookDescription;
	}

	public void setBookId(String bookId){
		this.bookId = bookId;
	}

	public void setBookTitle(String bookTitle){
		this.bookTitle = bookTitle;
	}

	public void setBookUrl(String bookUrl){
		this.bookUrl = bookUrl;
	}

	public void setCategoryId(String categoryId){
		this.categoryId = categoryId;
	}

	public void setCoverImage(String coverImage){
		this.coverImage = coverImage;
	}

	public void setCreatorMemberId(String creatorMemberId){
		this.creatorMemberId = creatorMemberId;
	}

	public void setFrontImage(String frontImage){
		this.frontImage = frontImage;
	}

	public void setIsAdultContent(String isAdultContent){
		this.isAdultContent = isAdultContent;
	}

	public void setIsFinished(String isFinished){
		this.isFinished = isFinished;
	}

	public void setIsPremium(String isPremium){
		this.isPremium = isPremium;
	}

	public void setIsPublished(String isPublished){
		this.isPublished = isPublished;
	}

	public void setPublishedTimestamp(String publishedTimestamp){
		this.publishedTimestamp = publishedTimestamp;
	}

	public void setRateScore(String rateScore){
		this.rateScore = rateScore;
	}

	public void setTotalHit(String totalHit){
		this.totalHit = totalHit;
	}

	/**
	 * Uses the JSON key names in their own order, quotes each value and prints absent strings as
	 * 'null'. The output is meant for logs, not for reading back.
	 */
	@Override
 	public String toString(){
		return 
			"BookDetail{" + 
			"total_hit = '" + totalHit + '\'' + 
			",is_published = '" + isPublished + '\'' + 
			",book_id = '" + bookId + '\'' + 
			",book_description = '" + bookDescription + '\'' + 
			",rate_score = '" + rateScore + '\'' + 
			",is_finished = '" + isFinished + '\'' + 
			",front_image = '" + frontImage + '\'' + 
			",creator_member_id = '" + creatorMemberId + '\'' + 
			",is_premium = '" + isPremium + '\'' + 
			",category_id = '" + categoryId + '\'' + 
			",book_title = '" + bookTitle + '\'' + 
			",book_url = '" + bookUrl + '\'' + 
			",is_adult_content = '" + isAdultContent + '\'' + 
			",cover_image = '" + coverImage + '\'' + 
			",published_timestamp = '" + publishedTimestamp + '\'' + 
			"}";
		}
}
