/*
 * Holds one member record decoded from JSON by Gson. Each field carries a @SerializedName key, so
 * Gson reads and writes the field directly by reflection, and the key, not the Java name, decides
 * the mapping. The setters and getters pass values straight through with no checks, and toString
 * renders the current state under the same snake_case keys. Keys missing from the JSON leave Java
 * defaults: 0 for int, false for boolean, and null for the String and Object fields.
 */
package co.ralvafen.stark.model.block;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit public no-arg constructor and then fills fields.
 * Adding a constructor with parameters and no no-arg one would change how Gson allocates them. No
 * equals or hashCode is defined, so two instances holding the same values compare unequal.
 */
public class Data{

	/**
	 * String fields accept JSON strings. Gson also turns a JSON number or boolean in these keys
	 * into its text, so 5 becomes "5", while a JSON object or array here makes parsing fail.
	 */
	@SerializedName("member_type")
	private String memberType;

	/**
	 * Typed Object, so Gson keeps whatever JSON shape arrives: a string stays a String, any number
	 * becomes a Double, an object becomes a map, an array becomes a list, and null stays null.
	 * Callers must check the runtime type before casting.
	 */
	@SerializedName("google_id")
	private Object googleId;

	/**
	 * A primitive int, so a JSON null or an absent key both leave 0, and 0 cannot tell an explicit
	 * zero from a missing value. A non-numeric string in this key makes Gson throw.
	 */
	@SerializedName("push_notification_enable")
	private int pushNotificationEnable;

	@SerializedName("twitter_username")
	private Object twitterUsername;

	@SerializedName("facebook_username")
	private Object facebookUsername;

	/**
	 * Kept as the raw text the server sent. Nothing here parses it into a date, so comparing two
	 * values compares strings, not times.
	 */
	@SerializedName("row_updated_timestamp")
	private String rowUpdatedTimestamp;

	/**
	 * The JSON key has a doubled underscore and the Java name has none. The annotation must keep
	 * the key exactly as sent, or Gson skips it silently and the field stays 0. The same holds for
	 * member__credit_id below.
	 */
	@SerializedName("member__royalty_credit_id")
	private int memberRoyaltyCreditId;

	@SerializedName("profile_image")
	private String profileImage;

	/**
	 * The follower counts are plain ints taken as sent. Nothing checks that the weekly or monthly
	 * figures stay within total_followers.
	 */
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
	 * An int holds at most 2147483647. A larger JSON number, or one with a fraction such as 3.5,
	 * makes Gson throw rather than truncate, while 3.0 is accepted as 3.
	 */
	@SerializedName("total_bonus_credit")
	private int totalBonusCredit;

	@SerializedName("member_gender")
	private String memberGender;

	/**
	 * Primitive int like the other counters: a record without this key decodes with memberId 0,
	 * not null.
	 */
	@SerializedName("member_id")
	private int memberId;

	@SerializedName("member_description")
	private String memberDescription;

	@SerializedName("email_verified")
	private int emailVerified;

	/**
	 * Typed Object, so the value's form depends on the JSON: a quoted value stays a String, and an
	 * unquoted number becomes a Double.
	 */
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

	@SerializedName("member__credit_id")
	private int memberCreditId;

	@SerializedName("member_password")
	private String memberPassword;

	@SerializedName("domicile_id")
	private Object domicileId;

	/**
	 * Gson accepts JSON true or false here. A JSON string is read with Boolean.parseBoolean, so
	 * only "true" in any letter case gives true. A numeric 1 or 0 fails to parse, and a missing
	 * key leaves false.
	 */
	@SerializedName("is_publisher")
	private boolean isPublisher;

	@SerializedName("password_digest")
	private String passwordDigest;

	@SerializedName("total_followers_this_month")
	private int totalFollowersThisMonth;

	/**
	 * Same boolean handling as is_publisher: an absent key or a null value leaves false.
	 */
	@SerializedName("row_status")
	private boolean rowStatus;

	@SerializedName("user_preference_asking")
	private int userPreferenceAsking;

	/**
	 * Setters assign with no validation, trimming or null checks. Gson does not call them during
	 * parsing, so logic added to a setter would not run for decoded data.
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
	 * Takes an int, so this id can never be null on this class. Any int, including negatives, is
	 * stored as given.
	 */
	public void setMemberRoyaltyCreditId(int memberRoyaltyCreditId){
		this.memberRoyaltyCreditId = memberRoyaltyCreditId;
	}

	public int getMemberRoyaltyCreditId(){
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

	/**
	 * Overwrites the id in place. Instances are mutable and unsynchronized, so sharing one across
	 * threads while setting fields needs outside coordination.
	 */
	public void setMemberId(int memberId){
		this.memberId = memberId;
	}

	public int getMemberId(){
		return memberId;
	}

	public void setMemberDescription(String memberDescription){
		this.memberDescription = memberDescription;
	}

	public String getMemberDescription(){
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

	/**
	 * Accepts any object, so values set by hand need not match the types Gson would produce for
	 * this key.
	 */
	public void setReferral(Object referral){
		this.referral = referral;
	}

	public Object getReferral(){
		return referral;
	}

	public void setMemberCreditId(int memberCreditId){
		this.memberCreditId = memberCreditId;
	}

	public int getMemberCreditId(){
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
	 * The getter name is built from the field name isPublisher. Gson ignores accessors, so
	 * renaming this method does not change the is_publisher key.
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
		// Concatenates each field in declaration order as key = 'value', using the JSON key names.
		// Null fields print as 'null', and Object fields print through their own toString, so a
		// number decoded into an Object shows as '12.0'. For memberId 7 the fragment is
		// ",member_id = '7'".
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
