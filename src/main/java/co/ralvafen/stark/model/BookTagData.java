/*
 * Holds one page of books under a Tag label as read from JSON: the book list, its paging details
 * and the label. Gson fills it by the serialized names; unlike the other models here, it is not
 * marked @Parcel.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookTagData {
    @Expose
    @SerializedName("book_paging")
    private BookPaging bookPaging;

    @Expose
    @SerializedName("book_list")
    private List<Book> bookList = new ArrayList<>();

    @Expose
    @SerializedName("label")
    private Tag label;

    public List<Book> getBookList() {
        return bookList;
    }

    public BookPaging getBookPaging() {
        return bookPaging;
    }

    public Tag getLabel() {
        return label;
    }

    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    public void setBookPaging(BookPaging bookPaging) {
        this.bookPaging = bookPaging;
    }

    public void setLabel(Tag label) {
        this.label = label;
    }
}
