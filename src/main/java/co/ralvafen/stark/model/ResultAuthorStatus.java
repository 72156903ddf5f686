/*
 * Gson target for an author-status reply: the nested data object carries the author id and author
 * status strings next to the shared Status block and the time value. The class has only getters,
 * so its values come from deserialization alone.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultAuthorStatus {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("status")
    @Expose
    private Status status;
    @SerializedName("time")
    @Expose
    private Double time;

    public Data getData() {
        return data;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public class Data {
        @SerializedName("author_id")
        @Expose
        private String authorId;
        @SerializedName("author_status")
        @Expose
        private String authorStatus;

        public String getAuthorId() {
            return authorId;
        }

        public String getAuthorStatus() {
            return authorStatus;
        }
    }

}
