/*
 * Holds the chapter payload as Gson decodes it: the book row, its category, an access level and
 * privacy flag, a page status, a chapter detail, navigation, and a map of chapters keyed by
 * string. The fields are private, so the Parceler wrapper reaches them by field name through
 * reflection rather than through these accessors.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class ChapterData_ {

    @SerializedName("book_row")
    @Expose
    private Book bookRow;
    @SerializedName("category")
    @Expose
    private Category category;
    /**
     * A boxed Integer, so a missing value stays null and is parceled as a -1 flag.
     */
    @SerializedName("is_private")
    @Expose
    private Integer isPrivate;
    @SerializedName("chapter_access_level")
    @Expose
    private String chapterAccessLevel;
    /**
     * Gson fills this from a JSON object whose member names become the keys; the parcel wrapper
     * keeps a null map null and an empty one empty.
     */
    @SerializedName("chapter_list")
    @Expose
    private Map<String, Chapter> chapterList;
    @SerializedName("page_status")
    @Expose
    private String pageStatus;
    /**
     * Parceled through Parcel.writeParcelable rather than a generated wrapper, so it is not
     * deduplicated by the identity map.
     */
    @SerializedName("chapter_detail")
    @Expose
    private ChapterDetail chapterDetail;
    @Expose
    @SerializedName("chapter_navigation")
    private ChapterNavigation chapterNavigation;

    /**
     * 
     * @return
     *     The bookRow
     */
    public Book getBookRow() {
        return bookRow;
    }

    /**
     * 
     * @param bookRow
     *     The book_row
     */
    public void setBookRow(Book bookRow) {
        this.bookRow = bookRow;
    }

    /**
     * 
     * @return
     *     The category
     */
    public Category getCategory() {
        return category;
    }

    /**
     * 
     * @param category
     *     The category
     */
    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * 
     * @return
     *     The isPrivate
     */
    public Integer getIsPrivate() {
        return isPrivate;
    }

    /**
     * 
     * @param isPrivate
     *     The is_private
     */
    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * 
     * @return
     *     The chapterAccessLevel
     */
    public String getChapterAccessLevel() {
        return chapterAccessLevel;
    }

    /**
     * 
     * @param chapterAccessLevel
     *     The chapter_access_level
     */
    public void setChapterAccessLevel(String chapterAccessLevel) {
        this.chapterAccessLevel = chapterAccessLevel;
    }

    /**
     * 
     * @return
     *     The chapterList
     */
    public Map<String, Chapter> getChapterList() {
        // Returns the stored map itself, so changes made through it alter this object.
        return chapterList;
    }

    /**
     * 
     * @param chapterList
     *     The chapter_list
     */
    public void setChapterList(Map<String, Chapter> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     *
     * @return
     *     The pageStatus
     */
    public String getPageStatus() {
        return pageStatus;
    }

    /**
     *
     * @param pageStatus
     *     The page_status
     */
    public void setPageStatus(String pageStatus) {
        this.pageStatus = pageStatus;
    }

    /**
     *
     * @return
     *     The chapterDetail
     */
    public ChapterDetail getChapterDetail() {
        return chapterDetail;
    }

    /**
     *
     * @param chapterDetail
     *     The chapter_detail
     */
    public void setChapterDetail(ChapterDetail chapterDetail) {
        this.chapterDetail = chapterDetail;
    }

    public ChapterNavigation getChapterNavigation() {
        return chapterNavigation;
    }

    public void setChapterNavigation(ChapterNavigation chapterNavigation) {
        this.chapterNavigation = chapterNavigation;
    }
}
