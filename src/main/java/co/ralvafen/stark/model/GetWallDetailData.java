/*
 * Wraps a single Wall read from the JSON key post_row; the field stays null when that key is
 * absent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWallDetailData {

    @SerializedName("post_row")
    @Expose
    private Wall postRow;

    public Wall getPostRow() {
        return postRow;
    }

    public void setPostRow(Wall postRow) {
        this.postRow = postRow;
    }
}
