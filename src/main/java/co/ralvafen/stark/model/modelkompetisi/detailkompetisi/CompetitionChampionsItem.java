/*
 * Represents one winner entry from the competition_champions list. Plain String ids link the entry
 * to a competition, a book and a member, while book_detail and member_profile carry nested
 * objects. Gson maps each key through its annotation, and the accessors pass values straight
 * through.
 */
package co.ralvafen.stark.model.modelkompetisi.detailkompetisi;

import com.google.gson.annotations.SerializedName;

public class CompetitionChampionsItem {

	@SerializedName("book_detail")
	private BookDetail bookDetail;

	@SerializedName("book_id")
	private String bookId;

	/**
	 * Because this is a String, sorting champions by it compares text: "10" sorts before "2"
	 * unless both are parsed to numbers first.
	 */
	@SerializedName("champion_number")
	private String championNumber;

	@SerializedName("champion_title")
	private String championTitle;

	@SerializedName("competition_id")
	private String competitionId;

	@SerializedName("id")
	private String id;

	@SerializedName("member_id")
	private String memberId;

	/**
	 * A separate nested type from the Member used in CompetitionBookItem. It is null when the key
	 * is missing.
	 */
	@SerializedName("member_profile")
	private MemberProfile memberProfile;

	@SerializedName("row_status")
	private String rowStatus;

	public BookDetail getBookDetail(){
		return bookDetail;
	}

	public String getBookId(){
		return bookId;
	}

	public String getChampionNumber(){
		return championNumber;
	}

	public String getChampionTitle(){
		return championTitle;
	}

	public String getCompetitionId(){
		return competitionId;
	}

	public String getId(){
		return id;
	}

	public String getMemberId(){
		return memberId;
	}

	public MemberProfile getMemberProfile(){
		return memberProfile;
	}

	public String getRowStatus(){
		return rowStatus;
	}

	public void setBookDetail(BookDetail bookDetail){
		this.bookDetail = bookDetail;
	}

	public void setBookId(String bookId){
		this.bookId = bookId;
	}

	public void setChampionNumber(String championNumber){
		this.championNumber = championNumber;
	}

	public void setChampionTitle(String championTitle){
		this.championTitle = championTitle;
	}

	public void setCompetitionId(String competitionId){
		this.competitionId = competitionId;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setMemberId(String memberId){
		this.memberId = memberId;
	}

	public void setMemberProfile(MemberProfile memberProfile){
		this.memberProfile = memberProfile;
	}

	public void setRowStatus(String rowStatus){
		this.rowStatus = rowStatus;
	}

	/**
	 * The book_detail and member_profile parts print through their own toString methods, so the
	 * output nests those strings, or 'null' when a part is absent.
	 */
	@Override
 	public String toString(){
		return 
			"CompetitionChampionsItem{" + 
			"member_id = '" + memberId + '\'' + 
			",champion_title = '" + championTitle + '\'' + 
			",member_profile = '" + memberProfile + '\'' + 
			",competition_id = '" + competitionId + '\'' + 
			",id = '" + id + '\'' + 
			",book_id = '" + bookId + '\'' + 
			",row_status = '" + rowStatus + '\'' + 
			",champion_number = '" + championNumber + '\'' + 
			",book_detail = '" + bookDetail + '\'' + 
			"}";
		}
}
