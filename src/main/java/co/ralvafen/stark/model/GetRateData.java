package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Field book is bound to key book_detail and exposed as getBookDetail/setBookDetail, so search by
 * the key, not the field name.
 */
public class GetRateData {

    @SerializedName("book_detail")
    @Expose
    private Book book;
    @SerializedName("author_ids")
    @Expose
    private List<String> authorIds = new ArrayList<String>();
    /**
     * rate is a Rate_ while rate_row is a Rate. The two similar keys map to different types.
     */
    @SerializedName("rate")
    @Expose
    private Rate_ rate;
    @SerializedName("rate_row")
    @Expose
    private Rate rate_row;

    /**
     * @return The book
     */
    public Book getBookDetail() {
        return book;
    }

    /**
     * @param book The book_detail
     */
    public void setBookDetail(Book book) {
        this.book = book;
    }

    /**
     * @return The authorIds
     */
    public List<String> getAuthorIds() {
        return authorIds;
    }

    /**
     * @param authorIds The author_ids
     */
    public void setAuthorIds(List<String> authorIds) {
        this.authorIds = authorIds;
    }

    /**
     * @return The rate
     */
    public Rate_ getRate() {
        return rate;
    }

    /**
     * @param rate The rate
     */
    public void setRate(Rate_ rate) {
        this.rate = rate;
    }

    /**
     * @return The rate_row
     */
    public Rate getRateRow() {
        return rate_row;
    }

    /**
     * @param rate_row The rate_row
     */
    public void setRateRow(Rate rate_row) {
        this.rate_row = rate_row;
    }

}
