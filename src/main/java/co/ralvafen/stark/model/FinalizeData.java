/*
 * Wraps the UserData that Gson reads from the "member" key.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FinalizeData {
    @SerializedName("member")
    @Expose
    private UserData member;

    public UserData getMember() {
        return member;
    }
}
