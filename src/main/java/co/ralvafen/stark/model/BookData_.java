/*
 * Holds one book's details as received in JSON and passed between screens. Gson fills the fields
 * by their serialized names, and the @Parcel annotation lets BookData_$$Parcelable copy them
 * through a Parcel. The fields are package-private so that Parcelable code in the same package can
 * read and assign them directly; only authorStatus is private and needs reflection there. The
 * getters and setters read and replace fields with no copying or checks.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BookData_ {
    @SerializedName("author_status")
    @Expose
    private AuthorStatus authorStatus;
    /**
     * The lists start empty, so a JSON reply without the key leaves an empty list. A null setter
     * argument or a parcel round trip of a null list still leaves null, so callers should check.
     */
    @SerializedName("author_list")
    @Expose
    List<Author> authorList = new ArrayList<>();

    @SerializedName("chapter_list")
    @Expose
    List<Chapter> chapterList = new ArrayList<>();

    @SerializedName("rate_list")
    @Expose
    List<Rate> rateList = new ArrayList<>();

    @SerializedName("tag_list")
    @Expose
    List<Tag> tagList = new ArrayList<>();

    @SerializedName("book_access_level")
    @Expose
    String bookAccessLevel;

    /**
     * Kept as a nullable Integer, so an absent value stays null instead of becoming 0.
     */
    @SerializedName("is_private")
    @Expose
    Integer isPrivate;

    @SerializedName("category")
    @Expose
    Category category;

    @SerializedName("book_detail")
    @Expose
    Book bookDetail;

    @SerializedName("my_rate")
    @Expose
    MyRate myRate;

    public List<Author> getAuthorList() {
        return authorList;
    }

    public AuthorStatus getAuthorStatus() {
        return authorStatus;
    }

    public String getBookAccessLevel() {
        return bookAccessLevel;
    }

    public Book getBookDetail() {
        return bookDetail;
    }

    public Category getCategory() {
        return category;
    }

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public MyRate getMyRate() {
        return myRate;
    }

    public List<Rate> getRateList() {
        return rateList;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setAuthorList(List<Author> authorList) {
        this.authorList = authorList;
    }

    public void setBookAccessLevel(String bookAccessLevel) {
        this.bookAccessLevel = bookAccessLevel;
    }

    public void setBookDetail(Book bookDetail) {
        this.bookDetail = bookDetail;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setChapterList(List<Chapter> chapterList) {
        this.chapterList = chapterList;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setMyRate(MyRate myRate) {
        this.myRate = myRate;
    }

    public void setRateList(List<Rate> rateList) {
        this.rateList = rateList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }
}
