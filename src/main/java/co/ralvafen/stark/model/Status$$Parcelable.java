/*
 * Flattens a Status into an Android Parcel and rebuilds it, wrapping the instance so it can pass
 * through Parcelable APIs. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * hand it to the static write and read, which other wrappers can call with a shared collection
 * instead. write and read must keep the same order: identity int, code marker and value,
 * description, error_messages.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Status$$Parcelable implements Parcelable, ParcelWrapper<Status> {

    private Status status$$0;

    public Status$$Parcelable(Status status) {
        status$$0 = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(status$$0, parcel, i, new IdentityCollection());
    }

    /**
     * For a code of 200 this writes the new key, then 1 and 200, then the two strings; for a null
     * code it writes -1 with no value after it.
     */
    public static void write(Status status, Parcel parcel, int i, IdentityCollection collection) {
        int key = collection.getKey(status);
        if (key != -1) {
            // already written: only the reference key goes out
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(status));
            // -1 marks a null Integer, 1 is followed by the value
            if (status.code == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(status.code);
            }
            parcel.writeString(status.description);
            parcel.writeString(status.error_messages);
        }
    }

    public static final Parcelable.Creator<Status$$Parcelable> CREATOR = new Parcelable.Creator<Status$$Parcelable>() {
        @Override
        public Status$$Parcelable createFromParcel(Parcel parcel) {
            return new Status$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Status$$Parcelable[] newArray(int size) {
            return new Status$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static Status read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) 
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Status) collection.get(identity);
        } else {
            // The new Status takes a reserved slot before its fields are read and is filed under
            // the parcel's identity only once complete; an identity still marked reserved triggers
            // the loop error above.
            int key = collection.reserve();
            Status status = new Status();
            collection.put(key, status);
            // The marker is read first, and only a non-negative marker triggers a second read for
            // the value.
            status.code = parcel.readInt() < 0 ? null : parcel.readInt();
            status.description = parcel.readString();
            status.error_messages = parcel.readString();
            collection.put(identity, status);
            return status;
        }
    }

    @Override
    public Status getParcel() {
        return status$$0;
    }

}
