/*
 * Holds a total and a list of Author objects from the JSON keys total and list. total is a boxed
 * Integer, so it is null when the key is absent, and auto-unboxing it then throws. list starts
 * empty, so getList() returns an empty list in that case.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Members {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("list")
    @Expose
    private List<Author> list = new ArrayList<Author>();

    /**
     * @return The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * @return The list
     */
    public List<Author> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    public void setList(List<Author> list) {
        this.list = list;
    }
}
