package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a JSON payload that Gson fills with editor books, popular books, the newest comments and
 * the newest rates. The Comment list is the only field with a setter.
 */
public class DataPopularEditor {

    @SerializedName("editor_books")
    @Expose
    private List<Book> editorBook = new ArrayList<>();

    @SerializedName("popular_books")
    @Expose
    public PopularBooks popularBooks;

    /**
     * The JSON key newest_comment fills this list of Comment objects.
     */
    @SerializedName("newest_comment")
    @Expose
    private List<Comment> newestComments = new ArrayList<>();

    @SerializedName("newest_rate")
    @Expose
    private List<Rate> newestRate = new ArrayList<>();


    /**
     * @return The editorBookList
     */
    public List<Book> getEditorBooks() {
        return editorBook;
    }

    /**
     * Returns the same newestComments list as getNewestComments, not a list of books.
     */
    public List<Comment> getNewestBooks() {
        return newestComments;
    }

    public List<Comment> getNewestComments() {
        return newestComments;
    }

    public List<Rate> getNewestRate() {
        return newestRate;
    }

    public PopularBooks getPopularBooks() {
        return popularBooks;
    }

    public void setNewestComments(List<Comment> newestComments) {
        this.newestComments = newestComments;
    }
}
