/*
 * Gson model for a book list response that may carry books under book_list or under list, plus
 * paging data; both lists start empty.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookData {

    @SerializedName("book_paging")
    @Expose
    private BookPaging bookPaging;
    @SerializedName("book_list")
    @Expose
    private List<Book> bookList = new ArrayList<Book>();

    /**
     * Filled from the list key and kept apart from bookList. It has only a getter, so outside code
     * changes it only through the returned list.
     */
    @SerializedName("list")
    @Expose
    private List<Book> list = new ArrayList<Book>();

    /**
     * 
     * @return
     *     The bookList
     */
    public List<Book> getBookList() {
        return bookList;
    }

    /**
     * 
     * @param bookList
     *     The book_list
     */
    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    /**
     * 
     * @return
     *     The bookPaging
     */
    public BookPaging getBookPaging() {
        return bookPaging;
    }

    /**
     * 
     * @param bookPaging
     *     The book_paging
     */
    public void setBookPaging(BookPaging bookPaging) {
        this.bookPaging = bookPaging;
    }

    public List<Book> getList() {
        return list;
    }

}
