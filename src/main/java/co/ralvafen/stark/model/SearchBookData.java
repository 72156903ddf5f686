/*
 * Pairs one page of book search results with its paging information. Gson fills both fields from
 * "books" and "book_paging", and setters allow them to be replaced afterwards.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchBookData {

    @Expose
    @SerializedName("book_paging")
    private SearchBookPaging bookPaging;

    @Expose
    @SerializedName("books")
    private Books books;

    public SearchBookPaging getBookPaging() {
        return bookPaging;
    }

    public Books getBooks() {
        return books;
    }

    public void setBookPaging(SearchBookPaging bookPaging) {
        this.bookPaging = bookPaging;
    }

    public void setBooks(Books books) {
        this.books = books;
    }
}
