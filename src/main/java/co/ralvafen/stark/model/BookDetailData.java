/*
 * Wraps the JSON "data" object of a reply in a BookData_, and is marked @Parcel so it can be
 * parcelled.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class BookDetailData {
    @SerializedName("data")
    @Expose
    BookData_ data;

    public BookData_ getData() {
        return data;
    }

    public void setData(BookData_ data) {
        this.data = data;
    }
}
