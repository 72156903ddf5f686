/*
 * Holds a label's text, read from "label_text". The @Parcel annotation lets Parceler carry it
 * through Label$$Parcelable.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Label {
    @SerializedName("label_text")
    @Expose
    String labelText;

    public String getLabelText() {
        return labelText;
    }
}
