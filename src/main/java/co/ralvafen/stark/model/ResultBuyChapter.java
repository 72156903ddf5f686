/*
 * Gson target for the buy-chapter reply, holding the bought chapter data, the Status block, time
 * and environment, with plain getters and setters.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultBuyChapter {

    @SerializedName("data")
    @Expose
    private BuyChapter data;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("environment")
    @Expose
    private String environment;

    public BuyChapter getData() {
        return data;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public void setData(BuyChapter data) {
        this.data = data;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
