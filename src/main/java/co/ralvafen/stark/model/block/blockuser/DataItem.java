/*
 * Represents one member item decoded by Gson, using the same JSON keys as Data in the parent
 * package, so one payload shape can be read by either class. Three fields differ in type:
 * member__royalty_credit_id, member__credit_id and member_description are declared Object here.
 * They therefore keep JSON null as null and hold whatever type arrives, where Data requires
 * numbers for the two ids and a string-like value for the description. The accessors pass values
 * straight through, and toString prints the state under the JSON key names.
 */
package co.ralvafen.stark.model.block.blockuser;

import com.google.gson.annotations.SerializedName;

/**
 * Instances come from Gson through the implicit no-arg constructor. The class shares no supertype
 * with Data other than Object, so code that handles both must copy values field by field.
 */
public class DataItem{

	/**
	 * Gson fills String fields from JSON strings, and from numbers or booleans as their text. An
	 * absent key leaves null.
	 */
	@SerializedName("member_type")
	private String memberType;

	@SerializedName("google_id")
	private Object googleId;

	/**
	 * Primitive int: a JSON null or a missing key leaves 0. A non-numeric string makes Gson throw
	 * while decoding the whole item.
	 */
	@SerializedName("push_notification_enable")
	private int pushNotificationEnable;

	@SerializedName("twitter_username")
	private Object twitterUsername;

	@SerializedName("facebook_username")
	private Object facebookUsername;

	/**
	 * Raw server text with no date parsing. Ordering by this field is string ordering.
	 */
	@SerializedName("row_updated_timestamp")
	private String rowUpdatedTimestamp;

	/**
	 * Object here, unlike the int in Data: JSON null stays null rather than becoming 0, and a
	 * number such as 12 arrives as the Double 12.0. Callers that want an int must cast to Number
	 * and call intValue().
	 */
	@SerializedName("member__royalty_credit_id")
	private Object memberRoyaltyCreditId;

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

	/**
	 * Values above 2147483647, or with a fractional part such as 2.5, make Gson throw instead of
	 * truncating. A value of 2.0 decodes as 2.
	 */
	@SerializedName("total_bonus_credit")
	private int totalBonusCredit;

	@SerializedName("member_gender")
	private String memberGender;

	/**
	 * Stays an int in both classes, so a missing id decodes as 0, which cannot be told apart from
	 * a real id of 0.
	 */
	@SerializedName("member_id")
	private int memberId;

	/**
	 * Object here, where Data uses String. A JSON string comes back as a String, but an object or
	 * array comes back as a Gson map or list, so check instanceof String before treating it as
	 * text.
	 */
	@SerializedName("member_description")
	private Object memberDescription;

	@SerializedName("email_verified")
	private int emailVerified;

	@SerializedName("member_phone")
	private Object memberPhone;

	@SerializedName("member_salt")
	private String memberSalt;

	@SerializedName("member_email")
	private String memberEmail;

	@SerializedName("member_birthdate")
	private Object memberBirthdate;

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
	private String rowCreatedTimestamp;

	@SerializedName("facebook_id")
	private Object facebookId;

	@SerializedName("register_refferal")
	private Object registerRefferal;

	@SerializedName("total_followers")
	private int totalFollowers;

	@SerializedName("referral")
	private Object referral;

	/**
	 * Same Object handling as member__royalty_credit_id: null means the key was null or absent,
	 * and numbers arrive as Double.
	 */
	@SerializedName("member__credit_id")
	private Object memberCreditId;

	@SerializedName("member_password")
	private String memberPassword;

	@SerializedName("domicile_id")
	private Object domicileId;

	/**
	 * JSON true or false decodes directly, and a JSON string goes through Boolean.parseBoolean. A
	 * numeric 0 or 1 fails to parse, and an absent key leaves false.
	 */
	@SerializedName("is_publisher")
	private boolean isPublisher;

	@SerializedName("password_digest")
	private String passwordDigest;

	@SerializedName("total_followers_this_month")
	private int totalFollowersThisMonth;

	/**
	 * Also a primitive boolean, so a null or missing row_status reads as false.
	 */
	@SerializedName("row_status")
	private boolean rowStatus;

	@SerializedName("user_preference_asking")
	private int userPreferenceAsking;

