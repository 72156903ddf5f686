/*
 * Holds the payload of a chapter response. Depending on the call, it carries a list of chapters,
 * one ChapterDetail, an access level, or another Data nested under its own "data" key. Fields
 * absent from a given response stay null, so callers check the one their call fills.
 */
package co.ralvafen.stark.model.modelpagination;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data{

	/**
	 * This is the same type nested inside itself, so JSON shaped as {"data":{"chapters":[...]}} at
	 * this level puts the list one step deeper. Recursion ends where the inner "data" key is
	 * absent.
	 */
	@SerializedName("data")
	private Data data;

	@SerializedName("chapter_access_level")
	private String chapterAccessLevel;

	/**
	 * Null when the key is missing. Each element is built by Gson, not by the Parcel constructor.
	 */
	@SerializedName("chapters")
	private ArrayList<ChaptersItem> chapters;

	@SerializedName("chapter_detail")
	private ChapterDetail chapterDetail;

	public Data getData(){
		return data;
	}

	public String getChapterAccessLevel(){
		return chapterAccessLevel;
	}

	public ArrayList<ChaptersItem> getChapters(){
		return chapters;
	}

	public ChapterDetail getChapterDetail(){
		return chapterDetail;
	}

	public void setData(Data data){
		this.data = data;
	}

	public void setChapterAccessLevel(String chapterAccessLevel){
		this.chapterAccessLevel = chapterAccessLevel;
	}

	public void setChapters(ArrayList<ChaptersItem> chapters){
		this.chapters = chapters;
	}

	public void setChapterDetail(ChapterDetail chapterDetail){
		this.chapterDetail = chapterDetail;
	}

	/**
	 * Prints the nested Data recursively by calling its toString, which stops at the first null
	 * inner data.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"data = '" + data + '\'' + 
			",chapter_access_level = '" + chapterAccessLevel + '\'' + 
			",chapters = '" + chapters + '\'' + 
			",chapter_detail = '" + chapterDetail + '\'' + 
			"}";
		}
}
