/*
 * Holds one category page as Gson parses it: the category's details, its books and the paging
 * object, each under its own JSON key with a getter and setter.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookCategoryData_ {

    @SerializedName("book_list")
    @Expose
    private List<Book> bookList = new ArrayList<Book>();
    @SerializedName("book_paging")
    @Expose
    private BookPaging bookPaging;
    @SerializedName("category_detail")
    @Expose
    private CategoryDetail categoryDetail;

    /**
     * 
     * @return
     *     The bookList
     */
    public List<Book> getBookList() {
        return bookList;
    }

    /**
     * 
     * @param bookList
     *     The book_list
     */
    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    /**
     * 
     * @return
     *     The bookPaging
     */
    public BookPaging getBookPaging() {
        return bookPaging;
    }

    /**
     * 
     * @param bookPaging
     *     The book_paging
     */
    public void setBookPaging(BookPaging bookPaging) {
        this.bookPaging = bookPaging;
    }

    /**
     * 
     * @return
     *     The categoryDetail
     */
    public CategoryDetail getCategoryDetail() {
        return categoryDetail;
    }

    /**
     * 
     * @param categoryDetail
     *     The category_detail
     */
    public void setCategoryDetail(CategoryDetail categoryDetail) {
        this.categoryDetail = categoryDetail;
    }

}
