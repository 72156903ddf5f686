/*
 * Holds one banner as Gson parses it from five JSON keys, each kept as a raw string behind a plain
 * getter and setter; nothing here parses the start or end values or checks the link.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    @SerializedName("banner_link")
    @Expose
    private String bannerLink;
    /**
     * bannerEnd and bannerStart stay as the JSON strings; any comparison with the current time
     * must parse them first.
     */
    @SerializedName("banner_end")
    @Expose
    private String bannerEnd;
    @SerializedName("banner_start")
    @Expose
    private String bannerStart;
    @SerializedName("banner_title")
    @Expose
    private String bannerTitle;

    /**
     * 
     * @return
     *     The bannerEnd
     */
    public String getBannerEnd() {
        return bannerEnd;
    }

    /**
     * 
     * @param bannerEnd
     *     The banner_end
     */
    public void setBannerEnd(String bannerEnd) {
        this.bannerEnd = bannerEnd;
    }

    /**
     * 
     * @return
     *     The bannerImage
     */
    public String getBannerImage() {
        return bannerImage;
    }

    /**
     * 
     * @param bannerImage
     *     The banner_image
     */
    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    /**
     * 
     * @return
     *     The bannerLink
     */
    public String getBannerLink() {
        return bannerLink;
    }

    /**
     * 
     * @param bannerLink
     *     The banner_link
     */
    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    /**
     * 
     * @return
     *     The bannerStart
     */
    public String getBannerStart() {
        return bannerStart;
    }

    /**
     * 
     * @param bannerStart
     *     The banner_start
     */
    public void setBannerStart(String bannerStart) {
        this.bannerStart = bannerStart;
    }

    /**
     * 
     * @return
     *     The bannerTitle
     */
    public String getBannerTitle() {
        return bannerTitle;
    }

    /**
     * 
     * @param bannerTitle
     *     The banner_title
     */
    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }
}
