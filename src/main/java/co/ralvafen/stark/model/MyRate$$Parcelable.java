/*
 * Lets a MyRate travel through an Android Parcel. writeToParcel and CREATOR each create a fresh
 * IdentityCollection and pass it to the static write and read. The collection gives each object an
 * integer key, so an object written twice in one pass goes out once and comes back as a single
 * shared instance. write and read must handle the five strings in the same order: rateText,
 * rateScore, rowCreatedTimestamp, rateId, memberId.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MyRate$$Parcelable
    implements Parcelable, ParcelWrapper<MyRate> {

  public static final Creator<MyRate$$Parcelable> CREATOR = new Creator<MyRate$$Parcelable>() {
    @Override
    public MyRate$$Parcelable createFromParcel(Parcel parcel) {
      return new MyRate$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public MyRate$$Parcelable[] newArray(int size) {
      return new MyRate$$Parcelable[size];
    }
  };

  private MyRate myRate$$0;

  public MyRate$$Parcelable(MyRate myRate) {
    myRate$$0 = myRate;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(myRate$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * A getKey result of -1 marks a first sighting: put assigns a key, written before the fields. If
   * that key is 2, the parcel holds 2 followed by the five strings; a repeat of the same MyRate in
   * this pass writes just 2.
   */
  public static void write(MyRate myRate, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(myRate);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(myRate));
      parcel.writeString(myRate.rateText);
      parcel.writeString(myRate.rateScore);
      parcel.writeString(myRate.rowCreatedTimestamp);
      parcel.writeString(myRate.rateId);
      parcel.writeString(myRate.memberId);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public MyRate getParcel() {
    return myRate$$0;
  }

  /**
   * Reads the key first. A known key returns the cached object, unless its slot is still only
   * reserved, which signals a loop and throws. Otherwise the new MyRate is placed in a reserved
   * slot before its five strings are read in write order. It is then registered under the key from
   * the parcel.
   */
  public static MyRate read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (MyRate) identityMap.get(identity);
    } else {
      int expected = identityMap.reserve();
      MyRate myRate = new MyRate();
      identityMap.put(expected, myRate);
      myRate.rateText = parcel.readString();
      myRate.rateScore = parcel.readString();
      myRate.rowCreatedTimestamp = parcel.readString();
      myRate.rateId = parcel.readString();
      myRate.memberId = parcel.readString();
      identityMap.put(identity, myRate);
      return myRate;
    }
  }
}
