/*
 * Gson target for a book search response: status, time and a "data" object parsed into
 * SearchBookData, which pairs the books with their paging. There is no environment field, and each
 * field has a getter and a setter.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSearchBook {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("time")
    private Double time;

    @Expose
    @SerializedName("data")
    private SearchBookData searchBookData;

    public SearchBookData getSearchBookData() {
        return searchBookData;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setSearchBookData(SearchBookData searchBookData) {
        this.searchBookData = searchBookData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
