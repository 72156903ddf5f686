/*
 * Groups the four parts of a competition detail response: the header object plus lists of entered
 * books, champions and participants. Gson fills each part from its annotated key. The getters
 * return the stored list instances themselves, so changes made through them alter this object's
 * content.
 */
package co.ralvafen.stark.model.modelkompetisi.detailkompetisi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

	/**
	 * A list is null, not empty, when its key is missing or null, so check for null before looping
	 * over it.
	 */
	@SerializedName("competition_book")
	private List<CompetitionBookItem> competitionBook;

	@SerializedName("competition_champions")
	private List<CompetitionChampionsItem> competitionChampions;

	@SerializedName("competition_detail")
	private CompetitionDetail competitionDetail;

	@SerializedName("competition_member")
	private List<CompetitionMemberItem> competitionMember;

	public List<CompetitionBookItem> getCompetitionBook(){
		return competitionBook;
	}

	public List<CompetitionChampionsItem> getCompetitionChampions(){
		return competitionChampions;
	}

	public CompetitionDetail getCompetitionDetail(){
		return competitionDetail;
	}

	public List<CompetitionMemberItem> getCompetitionMember(){
		return competitionMember;
	}

	public void setCompetitionBook(List<CompetitionBookItem> competitionBook){
		this.competitionBook = competitionBook;
	}

	public void setCompetitionChampions(List<CompetitionChampionsItem> competitionChampions){
		this.competitionChampions = competitionChampions;
	}

	public void setCompetitionDetail(CompetitionDetail competitionDetail){
		this.competitionDetail = competitionDetail;
	}

	public void setCompetitionMember(List<CompetitionMemberItem> competitionMember){
		this.competitionMember = competitionMember;
	}

	/**
	 * Labelled DataObject although the class is Data. Each list prints through the list's own
	 * toString, which in turn calls the toString of every element.
	 */
	@Override
 	public String toString(){
		return 
			"DataObject{" + 
			"competition_member = '" + competitionMember + '\'' + 
			",competition_book = '" + competitionBook + '\'' + 
			",competition_champions = '" + competitionChampions + '\'' + 
			",competition_detail = '" + competitionDetail + '\'' + 
			"}";
		}
}
