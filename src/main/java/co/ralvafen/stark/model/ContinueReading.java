/*
 * Holds the continue-reading section that Gson builds from a JSON object: paging data under
 * book_paging and a book list under book_list. DataContinueReading exposes it as its
 * continue_reading member.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ContinueReading {

    @SerializedName("book_paging")
    @Expose
    private BookPagingContinueReading bookPagingContinueReading;
    /**
     * The list starts empty, so a response without book_list gives an empty list rather than null,
     * unless setContinueReadingList replaces it.
     */
    @SerializedName("book_list")
    @Expose
    private List<Book> continueReadingList = new ArrayList<>();

    /**
     *
     * @return
     *     The bookPaging
     */
    public BookPagingContinueReading getBookPagingContinueReading() {
        return bookPagingContinueReading;
    }

    /**
     *
     * @return
     *     The continueReadingList
     */
    public List<Book> getContinueReadingList() {
        return continueReadingList;
    }

    public void setBookPagingContinueReading(BookPagingContinueReading bookPagingContinueReading) {
        this.bookPagingContinueReading = bookPagingContinueReading;
    }

    public void setContinueReadingList(List<Book> continueReadingList) {
        this.continueReadingList = continueReadingList;
    }
}
