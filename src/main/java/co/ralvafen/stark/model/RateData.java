/*
 * Holds the book_id and rate_id strings from a JSON payload; the class only stores them and
 * applies no validation or parsing.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateData {

    @SerializedName("book_id")
    @Expose
    private String bookId;

    @SerializedName("rate_id")
    @Expose
    private String rateId;

    public String getBookId() {
        return bookId;
    }

    public String getRateId() {
        return rateId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

}
