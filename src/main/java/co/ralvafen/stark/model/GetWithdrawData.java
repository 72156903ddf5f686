/*
 * Holds a Bank list and a WithdrawConfig read from the JSON keys banks and withdraw_config, with
 * accessors that only store and return them.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetWithdrawData {

    /**
     * banks starts as null, not as an empty list, so callers must check getBanks() for null when
     * the JSON omits the key.
     */
    @SerializedName("banks")
    @Expose
    private List<Bank> banks = null;
    @SerializedName("withdraw_config")
    @Expose
    private WithdrawConfig withdrawConfig;

    public List<Bank> getBanks() {
        return banks;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    public WithdrawConfig getWithdrawConfig() {
        return withdrawConfig;
    }

    public void setWithdrawConfig(WithdrawConfig withdrawConfig) {
        this.withdrawConfig = withdrawConfig;
    }

}
