/*
 * Carries the book price payload: the member's coin count beside the nested Book, both filled by
 * Gson from the annotated keys.
 */
package co.ralvafen.stark.model.modelpricebook;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("member_coin")
	private int memberCoin;

	@SerializedName("book")
	private Book book;

	public int getMemberCoin(){
		return memberCoin;
	}

	public Book getBook(){
		return book;
	}

	public void setMemberCoin(int memberCoin) {
		this.memberCoin = memberCoin;
	}

	public void setBook(Book book) {
		this.book = book;
	}

}
