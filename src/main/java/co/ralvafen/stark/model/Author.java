/*
 * Holds one member's profile, parsed by Gson from snake_case JSON and converted to a Parcel
 * through Author$$Parcelable. Identity is the memberId: equals compares it ignoring case, and
 * hashCode folds case the same way, so two Authors equal by id land in the same hash bucket. Most
 * values, including counts and the email-verified flag, stay Strings as received. getEmailVerified
 * turns that flag into a Boolean, and toString yields the member name.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The fields stay package-private because Author$$Parcelable reads and writes them directly, in a
 * fixed order.
 */
@Parcel
public class Author {

    /**
     * A boxed Boolean, so it can be null; the parcel keeps that null through a separate marker
     * int.
     */
    @SerializedName("is_following")
    @Expose
    Boolean isFollowing;
    @SerializedName("member_gender")
    @Expose
    String memberGender;
    @SerializedName("member_name")
    @Expose
    String memberName;
    @SerializedName("profile_image")
    @Expose
    String profileImage;
    /**
     * Not mapped to any JSON name and has no getter; it defaults to false and is still carried
     * through the parcel.
     */
    public boolean isNew = false;
    /**
     * There is no setter for authorId or emailVerified; they change only via JSON or the parcel.
     */
    @SerializedName("author_id")
    @Expose
    String authorId;
    @SerializedName("ref_link")
    @Expose
    String refLink;
    @SerializedName("badges_name")
    @Expose
    String badgesName;
    @SerializedName("total_followings")
    @Expose
    String totalFollowings;
    @SerializedName("member_email")
    @Expose
    String memberEmail;
    @SerializedName("email_verified")
    @Expose
    String emailVerified;
    @SerializedName("member_birthdate")
    @Expose
    String memberBirthdate;
    @SerializedName("member_username")
    @Expose
    String memberUsername;
    @SerializedName("cover_image")
    @Expose
    String coverImage;
    @SerializedName("total_followers")
    @Expose
    String totalFollowers;
    @SerializedName("icon_url")
    @Expose
    String iconUrl;
    @SerializedName("member_description")
    @Expose
    String memberDescription;
    @SerializedName("book_access")
    @Expose
    String bookAccess;
    @SerializedName("member_id")
    @Expose
    String memberId;
    @SerializedName("total_books")
    @Expose
    String totalBooks;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Author) {
            Author author = (Author) obj;
            // Two Authors whose ids differ only in case, such as "A1" and "a1", are equal.
            return getMemberId().equalsIgnoreCase(author.getMemberId());
        } else {
            // When obj is not an Author, this falls back to Object identity.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        String id = getMemberId();
        // A null id hashes to 0.
        if (id == null) return 0;
        int h = 0;
        for (int i = 0; i < id.length(); i++) {
            // Each character is folded through upper then lower case, matching equalsIgnoreCase;
            // "AB" and "ab" both give 31*97+98 = 3105, keeping hashCode consistent with equals.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(id.charAt(i)));
        }
        return h;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getBadgesName() {
        return badgesName;
    }

    public String getBookAccess() {
        return bookAccess;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public Boolean getEmailVerified() {
        // Only the exact string "1" gives true; "0", "true" or null all give false.
        if (emailVerified != null) return emailVerified.equals("1");
        return false;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public String getMemberBirthdate() {
        return memberBirthdate;
    }

    public String getMemberDescription() {
        return memberDescription;
    }

    public String getMemberEmail() {
        return memberEmail;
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

    public String getRefLink() {
        return refLink;
    }

    public String getTotalBooks() {
        return totalBooks;
    }

    public String getTotalFollowers() {
        return totalFollowers;
    }

    public String getTotalFollowings() {
        return totalFollowings;
    }

    public void setBadgesName(String badgesName) {
        this.badgesName = badgesName;
    }

    public void setBookAccess(String bookAccess) {
        this.bookAccess = bookAccess;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public void setMemberBirthdate(String memberBirthdate) {
        this.memberBirthdate = memberBirthdate;
    }

    public void setMemberDescription(String memberDescription) {
        this.memberDescription = memberDescription;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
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

    public void setRefLink(String refLink) {
        this.refLink = refLink;
    }

    public void setTotalBooks(String totalBooks) {
        this.totalBooks = totalBooks;
    }

    public void setTotalFollowers(String totalFollowers) {
        this.totalFollowers = totalFollowers;
    }

    public void setTotalFollowings(String totalFollowings) {
        this.totalFollowings = totalFollowings;
    }

    @Override
    public String toString() {
        // Returns the member name, which is null when unset.
        return getMemberName();
    }
}
