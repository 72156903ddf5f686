/*
 * Holds the next page number as a primitive int, so a missing key reads as 0.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookPagingContinueReading {
    @SerializedName("next_page")
    @Expose
    private int nextPage;

    public int getNextPage() {
        return nextPage;
    }
}
