/*
 * Holds the author block nested under member in each CompetitionBookItem: id, name, username,
 * profile image and email_verified. All of these are Strings set by Gson from the annotated keys.
 */
package co.ralvafen.stark.model.modelkompetisi.detailkompetisi;

import com.google.gson.annotations.SerializedName;

public class Member {

	/**
	 * Stored as text rather than a boolean. Its spelling comes from the server, so compare it
	 * against the exact value sent.
	 */
	@SerializedName("email_verified")
	private String emailVerified;

	@SerializedName("member_id")
	private String memberId;

	@SerializedName("member_name")
	private String memberName;

	@SerializedName("member_username")
	private String memberUsername;

	@SerializedName("profile_image")
	private String profileImage;

	public String getEmailVerified(){
		return emailVerified;
	}

	public String getMemberId(){
		return memberId;
	}

	public String getMemberName(){
		return memberName;
	}

	public String getMemberUsername(){
		return memberUsername;
	}

	public String getProfileImage(){
		return profileImage;
	}

	public void setEmailVerified(String emailVerified){
		this.emailVerified = emailVerified;
	}

	public void setMemberId(String memberId){
		this.memberId = memberId;
	}

	public void setMemberName(String memberName){
		this.memberName = memberName;
	}

	public void setMemberUsername(String memberUsername){
		this.memberUsername = memberUsername;
	}

	public void setProfileImage(String profileImage){
		this.profileImage = profileImage;
	}

	/**
	 * Also runs as part of CompetitionBookItem.toString, so this output appears nested inside the
	 * book's string.
	 */
	@Override
 	public String toString(){
		return 
			"Member{" + 
			"member_id = '" + memberId + '\'' + 
			",profile_image = '" + profileImage + '\'' + 
			",email_verified = '" + emailVerified + '\'' + 
			",member_name = '" + memberName + '\'' + 
			",member_username = '" + memberUsername + '\'' + 
			"}";
		}
}
