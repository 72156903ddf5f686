/*
 * Lets a ChapterNavigation cross Android component boundaries as a Parcelable through Parceler's
 * ParcelWrapper. Other wrappers can call the static write and read methods with a shared
 * IdentityCollection, so an instance that was already written appears as its key alone. Each
 * nullable Integer is stored as the flag -1 for null, or as 1 followed by the value, and read
 * consumes entries in the order write produced them.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChapterNavigation$$Parcelable implements Parcelable, ParcelWrapper<ChapterNavigation> {

    private ChapterNavigation chapterNavigation;

    public ChapterNavigation$$Parcelable(ChapterNavigation chapterNavigation) {
        this.chapterNavigation = chapterNavigation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(chapterNavigation, parcel, flags, new IdentityCollection());
    }

    /**
     * chapterNavigation must not be null, because its fields are read without a check. A key other
     * than -1 means this instance was already written, so only that key is emitted.
     */
    public static void write(ChapterNavigation chapterNavigation, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(chapterNavigation);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(chapterNavigation));
        if (chapterNavigation.previousPage == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(chapterNavigation.previousPage);
        }
        if (chapterNavigation.nextPage == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(chapterNavigation.nextPage);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ChapterNavigation getParcel() {
        return chapterNavigation;
    }

    public static final Creator<ChapterNavigation$$Parcelable> CREATOR = new Creator<ChapterNavigation$$Parcelable>() {
        @Override
        public ChapterNavigation$$Parcelable createFromParcel(Parcel parcel) {
            return new ChapterNavigation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ChapterNavigation$$Parcelable[] newArray(int size) {
            return new ChapterNavigation$$Parcelable[size];
        }
    };

    /**
     * A key the map already holds returns the earlier instance, and a key that is still only
     * reserved ends in a ParcelerRuntimeException. Otherwise a new instance is registered before
     * its fields are read.
     */
    public static ChapterNavigation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (ChapterNavigation) identityMap.get(identity);
        }
        int key = identityMap.reserve();
        ChapterNavigation chapterNavigation = new ChapterNavigation();
        identityMap.put(key, chapterNavigation);
        // The first readInt is the flag, and a second readInt runs only when the flag is not
        // negative: entries 1, 7 give 7, while -1 alone gives null.
        chapterNavigation.previousPage = parcel.readInt() < 0
                ? null : parcel.readInt();
        chapterNavigation.nextPage = parcel.readInt() < 0
                ? null : parcel.readInt();
        identityMap.put(identity, chapterNavigation);
        return chapterNavigation;
    }

}
