/*
 * Holds the value read from "count" as a primitive int, so an absent key gives 0.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCountNotif {
    @SerializedName("count")
    @Expose
    private int count;

    public int getCount() {
        return count;
    }
}