	/**
	 * Plain assignment with no checks. Gson writes fields directly, so a setter is never on the
	 * decoding path.
	 */
	public void setMemberType(String memberType){
		this.memberType = memberType;
	}

	public String getMemberType(){
		return memberType;
	}

	public void setGoogleId(Object googleId){
		this.googleId = googleId;
	}

	public Object getGoogleId(){
		return googleId;
	}

	public void setPushNotificationEnable(int pushNotificationEnable){
		this.pushNotificationEnable = pushNotificationEnable;
	}

	public int getPushNotificationEnable(){
		return pushNotificationEnable;
	}

	public void setTwitterUsername(Object twitterUsername){
		this.twitterUsername = twitterUsername;
	}

	public Object getTwitterUsername(){
		return twitterUsername;
	}

	public void setFacebookUsername(Object facebookUsername){
		this.facebookUsername = facebookUsername;
	}

	public Object getFacebookUsername(){
		return facebookUsername;
	}

	public void setRowUpdatedTimestamp(String rowUpdatedTimestamp){
		this.rowUpdatedTimestamp = rowUpdatedTimestamp;
	}

	public String getRowUpdatedTimestamp(){
		return rowUpdatedTimestamp;
	}

	/**
	 * Accepts any object, so a value set by hand can differ from the Double or null that Gson
	 * would store. Readers that cast must allow for both.
	 */
	public void setMemberRoyaltyCreditId(Object memberRoyaltyCreditId){
		this.memberRoyaltyCreditId = memberRoyaltyCreditId;
	}

	/**
	 * Returns the stored reference unchanged, with no conversion to a number. A decoded 12 comes
	 * back as the Double 12.0.
	 */
	public Object getMemberRoyaltyCreditId(){
		return memberRoyaltyCreditId;
	}

	public void setProfileImage(String profileImage){
		this.profileImage = profileImage;
	}

	public String getProfileImage(){
		return profileImage;
	}

	public void setTotalFollowersThisWeek(int totalFollowersThisWeek){
		this.totalFollowersThisWeek = totalFollowersThisWeek;
	}

	public int getTotalFollowersThisWeek(){
		return totalFollowersThisWeek;
	}

	public void setPushNotificationAsking(int pushNotificationAsking){
		this.pushNotificationAsking = pushNotificationAsking;
	}

	public int getPushNotificationAsking(){
		return pushNotificationAsking;
	}

	public void setCoverImage(String coverImage){
		this.coverImage = coverImage;
	}

	public String getCoverImage(){
		return coverImage;
	}

	public void setTwitterId(Object twitterId){
		this.twitterId = twitterId;
	}

	public Object getTwitterId(){
		return twitterId;
	}

	public void setInstagramUsername(Object instagramUsername){
		this.instagramUsername = instagramUsername;
	}

	public Object getInstagramUsername(){
		return instagramUsername;
	}

	public void setTotalBonusCredit(int totalBonusCredit){
		this.totalBonusCredit = totalBonusCredit;
	}

	public int getTotalBonusCredit(){
		return totalBonusCredit;
	}

	public void setMemberGender(String memberGender){
		this.memberGender = memberGender;
	}

	public String getMemberGender(){
		return memberGender;
	}

	public void setMemberId(int memberId){
		this.memberId = memberId;
	}

	public int getMemberId(){
		return memberId;
	}

	/**
	 * Any object may be stored, including a map or list. toString later prints whatever that
	 * object's own toString returns.
	 */
	public void setMemberDescription(Object memberDescription){
		this.memberDescription = memberDescription;
	}

	public Object getMemberDescription(){
		return memberDescription;
	}

	public void setEmailVerified(int emailVerified){
		this.emailVerified = emailVerified;
	}

	public int getEmailVerified(){
		return emailVerified;
	}

	public void setMemberPhone(Object memberPhone){
		this.memberPhone = memberPhone;
	}

	public Object getMemberPhone(){
		return memberPhone;
	}

	public void setMemberSalt(String memberSalt){
		this.memberSalt = memberSalt;
	}

	public String getMemberSalt(){
		return memberSalt;
	}

	public void setMemberEmail(String memberEmail){
		this.memberEmail = memberEmail;
	}

