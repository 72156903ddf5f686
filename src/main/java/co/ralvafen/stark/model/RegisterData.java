/*
 * Holds the member id from a registration reply, kept as a string.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterData {
    @SerializedName("member_id")
    @Expose
    private String memberId;

    public String getMemberId() {
        return memberId;
    }
}
