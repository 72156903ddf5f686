/*
 * Gson payload carrying two string ids, post_id and profile_member_id, with plain accessors. It is
 * Serializable, and since both fields are Strings an instance can be Java-serialized as it stands.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetWallReplyData implements Serializable {

    @SerializedName("post_id")
    @Expose
    private String postId;
    /**
     * Both ids are held as strings, so callers comparing them must use equals rather than ==.
     */
    @SerializedName("profile_member_id")
    @Expose
    private String profileMemberId;

    /**
     *
     * @return
     * The postId
     */
    public String getPostId() {
        return postId;
    }

    /**
     *
     * @param postId
     * The post_id
     */
    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     *
     * @return
     * The profileMemberId
     */
    public String getProfileMemberId() {
        return profileMemberId;
    }

    /**
     *
     * @param profileMemberId
     * The profile_member_id
     */
    public void setProfileMemberId(String profileMemberId) {
        this.profileMemberId = profileMemberId;
    }
}
