/*
 * Holds one member's profile as Gson builds it from a JSON object, with each field filled from the
 * key named in its @SerializedName annotation. The getters and setters only read and assign the
 * field reference, so whatever Gson or a caller stores is what comes back. toString prints every
 * field for logging.
 */
package co.ralvafen.stark.model.modelkompetisi.detailkompetisi;

import com.google.gson.annotations.SerializedName;

public class MemberProfile{

	/**
	 * Each annotation holds the JSON key, so renaming a Java field is harmless, but changing the
	 * annotation string breaks the mapping. A key missing from the response leaves its field null.
	 */
	@SerializedName("cover_image")
	private String coverImage;

	@SerializedName("email_verified")
	private String emailVerified;

	/**
	 * Declared as Object, so plain Gson keeps whatever JSON type arrives. A string stays a String,
	 * a number becomes a Double (42 reads back as 42.0), a nested object becomes a map, and JSON
	 * null stays null. Callers must check the runtime type before casting.
	 */
	@SerializedName("facebook_username")
	private Object facebookUsername;

	@SerializedName("instagram_username")
	private Object instagramUsername;

	@SerializedName("member_birthdate")
	private String memberBirthdate;

	@SerializedName("member_description")
	private String memberDescription;

	@SerializedName("member_email")
	private String memberEmail;

	@SerializedName("member_gender")
	private String memberGender;

	@SerializedName("member_id")
	private String memberId;

	@SerializedName("member_name")
	private String memberName;

	/**
	 * Also Object, for the same reason as the social usernames. A phone sent as a bare number
	 * loses leading zeros and prints in Double form, while a quoted phone keeps its digits.
	 */
	@SerializedName("member_phone")
	private Object memberPhone;

	@SerializedName("member_username")
	private String memberUsername;

	@SerializedName("profile_image")
	private String profileImage;

	@SerializedName("ref_code")
	private String refCode;

	@SerializedName("ref_link")
	private String refLink;

	@SerializedName("twitter_username")
	private Object twitterUsername;

	/**
	 * Returns the stored reference as is: null when the key was absent or JSON null, and no
	 * formatting or default applied.
	 */
	public String getCoverImage(){
		return coverImage;
	}

	public String getEmailVerified(){
		return emailVerified;
	}

	/**
	 * The result is untyped, so code that expects a String has to check or convert it first.
	 */
	public Object getFacebookUsername(){
		return facebookUsername;
	}

	public Object getInstagramUsername(){
		return instagramUsername;
	}

	public String getMemberBirthdate(){
		return memberBirthdate;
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

	public String getMemberId(){
		return memberId;
	}

	public String getMemberName(){
		return memberName;
	}

	public Object getMemberPhone(){
		return memberPhone;
	}

	public String getMemberUsername(){
		return memberUsername;
	}

	public String getProfileImage(){
		return profileImage;
	}

	public String getRefCode(){
		return refCode;
	}

	public String getRefLink(){
		return refLink;
	}

	public Object getTwitterUsername(){
		return twitterUsername;
	}

	/**
	 * Plain assignment with no checks. Null and empty strings are stored as given and show up
	 * unchanged in getters and toString.
	 */
	public void setCoverImage(String coverImage){
		this.coverImage = coverImage;
	}

	public void setEmailVerified(String emailVerified){
		this.emailVerified = emailVerified;
	}

	public void setFacebookUsername(Object facebookUsername){
		this.facebookUsername = facebookUsername;
	}

	public void setInstagramUsername(Object instagramUsername){
		this.instagramUsername = instagramUsername;
	}

	public void setMemberBirthdate(String memberBirthdate){
		this.memberBirthdate = memberBirthdate;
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

	public void setMemberId(String memberId){
		this.memberId = memberId;
	}

	public void setMemberName(String memberName){
		this.memberName = memberName;
	}

	public void setMemberPhone(Object memberPhone){
		this.memberPhone = memberPhone;
	}

	public void setMemberUsername(String memberUsername){
		this.memberUsername = memberUsername;
	}

	public void setProfileImage(String profileImage){
		this.profileImage = profileImage;
	}

	public void setRefCode(String refCode){
		this.refCode = refCode;
	}

	public void setRefLink(String refLink){
		this.refLink = refLink;
	}

	public void setTwitterUsername(Object twitterUsername){
		this.twitterUsername = twitterUsername;
	}

	/**
	 * Prints the JSON key names rather than the Java field names, in an order unrelated to the
	 * declarations. A null field appears as 'null' inside the quotes, so it cannot be told apart
	 * from the literal text "null".
	 */
	@Override
 	public String toString(){
		return 
			"MemberProfile{" + 
			"member_id = '" + memberId + '\'' + 
			",member_description = '" + memberDescription + '\'' + 
			",member_phone = '" + memberPhone + '\'' + 
			",email_verified = '" + emailVerified + '\'' + 
			",member_email = '" + memberEmail + '\'' + 
			",twitter_username = '" + twitterUsername + '\'' + 
			",facebook_username = '" + facebookUsername + '\'' + 
			",member_birthdate = '" + memberBirthdate + '\'' + 
			",ref_code = '" + refCode + '\'' + 
			",member_name = '" + memberName + '\'' + 
			",member_username = '" + memberUsername + '\'' + 
			",ref_link = '" + refLink + '\'' + 
			",profile_image = '" + profileImage + '\'' + 
			",cover_image = '" + coverImage + '\'' + 
			",instagram_username = '" + instagramUsername + '\'' + 
			",member_gender = '" + memberGender + '\'' + 
			"}";
		}
}
