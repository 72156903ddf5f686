/*
 * Paging details for a book list as Gson reads them. The current page and the item count stay
 * strings as sent, while the page total is an Integer that is null when its key is absent.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookPaging {
    @SerializedName("current_page")
    @Expose
    private String currentPage;

    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;

    @SerializedName("total_items")
    @Expose
    private String totalItems;

    public String getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getTotalItems() {
        return totalItems;
    }
}
