/*
 * Carries one book's forum page as Gson reads it: book details, the writer's name, whether the
 * forum is active, its topics and comments, and page info. It also supplies the imageBook binding
 * adapter, which loads a circular image through Glide. Being Serializable, the page can travel in
 * a Bundle only if Pagination is serializable as well.
 */
package co.ralvafen.stark.model.forum.threads;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.Pagination;
import co.ralvafen.stark.model.forum.comments.Comment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ThreadData implements Serializable {
    /**
     * Read from is_forum_active, not the active_forum key used by ActiveForumData and
     * ActiveForumRequest, so keep the two names apart.
     */
    @SerializedName("is_forum_active")
    @Expose
    private Boolean activeForum;

    @SerializedName("book_id")
    @Expose
    private Integer bookId;
    @SerializedName("book_image_url")
    @Expose
    private String bookImageUrl;
    @SerializedName("book_title")
    @Expose
    private String bookTitle;
    @SerializedName("book_url")
    @Expose
    private String bookUrl;
    /**
     * Gson leaves a field untouched when its key is absent, so comments and topics can be null as
     * well as empty; check before iterating.
     */
    @SerializedName("comments")
    @Expose
    private List<Comment> comments = null;
    /**
     * Separate from ThreadListResponse's own pageInfo; each is filled only from its own page_info
     * key.
     */
    @SerializedName("page_info")
    @Expose
    private Pagination pageInfo;
    @SerializedName("topics")
    @Expose
    private List<Topic> topics = null;
    @SerializedName("writer_name")
    @Expose
    private String writerName;

    /**
     * Binds app:imageBook; the account-circle icon is both placeholder and error drawable, so it
     * shows while loading, on failure and when imageUrl is null.
     */
    @BindingAdapter("imageBook")
    public static void loadImage(ImageView view, String imageUrl){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_account_circle_black_24dp)
                .error(R.drawable.ic_account_circle_black_24dp);
        requestOptions.circleCrop();

        Glide.with(view.getContext())
                .load(imageUrl)
                .apply(requestOptions)
                .into(view);
    }

    public Boolean getActiveForum() {
        return activeForum;
    }

    public Integer getBookId() {
        return bookId;
    }

    public String getBookImageUrl() {
        return bookImageUrl;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public Pagination getPageInfo() {
        return pageInfo;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public String getWriterName() {
        return writerName;
    }

    public void setActiveForum(Boolean activeForum) {
        this.activeForum = activeForum;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public void setBookImageUrl(String bookImageUrl) {
        this.bookImageUrl = bookImageUrl;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setPageInfo(Pagination pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public void setWriterName(String writerName) {
        this.writerName = writerName;
    }
}
