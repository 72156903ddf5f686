/*
 * Holds a transaction-history reply decoded by Gson into environment, time, status and a
 * HistoryTransaction payload.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetHistoryTransaction {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Filled from the JSON key "data"; the matching setter is setHistoryTransactionData, while the
     * getter is getHistoryTransaction.
     */
    @Expose
    @SerializedName("data")
    private HistoryTransaction historyTransaction;

    @Expose
    @SerializedName("status")
    private Status status;

    public String getEnvironment() {
        return environment;
    }

    public HistoryTransaction getHistoryTransaction() {
        return historyTransaction;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setHistoryTransactionData(HistoryTransaction historyTransaction) {
        this.historyTransaction = historyTransaction;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
