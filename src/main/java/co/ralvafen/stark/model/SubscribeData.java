/*
 * Holds the total_subscribers value of a JSON reply, kept as a String, so any numeric use needs
 * parsing by the caller.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscribeData {

    @Expose
    @SerializedName("total_subscribers")
    private String totalSubscribers;

    public SubscribeData() {
    }

    public String getTotalSubscribers() {
        return totalSubscribers;
    }

    public void setTotalSubscribers(String totalSubscribers) {
        this.totalSubscribers = totalSubscribers;
    }

}
