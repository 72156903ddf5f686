/*
 * Copies a ResultGetChapterDetail into and out of an Android Parcel with Parceler's runtime
 * helpers. The wrapper holds one instance: writeToParcel hands it to the static write, and CREATOR
 * rebuilds it through the static read. Both statics share an IdentityCollection, so an object met
 * twice in one parcel is written once and later referred to by key. Fields are reached by name
 * through InjectionUtil reflection. read must consume values in the same order write produced
 * them: key, environment, time flag and value, chapterData, status.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResultGetChapterDetail$$Parcelable implements Parcelable, ParcelWrapper<co.ralvafen.stark.model.ResultGetChapterDetail> {

    private co.ralvafen.stark.model.ResultGetChapterDetail chapterDetail;
    /**
     * Android finds this static CREATOR by name to rebuild the wrapper; each call starts a new
     * identity map, so keys never carry over between parcels.
     */
    public static final Parcelable.Creator<ResultGetChapterDetail$$Parcelable> CREATOR = new Creator<ResultGetChapterDetail$$Parcelable>() {
        @SuppressWarnings({"unchecked"})
        @Override
        public ResultGetChapterDetail$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new ResultGetChapterDetail$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public ResultGetChapterDetail$$Parcelable[] newArray(int size) {
            return new ResultGetChapterDetail$$Parcelable[size];
        }
    };

    public ResultGetChapterDetail$$Parcelable(co.ralvafen.stark.model.ResultGetChapterDetail chapterDetail$$2) {
        chapterDetail = chapterDetail$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$4, int flags) {
        write(chapterDetail, parcel$$4, flags, new IdentityCollection());
    }

    public static void write(co.ralvafen.stark.model.ResultGetChapterDetail chapterDetail$$3, Parcel parcel$$5, int flags$$1, IdentityCollection identityMap$$1) {
        // getKey gives -1 when this map has not seen the object yet; otherwise only the earlier
        // key is written, and the reader looks the instance up instead of reading its fields
        // again.
        int key$$2 = identityMap$$1.getKey(chapterDetail$$3);
        if (key$$2 != -1) {
            parcel$$5.writeInt(key$$2);
        } else {
            // put records the object and returns its new key, which goes ahead of the fields so
            // the reader can register the instance under it.
            parcel$$5.writeInt(identityMap$$1.put(chapterDetail$$3));
            parcel$$5.writeString((String)InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.ResultGetChapterDetail.class, chapterDetail$$3, "environment"));
            // A null time is written as -1 alone; a value such as 12.5 is written as 1 followed by
            // the double 12.5.
            if (InjectionUtil.getField(java.lang.Double.class, co.ralvafen.stark.model.ResultGetChapterDetail.class, chapterDetail$$3, "time") == null) {
                parcel$$5.writeInt(-1);
            } else {
                parcel$$5.writeInt(1);
                parcel$$5.writeDouble((java.lang.Double) InjectionUtil.getField(java.lang.Double.class, co.ralvafen.stark.model.ResultGetChapterDetail.class, chapterDetail$$3, "time"));
            }
            // Nested objects use their own wrappers with the same map, so an instance shared
            // between them is written only once.
            ChapterData$$Parcelable.write((co.ralvafen.stark.model.ChapterData) InjectionUtil.getField(co.ralvafen.stark.model.ChapterData.class, co.ralvafen.stark.model.ResultGetChapterDetail.class, chapterDetail$$3, "chapterData"), parcel$$5, flags$$1, identityMap$$1);
            Status$$Parcelable.write((co.ralvafen.stark.model.Status) InjectionUtil.getField(co.ralvafen.stark.model.Status.class, co.ralvafen.stark.model.ResultGetChapterDetail.class, chapterDetail$$3, "status"), parcel$$5, flags$$1, identityMap$$1);
        }
    }

    @SuppressWarnings({"unchecked"})
    public static co.ralvafen.stark.model.ResultGetChapterDetail read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int key$$3 = parcel$$5.readInt();
        // A known key means this object was already read from the same parcel; a reserved entry
        // holds no instance yet, so reading stops with ParcelerRuntimeException.
        if (identityMap$$2.containsKey(key$$3)) {
            if (identityMap$$2.isReserved(key$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (co.ralvafen.stark.model.ResultGetChapterDetail) identityMap$$2.get(key$$3);
        }
        // The empty instance enters the map before any field is read, so nested reads that share
        // this map can resolve a reference back to it.
        int realKey$$2 = identityMap$$2.reserve();
        co.ralvafen.stark.model.ResultGetChapterDetail chapterDetail$$1 = new co.ralvafen.stark.model.ResultGetChapterDetail();
        identityMap$$2.put(realKey$$2, chapterDetail$$1);
        InjectionUtil.setField(co.ralvafen.stark.model.ResultGetChapterDetail.class, chapterDetail$$1, "environment", parcel$$5.readString());
        Double time$$1 = null;
        // Any non-negative flag means a double follows; -1 leaves time null.
        if (parcel$$5.readInt() >= 0) {
            time$$1 = (java.lang.Double) parcel$$5.readDouble();
        }
        InjectionUtil.setField(co.ralvafen.stark.model.ResultGetChapterDetail.class, chapterDetail$$1, "time", time$$1);
        InjectionUtil.setField(co.ralvafen.stark.model.ResultGetChapterDetail.class, chapterDetail$$1, "chapterData", ChapterData$$Parcelable.read(parcel$$5, identityMap$$2));
        InjectionUtil.setField(co.ralvafen.stark.model.ResultGetChapterDetail.class, chapterDetail$$1, "status", Status$$Parcelable.read(parcel$$5, identityMap$$2));
        // Also registers the instance under the key read from the parcel, so later entries
        // carrying that key return this same object.
        identityMap$$2.put(key$$3, chapterDetail$$1);
        return chapterDetail$$1;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public co.ralvafen.stark.model.ResultGetChapterDetail getParcel() {
        return chapterDetail;
    }

}
