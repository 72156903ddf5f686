/*
 * A payment method with an id, a code name, a display name and a list of top-up denominations, all
 * as Gson reads them. It is Serializable, so it can travel in an Intent or Bundle. The getter
 * returns the list itself, so changes made through it show in this object.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentMethod implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("code_name")
    @Expose
    private String codeName;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    @SerializedName("topup_denoms")
    @Expose
    private ArrayList<TopUp> topupDenoms;

    public String getId() {
        return id;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ArrayList<TopUp> getTopupDenoms() {
        return topupDenoms;
    }
}
