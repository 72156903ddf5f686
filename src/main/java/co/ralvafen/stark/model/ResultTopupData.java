/*
 * Wraps the list of payment methods for a top-up. The list starts empty, so a response that has no
 * payment_methods key still yields an empty list that can be iterated.
 */
package co.ralvafen.stark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultTopupData {

    @Expose
    @SerializedName("payment_methods")
    private ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();

    public ArrayList<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }
}
