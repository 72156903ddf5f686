/*
 * Wraps the list of books under the "list" key; the list is null when that key is absent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Books {
    @SerializedName("list")
    @Expose
    private List<Book> list;

    public List<Book> getList() {
        return list;
    }
}
