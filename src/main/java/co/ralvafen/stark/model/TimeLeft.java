/*
 * Holds the hours remaining as an Integer, which is null when its key is absent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeLeft {
    @SerializedName("hours")
    @Expose
    private Integer hours;

    public Integer getHours() {
        return hours;
    }
}
