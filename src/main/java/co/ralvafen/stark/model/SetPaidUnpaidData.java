/*
 * Holds the success message from a paid or unpaid update, read from "success_messages". It is null
 * when the key is missing.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetPaidUnpaidData {

    @Expose
    @SerializedName("success_messages")
    private String successMessages;


    public String getSuccessMessages() {
        return successMessages;
    }

    public void setSuccessMessages(String successMessages) {
        this.successMessages = successMessages;
    }
}
