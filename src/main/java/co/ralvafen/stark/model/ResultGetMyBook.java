/*
 * Holds a reply with MyBookData under "data", plus environment, time and status, as decoded by
 * Gson.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetMyBook {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    @Expose
    @SerializedName("data")
    private MyBookData myBookData;

    @Expose
    @SerializedName("status")
    private Status status;

    public String getEnvironment() {
        return environment;
    }

    public MyBookData getMyBookData() {
        return myBookData;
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

    public void setMyBookData(MyBookData myBookData) {
        this.myBookData = myBookData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
