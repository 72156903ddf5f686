/*
 * Wraps a Child as a Parcelable through Parceler's ParcelWrapper, writing its reply text, ids,
 * timestamp and vote count along with its nested Author and IsVoted objects. The nested objects go
 * through their own static write and read methods with the same IdentityCollection, so an instance
 * seen earlier in the same parcel is written as a key and read back as the same object. read
 * consumes entries in exactly the order write produced them.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Child$$Parcelable implements Parcelable, ParcelWrapper<Child> {

    private Child child;

    public Child$$Parcelable(Child child) {
        this.child = child;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(child, parcel, flags, new IdentityCollection());
    }

    /**
     * child must not be null. Its key is written before any field, so read can register the
     * instance before it reads the nested objects.
     */
    public static void write(Child child, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(child);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(child));
        parcel.writeString(child.replyText);
        parcel.writeString(child.replyId);
        Author$$Parcelable.write(child.member, parcel, flags, identityMap);
        // A null count is written as the flag -1 alone; a value such as 5 becomes 1, then 5.
        if (child.totalVoteUp == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(child.totalVoteUp);
        }
        IsVoted$$Parcelable.write(child.isVoted, parcel, flags, identityMap);
        parcel.writeString(child.rowCreatedTimestamp);
        parcel.writeString(child.rateId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Child getParcel() {
        return child;
    }

    public static final Creator<Child$$Parcelable> CREATOR = new Creator<Child$$Parcelable>() {
        @Override
        public Child$$Parcelable createFromParcel(Parcel parcel) {
            return new Child$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Child$$Parcelable[] newArray(int size) {
            return new Child$$Parcelable[size];
        }
    };

    /**
     * Creates the Child and registers it in the map before reading any member, so the map already
     * holds it while the nested Author and IsVoted reads run. Once all fields are set, it is
     * registered again under the written identity.
     */
    public static Child read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Child) identityMap.get(identity);
        }
        int key = identityMap.reserve();
        Child child = new Child();
        identityMap.put(key, child);
        child.replyText = parcel.readString();
        child.replyId = parcel.readString();
        child.member = Author$$Parcelable.read(parcel, identityMap);
        child.totalVoteUp = parcel.readInt() < 0
                ? null : parcel.readInt();
        child.isVoted = IsVoted$$Parcelable.read(parcel, identityMap);
        child.rowCreatedTimestamp = parcel.readString();
        child.rateId = parcel.readString();
        identityMap.put(identity, child);
        return child;
    }

}
