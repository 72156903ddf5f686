/*
 * Holds the home-screen JSON payload that Gson fills with most-active members, newest books,
 * popular authors and premium books. Only the premium list has a setter, so the other values come
 * solely from deserialisation.
 */
package co.ralvafen.stark.model;

import co.ralvafen.stark.model.content.Member;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataHomeBook {


    /**
     * The JSON key most_active_members is stored in a field named member, holding Member objects
     * from the content package.
     */
    @SerializedName("most_active_members")
    @Expose
    private List<Member> member = new ArrayList<>();
    @SerializedName("newest_books")
    @Expose
    private List<Book> newestBooks = new ArrayList<>();
    @SerializedName("popular_authors")
    @Expose
    public PopularAuthors popularAuthor;
    /**
     * Like the other lists, this starts empty so an absent key gives an empty list until
     * setPremiumBookList replaces it.
     */
    @SerializedName("premium_books")
    @Expose
    private List<Book> premiumBookList = new ArrayList<>();


    /**
     * @return The memberList
     */
    public List<Member> getMember() {
        return member;
    }

    /**
     * @return The newestBookList
     */
    public List<Book> getNewestBooks() {
        return newestBooks;
    }

    /**
     * @return The popularAuthorList
     */
    public PopularAuthors getPopularAuthor() {
        return popularAuthor;
    }

    /**
     * @return The premiumBookList
     */
    public List<Book> getPremiumBookList() {
        return premiumBookList;
    }

    public void setPremiumBookList(List<Book> premiumBookList) {
        this.premiumBookList = premiumBookList;
    }
}
