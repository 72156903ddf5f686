/*
 * Wraps the data object of a readlist response. Gson maps the book, books and readlist keys into
 * one Book, a Book list and a ReadlistsItem list, and any of them stays null when its key is
 * absent.
 */
package co.ralvafen.stark.model.raklist;

import co.ralvafen.stark.model.Book;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("book")
    Book book;

	@SerializedName("books")
	List<Book> bookList;

	@SerializedName("readlist")
	private List<ReadlistsItem> readlist;

	public Book getBook() {
		return book;
	}

	public List<Book> getBookList() {
		return bookList;
	}

	public List<ReadlistsItem> getReadlists(){
		return readlist;
	}

	public void setBook(Book book) {
		this.book = book;
	}

	public void setBookList(List<Book> bookList) {
		this.bookList = bookList;
	}

	public void setReadlist(List<ReadlistsItem> readlist) {
		this.readlist = readlist;
	}

	@Override
 	public String toString(){
		// Only the readlist list is printed; book and bookList are left out of this text.
		return 
			"Data{" + 
			"readlist = '" + readlist + '\'' + 
			"}";
		}
}
