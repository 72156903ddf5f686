/*
 * Holds a two-string reply read from JSON, the error_messages and service_status values, which
 * Gson fills through the serialized names. The getters and setters pass these values through
 * unchanged.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyChapter {
    @SerializedName("error_messages")
    @Expose
    private String errorMessages;
    /**
     * Kept as a string, so any status value in the reply is stored as is, with no parsing or
     * checking.
     */
    @SerializedName("service_status")
    @Expose
    private String serviceStatus;

    /**
     * @return
     *     The errorMessages
     */
    public String getErrorMessages() {
        return errorMessages;
    }

    /**
     * @param errorMessages
     *     The error_messages
     */
    public void setErrorMessages(String errorMessages) {
        this.errorMessages = errorMessages;
    }

    /**
     * @return
     *     The serviceStatus
     */
    public String getServiceStatus() {
        return serviceStatus;
    }

    /**
     * @param serviceStatus
     *     The service_status
     */
    public void setServiceStatus(String serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

}
