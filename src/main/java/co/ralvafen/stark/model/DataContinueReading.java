/*
 * Holds a JSON payload that Gson maps into the about text, a banner list and a continue-reading
 * section. The class offers getters only, so its values come from deserialisation.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataContinueReading {

    @SerializedName("about")
    @Expose
    String about;
    /**
     * Starts as an empty list, so callers get an empty list when the banner key is absent.
     */
    @SerializedName("banner")
    @Expose
    private List<Banner> banner = new ArrayList<>();
    @SerializedName("continue_reading")
    @Expose
    public ContinueReading continueReading;

    /**
     * @return The about
     */
    public String getAbout() {
        return about;
    }

    /**
     * @return The banner
     */
    public List<Banner> getBanner() {
        return banner;
    }

    public ContinueReading getContinueReading() {
        return continueReading;
    }

}
