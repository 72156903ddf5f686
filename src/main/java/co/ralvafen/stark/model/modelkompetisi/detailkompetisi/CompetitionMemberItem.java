/*
 * Describes one participant from the competition_member list of a detail response: profile and
 * cover images, names, follower and book totals, and a following flag. Gson fills the fields by
 * their annotated keys, and the accessors pass values straight through. Unlike Member, it also
 * carries cover_image, is_following and the two totals.
 */
package co.ralvafen.stark.model.modelkompetisi.detailkompetisi;

import com.google.gson.annotations.SerializedName;

public class CompetitionMemberItem {

    @SerializedName("cover_image")
    private String coverImage;

    @SerializedName("email_verified")
    private String emailVerified;

    /**
     * The only primitive here, so a missing or null is_following reads as false rather than null.
     */
    @SerializedName("is_following")
    private boolean isFollowing;

    @SerializedName("member_id")
    private String memberId;

    @SerializedName("member_name")
    private String memberName;

    @SerializedName("member_username")
    private String memberUsername;

    @SerializedName("profile_image")
    private String profileImage;

    /**
     * Both totals are text, for example "15". Integer.parseInt("15") gives 15, while a null from a
     * missing key throws NumberFormatException.
     */
    @SerializedName("total_books")
    private String totalBooks;

    @SerializedName("total_followers")
    private String totalFollowers;

    public String getCoverImage() {
        return coverImage;
    }

    public String getEmailVerified() {
        return emailVerified;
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

    public String getTotalBooks() {
        return totalBooks;
    }

    public String getTotalFollowers() {
        return totalFollowers;
    }

    /**
     * The is-prefix is added to a field already named isFollowing. Gson works on fields, so this
     * name does not affect the JSON key.
     */
    public boolean isIsFollowing() {
        return isFollowing;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setEmailVerified(String emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setIsFollowing(boolean isFollowing) {
        this.isFollowing = isFollowing;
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

    public void setTotalBooks(String totalBooks) {
        this.totalBooks = totalBooks;
    }

    public void setTotalFollowers(String totalFollowers) {
        this.totalFollowers = totalFollowers;
    }

    /**
     * Prints the JSON key names with quoted values; a missing string shows as 'null'.
     */
    @Override
    public String toString() {
        return
                "CompetitionMemberItem{" +
                        "member_id = '" + memberId + '\'' +
                        ",profile_image = '" + profileImage + '\'' +
                        ",total_followers = '" + totalFollowers + '\'' +
                        ",email_verified = '" + emailVerified + '\'' +
                        ",cover_image = '" + coverImage + '\'' +
                        ",member_name = '" + memberName + '\'' +
                        ",total_books = '" + totalBooks + '\'' +
                        ",is_following = '" + isFollowing + '\'' +
                        ",member_username = '" + memberUsername + '\'' +
                        "}";
    }
}
