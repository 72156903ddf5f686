/*
 * Response wrapper read from JSON: an AddBookData under data, an environment string, a Status and
 * a time value, with plain getters and setters.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultAddBook {

    @SerializedName("data")
    @Expose
    private AddBookData addBookData;

    @SerializedName("environment")
    @Expose
    private String environment;

    @SerializedName("status")
    @Expose
    private Status status;

    /**
     * Boxed Double, so a missing time stays null instead of 0.0; unboxing it without a check
     * throws NullPointerException.
     */
    @SerializedName("time")
    @Expose
    private Double time;

    public AddBookData getAddBookData() {
        return addBookData;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setAddBookData(AddBookData addBookData) {
        this.addBookData = addBookData;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }

}
