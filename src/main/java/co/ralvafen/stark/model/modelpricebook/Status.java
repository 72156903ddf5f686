/*
 * Holds the response status block: an int code, a description text and an error_messages value.
 */
package co.ralvafen.stark.model.modelpricebook;

import com.google.gson.annotations.SerializedName;

public class Status{

	@SerializedName("code")
	private int code;

	@SerializedName("description")
	private String description;

	/**
	 * Read as one String, so a JSON array or object under this key makes Gson fail the whole
	 * parse.
	 */
	@SerializedName("error_messages")
	private String errorMessages;

	public int getCode(){
		return code;
	}

	public String getDescription(){
		return description;
	}

	public String getErrorMessages(){
		return errorMessages;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setErrorMessages(String errorMessages) {
		this.errorMessages = errorMessages;
	}

}
