/*
 * Holds one chapter-detail reply that Gson maps from JSON and that Parceler passes between Android
 * components. Gson fills the private fields by reflection from the keys in @SerializedName.
 * ResultGetChapterDetail$$Parcelable reads and writes the same fields by their Java names and
 * builds instances through the implicit no-argument constructor.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@SuppressWarnings({"WeakerAccess", "unused"})
@Parcel
public class ResultGetChapterDetail {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    // Filled from JSON key "data"; the parcel wrapper refers to this field by the string
    // "chapterData", so a rename has to be made in both places.
    @Expose
    @SerializedName("data")
    private ChapterData chapterData;

    @Expose
    @SerializedName("status")
    private Status status;

    public ChapterData getChapterData() {
        return chapterData;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setChapterData(ChapterData chapterData) {
        this.chapterData = chapterData;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
