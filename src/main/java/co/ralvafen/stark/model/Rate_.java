/*
 * Groups a list of Rate entries from rate_list with its RatePaging from rate_paging. The list
 * starts empty, so it is not null when the key is absent; setRateList replaces it.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Rate_ {

    @SerializedName("rate_paging")
    @Expose
    private RatePaging ratePaging;

    @SerializedName("rate_list")
    @Expose
    private List<Rate> rateList = new ArrayList<>();

    public List<Rate> getRateList() {
        return rateList;
    }

    public RatePaging getRatePaging() {
        return ratePaging;
    }

    public void setRateList(List<Rate> rateList) {
        this.rateList = rateList;
    }

    public void setRatePaging(RatePaging ratePaging) {
        this.ratePaging = ratePaging;
    }

}
