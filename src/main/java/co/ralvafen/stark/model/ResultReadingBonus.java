/*
 * Gson target for a reading-bonus response. It holds status and time at the top level, plus a data
 * object with a boolean result and four integer counts. Parsed values are read-only, and the inner
 * Data renders itself as one labelled line of text.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.NonNull;

public class ResultReadingBonus {
    @Expose
    @SerializedName("status")
    private Status status;

    @Expose
    @SerializedName("time")
    private Double time;

    @Expose
    @SerializedName("data")
    private Data data;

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

        /**
         * Boxed Boolean, so it is null rather than false when the key is missing; toString then
         * prints null for it.
         */
        @Expose
        @SerializedName("result")
        private Boolean result;

        @Expose
        @SerializedName("count")
        private int count;

        @Expose
        @SerializedName("per")
        private int per;

        @Expose
        @SerializedName("reward")
        private int reward;

        @Expose
        @SerializedName("total")
        private int total;


        public int getCount() {
            return count;
        }

        public int getPer() {
            return per;
        }

        public Boolean getResult() {
            return result;
        }

        public int getReward() {
            return reward;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Joins the five values in a fixed order. For result true, count 2, per 10, reward 20 and
         * total 50 it gives "result -> true, count -> 2, reword -> 20, per -> 10, total 50".
         */
        @NonNull
        @Override
        public String toString() {
            return "result -> " + getResult() + ", count -> " + getCount() + ", reword -> " + getReward() + ", per -> " + getPer() + ", total " + getTotal();
        }
    }
}
