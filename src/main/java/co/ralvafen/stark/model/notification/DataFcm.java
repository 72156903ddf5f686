/*
 * Carries the extra fields of a notification payload, all ten typed as String even when they hold
 * ids, so callers parse an id such as "42" themselves. With no setters, values arrive only from
 * Gson writing the fields by reflection. Every field carries @Expose, so the class reads the same
 * whether or not the Gson instance excludes unexposed fields.
 */
package co.ralvafen.stark.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataFcm {
    @SerializedName("post_id")
    @Expose
    private String postId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("chapter_id")
    @Expose
    private String chapterId;
    @SerializedName("book_id")
    @Expose
    private String bookId;
    @SerializedName("comment_id")
    @Expose
    private String commentId;
    @SerializedName("thread_id")
    @Expose
    private String threadId;
    @SerializedName("book_url")
    @Expose
    private String bookUrl;
    @SerializedName("screen_name")
    @Expose
    private String screenName;
    @SerializedName("review_id")
    @Expose
    private String reviewId;
    /**
     * Any key the payload omits leaves its getter returning null.
     */
    @SerializedName("member_id")
    @Expose
    private String memberId;


    public String getPostId() {
        return postId;
    }

    public String getUsername() {
        return username;
    }

    public String getChapterId() {
        return chapterId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getReviewId() {
        return reviewId;
    }

    public String getMemberId() {
        return memberId;
    }
}
