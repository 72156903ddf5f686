/*
 * Mirrors one author record from a paged author list, one field per JSON key named in its
 * annotation. Gson sets the fields by reflection, so the getters and setters only serve code that
 * reads or builds items afterwards. A key the response omits leaves an int at 0, a boolean at
 * false and a reference at null. Fields typed Object take whatever JSON type arrives, while the
 * typed fields expect a matching JSON value.
 */
package co.ralvafen.stark.model.publlisher;

import com.google.gson.annotations.SerializedName;

public class AuthorListItem{

	@SerializedName("member_type")
	private String memberType;

	@SerializedName("google_id")
	private String googleId;

	/**
	 * An int flag rather than a boolean, so it expects a JSON number such as 0 or 1, unlike the
	 * boolean fields further down that expect true or false.
	 */
	@SerializedName("push_notification_enable")
	private int pushNotificationEnable;

	/**
	 * Object typing lets this key arrive as null, a string or any other JSON value; a string comes
	 * back as a String, so callers check with instanceof before casting.
	 */
	@SerializedName("twitter_username")
	private Object twitterUsername;

	@SerializedName("facebook_username")
	private Object facebookUsername;

	@SerializedName("row_updated_timestamp")
	private String rowUpdatedTimestamp;

	/**
	 * The totals are plain counters that are only read; nothing here keeps them consistent with
	 * each other, for example total_followers_this_week against total_followers.
	 */
	@SerializedName("total_books")
	private int totalBooks;

	/**
	 * The JSON key has a double underscore, and the annotation must match it exactly or the value
	 * stays 0.
	 */
	@SerializedName("member__royalty_credit_id")
	private int memberRoyaltyCreditId;

	/**
	 * profile_image and cover_image are plain Strings; nothing here checks what they hold, and a
	 * missing key leaves null.
	 */
	@SerializedName("profile_image")
	private String profileImage;

	@SerializedName("total_followers_this_week")
	private int totalFollowersThisWeek;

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
	 * Numeric id, unlike facebook_id and google_id, which are kept as Strings.
	 */
	@SerializedName("member_id")
	private int memberId;

	@SerializedName("member_description")
	private String memberDescription;

	@SerializedName("email_verified")
	private int emailVerified;

	/**
	 * As with the other Object fields, a phone sent as a bare JSON number would come back as a
	 * Double and print in exponent form, for example 8120000000 as 8.12E9, so only a String value
	 * keeps its digits as sent.
	 */
	@SerializedName("member_phone")
	private Object memberPhone;

	/**
	 * memberSalt and memberPassword hold whatever the server sends under these keys; toString
	 * prints '***' for both, but the getters return the raw values.
	 */
	@SerializedName("member_salt")
	private String memberSalt;

	@SerializedName("member_email")
	private String memberEmail;

	/**
	 * The birthdate stays the raw String the server sent; no parsing or format check happens here.
	 */
	@SerializedName("member_birthdate")
	private String memberBirthdate;

	@SerializedName("linkedin_id")
	private Object linkedinId;

	/**
	 * Another int flag, expected as a JSON number.
	 */
	@SerializedName("aksaramaya_agreement")
	private int aksaramayaAgreement;

	@SerializedName("member_name")
	private String memberName;

	/**
	 * memberType and memberTypeStatus are free Strings, so comparisons must match the server's
	 * exact text and case.
	 */
	@SerializedName("member_type_status")
	private String memberTypeStatus;

	@SerializedName("member_username")
	private String memberUsername;

	/**
	 * Both timestamps are Strings here, while the votes Data class types row_created_timestamp as
	 * Object, so the two models do not treat this key alike.
	 */
	@SerializedName("row_created_timestamp")
	private String rowCreatedTimestamp;

	@SerializedName("facebook_id")
	private String facebookId;

	/**
	 * The JSON key is spelled "register_refferal", and the annotation must keep that spelling to
	 * bind; the separate "referral" key fills its own field.
	 */
	@SerializedName("register_refferal")
	private Object registerRefferal;

	@SerializedName("total_followers")
	private int totalFollowers;

	@SerializedName("referral")
	private Object referral;

	/**
	 * Double underscore again in the key, as with "member__royalty_credit_id".
	 */
	@SerializedName("member__credit_id")
	private int memberCreditId;

	@SerializedName("member_password")
	private String memberPassword;

	/**
	 * The accessors are isIsPublisher and setIsPublisher; the JSON key comes from the annotation,
	 * so renaming the field or its accessors does not change what binds.
	 */
	@SerializedName("is_publisher")
	private boolean isPublisher;

