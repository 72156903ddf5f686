/*
 * Pairs a paging descriptor with a list of Book entries, read from the book_paging and book_list
 * keys.
 */
package co.ralvafen.stark.model.content;

import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.BookPaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContinueReading {
    @Expose
    @SerializedName("book_paging")
    private BookPaging bookPaging;
    /**
     * The null initializer matches the default. When book_list is absent the getter returns null,
     * not an empty list, so a caller must check before iterating.
     */
    @Expose
    @SerializedName("book_list")
    private List<Book> bookList = null;

    public List<Book> getBookList() {
        return bookList;
    }

    public BookPaging getBookPaging() {
        return bookPaging;
    }

    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    public void setBookPaging(BookPaging bookPaging) {
        this.bookPaging = bookPaging;
    }
}
