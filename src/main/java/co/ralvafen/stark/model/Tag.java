/*
 * Holds a tag's id, label text and count, all as strings, mapped by Gson from tag_id, label_text
 * and count and parcelled by Tag$$Parcelable.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Tag {

    /**
     * Package-private fields let Tag$$Parcelable set them without reflection; count is a String,
     * so numeric use needs parsing.
     */
    @Expose
    @SerializedName("count")
    String count;
    @Expose
    @SerializedName("label_text")
    String labelText;
    @Expose
    @SerializedName("tag_id")
    String tagId;

    public Tag() {
    }

    public String getCount() {
        return count;
    }


    public String getLabelText() {
        return labelText;
    }


    public String getTagId() {
        return tagId;
    }


    public void setCount(String count) {
        this.count = count;
    }


    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }


    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

}
