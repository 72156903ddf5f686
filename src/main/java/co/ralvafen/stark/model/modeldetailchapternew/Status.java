/*
 * Gson target for a response status block with a numeric code, a description and error messages;
 * fields are set only for keys present in the JSON, so a missing code reads as 0 and missing
 * strings as null.
 */
package co.ralvafen.stark.model.modeldetailchapternew;

import com.google.gson.annotations.SerializedName;

public class Status{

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
