/*
 * Gson target for a follower search, with the same shape as ResultSearchMember: status, time and a
 * "data" object read into SearchMemberData. It has no environment field, and each field has a
 * getter and a setter.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchFollowers {

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Reuses SearchMemberData, so followers arrive as members along with member paging.
     */
    @Expose
    @SerializedName("data")
    private SearchMemberData searchMemberData;

    public SearchMemberData getSearchMemberData() {
        return searchMemberData;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setSearchMemberData(SearchMemberData searchMemberData) {
        this.searchMemberData = searchMemberData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
