/*
 * Gson payload of a feed list of NewsData plus a last_id string. The feed starts empty, so an
 * absent feed key gives an empty list rather than null. lastId is null unless the JSON carries it,
 * and the setters store references without copying.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetNewsData {

    @SerializedName("feed")
    @Expose
    private List<NewsData> feed = new ArrayList<NewsData>();
    @SerializedName("last_id")
    @Expose
    private String lastId;

    /**
     * @return The feed
     */
    public List<NewsData> getFeed() {
        return feed;
    }

    /**
     * @param feed The feed
     */
    public void setFeed(List<NewsData> feed) {
        this.feed = feed;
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
