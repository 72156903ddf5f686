/*
 * Holds a total and a list of Label from the JSON keys total and list. total is a boxed Integer,
 * so it is null when the key is missing, and unboxing it then throws NullPointerException. list
 * starts empty instead.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Labels {
    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("list")
    @Expose
    private List<Label> list = new ArrayList<Label>();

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
    public List<Label> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    public void setList(List<Label> list) {
        this.list = list;
    }

}
