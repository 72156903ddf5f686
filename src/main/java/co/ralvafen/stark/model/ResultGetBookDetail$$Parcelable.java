/*
 * Wraps a ResultGetBookDetail so Android can parcel it, writing and reading the fields in one
 * fixed order: an identity key, environment, a time marker with the optional double, then book
 * detail data and status through their own wrappers. One IdentityCollection is passed through all
 * nested calls, so an object met twice is written once and restored as one instance.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ResultGetBookDetail$$Parcelable implements Parcelable, ParcelWrapper<ResultGetBookDetail> {

  private ResultGetBookDetail resultGetBookDetail;

  public ResultGetBookDetail$$Parcelable(ResultGetBookDetail detail) {
    this.resultGetBookDetail = detail;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    ResultGetBookDetail$$Parcelable.write(resultGetBookDetail, parcel, flags, new IdentityCollection());
  }

  /**
   * getKey returns -1 for an object not yet written. Otherwise only its key is written, and read
   * resolves that key to the instance it has already rebuilt.
   */
  public static void write(ResultGetBookDetail detail, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(detail);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(detail));
      parcel.writeString(detail.environment);
      // A marker of -1 means null and 1 means a double follows, and read turns any negative marker
      // into null.
      if (detail.time == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeDouble(detail.time);
      }
      BookDetailData$$Parcelable.write(detail.bookDetailData, parcel, flags, identityMap);
      Status$$Parcelable.write(detail.status, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public ResultGetBookDetail getParcel() {
    return resultGetBookDetail;
  }

  public static final Parcelable.Creator<ResultGetBookDetail$$Parcelable> CREATOR = new Parcelable.Creator<ResultGetBookDetail$$Parcelable>() {
    @Override
    public ResultGetBookDetail$$Parcelable createFromParcel(Parcel parcel) {
      return new ResultGetBookDetail$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public ResultGetBookDetail$$Parcelable[] newArray(int size) {
      return new ResultGetBookDetail$$Parcelable[size];
    }
  };

  public static ResultGetBookDetail read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A key still marked reserved points at an instance whose construction has not finished, so
    // reading stops with an exception instead of returning it.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ResultGetBookDetail) identityMap.get(identity);
    } else {
      // The new instance is registered before nested objects are read, so a nested reference back
      // to it resolves to this same object. At the end it is stored again under the key read from
      // the parcel.
      int key = identityMap.reserve();
      ResultGetBookDetail detail = new ResultGetBookDetail();
      identityMap.put(key, detail);
      detail.environment = parcel.readString();
      detail.time = parcel.readInt() < 0 ? null : parcel.readDouble();
      detail.bookDetailData = BookDetailData$$Parcelable.read(parcel, identityMap);
      detail.status = Status$$Parcelable.read(parcel, identityMap);
      identityMap.put(identity, detail);
      return detail;
    }
  }

}
