/*
 * Payload of a virtual account response: the payment transaction and a va_code string, set only by
 * Gson since there are no setters.
 */
package co.ralvafen.stark.model.modelvirtualaccount;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("payment_trans")
	private PaymentTrans paymentTrans;

	@SerializedName("va_code")
	private String vaCode;

	public PaymentTrans getPaymentTrans(){
		return paymentTrans;
	}

	public String getVaCode(){
		return vaCode;
	}
}
