/*
 * Paging info from JSON: current_page arrives as a String and total_pages as an Integer, so
 * comparing them needs the current page parsed first; either is null when absent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RatePaging {

    @SerializedName("current_page")
    @Expose
    private String currentPage;

    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;

    public String getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
