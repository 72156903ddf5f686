/*
 * Holds one book's pricing record as Gson builds it from JSON, each field filled from the
 * snake_case key in its annotation. It is reached through Data.getBook in this package, and its
 * getters and setters only read and write the fields, with no checks.
 */
package co.ralvafen.stark.model.modelpricebook;

import com.google.gson.annotations.SerializedName;

public class Book{

	/**
	 * Gson binds by the annotation string, not the field name, and a key absent from the JSON
	 * leaves an int at 0 and a String at null.
	 */
	@SerializedName("book_price")
	private int bookPrice;

	@SerializedName("total_chapter")
	private int totalChapter;

	@SerializedName("book_title")
	private String bookTitle;

	@SerializedName("default_price")
	private int defaultPrice;

	@SerializedName("book_id")
	private int bookId;

	@SerializedName("chapter_left")
	private int chapterLeft;

	@SerializedName("book_url")
	private String bookUrl;

	public int getBookPrice() {
		return bookPrice;
	}

	public int getTotalChapter() {
		return totalChapter;
	}

	public String getBookTitle() {
		return bookTitle;
	}

	public int getDefaultPrice(){
		return defaultPrice;
	}

	public int getBookId() {
		return bookId;
	}

	public int getChapterLeft() {
		return chapterLeft;
	}

	public String getBookUrl() {
		return bookUrl;
	}

	public void setBookPrice(int bookPrice) {
		this.bookPrice = bookPrice;
	}

	public void setTotalChapter(int totalChapter) {
		this.totalChapter = totalChapter;
	}

	public void setBookTitle(String bookTitle) {
		this.bookTitle = bookTitle;
	}

	public void setDefaultPrice(int defaultPrice) {
		this.defaultPrice = defaultPrice;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setChapterLeft(int chapterLeft) {
		this.chapterLeft = chapterLeft;
	}

	public void setBookUrl(String bookUrl) {
		this.bookUrl = bookUrl;
	}

}
