/*
 * Holds an int code and a message. The code reads 0 when its key is absent.
 */
package co.ralvafen.stark.model.baseresponsedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaBaseResponse {
    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("message")
    @Expose
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
