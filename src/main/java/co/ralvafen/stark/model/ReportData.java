/*
 * Pairs a Book from the JSON key book with the report_id string; the accessors only read and
 * replace the two fields.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportData {

    @SerializedName("book")
    @Expose
    private Book book;

    @SerializedName("report_id")
    @Expose
    private String reportId;

    public Book getBook() {
        return book;
    }

    public String getReportId() {
        return reportId;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

}
