/*
 * Wraps the single Book that Gson reads from the "book" key of a response.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddBookData {
    @SerializedName("book")
    @Expose
    private Book book;

    public Book getBook() {
        return book;
    }
}
