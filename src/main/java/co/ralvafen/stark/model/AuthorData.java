/*
 * Gson mapping of an author_list page and its author_paging info. authorList starts as an empty
 * ArrayList, so it is non-null unless JSON supplies null or setAuthorList receives null.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AuthorData {
    /**
     * Items are Author objects, which compare equal by memberId ignoring case.
     */
    @SerializedName("author_list")
    @Expose
    private List<Author> authorList = new ArrayList<>();
    @SerializedName("author_paging")
    @Expose
    private AuthorPaging authorPaging;

    public List<Author> getAuthorList() {
        return authorList;
    }

    public AuthorPaging getAuthorPaging() {
        return authorPaging;
    }

    public void setAuthorList(List<Author> authorList) {
        this.authorList = authorList;
    }

    public void setAuthorPaging(AuthorPaging authorPaging) {
        this.authorPaging = authorPaging;
    }
}
