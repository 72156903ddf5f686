/*
 * Maps chapter_id, next_index, total_chapter, total_read and url onto fields through Gson. The id
 * and url are Strings, and the three counters are boxed Integers.
 */
package co.ralvafen.stark.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContinueChapter {
    @Expose
    @SerializedName("chapter_id")
    private String chapterId;
    /**
     * These counters are Integer, so each is null when its key is absent. Computing a ratio from,
     * say, totalRead 3 and totalChapter 10 requires checking both for null before unboxing, or a
     * NullPointerException follows.
     */
    @Expose
    @SerializedName("next_index")
    private Integer nextIndex;
    @Expose
    @SerializedName("total_chapter")
    private Integer totalChapter;
    @Expose
    @SerializedName("total_read")
    private Integer totalRead;
    @Expose
    @SerializedName("url")
    private String url;

    public String getChapterId() {
        return chapterId;
    }

    public Integer getNextIndex() {
        return nextIndex;
    }

    public Integer getTotalChapter() {
        return totalChapter;
    }

    public Integer getTotalRead() {
        return totalRead;
    }

    public String getUrl() {
        return url;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setNextIndex(Integer nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setTotalChapter(Integer totalChapter) {
        this.totalChapter = totalChapter;
    }

    public void setTotalRead(Integer totalRead) {
        this.totalRead = totalRead;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
