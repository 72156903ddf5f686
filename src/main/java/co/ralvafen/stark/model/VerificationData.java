/*
 * Holds the single success_messages string of a JSON reply; Gson writes the private field directly
 * through reflection.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerificationData {

    @Expose
    @SerializedName("success_messages")
    private String successMessages;

    public VerificationData() {
    }

    public String getSuccessMessages() {
        return successMessages;
    }

    public void setSuccessMessages(String successMessages) {
        this.successMessages = successMessages;
    }

}
