/*
 * Describes one payment transaction in a virtual account response; with getters only, its values
 * come solely from Gson reading the annotated keys. The money amount and the credit total are
 * separate int fields, while invoice, flow, method and status stay as raw strings.
 */
package co.ralvafen.stark.model.modelvirtualaccount;

import com.google.gson.annotations.SerializedName;

public class PaymentTrans{

	/**
	 * Gson matches this key exactly, double underscore included; a key spelled otherwise leaves
	 * the id at 0.
	 */
	@SerializedName("payment__partner_id")
	private int paymentPartnerId;

	@SerializedName("trans_credit_total")
	private int transCreditTotal;

	@SerializedName("trans_flow")
	private String transFlow;

	@SerializedName("trans_invoice")
	private String transInvoice;

	@SerializedName("trans_money_amount")
	private int transMoneyAmount;

	@SerializedName("trans_payment_method")
	private String transPaymentMethod;

	@SerializedName("trans_status")
	private String transStatus;

	@SerializedName("trans_topup_id")
	private int transTopupId;

	public int getPaymentPartnerId(){
		return paymentPartnerId;
	}

	public int getTransCreditTotal(){
		return transCreditTotal;
	}

	public String getTransFlow(){
		return transFlow;
	}

	public String getTransInvoice(){
		return transInvoice;
	}

	public int getTransMoneyAmount(){
		return transMoneyAmount;
	}

	public String getTransPaymentMethod(){
		return transPaymentMethod;
	}

	public String getTransStatus(){
		return transStatus;
	}

	public int getTransTopupId(){
		return transTopupId;
	}
}
