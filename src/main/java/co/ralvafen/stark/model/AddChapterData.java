/*
 * Gson mapping of a chapter_id string and a chapter_row object. Because it is Serializable, Java
 * serialization writes both fields, and a non-null ChapterRow must itself be Serializable or
 * writing fails.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddChapterData implements Serializable {
    /**
     * Kept as a String exactly as it appears in the JSON.
     */
    @SerializedName("chapter_id")
    @Expose
    private String chapterId;
    @SerializedName("chapter_row")
    @Expose
    private ChapterRow chapterRow;

    public String getChapterId() {
        return chapterId;
    }

    public ChapterRow getChapterRow() {
        return chapterRow;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterRow(ChapterRow chapterRow) {
        this.chapterRow = chapterRow;
    }

}
