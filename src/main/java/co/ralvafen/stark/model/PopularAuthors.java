/*
 * Holds three Author lists read from JSON under author-week, author-month and author-all; the
 * hyphenated keys cannot be Java names, so @SerializedName maps them to fields.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PopularAuthors {

    /**
     * Each list starts empty, so it is not null when the key is missing; getters return the live
     * list and setters replace it.
     */
    @SerializedName("author-week")
    @Expose
    private List<Author> authorWeek = new ArrayList<>();

    @SerializedName("author-month")
    @Expose
    private List<Author> authorMonth = new ArrayList<>();

    @SerializedName("author-all")
    @Expose
    private List<Author> authorAll = new ArrayList<>();

    public List<Author> getAuthorAll() {
        return authorAll;
    }

    public List<Author> getAuthorMonth() {
        return authorMonth;
    }

    public List<Author> getAuthorWeek() {
        return authorWeek;
    }

    public void setAuthorAll(List<Author> authorAll) {
        this.authorAll = authorAll;
    }

    public void setAuthorMonth(List<Author> authorMonth) {
        this.authorMonth = authorMonth;
    }

    public void setAuthorWeek(List<Author> authorWeek) {
        this.authorWeek = authorWeek;
    }

}
