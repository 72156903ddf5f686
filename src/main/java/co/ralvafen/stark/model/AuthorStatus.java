/*
 * Gson model of an author status: three private strings with read-only getters, marked @Parcel so
 * AuthorStatus$$Parcelable can carry it by reaching the fields by name.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class AuthorStatus {


    @SerializedName("is_admin")
    @Expose
    private String isAdmin;
    @SerializedName("author_id")
    @Expose
    private String authorId;
    @SerializedName("status")
    @Expose
    private String status;

    public String getAuthorId() {
        return authorId;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getStatus() {
        return status;
    }

}
