/*
 * Wraps the JSON "data" object so Gson can reach the nested BookCategoryData_ payload through
 * getData.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookCategoryData {

    @SerializedName("data")
    @Expose
    private BookCategoryData_ data;

    public BookCategoryData_ getData() {
        return data;
    }

    public void setData(BookCategoryData_ data) {
        this.data = data;
    }

}
