/*
 * Carries the withdrawal settings read from JSON by Gson: a royalty price and the minimum amount
 * that may be withdrawn.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawConfig {

    @SerializedName("royalty_price")
    @Expose
    private String royaltyPrice;
    /**
     * Both values are Strings, so they must be parsed into numbers before any comparison or
     * calculation.
     */
    @SerializedName("withdraw_royalty_minimum")
    @Expose
    private String withdrawRoyaltyMinimum;

    public String getRoyaltyPrice() {
        return royaltyPrice;
    }

    public String getWithdrawRoyaltyMinimum() {
        return withdrawRoyaltyMinimum;
    }

    public void setRoyaltyPrice(String royaltyPrice) {
        this.royaltyPrice = royaltyPrice;
    }

    public void setWithdrawRoyaltyMinimum(String withdrawRoyaltyMinimum) {
        this.withdrawRoyaltyMinimum = withdrawRoyaltyMinimum;
    }

}
