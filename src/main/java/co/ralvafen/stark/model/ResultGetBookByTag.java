/*
 * Gson target for the books-by-tag reply, holding the BookTagData payload from the data key plus
 * status, time and environment, with getters and setters for each.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultGetBookByTag {

    @SerializedName("data")
    @Expose
    private BookTagData bookTagData;

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("time")
    @Expose
    private Double time;

    @SerializedName("environment")
    @Expose
    private String environment;

    public BookTagData getBookTagData() {
        return bookTagData;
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

    public void setBookTagData(BookTagData bookTagData) {
        this.bookTagData = bookTagData;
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
