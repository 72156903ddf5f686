/*
 * Holds the result of a payment transaction: string ids, an int response code, payment type,
 * transaction status and a nested Telkomsel block, all filled by Gson from the annotated keys. Its
 * setters let other code change any of these after the parse.
 */
package co.ralvafen.stark.model.modeltopupmelon;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("transaction_id")
	private String transactionId;

	/**
	 * An int, unlike the string ids; a missing key leaves 0, which reads the same as a real code
	 * of 0.
	 */
	@SerializedName("response_code")
	private int responseCode;

	@SerializedName("payment_type")
	private String paymentType;

	@SerializedName("transaction_status")
	private String transactionStatus;

	@SerializedName("telkomsel")
	private Telkomsel telkomsel;

	@SerializedName("order_id")
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(String transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public Telkomsel getTelkomsel() {
		return telkomsel;
	}

	public void setTelkomsel(Telkomsel telkomsel) {
		this.telkomsel = telkomsel;
	}

	/**
	 * Labels each value with its JSON key in single quotes; responseCode prints as its number, any
	 * null field prints as null, and telkomsel is printed through its own toString by string
	 * concatenation.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"transaction_id = '" + transactionId + '\'' + 
			",response_code = '" + responseCode + '\'' + 
			",payment_type = '" + paymentType + '\'' + 
			",transaction_status = '" + transactionStatus + '\'' + 
			",telkomsel = '" + telkomsel + '\'' + 
			",order_id = '" + orderId + '\'' + 
			"}";
		}
}
