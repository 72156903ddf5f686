/*
 * Current page and total pages for a member list, kept as primitive ints that read 0 when a key is
 * absent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberPaging {
    @SerializedName("current_page")
    @Expose
    private int currentPage;

    @SerializedName("total_pages")
    @Expose
    private int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
