/*
 * Groups the version check payload: an API version number plus separate Android and Ios entries
 * that Gson builds from the nested objects.
 */
package co.ralvafen.stark.model.modelversion;

import com.google.gson.annotations.SerializedName;

public class Data{

	@SerializedName("version_api")
	private int versionApi;

	@SerializedName("android")
	private Android android;

	@SerializedName("ios")
	private Ios ios;

	public int getVersionApi(){
		return versionApi;
	}

	public Android getAndroid(){
		return android;
	}

	public Ios getIos(){
		return ios;
	}

	public void setVersionApi(int versionApi) {
		this.versionApi = versionApi;
	}

	public void setAndroid(Android android) {
		this.android = android;
	}

	public void setIos(Ios ios) {
		this.ios = ios;
	}

	/**
	 * Nests the Android and Ios strings through concatenation, so a missing platform entry prints
	 * as null instead of throwing.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"version_api = '" + versionApi + '\'' + 
			",android = '" + android + '\'' + 
			",ios = '" + ios + '\'' + 
			"}";
		}
}
