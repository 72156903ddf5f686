/*
 * Wraps the list of books under the "books" key; the list is null when that key is absent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBookData {
    @SerializedName("books")
    @Expose
    private List<Book> books;

    public List<Book> getBooks() {
        return books;
    }
}
