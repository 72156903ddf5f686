/*
 * Holds a reading-progress record that Gson fills from the JSON keys chapter_id, next_index,
 * total_read and url, all kept as strings. Its Parcel annotation lets ContinueChapter$$Parcelable
 * copy it through Android parcels.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ContinueChapter {

    /**
     * These fields have package access rather than private, because ContinueChapter$$Parcelable in
     * the same package reads and assigns them directly.
     */
    @SerializedName("chapter_id")
    @Expose
    String chapterId;
    @SerializedName("next_index")
    @Expose
    String nextIndex;
    @SerializedName("total_read")
    @Expose
    String totalRead;
    @SerializedName("url")
    @Expose
    String url;

    public String getChapterId() {
        return chapterId;
    }

    public String getNextIndex() {
        return nextIndex;
    }

    public String getTotalRead() {
        return totalRead;
    }

    public String getUrl() {
        return url;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setNextIndex(String nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setTotalRead(String totalRead) {
        this.totalRead = totalRead;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
