/*
 * Describes one book entered in a competition, as Gson reads it from an element of the
 * competition_book list that Data holds. Book fields are flat Strings, and the author arrives
 * nested as a Member under member. is_subscribing is the only primitive boolean. The accessors
 * just pass values through, so missing keys show up as null or false.
 */
package co.ralvafen.stark.model.modelkompetisi.detailkompetisi;

import com.google.gson.annotations.SerializedName;

public class CompetitionBookItem {

	@SerializedName("book_description")
	private String bookDescription;

	@SerializedName("book_id")
	private String bookId;

	@SerializedName("book_title")
	private String bookTitle;

	@SerializedName("book_url")
	private String bookUrl;

	@SerializedName("front_image")
	private String frontImage;

	@SerializedName("is_adult_content")
	private String isAdultContent;

	@SerializedName("is_finished")
	private String isFinished;

	@SerializedName("is_published")
	private String isPublished;

	/**
	 * A missing or null is_subscribing leaves false, which looks the same as an explicit false.
	 */
	@SerializedName("is_subscribing")
	private boolean isSubscribing;

	/**
	 * Parsed through Member's own annotations. It is null when the response omits member, so
	 * getMember().getMemberName() needs a null check first.
	 */
	@SerializedName("member")
	private Member member;

	@SerializedName("rate_score")
	private String rateScore;

	/**
	 * Text such as "12". Integer.parseInt throws NumberFormatException on null or on a non-digit
	 * value.
	 */
	@SerializedName("total_chapter")
	private String totalChapter;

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

	public String getFrontImage(){
		return frontImage;
	}

	public String getIsAdultContent(){
		return isAdultContent;
	}

	public String getIsFinished(){
		return isFinished;
	}

	public String getIsPublished(){
		return isPublished;
	}

	public Member getMember(){
		return member;
	}

	public String getRateScore(){
		return rateScore;
	}

	public String getTotalChapter(){
		return totalChapter;
	}

	public String getTotalHit(){
		return totalHit;
	}

	/**
	 * The accessor name comes from adding the boolean is-prefix to a field already called
	 * isSubscribing. Gson reads fields directly, so accessor names have no effect on parsing.
	 */
	public boolean isIsSubscribing(){
		return isSubscribing;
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

	public void setFrontImage(String frontImage){
		this.frontImage = frontImage;
	}

	public void setIsAdultContent(String isAdultContent){
		this.isAdultContent = isAdultContent;
	}

	public void setIsFinished(String isFinished){
		this.isFinished = isFinished;
	}

	public void setIsPublished(String isPublished){
		this.isPublished = isPublished;
	}

	public void setIsSubscribing(boolean isSubscribing){
		this.isSubscribing = isSubscribing;
	}

	public void setMember(Member member){
		this.member = member;
	}

	public void setRateScore(String rateScore){
		this.rateScore = rateScore;
	}

	public void setTotalChapter(String totalChapter){
		this.totalChapter = totalChapter;
	}

	public void setTotalHit(String totalHit){
		this.totalHit = totalHit;
	}

	/**
	 * The member part comes from Member.toString. A populated author therefore nests as member =
	 * 'Member{member_id = ...}', and a missing one prints as member = 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"CompetitionBookItem{" + 
			"total_hit = '" + totalHit + '\'' + 
			",is_published = '" + isPublished + '\'' + 
			",total_chapter = '" + totalChapter + '\'' + 
			",book_id = '" + bookId + '\'' + 
			",rate_score = '" + rateScore + '\'' + 
			",book_description = '" + bookDescription + '\'' + 
			",is_finished = '" + isFinished + '\'' + 
			",front_image = '" + frontImage + '\'' + 
			",book_title = '" + bookTitle + '\'' + 
			",book_url = '" + bookUrl + '\'' + 
			",is_adult_content = '" + isAdultContent + '\'' + 
			",member = '" + member + '\'' + 
			",is_subscribing = '" + isSubscribing + '\'' + 
			"}";
		}
}
