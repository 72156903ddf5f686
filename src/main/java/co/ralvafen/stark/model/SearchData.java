/*
 * Groups combined search results into members, books and labels, each filled by Gson from the key
 * of the same name. A key missing from the response leaves its field null.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchData {

    @Expose
    @SerializedName("members")
    private Members members;

    @Expose
    @SerializedName("books")
    private Books books;

    @Expose
    @SerializedName("labels")
    private Labels labels;

    public Books getBooks() {
        return books;
    }

    public Labels getLabels() {
        return labels;
    }

    public Members getMembers() {
        return members;
    }

    public void setBooks(Books books) {
        this.books = books;
    }

    public void setLabels(Labels labels) {
        this.labels = labels;
    }

    public void setMembers(Members members) {
        this.members = members;
    }
}