	@SerializedName("total_followers_this_month")
	private int totalFollowersThisMonth;

	/**
	 * Expects true or false, whereas email_verified and the push flags expect numbers.
	 */
	@SerializedName("row_status")
	private boolean rowStatus;

	/**
	 * setIsFollowing changes only this object; nothing here sends the change anywhere.
	 */
	@SerializedName("is_following")
	private boolean isFollowing;

	/**
	 * An int flag as well, expected as a JSON number.
	 */
	@SerializedName("user_preference_asking")
	private int userPreferenceAsking;

	public int getAksaramayaAgreement(){
		return aksaramayaAgreement;
	}

	public String getCoverImage(){
		return coverImage;
	}

	public int getEmailVerified(){
		return emailVerified;
	}

	public String getFacebookId(){
		return facebookId;
	}

	public Object getFacebookUsername(){
		return facebookUsername;
	}

	public String getGoogleId(){
		return googleId;
	}

	public Object getInstagramUsername(){
		return instagramUsername;
	}

	public boolean isIsFollowing(){
		return isFollowing;
	}

	public boolean isIsPublisher(){
		return isPublisher;
	}

	public Object getLinkedinId(){
		return linkedinId;
	}

	public String getMemberBirthdate(){
		return memberBirthdate;
	}

	public int getMemberCreditId(){
		return memberCreditId;
	}

	public String getMemberDescription(){
		return memberDescription;
	}

	public String getMemberEmail(){
		return memberEmail;
	}

	public String getMemberGender(){
		return memberGender;
	}

	public int getMemberId(){
		return memberId;
	}

	public String getMemberName(){
		return memberName;
	}

	public String getMemberPassword(){
		return memberPassword;
	}

	public Object getMemberPhone(){
		return memberPhone;
	}

	public int getMemberRoyaltyCreditId(){
		return memberRoyaltyCreditId;
	}

	public String getMemberSalt(){
		return memberSalt;
	}

	public String getMemberType(){
		return memberType;
	}

	public String getMemberTypeStatus(){
		return memberTypeStatus;
	}

	public String getMemberUsername(){
		return memberUsername;
	}

	public String getProfileImage(){
		return profileImage;
	}

	public int getPushNotificationAsking(){
		return pushNotificationAsking;
	}

	public int getPushNotificationEnable(){
		return pushNotificationEnable;
	}

	/**
	 * Returns null both when the key was absent and when it was JSON null; the two cases cannot be
	 * told apart here.
	 */
	public Object getReferral(){
		return referral;
	}

	public Object getRegisterRefferal(){
		return registerRefferal;
	}

	public String getRowCreatedTimestamp(){
		return rowCreatedTimestamp;
	}

	public String getRowUpdatedTimestamp(){
		return rowUpdatedTimestamp;
	}

	public int getTotalBooks(){
		return totalBooks;
	}

	public int getTotalFollowers(){
		return totalFollowers;
	}

	public int getTotalFollowersThisMonth(){
		return totalFollowersThisMonth;
	}

	public int getTotalFollowersThisWeek(){
		return totalFollowersThisWeek;
	}

	public Object getTwitterId(){
		return twitterId;
	}

	public Object getTwitterUsername(){
		return twitterUsername;
	}

	public int getUserPreferenceAsking(){
		return userPreferenceAsking;
	}

	/**
	 * Defaults to false when the key is missing, so an absent key reads the same as an explicit
	 * false.
	 */
	public boolean isRowStatus(){
		return rowStatus;
	}

	public void setAksaramayaAgreement(int aksaramayaAgreement){
		this.aksaramayaAgreement = aksaramayaAgreement;
	}

	public void setCoverImage(String coverImage){
		this.coverImage = coverImage;
	}

	public void setEmailVerified(int emailVerified){
		this.emailVerified = emailVerified;
	}

	public void setFacebookId(String facebookId){
		this.facebookId = facebookId;
	}

	public void setFacebookUsername(Object facebookUsername){
		this.facebookUsername = facebookUsername;
	}

	public void setGoogleId(String googleId){
		this.googleId = googleId;
	}

	public void setInstagramUsername(Object instagramUsername){
		this.instagramUsername = instagramUsername;
	}

	public void setIsFollowing(boolean isFollowing){
		this.isFollowing = isFollowing;
	}

	public void setIsPublisher(boolean isPublisher){
		this.isPublisher = isPublisher;
	}

	public void setLinkedinId(Object linkedinId){
		this.linkedinId = linkedinId;
	}

