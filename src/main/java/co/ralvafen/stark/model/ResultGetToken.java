/*
 * Gson target for a reply with a TokenData payload under "data", beside environment, time and
 * status.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class ResultGetToken {
    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("time")
    private Double time;

    /**
     * A null here after parsing means the reply had no "data" object, so code reading the token
     * checks getData() first.
     */
    @Expose
    @SerializedName("data")
    private TokenData data;

    @Expose
    @SerializedName("status")
    private Status status;

    public TokenData getData() {
        return data;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setData(TokenData data) {
        this.data = data;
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
}
