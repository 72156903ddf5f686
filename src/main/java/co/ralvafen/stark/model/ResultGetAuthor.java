/*
 * Gson target for the get-author reply: an AuthorData payload under data, the shared Status block,
 * a Double time and the environment string. They sit in private fields that Gson fills by
 * reflection, with a getter and setter for each.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultGetAuthor {

    @SerializedName("data")
    @Expose
    private AuthorData data;

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("time")
    @Expose
    private Double time;

    @SerializedName("environment")
    @Expose
    private String environment;

    public AuthorData getData() {
        return data;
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

    public void setData(AuthorData data) {
        this.data = data;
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
