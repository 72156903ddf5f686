/*
 * Holds one top-up entry with its id, denomination, price and row status as strings from JSON,
 * plus a locally set checked flag; it implements Serializable so it can go through Java
 * serialization.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopUp implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("topup_denom")
    private String topUpDenom;
    @Expose
    @SerializedName("topup_price")
    private String topUpPrice;
    @Expose
    @SerializedName("row_status")
    private String rowStatus;

    private Boolean checked;

    public Boolean getChecked() {
        return checked;
    }

    public String getId() {
        return id;
    }

    public String getRowStatus() {
        return rowStatus;
    }

    public String getTopUpDenom() {
        return topUpDenom;
    }

    public String getTopUpPrice() {
        return topUpPrice;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTopUpDenom(String topUpDenom) {
        this.topUpDenom = topUpDenom;
    }

    public void setTopUpPrice(String topUpPrice) {
        this.topUpPrice = topUpPrice;
    }

}
