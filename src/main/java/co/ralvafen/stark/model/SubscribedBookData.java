/*
 * Holds two Book lists from a JSON reply, books and purchased_books, filled by Gson.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubscribedBookData {

    /**
     * Both lists start empty, so a reply missing either key still gives an empty list; an explicit
     * JSON null replaces it with null.
     */
    @Expose
    @SerializedName("books")
    private List<Book> books = new ArrayList<>();
    @Expose
    @SerializedName("purchased_books")
    private List<Book> purchasedBooks = new ArrayList<>();

    public SubscribedBookData() {
    }

    public List<Book> getBooks() {
        return books;
    }

    public List<Book> getPurchasedBooks() {
        return purchasedBooks;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }

    public void setPurchasedBooks(List<Book> purchasedBooks) {
        this.purchasedBooks = purchasedBooks;
    }

}
