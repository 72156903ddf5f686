/*
 * Holds a follower total that Gson keeps as a string, not as a number.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowData {
    @SerializedName("total_followers")
    @Expose
    private String totalFollowers;

    public String getTotalFollowers() {
        return totalFollowers;
    }
}