	public String getMemberEmail(){
		return memberEmail;
	}

	public void setMemberBirthdate(Object memberBirthdate){
		this.memberBirthdate = memberBirthdate;
	}

	public Object getMemberBirthdate(){
		return memberBirthdate;
	}

	public void setLinkedinId(Object linkedinId){
		this.linkedinId = linkedinId;
	}

	public Object getLinkedinId(){
		return linkedinId;
	}

	public void setAksaramayaAgreement(int aksaramayaAgreement){
		this.aksaramayaAgreement = aksaramayaAgreement;
	}

	public int getAksaramayaAgreement(){
		return aksaramayaAgreement;
	}

	public void setMemberName(String memberName){
		this.memberName = memberName;
	}

	public String getMemberName(){
		return memberName;
	}

	public void setMemberTypeStatus(String memberTypeStatus){
		this.memberTypeStatus = memberTypeStatus;
	}

	public String getMemberTypeStatus(){
		return memberTypeStatus;
	}

	public void setMemberUsername(String memberUsername){
		this.memberUsername = memberUsername;
	}

	public String getMemberUsername(){
		return memberUsername;
	}

	public void setRowCreatedTimestamp(String rowCreatedTimestamp){
		this.rowCreatedTimestamp = rowCreatedTimestamp;
	}

	public String getRowCreatedTimestamp(){
		return rowCreatedTimestamp;
	}

	public void setFacebookId(Object facebookId){
		this.facebookId = facebookId;
	}

	public Object getFacebookId(){
		return facebookId;
	}

	public void setRegisterRefferal(Object registerRefferal){
		this.registerRefferal = registerRefferal;
	}

	public Object getRegisterRefferal(){
		return registerRefferal;
	}

	public void setTotalFollowers(int totalFollowers){
		this.totalFollowers = totalFollowers;
	}

	public int getTotalFollowers(){
		return totalFollowers;
	}

	public void setReferral(Object referral){
		this.referral = referral;
	}

	public Object getReferral(){
		return referral;
	}

	/**
	 * Takes Object, so this id can be cleared to null here, unlike the int setter in Data.
	 */
	public void setMemberCreditId(Object memberCreditId){
		this.memberCreditId = memberCreditId;
	}

	public Object getMemberCreditId(){
		return memberCreditId;
	}

	public void setMemberPassword(String memberPassword){
		this.memberPassword = memberPassword;
	}

	public String getMemberPassword(){
		return memberPassword;
	}

	public void setDomicileId(Object domicileId){
		this.domicileId = domicileId;
	}

	public Object getDomicileId(){
		return domicileId;
	}

	public void setIsPublisher(boolean isPublisher){
		this.isPublisher = isPublisher;
	}

	/**
	 * The getter name derives from the field isPublisher. The JSON key stays is_publisher whatever
	 * this method is called, because Gson reads the field.
	 */
	public boolean isIsPublisher(){
		return isPublisher;
	}

	public void setPasswordDigest(String passwordDigest){
		this.passwordDigest = passwordDigest;
	}

	public String getPasswordDigest(){
		return passwordDigest;
	}

	public void setTotalFollowersThisMonth(int totalFollowersThisMonth){
		this.totalFollowersThisMonth = totalFollowersThisMonth;
	}

	public int getTotalFollowersThisMonth(){
		return totalFollowersThisMonth;
	}

	/**
	 * Overwrites the flag in place. The class is mutable and has no synchronization.
	 */
	public void setRowStatus(boolean rowStatus){
		this.rowStatus = rowStatus;
	}

	public boolean isRowStatus(){
		return rowStatus;
	}

	public void setUserPreferenceAsking(int userPreferenceAsking){
		this.userPreferenceAsking = userPreferenceAsking;
	}

	public int getUserPreferenceAsking(){
		return userPreferenceAsking;
	}

	@Override
 	public String toString(){
		// Builds the text by concatenation in declaration order, writing each value in single
		// quotes under its JSON key. Null prints as 'null', and an Object id decoded from 12
		// prints as '12.0'. For memberId 7 the fragment is ",member_id = '7'".
		return 
			"DataItem{" + 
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
			",total_bonus_credit = '" + totalBonusCredit + '\'' + 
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
