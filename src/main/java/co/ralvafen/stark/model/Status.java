/*
 * Holds a status reply with a nullable numeric code, a description and one error-message string,
 * filled by Gson from the keys in @SerializedName and carried across Parcels by
 * Status$$Parcelable.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Status {

    /**
     * The fields stay package-private, so the wrapper in this package reads and sets them
     * directly.
     */
    @Expose
    @SerializedName("code")
    Integer code;
    @Expose
    @SerializedName("description")
    String description;
    @Expose
    @SerializedName("error_messages")
    String error_messages;

    public Status() {
    }

    public Integer getCode() {
        return code;
    }


    public String getDescription() {
        return description;
    }


    public String getError_messages() {
        return error_messages;
    }


    public void setCode(Integer code) {
        this.code = code;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setError_messages(String error_messages) {
        this.error_messages = error_messages;
    }

}
