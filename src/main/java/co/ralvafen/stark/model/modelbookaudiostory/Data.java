/*
 * Wraps a response with the chapter payload under "data" and an error code string under
 * "error_code". Gson maps each field by its @SerializedName.
 */
package co.ralvafen.stark.model.modelbookaudiostory;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Data{

	@SerializedName("data")
	private DataChapters data;

	@SerializedName("error_code")
	private String error_code;



	public DataChapters getData(){
		return data;
	}

	public String getError_code(){
		return error_code;
	}

	public void setData(DataChapters data) {
		this.data = data;
	}

	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
}
