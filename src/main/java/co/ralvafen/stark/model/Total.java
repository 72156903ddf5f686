/*
 * Holds member, book and chapter values as strings and day as a nullable Integer, each mapped by
 * Gson from the same-named JSON key.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Total {

    @Expose
    @SerializedName("member")
    private String member;
    @Expose
    @SerializedName("book")
    private String book;
    @Expose
    @SerializedName("chapter")
    private String chapter;
    /**
     * Integer, not int, so a missing or null day stays null; unboxing the getter's result into an
     * int would then throw.
     */
    @Expose
    @SerializedName("day")
    private Integer day;

    public Total() {
    }

    public String getBook() {
        return book;
    }

    public String getChapter() {
        return chapter;
    }

    public Integer getDay() {
        return day;
    }

    public String getMember() {
        return member;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setMember(String member) {
        this.member = member;
    }

}
