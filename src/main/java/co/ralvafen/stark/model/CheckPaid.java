/*
 * Holds the chapter_id, can_be_set_to_paid, max_price and step values of a JSON response as Gson
 * maps them. It is Serializable, so the whole result can be passed on in one piece.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckPaid implements Serializable{

    @SerializedName("chapter_id")
    @Expose
    private String chapterId;
    /**
     * A Boolean wrapper, so an absent can_be_set_to_paid stays null; unboxing it in a condition
     * such as if (getCanBeSetToPaid()) throws a NullPointerException when it is null.
     */
    @SerializedName("can_be_set_to_paid")
    @Expose
    private Boolean canBeSetToPaid;
    /**
     * Also nullable, for the same reason as canBeSetToPaid.
     */
    @SerializedName("max_price")
    @Expose
    private Integer maxPrice;
    @SerializedName("step")
    @Expose
    private String step;

    /**
     * 
     * @return
     *     The chapterId
     */
    public String getChapterId() {
        return chapterId;
    }

    /**
     * 
     * @param chapterId
     *     The chapter_id
     */
    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * 
     * @return
     *     The canBeSetToPaid
     */
    public Boolean getCanBeSetToPaid() {
        return canBeSetToPaid;
    }

    /**
     * 
     * @param canBeSetToPaid
     *     The can_be_set_to_paid
     */
    public void setCanBeSetToPaid(Boolean canBeSetToPaid) {
        this.canBeSetToPaid = canBeSetToPaid;
    }

    /**
     * 
     * @return
     *     The maxPrice
     */
    public Integer getMaxPrice() {
        return maxPrice;
    }

    /**
     * 
     * @param maxPrice
     *     The max_price
     */
    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * 
     * @return
     *     The step
     */
    public String getStep() {
        return step;
    }

    /**
     * 
     * @param step
     *     The step
     */
    public void setStep(String step) {
        this.step = step;
    }

}
