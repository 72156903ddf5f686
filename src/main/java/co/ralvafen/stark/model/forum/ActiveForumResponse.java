/*
 * Wraps a reply whose data object is read into ActiveForumData and whose status into Status. The
 * field is named activeForumData but its accessors are getData and setData; Gson binds it through
 * SerializedName, not through the accessor names.
 */
package co.ralvafen.stark.model.forum;

import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveForumResponse {

    @SerializedName("data")
    @Expose
    private ActiveForumData activeForumData;
    @SerializedName("status")
    @Expose
    private Status status;

    public ActiveForumData getData() {
        return activeForumData;
    }

    public Status getStatus() {
        return status;
    }

    public void setData(ActiveForumData activeForumData) {
        this.activeForumData = activeForumData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
