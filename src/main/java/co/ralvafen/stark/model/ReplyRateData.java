/*
 * Holds the book_id and reply_id strings from JSON with plain accessors; both stay null until set
 * or filled by Gson from keys of those names.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReplyRateData {

    @SerializedName("book_id")
    @Expose
    private String bookId;

    @SerializedName("reply_id")
    @Expose
    private String replyId;

    public String getBookId() {
        return bookId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
