/*
 * Flattens a ContinueChapter into an Android Parcel and back for the Parceler library.
 * writeToParcel and the CREATOR each start a fresh IdentityCollection, then the static write emits
 * an identity key followed by four strings, which read consumes in the same order. Because
 * ContinueChapter's fields have package access, they are read and assigned directly rather than by
 * reflection.
 */
package co.ralvafen.stark.model;

import android.os.Parcelable;

public class ContinueChapter$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<co.ralvafen.stark.model.ContinueChapter> {

    private co.ralvafen.stark.model.ContinueChapter continueChapter$$0;

    public ContinueChapter$$Parcelable(co.ralvafen.stark.model.ContinueChapter continueChapter$$2) {
        continueChapter$$0 = continueChapter$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh collection per call limits reference sharing to this one parcel.
        write(continueChapter$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public co.ralvafen.stark.model.ContinueChapter getParcel() {
        return continueChapter$$0;
    }

    public static final android.os.Parcelable.Creator<co.ralvafen.stark.model.ContinueChapter$$Parcelable> CREATOR = new android.os.Parcelable.Creator<co.ralvafen.stark.model.ContinueChapter$$Parcelable>() {
        @Override
        public co.ralvafen.stark.model.ContinueChapter$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new co.ralvafen.stark.model.ContinueChapter$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
        }

        @Override
        public co.ralvafen.stark.model.ContinueChapter$$Parcelable[] newArray(int size) {
            return new co.ralvafen.stark.model.ContinueChapter$$Parcelable[size];
        }
    };

    public static co.ralvafen.stark.model.ContinueChapter read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$0) {
        int $$ID$$1 = parcel$$2.readInt();
        // A key already in the collection means the chapter was written earlier in this parcel, so
        // its stored instance is reused and no strings follow.
        if (identityCollection$$0.containsKey($$ID$$1)) {
            if (identityCollection$$0.isReserved($$ID$$1)) {
                // A reserved key means the instance is still being filled in, so a reference back
                // to it cannot be resolved.
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (co.ralvafen.stark.model.ContinueChapter) identityCollection$$0.get($$ID$$1);
        }
        // The new instance is registered under a reserved key before its strings are read.
        int $$ID$$0 = identityCollection$$0.reserve();

        co.ralvafen.stark.model.ContinueChapter continueChapter$$1 = new co.ralvafen.stark.model.ContinueChapter();
        identityCollection$$0.put($$ID$$0, continueChapter$$1);
        // The strings come back in write's order: chapterId, nextIndex, totalRead, url; swapping
        // two here would silently exchange their values.
        continueChapter$$1.chapterId = parcel$$2.readString();
        continueChapter$$1.nextIndex = parcel$$2.readString();
        continueChapter$$1.totalRead = parcel$$2.readString();
        continueChapter$$1.url = parcel$$2.readString();
        identityCollection$$0.put($$ID$$1, continueChapter$$1);
        return continueChapter$$1;
    }

    public static void write(co.ralvafen.stark.model.ContinueChapter continueChapter$$2, android.os.Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityCollection$$1) {
        int $$ID$$1 = identityCollection$$1.getKey(continueChapter$$2);
        // getKey gives -1 for a chapter not yet written during this call; otherwise only the
        // existing key is written.
        if ($$ID$$1 != -1) {
            parcel$$3.writeInt($$ID$$1);
        } else {
            // The key from put goes first so read can register the instance before reading its
            // fields.
            parcel$$3.writeInt(identityCollection$$1.put(continueChapter$$2));
            parcel$$3.writeString(continueChapter$$2.chapterId);
            parcel$$3.writeString(continueChapter$$2.nextIndex);
            parcel$$3.writeString(continueChapter$$2.totalRead);
            parcel$$3.writeString(continueChapter$$2.url);
        }
    }
}
