/*
 * Holds the data total as an Integer that is null when absent. The class is Serializable, so it
 * can be put in a Bundle or an Intent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Pagination implements Serializable {
    @SerializedName("data_total")
    @Expose
    private Integer dataTotal;

    public Integer getDataTotal() {
        return dataTotal;
    }
}
