/*
 * Holds a reply with ProfileData under "data" together with environment, time and status. Gson
 * fills it by field reflection rather than through the setters.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResultGetProfile {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * getProfileData returns this same object, so changes made through it show up in this reply.
     */
    @Expose
    @SerializedName("data")
    private ProfileData profileData;

    @Expose
    @SerializedName("status")
    private Status status;

    public String getEnvironment() {
        return environment;
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setProfileData(ProfileData profileData) {
        this.profileData = profileData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
