/*
 * Single-key wrapper that matches the continue_reading level of the JSON, sitting between
 * ContinueReadingResponse.data and ContinueReading.
 */
package co.ralvafen.stark.model.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContinueReadingData {
    @Expose
    @SerializedName("continue_reading")
    private ContinueReading continueReading;

    public ContinueReading getContinueReading() {
        return continueReading;
    }

    public void setContinueReading(ContinueReading continueReading) {
        this.continueReading = continueReading;
    }
}
