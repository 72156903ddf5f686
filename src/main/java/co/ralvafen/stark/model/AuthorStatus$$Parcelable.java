/*
 * Lets an AuthorStatus be placed in an Android Parcel and rebuilt from one, following Parceler's
 * wrapper contract. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to
 * the static write or read. That collection keys each instance, so an object met twice in one pass
 * is written once and read back as one object. The three strings travel in a fixed order (isAdmin,
 * authorId, status), and read must consume them in that same order.
 */
package co.ralvafen.stark.model;

import android.os.Parcelable;

public class AuthorStatus$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<co.ralvafen.stark.model.AuthorStatus>
{

  /**
   * The wrapped instance, set by the constructor or by CREATOR; getParcel returns this same
   * reference.
   */
  private co.ralvafen.stark.model.AuthorStatus authorStatus$$0;

  public AuthorStatus$$Parcelable(co.ralvafen.stark.model.AuthorStatus authorStatus$$2) {
    authorStatus$$0 = authorStatus$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(authorStatus$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(co.ralvafen.stark.model.AuthorStatus authorStatus$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
    // getKey gives -1 for an object not yet written in this pass; any other key is written alone,
    // and the reader resolves it to the instance it already built.
    int identity$$1 = identity$$0 .getKey(authorStatus$$1);
    if (identity$$1 != (-(1))) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0 .put(authorStatus$$1));
      // The fields are private, so they are reached by name through InjectionUtil; renaming a
      // field in AuthorStatus without changing these strings is not caught by the compiler.
      parcel$$1.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.AuthorStatus.class, authorStatus$$1, "isAdmin"));
      parcel$$1.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.AuthorStatus.class, authorStatus$$1, "authorId"));
      parcel$$1.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.AuthorStatus.class, authorStatus$$1, "status"));
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the contents mask is 0.
    return 0;
  }

  @Override
  public co.ralvafen.stark.model.AuthorStatus getParcel() {
    return authorStatus$$0;
  }

  public static final Parcelable.Creator<co.ralvafen.stark.model.AuthorStatus$$Parcelable> CREATOR = new Parcelable.Creator<co.ralvafen.stark.model.AuthorStatus$$Parcelable>() {


    @Override
    public co.ralvafen.stark.model.AuthorStatus$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new co.ralvafen.stark.model.AuthorStatus$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    @Override
    public co.ralvafen.stark.model.AuthorStatus$$Parcelable[] newArray(int size) {
      return new co.ralvafen.stark.model.AuthorStatus$$Parcelable[size];
    }
  };

  public static co.ralvafen.stark.model.AuthorStatus read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identity$$2) {
    int identity$$3 = parcel$$4.readInt();
    // A known key returns the earlier instance, but a key that is still reserved names an object
    // whose construction has not finished, and the code throws rather than return it.
    if (identity$$2 .containsKey(identity$$3)) {
      if (identity$$2 .isReserved(identity$$3)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((co.ralvafen.stark.model.AuthorStatus) identity$$2 .get(identity$$3));
    } else {
      // The new object is stored under a reserved key before its strings are read, and under the
      // key read from the parcel only after all three are set.
      int identity$$4 = identity$$2 .reserve();
      co.ralvafen.stark.model.AuthorStatus authorStatus$$3 = new co.ralvafen.stark.model.AuthorStatus();
      identity$$2 .put(identity$$4, authorStatus$$3);
      org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.AuthorStatus.class, authorStatus$$3, "isAdmin", parcel$$4.readString());
      org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.AuthorStatus.class, authorStatus$$3, "authorId", parcel$$4.readString());
      org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.AuthorStatus.class, authorStatus$$3, "status", parcel$$4.readString());
      identity$$2 .put(identity$$3, authorStatus$$3);
      return authorStatus$$3;
    }
  }

}
