/*
 * Gson binding for the status block of a stories-home response, holding a numeric code, a
 * description and an error message string; toString prints all three, quoting even the number.
 */
package co.ralvafen.stark.model.storieshome;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Status{

	/**
	 * Stays 0 when the JSON has no code key or a null one, so 0 cannot tell a missing code from a
	 * real one.
	 */
	@SerializedName("code")
	private int code;

	@SerializedName("description")
	private String description;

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

	public void setCode(int code){
		this.code = code;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setErrorMessages(String errorMessages){
		this.errorMessages = errorMessages;
	}

	@Override
 	public String toString(){
		return 
			"Status{" + 
			"code = '" + code + '\'' + 
			",description = '" + description + '\'' + 
			",error_messages = '" + errorMessages + '\'' + 
			"}";
		}
}
