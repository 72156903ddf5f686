/*
 * Gson fills author from the JSON key data; status and time map by field name.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.SerializedName;

public class ResultAddAuthor {
    @SerializedName("data")
    public Author author;
    public Status status;
    public float time;
}
