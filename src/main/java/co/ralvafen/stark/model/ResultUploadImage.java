/*
 * Gson target for an image upload response. Environment, status and time come from the top level,
 * and "data" is parsed into an UploadImageData. Each field has a getter and a setter that do no
 * checking, so a null value passes straight through.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultUploadImage {

    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * Read from the JSON key "data" and exposed as uploadImageData.
     */
    @Expose
    @SerializedName("data")
    private UploadImageData uploadImageData;

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public UploadImageData getUploadImageData() {
        return uploadImageData;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }

    public void setUploadImageData(UploadImageData uploadImageData) {
        this.uploadImageData = uploadImageData;
    }
}
