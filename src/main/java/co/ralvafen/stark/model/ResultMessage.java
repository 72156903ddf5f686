/*
 * Holds a reply that Gson decodes into MessageData from "data", together with environment, time
 * and status.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultMessage {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Gson writes this private field by reflection and never calls the setter, so setMessageData
     * only matters for code that builds a ResultMessage by hand.
     */
    @Expose
    @SerializedName("data")
    private MessageData messageData;

    @Expose
    @SerializedName("status")
    private Status status;

    public String getEnvironment() {
        return environment;
    }

    public MessageData getMessageData() {
        return messageData;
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

    public void setMessageData(MessageData messageData) {
        this.messageData = messageData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
