/*
 * Wraps a WallChild so it can travel inside an Android Parcel, writing and reading its nine fields
 * by reflection through InjectionUtil in one fixed order. writeToParcel and the CREATOR each start
 * a fresh IdentityCollection, while the static write and read take one and pass it on to the
 * nested Author and IsVoted values, so an object met twice is written in full once and after that
 * only as its identity number. The read order must match the write order field for field, or every
 * later value is read from the wrong bytes.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WallChild$$Parcelable
    implements Parcelable, ParcelWrapper<co.ralvafen.stark.model.WallChild>
{

  /**
   * The wrapped instance, set by the constructor and handed back unchanged by getParcel.
   */
  private co.ralvafen.stark.model.WallChild wallChild;
  public final static Parcelable.Creator<WallChild$$Parcelable> CREATOR = new Creator<WallChild$$Parcelable>() {


    @Override
    public WallChild$$Parcelable createFromParcel(Parcel parcel) {
      // Each top-level unparcel gets an empty identity map, so back-references never resolve
      // across separate parcels.
      return new WallChild$$Parcelable(WallChild$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public WallChild$$Parcelable[] newArray(int size) {
      return new WallChild$$Parcelable[size] ;
    }

  }
  ;

  public WallChild$$Parcelable(co.ralvafen.stark.model.WallChild wallChild) {
    this.wallChild = wallChild;
  }

  /**
   * Mirrors write: first an identity int, then, for an object not seen yet, the fields in the same
   * order as write lays them down.
   */
  public static co.ralvafen.stark.model.WallChild read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    // An identity already in the map is a back-reference, so no field data follows it in the
    // stream.
    if (identityMap .containsKey(identity)) {
      // A reserved but unfilled identity means that object is still being built, so there is
      // nothing usable to return.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((co.ralvafen.stark.model.WallChild) identityMap .get(identity));
    }
    // The new instance is put into the map under a fresh reservation before any nested Author or
    // IsVoted is read.
    int reservation = identityMap .reserve();
    co.ralvafen.stark.model.WallChild wallChild = new co.ralvafen.stark.model.WallChild();
    identityMap .put(reservation, wallChild);
    InjectionUtil.setField(co.ralvafen.stark.model.WallChild.class, wallChild, "postText", parcel .readString());
    Integer totalVoteDown;
    // Nullable Integer layout: write puts -1 for null, or 1 and then the value, so 7 is stored as
    // 1, 7 and null as -1 alone; any negative marker reads as null.
    if (parcel .readInt() < 0) {
      totalVoteDown = null;
    } else {
      totalVoteDown = parcel .readInt();
    }
    InjectionUtil.setField(co.ralvafen.stark.model.WallChild.class, wallChild, "totalVoteDown", totalVoteDown);
    // Author reads its own bytes at this exact point, between totalVoteDown and totalVoteUp,
    // matching the call order in write.
    InjectionUtil.setField(co.ralvafen.stark.model.WallChild.class, wallChild, "member", co.ralvafen.stark.model.Author$$Parcelable.read(parcel, identityMap));
    Integer totalVoteUp;
    if (parcel .readInt() < 0) {
      totalVoteUp = null;
    } else {
      totalVoteUp = parcel .readInt();
    }
    InjectionUtil.setField(co.ralvafen.stark.model.WallChild.class, wallChild, "totalVoteUp", totalVoteUp);
    InjectionUtil.setField(co.ralvafen.stark.model.WallChild.class, wallChild, "profileMemberId", parcel .readString());
    InjectionUtil.setField(co.ralvafen.stark.model.WallChild.class, wallChild, "postId", parcel .readString());
    InjectionUtil.setField(co.ralvafen.stark.model.WallChild.class, wallChild, "isVoted", co.ralvafen.stark.model.IsVoted$$Parcelable.read(parcel, identityMap));
    InjectionUtil.setField(co.ralvafen.stark.model.WallChild.class, wallChild, "rowCreatedTimestamp", parcel .readString());
    InjectionUtil.setField(co.ralvafen.stark.model.WallChild.class, wallChild, "parentId", parcel .readString());
    // Registers the object under the identity read from the parcel, so later back-references to
    // that number return this instance.
    identityMap .put(identity, wallChild);
    return wallChild;
  }

  @Override
  public int describeContents() {
    // Zero flags mean the parcel carries no file descriptors.
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(wallChild, parcel, flags, new IdentityCollection());
  }

  public static void write(co.ralvafen.stark.model.WallChild wallChild, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not written yet; any other key means only that key is written.
    int key = identityMap .getKey(wallChild);
    if (key != (-1)) {
      parcel .writeInt(key);
    } else {
      // put assigns the new key and returns it; it is written first so read can register the
      // object under the same number.
      parcel .writeInt(identityMap .put(wallChild));
      parcel .writeString(InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.WallChild.class, wallChild, "postText"));
      if (InjectionUtil.getField(java.lang.Integer.class, co.ralvafen.stark.model.WallChild.class, wallChild, "totalVoteDown") == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        // Unboxing is safe here because the null case was handled by the branch above.
        parcel .writeInt(((int) InjectionUtil.getField(java.lang.Integer.class, co.ralvafen.stark.model.WallChild.class, wallChild, "totalVoteDown")));
      }
      co.ralvafen.stark.model.Author$$Parcelable.write(InjectionUtil.getField(co.ralvafen.stark.model.Author.class, co.ralvafen.stark.model.WallChild.class, wallChild, "member"), parcel, flags, identityMap);
      if (InjectionUtil.getField(java.lang.Integer.class, co.ralvafen.stark.model.WallChild.class, wallChild, "totalVoteUp") == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(((int) InjectionUtil.getField(java.lang.Integer.class, co.ralvafen.stark.model.WallChild.class, wallChild, "totalVoteUp")));
      }
      parcel .writeString(InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.WallChild.class, wallChild, "profileMemberId"));
      parcel .writeString(InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.WallChild.class, wallChild, "postId"));
      // IsVoted is written with the same identity map, so it is shared with the Author written
      // above.
      co.ralvafen.stark.model.IsVoted$$Parcelable.write(InjectionUtil.getField(co.ralvafen.stark.model.IsVoted.class, co.ralvafen.stark.model.WallChild.class, wallChild, "isVoted"), parcel, flags, identityMap);
      parcel .writeString(InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.WallChild.class, wallChild, "rowCreatedTimestamp"));
      parcel .writeString(InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.WallChild.class, wallChild, "parentId"));
    }
  }

  @Override
  public co.ralvafen.stark.model.WallChild getParcel() {
    return wallChild;
  }

}
