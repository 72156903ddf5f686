/*
 * Holds a version number and a force_update flag read from JSON by Gson.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateFirst {

    @Expose
    @SerializedName("version")
    private Integer version;
    @Expose
    @SerializedName("force_update")
    private Boolean forceUpdate;

    public UpdateFirst() {
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    /**
     * Unboxes the stored Integer into an int, so a null version makes this throw
     * NullPointerException.
     */
    public int getVersion() {
        return version;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
