/*
 * Wraps the Status object that Gson reads from the "status" key.
 */
package co.ralvafen.stark.model.book;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveReadResponse {
    @SerializedName("status")
    @Expose
    private Status status;

    public Status getStatus() {
        return status;
    }
}
