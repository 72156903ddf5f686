package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Text block with an optional image. It is filled from JSON only, and each field is null when its
 * key is absent.
 */
public class Desc {

    @SerializedName("img")
    @Expose
    private Img img;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * @return The img
     */
    public Img getImg() {
        return img;
    }

    /**
     * @return The text
     */
    public String getText() {
        return text;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param img The img
     */
    public void setImg(Img img) {
        this.img = img;
    }

    /**
     * @param text The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
