/*
 * Gson payload of a members list of Author objects plus a last_id string. members starts as an
 * empty list, so a missing key yields an empty list, while lastId stays null. getMembers returns
 * the held list itself, so callers' changes to it show up here.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetFollowData {

    @SerializedName("members")
    @Expose
    private List<Author> members = new ArrayList<Author>();
    @SerializedName("last_id")
    @Expose
    private String lastId;

    /**
     * @return The members
     */
    public List<Author> getMembers() {
        return members;
    }

    /**
     * @param members The members
     */
    public void setMembers(List<Author> members) {
        this.members = members;
    }

    /**
     * @return The lastId
     */
    public String getLastId() {
        return lastId;
    }

    /**
     * @param lastId The last_id
     */
    public void setLastId(String lastId) {
        this.lastId = lastId;
    }
}
