/*
 * Gson payload of Wall posts under the key post_list, plus last_id. It implements Serializable, so
 * the held Wall objects must be Serializable too for Java serialization of a filled instance to
 * succeed.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetWallData implements Serializable {
    @SerializedName("post_list")
    @Expose
    private List<Wall> wallList = new ArrayList<>();
    @SerializedName("last_id")
    @Expose
    private String lastId;

    public List<Wall> getWallList() {
        return wallList;
    }

    public void setWallList(List<Wall> wallList) {
        this.wallList = wallList;
    }

    public String getLastId() {
        return lastId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
