/*
 * Gson target for the category reply, binding the data key to a CategoryData payload and holding
 * status, time and environment, with a getter and setter for each.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultGetCategory {

    @SerializedName("data")
    @Expose
    private CategoryData categoryData;

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("time")
    @Expose
    private Double time;

    @SerializedName("environment")
    @Expose
    private String environment;

    public CategoryData getCategoryData() {
        return categoryData;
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

    public void setCategoryData(CategoryData categoryData) {
        this.categoryData = categoryData;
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
