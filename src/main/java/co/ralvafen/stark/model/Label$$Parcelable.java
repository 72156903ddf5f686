/*
 * Wraps a Label so it can travel in a Parcel, using Parceler's IdentityCollection to track
 * instances. Each Label gets an integer key. The first time an instance is seen, write stores its
 * key and labelText; a later repeat of the same instance stores only the key. read follows the
 * same order and returns one shared Label for repeated keys.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Label$$Parcelable implements Parcelable, ParcelWrapper<Label> {

    private Label label$$0;

    public Label$$Parcelable(Label label) {
        label$$0 = label;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(label$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Label label, Parcel parcel, int i, IdentityCollection collection) {
        int key = collection.getKey(label);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            // The key is written first and the text second, and read consumes them in that same
            // order.
            parcel.writeInt(collection.put(label));
            parcel.writeString(label.labelText);
        }
    }

    public static final Parcelable.Creator<Label$$Parcelable> CREATOR = new Parcelable.Creator<Label$$Parcelable>() {
        @Override
        public Label$$Parcelable createFromParcel(Parcel parcel) {
            return new Label$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Label$$Parcelable[] newArray(int size) {
            return new Label$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static Label read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            // A reserved key means this Label is still being built, so returning it would hand out
            // a half-read object.
            if (collection.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Label) collection.get(identity);
        } else {
            // Registers the new instance under a reserved key before reading its text, then stores
            // it under the key taken from the parcel.
            int key = collection.reserve();
            Label label = new Label();
            collection.put(key, label);
            label.labelText = parcel.readString();
            collection.put(identity, label);
            return label;
        }
    }

    @Override
    public Label getParcel() {
        return label$$0;
    }

}
