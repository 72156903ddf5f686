/*
 * Describes one member record from a registration response. Gson fills each of the 39 fields by
 * reflection from the JSON key named in its @SerializedName, and the getters, setters and toString
 * only pass those values through. Nothing is checked or derived, so any key the response omits
 * leaves its field at the Java default: null for String and Object, 0 for int and false for
 * boolean. The class shares its simple name with the readlist Data class, so code that uses both
 * must name one by its full package.
 */
package co.ralvafen.stark.model.registernew;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("member_type")
	private String memberType;

	/**
	 * Declared as Object, so Gson picks the Java type from the JSON value itself: null stays null,
	 * a string becomes String, a number becomes Double, an object becomes a Map and an array
	 * becomes a List. Callers must check the type before casting.
	 */
	@SerializedName("google_id")
	private Object googleId;

	@SerializedName("push_notification_enable")
	private Object pushNotificationEnable;

	@SerializedName("twitter_username")
	private Object twitterUsername;

	@SerializedName("facebook_username")
	private Object facebookUsername;

	/**
	 * Like the other Object fields, a numeric timestamp such as 1500000000 arrives as the Double
	 * 1.5E9, so reading it as a long needs ((Number) value).longValue() rather than a cast to
	 * Long.
	 */
	@SerializedName("row_updated_timestamp")
	private Object rowUpdatedTimestamp;

	@SerializedName("member__royalty_credit_id")
	private Object memberRoyaltyCreditId;

	@SerializedName("profile_image")
	private String profileImage;

	/**
	 * Gson's int adapter also accepts a quoted number such as "12". A fraction such as 12.5, or a
	 * value beyond int range, makes it throw and fails the whole parse; a JSON null leaves 0.
	 */
	@SerializedName("total_followers_this_week")
	private int totalFollowersThisWeek;

	/**
	 * Typed int, so the response must send a number or a quoted number here; a JSON true or false
	 * makes parsing throw.
	 */
	@SerializedName("push_notification_asking")
	private int pushNotificationAsking;

	@SerializedName("cover_image")
	private String coverImage;

	@SerializedName("twitter_id")
	private Object twitterId;

	@SerializedName("instagram_username")
	private Object instagramUsername;

	@SerializedName("member_gender")
	private String memberGender;

	/**
	 * A 0 here can mean the key was missing as well as an id of 0, since a primitive int cannot
	 * hold null.
	 */
	@SerializedName("member_id")
	private int memberId;

	@SerializedName("member_description")
	private Object memberDescription;

	@SerializedName("email_verified")
	private int emailVerified;

	@SerializedName("member_phone")
	private Object memberPhone;

	@SerializedName("member_salt")
	private Object memberSalt;

	/**
	 * String fields take a JSON string as it is. Gson also turns a bare number or boolean into its
	 * text, so 42 becomes "42", while a nested object or array here makes parsing throw.
	 */
	@SerializedName("member_email")
	private String memberEmail;

	/**
	 * Kept as raw text with no date parsing, so its format is whatever the response sends and any
	 * conversion falls to the caller.
	 */
	@SerializedName("member_birthdate")
	private String memberBirthdate;

	@SerializedName("linkedin_id")
	private Object linkedinId;

	@SerializedName("aksaramaya_agreement")
	private int aksaramayaAgreement;

	@SerializedName("member_name")
	private String memberName;

	@SerializedName("member_type_status")
	private String memberTypeStatus;

	@SerializedName("member_username")
	private String memberUsername;

	@SerializedName("row_created_timestamp")
	private Object rowCreatedTimestamp;

	@SerializedName("facebook_id")
	private Object facebookId;

	@SerializedName("register_refferal")
	private Object registerRefferal;

	@SerializedName("total_followers")
	private int totalFollowers;

	@SerializedName("referral")
	private Object referral;

	@SerializedName("member__credit_id")
	private Object memberCreditId;

	@SerializedName("member_password")
	private Object memberPassword;

	@SerializedName("domicile_id")
	private int domicileId;

	/**
	 * Gson's boolean adapter takes true or false, or the strings "true" and "false". Any other
	 * string, such as "yes", reads as false through Boolean.parseBoolean, and a number such as 1
	 * makes parsing throw.
	 */
	@SerializedName("is_publisher")
	private boolean isPublisher;

	@SerializedName("password_digest")
	private String passwordDigest;

	@SerializedName("total_followers_this_month")
	private int totalFollowersThisMonth;

	/**
	 * Follows the same boolean rules as is_publisher; a missing key or a JSON null leaves false,
	 * which cannot be told apart from an explicit false.
	 */
	@SerializedName("row_status")
	private boolean rowStatus;

	@SerializedName("user_preference_asking")
	private int userPreferenceAsking;

	public int getAksaramayaAgreement() {
		return aksaramayaAgreement;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public int getDomicileId() {
		return domicileId;
	}

	public int getEmailVerified() {
		return emailVerified;
	}

	/**
	 * The Object getters return the stored value itself, so when Gson built a Map or List there,
	 * changes a caller makes show up in this object too.
	 */
	public Object getFacebookId() {
		return facebookId;
	}

	public Object getFacebookUsername() {
		return facebookUsername;
	}

	public Object getGoogleId() {
		return googleId;
	}

	public Object getInstagramUsername() {
		return instagramUsername;
	}

	public Object getLinkedinId() {
		return linkedinId;
	}

	public String getMemberBirthdate() {
		return memberBirthdate;
	}

	public Object getMemberCreditId() {
		return memberCreditId;
	}

	public Object getMemberDescription() {
		return memberDescription;
	}

	public String getMemberEmail() {
		return memberEmail;
	}

	public String getMemberGender() {
		return memberGender;
	}

	public int getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public Object getMemberPassword() {
		return memberPassword;
	}

	public Object getMemberPhone() {
		return memberPhone;
	}

	public Object getMemberRoyaltyCreditId() {
		return memberRoyaltyCreditId;
	}

	public Object getMemberSalt() {
		return memberSalt;
	}

	public String getMemberType() {
		return memberType;
	}

	public String getMemberTypeStatus() {
		return memberTypeStatus;
	}

	public String getMemberUsername() {
		return memberUsername;
	}

	public String getPasswordDigest() {
		return passwordDigest;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public int getPushNotificationAsking() {
		return pushNotificationAsking;
	}

	public Object getPushNotificationEnable() {
		return pushNotificationEnable;
	}

	public Object getReferral() {
		return referral;
	}

	public Object getRegisterRefferal() {
		return registerRefferal;
	}

	public Object getRowCreatedTimestamp() {
		return rowCreatedTimestamp;
	}

	public Object getRowUpdatedTimestamp() {
		return rowUpdatedTimestamp;
	}

	public int getTotalFollowers() {
		return totalFollowers;
	}

	public int getTotalFollowersThisMonth() {
		return totalFollowersThisMonth;
	}

	public int getTotalFollowersThisWeek() {
		return totalFollowersThisWeek;
	}

	public Object getTwitterId() {
		return twitterId;
	}

	public Object getTwitterUsername() {
		return twitterUsername;
	}

	public int getUserPreferenceAsking() {
		return userPreferenceAsking;
	}

	/**
	 * Gson binds through the field, not the accessors, so renaming this getter or its setter does
	 * not change parsing.
	 */
	public boolean isIsPublisher() {
		return isPublisher;
	}

	public boolean isRowStatus() {
		return rowStatus;
	}

	/**
	 * Setters store their argument with no check, so an Object field accepts a value of any type
	 * and later readers must cope with it.
	 */
	public void setAksaramayaAgreement(int aksaramayaAgreement) {
		this.aksaramayaAgreement = aksaramayaAgreement;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public void setDomicileId(int domicileId) {
		this.domicileId = domicileId;
	}

	public void setEmailVerified(int emailVerified) {
		this.emailVerified = emailVerified;
	}

	public void setFacebookId(Object facebookId) {
		this.facebookId = facebookId;
	}

	public void setFacebookUsername(Object facebookUsername) {
		this.facebookUsername = facebookUsername;
	}

	public void setGoogleId(Object googleId) {
		this.googleId = googleId;
	}

	public void setInstagramUsername(Object instagramUsername) {
		this.instagramUsername = instagramUsername;
	}

	public void setIsPublisher(boolean isPublisher) {
		this.isPublisher = isPublisher;
	}

	public void setLinkedinId(Object linkedinId) {
		this.linkedinId = linkedinId;
	}

	public void setMemberBirthdate(String memberBirthdate) {
		this.memberBirthdate = memberBirthdate;
	}

	/**
	 * If this object is written back out with a default Gson, fields left null are omitted from
	 * the JSON rather than sent as null.
	 */
	public void setMemberCreditId(Object memberCreditId) {
		this.memberCreditId = memberCreditId;
	}

	public void setMemberDescription(Object memberDescription) {
		this.memberDescription = memberDescription;
	}

	public void setMemberEmail(String memberEmail) {
		this.memberEmail = memberEmail;
	}

	public void setMemberGender(String memberGender) {
		this.memberGender = memberGender;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberPassword(Object memberPassword) {
		this.memberPassword = memberPassword;
	}

	public void setMemberPhone(Object memberPhone) {
		this.memberPhone = memberPhone;
	}

	public void setMemberRoyaltyCreditId(Object memberRoyaltyCreditId) {
		this.memberRoyaltyCreditId = memberRoyaltyCreditId;
	}

	public void setMemberSalt(Object memberSalt) {
		this.memberSalt = memberSalt;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public void setMemberTypeStatus(String memberTypeStatus) {
		this.memberTypeStatus = memberTypeStatus;
	}

	public void setMemberUsername(String memberUsername) {
		this.memberUsername = memberUsername;
	}

	public void setPasswordDigest(String passwordDigest) {
		this.passwordDigest = passwordDigest;
	}

	public void setProfileImage(String profileImage) {
		this.profileImage = profileImage;
	}

	public void setPushNotificationAsking(int pushNotificationAsking) {
		this.pushNotificationAsking = pushNotificationAsking;
	}

	public void setPushNotificationEnable(Object pushNotificationEnable) {
		this.pushNotificationEnable = pushNotificationEnable;
	}

	public void setReferral(Object referral) {
		this.referral = referral;
	}

	public void setRegisterRefferal(Object registerRefferal) {
		this.registerRefferal = registerRefferal;
	}

	public void setRowCreatedTimestamp(Object rowCreatedTimestamp) {
		this.rowCreatedTimestamp = rowCreatedTimestamp;
	}

	public void setRowStatus(boolean rowStatus) {
		this.rowStatus = rowStatus;
	}

	public void setRowUpdatedTimestamp(Object rowUpdatedTimestamp) {
		this.rowUpdatedTimestamp = rowUpdatedTimestamp;
	}

	public void setTotalFollowers(int totalFollowers) {
		this.totalFollowers = totalFollowers;
	}

	public void setTotalFollowersThisMonth(int totalFollowersThisMonth) {
		this.totalFollowersThisMonth = totalFollowersThisMonth;
	}

	public void setTotalFollowersThisWeek(int totalFollowersThisWeek) {
		this.totalFollowersThisWeek = totalFollowersThisWeek;
	}

	public void setTwitterId(Object twitterId) {
		this.twitterId = twitterId;
	}

	public void setTwitterUsername(Object twitterUsername) {
		this.twitterUsername = twitterUsername;
	}

	public void setUserPreferenceAsking(int userPreferenceAsking) {
		this.userPreferenceAsking = userPreferenceAsking;
	}

	@Override
 	public String toString(){
		// Builds one string of all 39 keys in field declaration order, each value wrapped in
		// single quotes. Null fields print as null, an Object holding a Double prints like 1.5E9,
		// and a Map prints in braces.
		return 
			"Data{" + 
			"member_type = '" + memberType + '\'' + 
			",google_id = '" + googleId + '\'' + 
			",push_notification_enable = '" + pushNotificationEnable + '\'' + 
			",twitter_username = '" + twitterUsername + '\'' + 
			",facebook_username = '" + facebookUsername + '\'' + 
			",row_updated_timestamp = '" + rowUpdatedTimestamp + '\'' + 
			",member__royalty_credit_id = '" + memberRoyaltyCreditId + '\'' + 
			",profile_image = '" + profileImage + '\'' + 
			",total_followers_this_week = '" + totalFollowersThisWeek + '\'' + 
			",push_notification_asking = '" + pushNotificationAsking + '\'' + 
			",cover_image = '" + coverImage + '\'' + 
			",twitter_id = '" + twitterId + '\'' + 
			",instagram_username = '" + instagramUsername + '\'' + 
			",member_gender = '" + memberGender + '\'' + 
			",member_id = '" + memberId + '\'' + 
			",member_description = '" + memberDescription + '\'' + 
			",email_verified = '" + emailVerified + '\'' + 
			",member_phone = '" + memberPhone + '\'' + 
			",member_salt = '" + memberSalt + '\'' + 
			",member_email = '" + memberEmail + '\'' + 
			",member_birthdate = '" + memberBirthdate + '\'' + 
			",linkedin_id = '" + linkedinId + '\'' + 
			",aksaramaya_agreement = '" + aksaramayaAgreement + '\'' + 
			",member_name = '" + memberName + '\'' + 
			",member_type_status = '" + memberTypeStatus + '\'' + 
			",member_username = '" + memberUsername + '\'' + 
			",row_created_timestamp = '" + rowCreatedTimestamp + '\'' + 
			",facebook_id = '" + facebookId + '\'' + 
			",register_refferal = '" + registerRefferal + '\'' + 
			",total_followers = '" + totalFollowers + '\'' + 
			",referral = '" + referral + '\'' + 
			",member__credit_id = '" + memberCreditId + '\'' + 
			",member_password = '" + memberPassword + '\'' + 
			",domicile_id = '" + domicileId + '\'' + 
			",is_publisher = '" + isPublisher + '\'' + 
			",password_digest = '" + passwordDigest + '\'' + 
			",total_followers_this_month = '" + totalFollowersThisMonth + '\'' + 
			",row_status = '" + rowStatus + '\'' + 
			",user_preference_asking = '" + userPreferenceAsking + '\'' + 
			"}";
		}
}
