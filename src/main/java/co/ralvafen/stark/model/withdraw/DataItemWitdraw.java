/*
 * Gson binding for one withdrawal record in a withdrawal list response; each field maps one
 * snake_case JSON key and has a plain getter and setter. Keys typed Object take whatever JSON
 * value arrives, int keys that are left out or null stay 0, and timestamps stay raw strings with
 * no parsing.
 */
package co.ralvafen.stark.model.withdraw;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class DataItemWitdraw{

	/**
	 * Gson's Object adapter stores JSON null as null, text as String, any number as Double, an
	 * array as a List and an object as a map, so readers of this and the other Object fields must
	 * check the runtime type before casting.
	 */
	@SerializedName("account_number")
	private Object accountNumber;

	/**
	 * Stays 0 when the key is missing or null, as do id, memberId, rowStatus and the royalty
	 * amount.
	 */
	@SerializedName("approved_by")
	private int approvedBy;

	/**
	 * Kept as the server's text; any date handling is up to the caller.
	 */
	@SerializedName("approved_timestamp")
	private String approvedTimestamp;

	@SerializedName("branch")
	private Object branch;

	@SerializedName("error_messages")
	private Object errorMessages;

	@SerializedName("handphone")
	private Object handphone;

	@SerializedName("id")
	private int id;

	@SerializedName("member_id")
	private int memberId;

	@SerializedName("name")
	private Object name;

	@SerializedName("note")
	private String note;

	@SerializedName("npwp")
	private Object npwp;

	/**
	 * The JSON key has a double underscore and must match exactly, as must withdraw__bank_id
	 * below; with a single underscore the field would stay null.
	 */
	@SerializedName("payment__config_id")
	private Object paymentConfigId;

	@SerializedName("row_created_timestamp")
	private String rowCreatedTimestamp;

	@SerializedName("row_status")
	private int rowStatus;

	@SerializedName("row_updated_timestamp")
	private Object rowUpdatedTimestamp;

	@SerializedName("status")
	private String status;

	/**
	 * An int, so a JSON number with a fractional part makes Gson throw a parse error for the whole
	 * response instead of rounding.
	 */
	@SerializedName("ralvafen_royalty_amount")
	private int ralvafenRoyaltyAmount;

	/**
	 * Nested object decoded by Gson into TransferReceipt; null when the key is missing or null.
	 */
	@SerializedName("transfer_receipt")
	private TransferReceipt transferReceipt;

	@SerializedName("transfer_timestamp")
	private String transferTimestamp;

	@SerializedName("validation_code")
	private Object validationCode;

	@SerializedName("withdraw__bank_id")
	private Object withdrawBankId;

	/**
	 * Getters return the stored references as they are, so a caller that changes a returned List
	 * or map changes this record.
	 */
	public Object getAccountNumber(){
		return accountNumber;
	}

	public int getApprovedBy(){
		return approvedBy;
	}

	public String getApprovedTimestamp(){
		return approvedTimestamp;
	}

	public Object getBranch(){
		return branch;
	}

	public Object getErrorMessages(){
		return errorMessages;
	}

	public Object getHandphone(){
		return handphone;
	}

	public int getId(){
		return id;
	}

	public int getMemberId(){
		return memberId;
	}

	public Object getName(){
		return name;
	}

	public String getNote(){
		return note;
	}

	public Object getNpwp(){
		return npwp;
	}

	public Object getPaymentConfigId(){
		return paymentConfigId;
	}

	public String getRowCreatedTimestamp(){
		return rowCreatedTimestamp;
	}

	public int getRowStatus(){
		return rowStatus;
	}

	public Object getRowUpdatedTimestamp(){
		return rowUpdatedTimestamp;
	}

	public String getStatus(){
		return status;
	}

	public int getRalvafenRoyaltyAmount(){
		return ralvafenRoyaltyAmount;
	}

	public TransferReceipt getTransferReceipt(){
		return transferReceipt;
	}

	public String getTransferTimestamp(){
		return transferTimestamp;
	}

	public Object getValidationCode(){
		return validationCode;
	}

	public Object getWithdrawBankId(){
		return withdrawBankId;
	}

	public void setAccountNumber(Object accountNumber){
		this.accountNumber = accountNumber;
	}

	public void setApprovedBy(int approvedBy){
		this.approvedBy = approvedBy;
	}

	public void setApprovedTimestamp(String approvedTimestamp){
		this.approvedTimestamp = approvedTimestamp;
	}

	public void setBranch(Object branch){
		this.branch = branch;
	}

	public void setErrorMessages(Object errorMessages){
		this.errorMessages = errorMessages;
	}

	public void setHandphone(Object handphone){
		this.handphone = handphone;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setMemberId(int memberId){
		this.memberId = memberId;
	}

	public void setName(Object name){
		this.name = name;
	}

	public void setNote(String note){
		this.note = note;
	}

	public void setNpwp(Object npwp){
		this.npwp = npwp;
	}

	public void setPaymentConfigId(Object paymentConfigId){
		this.paymentConfigId = paymentConfigId;
	}

	public void setRowCreatedTimestamp(String rowCreatedTimestamp){
		this.rowCreatedTimestamp = rowCreatedTimestamp;
	}

	public void setRowStatus(int rowStatus){
		this.rowStatus = rowStatus;
	}

	public void setRowUpdatedTimestamp(Object rowUpdatedTimestamp){
		this.rowUpdatedTimestamp = rowUpdatedTimestamp;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public void setRalvafenRoyaltyAmount(int ralvafenRoyaltyAmount){
		this.ralvafenRoyaltyAmount = ralvafenRoyaltyAmount;
	}

	public void setTransferReceipt(TransferReceipt transferReceipt){
		this.transferReceipt = transferReceipt;
	}

	public void setTransferTimestamp(String transferTimestamp){
		this.transferTimestamp = transferTimestamp;
	}

	public void setValidationCode(Object validationCode){
		this.validationCode = validationCode;
	}

	public void setWithdrawBankId(Object withdrawBankId){
		this.withdrawBankId = withdrawBankId;
	}

}
