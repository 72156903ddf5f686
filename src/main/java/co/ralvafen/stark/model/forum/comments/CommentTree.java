/*
 * Holds one forum topic together with its list of comments, read from "topic" and "comments".
 * Either one is null when missing.
 */
package co.ralvafen.stark.model.forum.comments;

import co.ralvafen.stark.model.forum.threads.Topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentTree {
    @SerializedName("topic")
    @Expose
    private Topic topic;

    @SerializedName("comments")
    @Expose
    private List<Comment> comments;

    public Topic getTopic() {
        return topic;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
