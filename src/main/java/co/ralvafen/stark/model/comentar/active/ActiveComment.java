/*
 * Read-only pair of an active_comment flag and a chapter_id String. It has no setters and only the
 * implicit constructor, so only Gson's reflective field writes fill it.
 */
package co.ralvafen.stark.model.comentar.active;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveComment {
    @Expose
    @SerializedName("active_comment")
    private boolean activeComment;
    @Expose
    @SerializedName("chapter_id")
    private String chapterId;

    public String getChapterId() {
        return chapterId;
    }

    public boolean isActiveComment() {
        return activeComment;
    }
}
