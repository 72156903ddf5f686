/*
 * Carries the same four top-level keys as ModelRakList but declares no accessors, so its private
 * fields are set and read only by reflection, as Gson does.
 */
package co.ralvafen.stark.model.raklist;

import co.ralvafen.stark.model.modelvotes.Meta;
import co.ralvafen.stark.model.Status;

import com.google.gson.annotations.SerializedName;

public class ModelRakDeleteList{

	@SerializedName("data")
	private Data data;

	@SerializedName("environments")
	private String environments;

	@SerializedName("meta")
	private Meta meta;

	@SerializedName("status")
	private Status status;
}
