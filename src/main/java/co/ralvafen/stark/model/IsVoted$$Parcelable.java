/*
 * Lets an IsVoted travel through an Android Parcel by wrapping it. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and delegate to the static write and read, so back-references
 * only span one top-level write or read. write and read must handle voteUp and then voteDown in
 * the same order. The collection maps objects to integer keys, so an instance already written is
 * sent as its key alone and rebuilt as the same object.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IsVoted$$Parcelable
    implements Parcelable, ParcelWrapper<IsVoted> {

  public static final Creator<IsVoted$$Parcelable> CREATOR = new Creator<IsVoted$$Parcelable>() {
    @Override
    public IsVoted$$Parcelable createFromParcel(Parcel parcel) {
      return new IsVoted$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public IsVoted$$Parcelable[] newArray(int size) {
      return new IsVoted$$Parcelable[size];
    }
  };

  private IsVoted isVoted$$0;

  public IsVoted$$Parcelable(IsVoted isVoted) {
    isVoted$$0 = isVoted;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(isVoted$$0, parcel, flags, new IdentityCollection());
  }

  /**
   * A getKey result of -1 means the object is new, and put assigns it a key that is written before
   * the strings. If put returns 5, the parcel gets 5, voteUp, voteDown; a second write of the same
   * object with this collection emits only 5.
   */
  public static void write(IsVoted isVoted, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(isVoted);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(isVoted));
      parcel.writeString(isVoted.voteUp);
      parcel.writeString(isVoted.voteDown);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public IsVoted getParcel() {
    return isVoted$$0;
  }

  /**
   * A known key returns the cached instance, and a reserved key means that instance is still being
   * built, so read throws. An unknown key reserves a slot and registers the new object before its
   * fields are read. It then stores the object under the key taken from the parcel.
   */
  public static IsVoted read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (IsVoted) identityMap.get(identity);
    } else {
      int expected = identityMap.reserve();
      IsVoted isVoted = new IsVoted();
      identityMap.put(expected, isVoted);
      isVoted.voteUp = parcel.readString();
      isVoted.voteDown = parcel.readString();
      identityMap.put(identity, isVoted);
      return isVoted;
    }
  }
}
