/*
 * Holds a category's count, link, name and id as strings from JSON, and can travel either by Java
 * serialization or through Parceler. Equality and hashing are based on categoryId, so two copies
 * with the same id match in sets, maps and list lookups.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Category implements Serializable {

    @SerializedName("total_book")
    @Expose
    String totalBook;

    @SerializedName("category_url")
    @Expose
    String categoryUrl;

    @SerializedName("category_name")
    @Expose
    String categoryName;

    @SerializedName("category_id")
    @Expose
    String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public String getTotalBook() {
        return totalBook;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public void setTotalBook(String totalBook) {
        this.totalBook = totalBook;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof Category ) {
            Category c = (Category) o;
            // Example: two categories with id "7" are equal. If either id is null, the check falls
            // back to identity, so only the same instance matches.
            if(c.categoryId != null && c.categoryId.equals(categoryId)) {
                return true;
            }
            return super.equals(o);
        }
        return super.equals(o);

    }

    @Override
    public int hashCode() {
        // Matches equals: the same id gives the same hash, and a null id falls back to the
        // identity hash.
        return categoryId != null ? categoryId.hashCode() : super.hashCode();
    }
}
