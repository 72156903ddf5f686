/*
 * Top-level response for a virtual account request, holding the data payload and the shared
 * co.ralvafen.stark.model.Status, both filled by Gson. It implements Parcelable, with CREATOR
 * building instances through the Parcel constructor and newArray sizing arrays.
 */
package co.ralvafen.stark.model.modelvirtualaccount;

import co.ralvafen.stark.model.Status;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResponseModelVaBcaTopup implements Parcelable {

	@SerializedName("data")
	private Data data;

	@SerializedName("status")
	private Status status;

	protected ResponseModelVaBcaTopup(Parcel in) {
	}

	public Data getData(){
		return data;
	}

	public Status getStatus(){
		return status;
   }

	public static final Creator<ResponseModelVaBcaTopup> CREATOR = new Creator<ResponseModelVaBcaTopup>() {
		@Override
		public ResponseModelVaBcaTopup createFromParcel(Parcel in) {
			return new ResponseModelVaBcaTopup(in);
		}

		@Override
		public ResponseModelVaBcaTopup[] newArray(int size) {
			return new ResponseModelVaBcaTopup[size];
		}
	};

	/**
	 * Returning 0 declares that the parcelled contents hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		
	}
}
