/*
 * Gson payload holding NotificationData entries, from the notification subpackage, under the key
 * list, plus a last_id string. The accessors only store and return the fields.
 */
package co.ralvafen.stark.model;

import co.ralvafen.stark.model.notification.NotificationData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetNotificationData {

    /**
     * The empty default lets callers iterate getList() without a null check when the key is
     * absent. setList can still put null here, since it stores whatever it is given.
     */
    @SerializedName("list")
    @Expose
    private List<NotificationData> list = new ArrayList<NotificationData>();
    @SerializedName("last_id")
    @Expose
    private String lastId;

    /**
     * @return The list
     */
    public List<NotificationData> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    public void setList(List<NotificationData> list) {
        this.list = list;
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
