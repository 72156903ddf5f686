/*
 * Holds a credit value that Gson keeps as the string the server sent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Credit {
    @SerializedName("credit")
    @Expose
    private String credit;

    public String getCredit() {
        return credit;
    }
}
