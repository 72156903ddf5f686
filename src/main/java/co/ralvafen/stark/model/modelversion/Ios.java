/*
 * Holds the iOS entry of the version check: an int version and a force_update flag, with a
 * toString that prints both under their JSON key names.
 */
package co.ralvafen.stark.model.modelversion;

import com.google.gson.annotations.SerializedName;

public class Ios{

	@SerializedName("version")
	private int version;

	/**
	 * A missing key leaves this false.
	 */
	@SerializedName("force_update")
	private boolean forceUpdate;

	public int getVersion(){
		return version;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Override
 	public String toString(){
		return 
			"Ios{" + 
			"version = '" + version + '\'' + 
			",force_update = '" + forceUpdate + '\'' + 
			"}";
		}
}
