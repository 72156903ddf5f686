/*
 * Pairs a BookData under the JSON key books with an Author under member. Its accessors are named
 * getBooks and setBooks rather than after the bookData field.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileData {

    @SerializedName("books")
    @Expose
    private BookData bookData;

    @SerializedName("member")
    @Expose
    private Author member;

    public BookData getBooks() {
        return bookData;
    }

    public Author getMember() {
        return member;
    }

    public void setBooks(BookData bookData) {
        this.bookData = bookData;
    }

    public void setMember(Author member) {
        this.member = member;
    }

}
