/*
 * Gson maps a top-up response onto this object. The top level carries environment, status, time
 * and a data object, and data in turn nests a profile. Callers reach the nested values through
 * getData and then getProfile, and either may be null when the JSON leaves it out. After parsing,
 * only the result description and the profile's redirect URL can be changed.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultPostTopUp {

    @Expose
    @SerializedName("environment")
    private String environment;

    @Expose
    @SerializedName("status")
    private Status status;

    /**
     * Boxed Double, so it stays null when the JSON has no time key instead of reading as 0.
     */
    @Expose
    @SerializedName("time")
    private Double time;

    @Expose
    @SerializedName("data")
    private Data data;

    public Data getData() {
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

    /**
     * Inner class for the "data" object. Its primitive fields (result code, total price,
     * transaction id and timeout) read as 0 when their keys are missing, so a real 0 cannot be
     * told apart from an absent value.
     */
    public class Data {

        @Expose
        @SerializedName("result_code")
        private int resultCode;

        @Expose
        @SerializedName("result_desc")
        private String result_desc;

        @Expose
        @SerializedName("pay_instructions")
        private String payInstructions;

        @Expose
        @SerializedName("profile")
        private Profile profile;

        @Expose
        @SerializedName("total_price")
        private double totalPrice;

        /**
         * A long, so an id such as 3000000000 fits; an int field would reject it during parsing.
         */
        @Expose
        @SerializedName("txn_id")
        private long txnId;

        @Expose
        @SerializedName("txn_timeout")
        private int txnTimeout;


        public String getPayInstructions() {
            return payInstructions;
        }

        public Profile getProfile() {
            return profile;
        }

        public int getResultCode() {
            return resultCode;
        }

        public String getResult_desc() {
            return result_desc;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public long getTxnId() {
            return txnId;
        }

        public int getTxnTimeout() {
            return txnTimeout;
        }

        public void setResult_desc(String result_desc) {
            this.result_desc = result_desc;
        }
    }

    /**
     * Inner class for the nested "profile" object. All four fields are strings, so each one is
     * null when its key is absent.
     */
    public class Profile {

        @Expose
        @SerializedName("payment_code")
        private String paymentCode;

        @Expose
        @SerializedName("user_id")
        private String userId;

        @Expose
        @SerializedName("redirect_url")
        private String redirect_url;


        @Expose
        @SerializedName("extInfoByte")
        private String extInfoByte;

        public String getExtInfoByte() {
            return extInfoByte;
        }

        public String getPaymentCode() {
            return paymentCode;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public String getUserId() {
            return userId;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }
    }
}
