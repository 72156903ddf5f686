/*
 * Wraps a list of HistoryTransactionData read from the JSON key history. The list starts empty, so
 * getHistories returns null only if setHistories was given null.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HistoryTransaction {
    @SerializedName("history")
    @Expose
    private List<HistoryTransactionData> histories = new ArrayList<>();

    public List<HistoryTransactionData> getHistories() {
        return histories;
    }

    public void setHistories(List<HistoryTransactionData> histories) {
        this.histories = histories;
    }
}
