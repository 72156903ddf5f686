/*
 * Flattens a Tag into an Android Parcel and rebuilds it, using the same identity keys as the other
 * wrappers. Its three strings go out and come back in the fixed order tagId, labelText, count, so
 * read must stay in step with write.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tag$$Parcelable implements Parcelable, ParcelWrapper<Tag> {

    private Tag tag$$0;

    public Tag$$Parcelable(Tag tag) {
        tag$$0 = tag;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(tag$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Tag tag, Parcel parcel, int i, IdentityCollection collection) {
        int key = collection.getKey(tag);
        if (key != -1) {
            // already written: only the reference key goes out
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(tag));
            parcel.writeString(tag.tagId);
            parcel.writeString(tag.labelText);
            parcel.writeString(tag.count);
        }
    }

    public static final Parcelable.Creator<Tag$$Parcelable> CREATOR = new Parcelable.Creator<Tag$$Parcelable>() {
        @Override
        public Tag$$Parcelable createFromParcel(Parcel parcel) {
            return new Tag$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Tag$$Parcelable[] newArray(int size) {
            return new Tag$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * An identity already in the collection returns the instance built earlier, so a Tag
     * referenced twice in one parcel comes back as one shared object rather than two copies.
     */
    public static Tag read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) 
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Tag) collection.get(identity);
        } else {
            // The half-built Tag holds a reserved slot while its strings are read and is filed
            // under the parcel's identity only at the end.
            int key = collection.reserve();
            Tag tag = new Tag();
            collection.put(key, tag);
            tag.tagId = parcel.readString();
            tag.labelText = parcel.readString();
            tag.count = parcel.readString();
            collection.put(identity, tag);
            return tag;
        }
    }

    @Override
    public Tag getParcel() {
        return tag$$0;
    }

}
