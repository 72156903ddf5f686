/*
 * Holds the chapter payload of a response: the access level, the book status, a list of chapter
 * records and a single chapter detail. Gson fills each field from the JSON key named in its
 * annotation. A key absent from the JSON leaves its field null, including the chapters list.
 */
package co.ralvafen.stark.model.modelbookaudiostory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class DataChapters{

	/**
	 * The JSON key is chapter_access_level, not the field name, so renaming the field does not
	 * affect parsing.
	 */
	@SerializedName("chapter_access_level")
	private String accees_level;

	@SerializedName("book_status")
	private String book_status;

	@SerializedName("chapters")
	private ArrayList<ChaptersItemNew> chapters;

	@SerializedName("chapter_detail")
	private ChapterDetailNew chapterDetailNew;

	public String getAccees_level() {
		return accees_level;
	}

	public String getBook_status() {
		return book_status;
	}

	public ChapterDetailNew getChapterDetailNew(){
		return chapterDetailNew;
	}

	public ArrayList<ChaptersItemNew> getChapters(){
		return chapters;
	}

	public void setAccees_level(String accees_level) {
		this.accees_level = accees_level;
	}

	public void setBook_status(String book_status) {
		this.book_status = book_status;
	}

	public void setChapterDetailNew(ChapterDetailNew chapterDetailNew) {
		this.chapterDetailNew = chapterDetailNew;
	}

	public void setChapters(ArrayList<ChaptersItemNew> chapters) {
		this.chapters = chapters;
	}

	/**
	 * Labels itself "DataObject" and prints only the chapters list and the chapter detail. The
	 * list prints each ChaptersItemNew through that class's own toString.
	 */
	@Override
	public String toString(){
		return 
			"DataObject{" + 
			"chapters = '" + chapters + '\'' +
			",chapter_detail = '" + chapterDetailNew + '\'' + 
			"}";
		}
}
