package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Img {
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * The JSON key "class" is a Java keyword, so the field is _class and the accessors are
     * getClass_/setClass_, which also avoid clashing with Object.getClass.
     */
    @SerializedName("class")
    @Expose
    private String _class;

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return The _class
     */
    public String getClass_() {
        return _class;
    }

    /**
     * @param _class The class
     */
    public void setClass_(String _class) {
        this._class = _class;
    }

}
