/*
 * Paging block of an author list response. current_page arrives as a String while total_pages is
 * an Integer, so comparing the two needs currentPage parsed first; totalPages is null when absent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorPaging {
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
