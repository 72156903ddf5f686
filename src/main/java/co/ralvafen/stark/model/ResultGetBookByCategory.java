/*
 * Gson target for the books-by-category reply, holding the BookCategoryData_ payload from the data
 * key plus status, time and environment, with getters and setters for each.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultGetBookByCategory {

    @SerializedName("data")
    @Expose
    private BookCategoryData_ bookCategoryData;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("time")
    @Expose
    private Double time;
    @SerializedName("environment")
    @Expose
    private String environment;

    public BookCategoryData_ getBookCategoryData() {
        return bookCategoryData;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setBookCategoryData(BookCategoryData_ bookCategoryData) {
        this.bookCategoryData = bookCategoryData;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }

}
