/*
 * Holds a reply in which Gson fills status, environment, time and a SubscribedBookData from
 * "data". The field order in the class need not follow the JSON order, because Gson matches by key
 * name.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetSubscribedBook {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("data")
    private SubscribedBookData subscribedBookData;

    /**
     * Boxed Double; null if "time" is missing from the reply.
     */
    @Expose
    @SerializedName("time")
    private Double time;

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public SubscribedBookData getSubscribedBookData() {
        return subscribedBookData;
    }

    public Double getTime() {
        return time;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setSubscribedBookData(SubscribedBookData subscribedBookData) {
        this.subscribedBookData = subscribedBookData;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
