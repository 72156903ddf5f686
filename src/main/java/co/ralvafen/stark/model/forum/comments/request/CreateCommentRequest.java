/*
 * Request body for a comment. Gson writes commentText as "comment_text" and imageUrl as
 * "image_url". Both fields start out null and are filled through their setters.
 */
package co.ralvafen.stark.model.forum.comments.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateCommentRequest {
    @SerializedName("comment_text")
    @Expose
    private String commentText;

    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
