/*
 * Gson model of a member profile nested in BookList. Every field, including the id and the
 * verification flag, is held as a String and passed through by plain getters and setters.
 */
package co.ralvafen.stark.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Member {

    /**
     * member_id is a String here, while LastReadData keeps member_id as an int. Comparing the two
     * needs a conversion, such as String.valueOf on the int side.
     */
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
     * email_verified is kept as raw text, so a check must compare against whatever string the
     * server sends, and null means the key was absent.
     */
    @SerializedName("email_verified")
    @Expose
    private String emailVerified;
    @SerializedName("member_gender")
    @Expose
    private String memberGender;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    /**
     * An explicit no-argument constructor lets Gson create instances through it.
     */
    public Member() {
    }

    public String getEmailVerified() {
        return emailVerified;
    }

    public String getMemberGender() {
        return memberGender;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberUsername() {
        return memberUsername;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setMemberGender(String memberGender) {
        this.memberGender = memberGender;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberUsername(String memberUsername) {
        this.memberUsername = memberUsername;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }
}
