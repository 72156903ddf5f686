/*
 * Holds the previous and next page numbers of a chapter as nullable Integers that Gson reads from
 * next_page and previous_page, and is marked for Parceler so its public fields can be parcelled.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ChapterNavigation {
    @SerializedName("next_page")
    @Expose
    public Integer nextPage;
    @SerializedName("previous_page")
    @Expose
    public Integer previousPage;

    public Integer getNextPage() {
        return nextPage;
    }

    public Integer getPreviousPage() {
        return previousPage;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }

    public void setPreviousPage(Integer previousPage) {
        this.previousPage = previousPage;
    }
}
