/*
 * Request body carrying one active_forum flag, which Gson writes under that key; by default Gson
 * leaves a null value out of the JSON.
 */
package co.ralvafen.stark.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveForumRequest {
    @SerializedName("active_forum")
    @Expose
    private Boolean activeForum;

    public Boolean getActiveForum() {
        return activeForum;
    }

    public void setActiveForum(Boolean activeForum) {
        this.activeForum = activeForum;
    }

}
