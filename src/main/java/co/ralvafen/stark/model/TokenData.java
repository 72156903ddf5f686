/*
 * Holds a token reply: access and refresh tokens, their type and lifetime, a scope of unfixed
 * shape, and nested user data and a login record. Gson fills each field through the JSON key given
 * in @SerializedName.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TokenData {

    @Expose
    @SerializedName("access_token")
    private String accessToken;
    /**
     * Integer rather than int, so a missing expires_in reads as null.
     */
    @Expose
    @SerializedName("expires_in")
    private Integer expiresIn;
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * Typed Object, so Gson keeps whatever the JSON holds: strings stay strings, numbers become
     * Double, objects become maps, arrays become lists, and null stays null.
     */
    @Expose
    @SerializedName("scope")
    private Object scope;
    @Expose
    @SerializedName("token_type")
    private String tokenType;
    @Expose
    @SerializedName("user_data")
    private UserData userData;
    @Expose
    @SerializedName("login_record")
    private LoginRecord loginrecord;

    public TokenData() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public LoginRecord getLoginrecord() {
        return loginrecord;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Object getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(Object scope) {
        this.scope = scope;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

}
