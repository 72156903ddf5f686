/*
 * Gson target for the paid-check reply, holding its data, a StatusMultiErrorMessage status in
 * place of the plain Status, time and environment. The class implements Serializable, so Java
 * serialization of it also writes data and status and fails with NotSerializableException if
 * either runtime object is not Serializable.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultCheckPaid implements Serializable{

    @SerializedName("data")
    @Expose
    private CheckPaid data;
    @SerializedName("status")
    @Expose
    private StatusMultiErrorMessage status;
    @SerializedName("time")
    @Expose
    private Double time;
    @SerializedName("environment")
    @Expose
    private String environment;

    public CheckPaid getData() {
        return data;
    }

    public String getEnvironment() {
        return environment;
    }

    public StatusMultiErrorMessage getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setData(CheckPaid data) {
        this.data = data;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(StatusMultiErrorMessage status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }

}
