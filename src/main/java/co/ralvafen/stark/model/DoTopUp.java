/*
 * Holds three string values that Gson reads from or writes to the JSON keys ipadr, token and
 * snap_token. The getters and setters only store and return the fields, with no checks.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DoTopUp {
    @SerializedName("ipadr")
    @Expose
    private String ipadr;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Gson matches the key snap_token, not the field name, so the annotation value must follow the
     * payload even if the field is renamed.
     */
    @SerializedName("snap_token")
    @Expose
    private String snapToken;

    public String getIpadr() {
        return ipadr;
    }

    public void setIpadr(String ipadr) {
        this.ipadr = ipadr;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSnapToken() {
        return snapToken;
    }

    public void setSnapToken(String snapToken) {
        this.snapToken = snapToken;
    }

}
