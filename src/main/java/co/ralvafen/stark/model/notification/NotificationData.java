/*
 * Models one notification entry as Gson reads it, nesting the "data_fcm" object as a DataFcm and
 * the "member" object as an Author. Each field is marked @Expose, so exclusion settings on the
 * Gson instance drop none of them. dataFcm has a getter but no setter, so only deserialization
 * fills it, while the other fields can also be changed in code.
 */
package co.ralvafen.stark.model.notification;

import co.ralvafen.stark.model.Author;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationData {

    @SerializedName("mgid")
    @Expose
    private String mgid;
    /**
     * Boxed Integer rather than int, so a missing or null "read" key yields null instead of 0, and
     * callers must check before unboxing.
     */
    @SerializedName("read")
    @Expose
    private Integer read;
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("data_fcm")
    @Expose
    private DataFcm dataFcm;
    @SerializedName("inserted_time")
    @Expose
    private String insertedTime;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("member")
    @Expose
    private Author member;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * Kept as a String, so an index sent as "3" must be parsed before it is used as a number.
     */
    @SerializedName("chapter_index")
    @Expose
    private String chapterIndex;

    public String getMgid() {
        return mgid;
    }

    public void setMgid(String mgid) {
        this.mgid = mgid;
    }

    public Integer getRead() {
        return read;
    }

    public void setRead(Integer read) {
        this.read = read;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public DataFcm getDataFcm() {
        return dataFcm;
    }


    public void setInsertedTime(String insertedTime) {
        this.insertedTime = insertedTime;
    }

    public String getInsertedTime() {
        return insertedTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Author getMember() {
        return member;
    }

    public void setMember(Author member) {
        this.member = member;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(String chapterIndex) {
        this.chapterIndex = chapterIndex;
    }


}
