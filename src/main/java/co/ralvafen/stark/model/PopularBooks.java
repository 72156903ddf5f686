/*
 * Holds three Book lists read from JSON under book-week, book-month and book-all, keys that need
 * @SerializedName because hyphens cannot appear in Java names.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PopularBooks {

    /**
     * Lists start empty rather than null; getters hand out the live list and setters replace it.
     */
    @SerializedName("book-week")
    @Expose
    private List<Book> bookWeek = new ArrayList<>();

    @SerializedName("book-month")
    @Expose
    private List<Book> bookMonth = new ArrayList<>();

    @SerializedName("book-all")
    @Expose
    private List<Book> bookAll = new ArrayList<>();

    public List<Book> getBookAll() {
        return bookAll;
    }

    public List<Book> getBookMonth() {
        return bookMonth;
    }

    public List<Book> getBookWeek() {
        return bookWeek;
    }

    public void setBookAll(List<Book> bookAll) {
        this.bookAll = bookAll;
    }

    public void setBookMonth(List<Book> bookMonth) {
        this.bookMonth = bookMonth;
    }

    public void setBookWeek(List<Book> bookWeek) {
        this.bookWeek = bookWeek;
    }

}
