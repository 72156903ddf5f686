/*
 * Gson target for the book-detail reply, also parceled by Parceler through
 * ResultGetBookDetail$$Parcelable, holding bookDetailData, status, time and environment with
 * getters and setters.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ResultGetBookDetail {

    /**
     * The fields are package-private because the $$Parcelable wrapper reads and assigns them
     * directly, so making them private would break that class. Its read method also relies on the
     * implicit no-argument constructor.
     */
    @SerializedName("data")
    @Expose
    BookDetailData bookDetailData;
    @SerializedName("status")
    @Expose
    Status status;
    @SerializedName("time")
    @Expose
    Double time;
    @SerializedName("environment")
    @Expose
    String environment;

    public BookDetailData getBookDetailData() {
        return bookDetailData;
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

    public void setBookDetailData(BookDetailData bookDetailData) {
        this.bookDetailData = bookDetailData;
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
