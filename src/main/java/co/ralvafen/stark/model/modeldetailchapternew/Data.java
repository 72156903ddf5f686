/*
 * Carries the data part of a chapter detail response as Gson reads it: access level, status
 * string, the chapter itself and an error code. The data field has this same type, so a nested
 * data object is parsed recursively into another Data.
 */
package co.ralvafen.stark.model.modeldetailchapternew;

import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("chapter_access_level")
	private String chapterAccessLevel;

	@SerializedName("chapter_detail")
	private ChapterDetailNew chapterDetail;

	@SerializedName("chapter_status")
	private String chapterStatus;

	@SerializedName("data")
	private Data data;

	/**
	 * Stays 0 when error_code is missing from the JSON, so 0 cannot tell an absent code from a
	 * real zero.
	 */
	@SerializedName("error_code")
	private int errorCode;

	public String getChapterAccessLevel(){
		return chapterAccessLevel;
	}

	public ChapterDetailNew getChapterDetail(){
		return chapterDetail;
	}

	public String getChapterStatus(){
		return chapterStatus;
	}

	public Data getData(){
		return data;
	}

	public int getErrorCode(){
		return errorCode;
	}

	public void setChapterAccessLevel(String chapterAccessLevel){
		this.chapterAccessLevel = chapterAccessLevel;
	}

	public void setChapterDetail(ChapterDetailNew chapterDetail){
		this.chapterDetail = chapterDetail;
	}

	public void setChapterStatus(String chapterStatus){
		this.chapterStatus = chapterStatus;
	}

	public void setData(Data data){
		this.data = data;
	}

	public void setErrorCode(int errorCode){
		this.errorCode = errorCode;
	}

	@Override
	public String toString(){
		return 
			"Data{" +
			"data = '" + data + '\'' + 
			",error_code = '" + errorCode + '\'' + 
			",chapter_access_level = '" + chapterAccessLevel + '\'' +
			",chapter_detail = '" + chapterDetail + '\'' +
			"}";
		}
}
