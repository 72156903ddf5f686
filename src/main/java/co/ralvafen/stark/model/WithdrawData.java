/*
 * Holds the reply to a withdrawal request as Gson reads it: the withdrawal id and a TimeLeft
 * object, both null when the JSON lacks their keys.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawData {

    @SerializedName("time_left")
    @Expose
    private TimeLeft timeLeft;
    @SerializedName("withdraw_id")
    @Expose
    private String withdrawId;

    public TimeLeft getTimeLeft() {
        return timeLeft;
    }

    public String getWithdrawId() {
        return withdrawId;
    }

    public void setTimeLeft(TimeLeft timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setWithdrawId(String withdrawId) {
        this.withdrawId = withdrawId;
    }

}
