/*
 * Gson target for a report response. Environment, status and time come from the top level, and the
 * "data" object is parsed into a ReportData. Getters and setters cover each field and perform no
 * checks, so they accept null as well.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultReport {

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
     * Read from the JSON key "data" and exposed as reportData.
     */
    @Expose
    @SerializedName("data")
    private ReportData reportData;

    public String getEnvironment() {
        return environment;
    }

    public ReportData getReportData() {
        return reportData;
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

    public void setReportData(ReportData reportData) {
        this.reportData = reportData;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
