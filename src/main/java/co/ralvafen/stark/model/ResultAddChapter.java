/*
 * Holds the JSON reply for adding a chapter, filled by Gson from the data, status, time and
 * environment keys, and passes it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order (time, environment, data,
 * status), or every later value is misread. The chapter payload crosses as a Java-serialized
 * object and the status as a Parceler wrapper.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcels;

public class ResultAddChapter implements Parcelable {

    @SerializedName("data")
    @Expose
    private AddChapterData data;

    @SerializedName("status")
    @Expose
    private Status status;

    @SerializedName("time")
    @Expose
    private Double time;

    @SerializedName("environment")
    @Expose
    private String environment;

    /**
     * Reads in exactly the order writeToParcel writes: a presence byte, the double only if that
     * byte is nonzero, then environment, data and status.
     */
    protected ResultAddChapter(Parcel in) {
        if (in.readByte() == 0) {
            time = null;
        } else {
            time = in.readDouble();
        }
        environment = in.readString();
        // The cast expects an AddChapterData, and AddChapterData must implement Serializable for
        // the writeSerializable call in writeToParcel to compile.
        data = (AddChapterData) in.readSerializable();
        // Unwraps the wrapper that writeToParcel made with Parcels.wrap, loading it through the
        // class loader of Status.
        status = Parcels.unwrap(in.readParcelable(Status.class.getClassLoader()));
    }


    public AddChapterData getAddChapterData() {
        return data;
    }

    public String getEnvironment() {
        return environment;
    }

    public Status getStatus() {
        return status;
    }

    public Double getTime() {
        return time;
    }

    public void setAddChapterData(AddChapterData data) {
        this.data = data;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTime(Double time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeDouble cannot store null, so a presence byte comes first: 0 means null and 1 means
        // a double follows.
        if (time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(time);
        }
        dest.writeString(environment);
        dest.writeSerializable(data);
        dest.writeParcelable(Parcels.wrap(status), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and createFromParcel hands
     * the parcel to the constructor that mirrors writeToParcel.
     */
    public static final Creator<ResultAddChapter> CREATOR = new Creator<ResultAddChapter>() {
        @Override
        public ResultAddChapter createFromParcel(Parcel in) {
            return new ResultAddChapter(in);
        }

        @Override
        public ResultAddChapter[] newArray(int size) {
            return new ResultAddChapter[size];
        }
    };
}
