/*
 * Holds member fields read from JSON: id, username, name and profile image, each mapped from a
 * snake_case key such as member_id. Every value is a String, the id included, and each stays null
 * when its key is absent. The accessors only store and return the values.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberComment {

    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("member_username")
    @Expose
    private String memberUsername;
    @SerializedName("member_name")
    @Expose
    private String memberName;
    /**
     * profile_image is kept as a raw string; this class neither checks it nor builds anything from
     * it.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberUsername() {
        return memberUsername;
    }

    public void setMemberUsername(String memberUsername) {
        this.memberUsername = memberUsername;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
