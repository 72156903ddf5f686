package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * count is a primitive int, so a missing count key reads as 0 and cannot be told apart from an
 * explicit zero.
 */
public class GetData {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("messages")
    @Expose
    private String messages;

    /**
     * @return The count
     */
    public int getCount() {
        return count;
    }

    /**
     * @param count The count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * @return The messages
     */
    public String getMessages() {
        return messages;
    }

    /**
     * @param messages The messages
     */
    public void setMessages(String messages) {
        this.messages = messages;
    }

}
