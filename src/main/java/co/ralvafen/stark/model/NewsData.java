/*
 * Holds one record deserialized from JSON by Gson: a content string, an inserted time kept as the
 * raw string from the payload, and nested Desc, Img, Author and Quote objects. Each
 * @SerializedName ties a field to its JSON key, so renaming a Java field keeps the mapping while
 * changing the annotation breaks it; the getters and setters only read and replace fields.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsData {

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("desc")
    @Expose
    private Desc desc;

    @SerializedName("image")
    @Expose
    private Img image;

    /**
     * Kept as text; nothing here parses it into a date or time.
     */
    @SerializedName("inserted_time")
    @Expose
    private String insertedTime;

    @SerializedName("member")
    @Expose
    private Author member;

    @SerializedName("quote")
    @Expose
    private Quote quote;

    public String getContent() {
        return content;
    }

    public Desc getDesc() {
        return desc;
    }

    public Img getImage() {
        return image;
    }

    public String getInsertedTime() {
        return insertedTime;
    }

    public Author getMember() {
        return member;
    }

    public Quote getQuote() {
        return quote;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDesc(Desc desc) {
        this.desc = desc;
    }

    public void setImage(Img image) {
        this.image = image;
    }

    public void setInsertedTime(String insertedTime) {
        this.insertedTime = insertedTime;
    }

    public void setMember(Author member) {
        this.member = member;
    }

    public void setQuote(Quote quote) {
        this.quote = quote;
    }

}
