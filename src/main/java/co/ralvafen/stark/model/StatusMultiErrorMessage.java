/*
 * Holds a status reply like Status but with error_messages as a list of strings; Gson fills it,
 * and it is not marked @Parcel.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusMultiErrorMessage {

    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Starts null, so a reply without error_messages leaves getErrorMessages returning null rather
     * than an empty list; callers must check before iterating.
     */
    @Expose
    @SerializedName("error_messages")
    private List<String> errorMessages = null;

    public StatusMultiErrorMessage() {
    }

    public Integer getCode() {
        return code;
    }


    public String getDescription() {
        return description;
    }


    public List<String> getErrorMessages() {
        return errorMessages;
    }


    public void setCode(Integer code) {
        this.code = code;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setErrorMessages(List<String> errorMessages) {
        this.errorMessages = errorMessages;
    }

}
