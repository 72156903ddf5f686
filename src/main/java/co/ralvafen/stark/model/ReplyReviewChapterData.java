/*
 * Holds post_id and profile_member_id strings from JSON, and implements Serializable so instances
 * can be written with Java serialization.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReplyReviewChapterData implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams readable after compatible changes to the class;
     * changing it makes older serialized instances fail to load.
     */
    private static final long serialVersionUID = 1841126297897771655L;

    @SerializedName("post_id")
    @Expose
    private String postId;

    @SerializedName("profile_member_id")
    @Expose
    private String profileMemberId;

    public String getPostId() {
        return postId;
    }

    public String getProfileMemberId() {
        return profileMemberId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setProfileMemberId(String profileMemberId) {
        this.profileMemberId = profileMemberId;
    }

}
