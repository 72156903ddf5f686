/*
 * One entry of transaction history, with status, type, info, credit and creation time. Gson keeps
 * all of them as strings exactly as sent. Nothing is converted here, so callers must parse the
 * credit or the date themselves.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryTransactionData {
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("info")
    @Expose
    private String info;

    @SerializedName("credit")
    @Expose
    private String credit;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }

    public String getCredit() {
        return credit;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
