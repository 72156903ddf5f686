/*
 * Maps a reading-progress record with snake_case keys, such as book_id and member_id, onto
 * camelCase fields. LastReadResponse.getData returns it.
 */
package co.ralvafen.stark.model.book.lastread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LastReadData {
    @Expose
    @SerializedName("book_id")
    private int bookId;
    /**
     * The ids are primitive ints, so a missing key reads back as 0, which cannot be told apart
     * from a real id of 0.
     */
    @Expose
    @SerializedName("chapter_id")
    private int chapterId;
    @Expose
    @SerializedName("last_read")
    private String lastRead;
    @Expose
    @SerializedName("member_id")
    private int memberId;

    public int getBookId() {
        return bookId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getLastRead() {
        return lastRead;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
