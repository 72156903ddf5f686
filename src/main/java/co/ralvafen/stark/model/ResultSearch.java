/*
 * Gson target for a general search response, with status, time and a "data" object read into
 * SearchData. It has no environment field, and each field has a getter and a setter.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultSearch {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * The "data" object holds members, books and labels together.
     */
    @Expose
    @SerializedName("data")
    private SearchData searchData;

    public SearchData getSearchData() {
        return searchData;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
