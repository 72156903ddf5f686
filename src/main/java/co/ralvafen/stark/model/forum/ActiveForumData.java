/*
 * Holds the active_forum flag that Gson reads from a reply's data object; the Boolean stays null
 * when that key is absent.
 */
package co.ralvafen.stark.model.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveForumData {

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