	public void setMemberBirthdate(String memberBirthdate){
		this.memberBirthdate = memberBirthdate;
	}

	public void setMemberCreditId(int memberCreditId){
		this.memberCreditId = memberCreditId;
	}

	public void setMemberDescription(String memberDescription){
		this.memberDescription = memberDescription;
	}

	public void setMemberEmail(String memberEmail){
		this.memberEmail = memberEmail;
	}

	public void setMemberGender(String memberGender){
		this.memberGender = memberGender;
	}

	public void setMemberId(int memberId){
		this.memberId = memberId;
	}

	public void setMemberName(String memberName){
		this.memberName = memberName;
	}

	public void setMemberPassword(String memberPassword){
		this.memberPassword = memberPassword;
	}

	/**
	 * Accepts any Object, so code can store a String or a number here, and toString and callers
	 * see whatever type was stored.
	 */
	public void setMemberPhone(Object memberPhone){
		this.memberPhone = memberPhone;
	}

	public void setMemberRoyaltyCreditId(int memberRoyaltyCreditId){
		this.memberRoyaltyCreditId = memberRoyaltyCreditId;
	}

	public void setMemberSalt(String memberSalt){
		this.memberSalt = memberSalt;
	}

	public void setMemberType(String memberType){
		this.memberType = memberType;
	}

	public void setMemberTypeStatus(String memberTypeStatus){
		this.memberTypeStatus = memberTypeStatus;
	}

	public void setMemberUsername(String memberUsername){
		this.memberUsername = memberUsername;
	}

	public void setProfileImage(String profileImage){
		this.profileImage = profileImage;
	}

	public void setPushNotificationAsking(int pushNotificationAsking){
		this.pushNotificationAsking = pushNotificationAsking;
	}

	public void setPushNotificationEnable(int pushNotificationEnable){
		this.pushNotificationEnable = pushNotificationEnable;
	}

	public void setReferral(Object referral){
		this.referral = referral;
	}

	public void setRegisterRefferal(Object registerRefferal){
		this.registerRefferal = registerRefferal;
	}

	public void setRowCreatedTimestamp(String rowCreatedTimestamp){
		this.rowCreatedTimestamp = rowCreatedTimestamp;
	}

	public void setRowStatus(boolean rowStatus){
		this.rowStatus = rowStatus;
	}

	public void setRowUpdatedTimestamp(String rowUpdatedTimestamp){
		this.rowUpdatedTimestamp = rowUpdatedTimestamp;
	}

	public void setTotalBooks(int totalBooks){
		this.totalBooks = totalBooks;
	}

	public void setTotalFollowers(int totalFollowers){
		this.totalFollowers = totalFollowers;
	}

	public void setTotalFollowersThisMonth(int totalFollowersThisMonth){
		this.totalFollowersThisMonth = totalFollowersThisMonth;
	}

	public void setTotalFollowersThisWeek(int totalFollowersThisWeek){
		this.totalFollowersThisWeek = totalFollowersThisWeek;
	}

	public void setTwitterId(Object twitterId){
		this.twitterId = twitterId;
	}

	public void setTwitterUsername(Object twitterUsername){
		this.twitterUsername = twitterUsername;
	}

	public void setUserPreferenceAsking(int userPreferenceAsking){
		this.userPreferenceAsking = userPreferenceAsking;
	}

	/**
	 * Prints every field under its JSON key in declaration order, with the salt and password
	 * values masked. Object fields use their own
	 * toString, so a number read as Double prints as, for example, 12.0.
	 */
	@Override
 	public String toString(){
		// Each String field prints inside quotes, so a null String shows as 'null', the same as
		// the text "null"; ints print in decimal and booleans as true or false.
		return 
			"AuthorListItem{" + 
			"member_type = '" + memberType + '\'' + 
			",google_id = '" + googleId + '\'' + 
			",push_notification_enable = '" + pushNotificationEnable + '\'' + 
			",twitter_username = '" + twitterUsername + '\'' + 
			",facebook_username = '" + facebookUsername + '\'' + 
			",row_updated_timestamp = '" + rowUpdatedTimestamp + '\'' + 
			",total_books = '" + totalBooks + '\'' + 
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
			",member_salt = '***'" + 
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
			",member_password = '***'" + 
			",is_publisher = '" + isPublisher + '\'' + 
			",total_followers_this_month = '" + totalFollowersThisMonth + '\'' + 
			",row_status = '" + rowStatus + '\'' + 
			",is_following = '" + isFollowing + '\'' + 
			",user_preference_asking = '" + userPreferenceAsking + '\'' + 
			"}";
		}
}
