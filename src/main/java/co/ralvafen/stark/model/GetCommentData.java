/*
 * Gson payload for comments: author ids, a list of Comment objects, a last_id string and a single
 * comment_row. Both lists start empty, so when their keys are absent the getters return empty
 * lists rather than null, while lastId and comment stay null. The setters store the given
 * reference without copying it.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetCommentData {

    @SerializedName("author_ids")
    @Expose
    private List<String> authorIds = new ArrayList<String>();
    @SerializedName("comment_list")
    @Expose
    private List<Comment> commentList = new ArrayList<Comment>();
    @SerializedName("last_id")
    @Expose
    private String lastId;

    /**
     * The key comment_row maps to a field and accessors named only comment, so the JSON key cannot
     * be read off the Java names.
     */
    @SerializedName("comment_row")
    @Expose
    private Comment comment;

    /**
     * @return The authorIds
     */
    public List<String> getAuthorIds() {
        return authorIds;
    }

    /**
     * @param authorIds The author_ids
     */
    public void setAuthorIds(List<String> authorIds) {
        this.authorIds = authorIds;
    }

    /**
     * @return The commentList
     */
    public List<Comment> getCommentList() {
        return commentList;
    }

    /**
     * @param commentList The comment_list
     */
    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    /**
     * @return The lastId
     */
    public String getLastId() {
        return lastId;
    }

    /**
     * @param lastId The last_id
     */
    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

}
