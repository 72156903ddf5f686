/*
 * Carries one chapter list entry as Gson maps it from chapter_index, chapter_id, chapter_name and
 * total_words, all as strings. Because it is Serializable, it can be put in a Bundle or written to
 * an object stream whole.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChapterRow implements Serializable {
    /**
     * chapter_index is kept as a String, so comparing rows by it compares text: "10" sorts before
     * "2" unless the value is parsed first.
     */
    @SerializedName("chapter_index")
    @Expose
    private String chapter_index;
    @SerializedName("chapter_id")
    @Expose
    private String chapter_id;
    @SerializedName("chapter_name")
    @Expose
    private String chapter_name;
    @SerializedName("total_words")
    @Expose
    private String total_words;

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getChapter_index() {
        return chapter_index;
    }

    public void setChapter_index(String chapter_index) {
        this.chapter_index = chapter_index;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public String getTotal_words() {
        return total_words;
    }

    public void setTotal_words(String total_words) {
        this.total_words = total_words;
    }
}
