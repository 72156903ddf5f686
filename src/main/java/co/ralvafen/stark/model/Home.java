/*
 * Aggregates the parts of one JSON payload: banners, a Total, editor, newest and premium book
 * lists, newest rates, popular authors, labels and books, and continue-reading data. Each list
 * field starts as an empty ArrayList, so an absent key yields an empty list. The object fields
 * total, popularAuthors, popularBooks and dataContinueReading stay null unless the JSON supplies
 * them. Getters hand back the held references and setters replace them without copying, so a list
 * taken from a getter reflects later changes any caller makes to it.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Home {

    @SerializedName("banners")
    @Expose
    private List<Banner> banners = new ArrayList<Banner>();
    /**
     * total is a Total object rather than a number, and it has no default, so check it for null
     * before reading from it.
     */
    @SerializedName("total")
    @Expose
    private Total total;
    /**
     * editor_books, newest_books and premium_books are separate lists of the same Book type; only
     * the JSON key decides which list a book lands in.
     */
    @SerializedName("editor_books")
    @Expose
    private List<Book> editorBooks = new ArrayList<Book>();
    @SerializedName("newest_books")
    @Expose
    private List<Book> newestBooks = new ArrayList<Book>();
    @SerializedName("premium_books")
    @Expose
    private List<Book> premiumBooks = new ArrayList<Book>();
    @SerializedName("newest_rate")
    @Expose
    private List<Rate> newestRate = new ArrayList<Rate>();
    /**
     * popular_authors and popular_books map to wrapper objects rather than lists, so these can be
     * null where the sibling lists would be empty.
     */
    @SerializedName("popular_authors")
    @Expose
    private PopularAuthors popularAuthors;
    /**
     * The key popular_label is singular, but its value is a list of Tag.
     */
    @SerializedName("popular_label")
    @Expose
    private List<Tag> popularLabel = new ArrayList<Tag>();
    @SerializedName("popular_books")
    @Expose
    private PopularBooks popularBooks;
    /**
     * The key continue_reading maps to dataContinueReading, and the accessors use that Java name,
     * so the key cannot be inferred from them.
     */
    @SerializedName("continue_reading")
    @Expose
    private DataContinueReading dataContinueReading;

    /**
     * @return The banners
     */
    public List<Banner> getBanners() {
        return banners;
    }

    /**
     * @param banners The banners
     */
    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    /**
     * @return The total
     */
    public Total getTotal() {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(Total total) {
        this.total = total;
    }

    /**
     * @return The editorBooks
     */
    public List<Book> getEditorBooks() {
        return editorBooks;
    }

    /**
     * @param editorBooks The editor_books
     */
    public void setEditorBooks(List<Book> editorBooks) {
        this.editorBooks = editorBooks;
    }

    /**
     * @return The newestBooks
     */
    public List<Book> getNewestBooks() {
        return newestBooks;
    }

    /**
     * @param newestBooks The newest_books
     */
    public void setNewestBooks(List<Book> newestBooks) {
        this.newestBooks = newestBooks;
    }

    /**
     * @return The premiumBooks
     */
    public List<Book> getPremiumBooks() {
        return premiumBooks;
    }

    /**
     * @param premiumBooks The premium_books
     */
    public void setPremiumBooks(List<Book> premiumBooks) {
        this.premiumBooks = premiumBooks;
    }

    /**
     * @return The newestRate
     */
    public List<Rate> getNewestRate() {
        return newestRate;
    }

    /**
     * @param newestRate The newest_rate
     */
    public void setNewestRate(List<Rate> newestRate) {
        this.newestRate = newestRate;
    }

    /**
     * @return The popularAuthors
     */
    public PopularAuthors getPopularAuthors() {
        return popularAuthors;
    }

    /**
     * @param popularAuthors The popular_authors
     */
    public void setPopularAuthors(PopularAuthors popularAuthors) {
        this.popularAuthors = popularAuthors;
    }

    /**
     * @return The popularLabel
     */
    public List<Tag> getPopularLabel() {
        return popularLabel;
    }

    /**
     * @param popularLabel The popular_label
     */
    public void setPopularLabel(List<Tag> popularLabel) {
        this.popularLabel = popularLabel;
    }

    /**
     * @return The popularBooks
     */
    public PopularBooks getPopularBooks() {
        return popularBooks;
    }

    /**
     * @param popularBooks The popular_books
     */
    public void setPopularBooks(PopularBooks popularBooks) {
        this.popularBooks = popularBooks;
    }

    public DataContinueReading getDataContinueReading() {
        return dataContinueReading;
    }

    public void setDataContinueReading(DataContinueReading dataContinueReading) {
        this.dataContinueReading = dataContinueReading;
    }
}
