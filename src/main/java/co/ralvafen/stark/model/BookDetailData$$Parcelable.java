/*
 * Moves a BookDetailData through an Android Parcel by writing an identity key for the wrapper,
 * then handing its single data field to BookData_$$Parcelable with the same IdentityCollection.
 * Because the table is shared down the call chain, a BookData_ reached twice in one write is
 * stored once and read back as one instance. CREATOR and writeToParcel start a fresh table for
 * each top-level copy.
 */
package co.ralvafen.stark.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BookDetailData$$Parcelable
        implements Parcelable, ParcelWrapper<co.ralvafen.stark.model.BookDetailData>
{

  private co.ralvafen.stark.model.BookDetailData bookDetailData;
  public static final Parcelable.Creator<BookDetailData$$Parcelable> CREATOR
      = new Parcelable.Creator<BookDetailData$$Parcelable>()
  {
    public BookDetailData$$Parcelable createFromParcel(android.os.Parcel parcel)
    {
      return new BookDetailData$$Parcelable(BookDetailData$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public BookDetailData$$Parcelable[] newArray(int size)
    {
      return new BookDetailData$$Parcelable[size];
    }
  };

  public BookDetailData$$Parcelable(co.ralvafen.stark.model.BookDetailData bookDetailData)
  {
    this.bookDetailData = bookDetailData;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags)
  {
    write(bookDetailData, parcel, flags, new IdentityCollection());
  }

  public static void write(co.ralvafen.stark.model.BookDetailData bookDetailData, android.os.Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A result of -1 means not yet written in this pass; otherwise only the key is written.
    int identity = identityMap.getKey(bookDetailData);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      // The key is written before the nested record to match read, which takes the key first.
      parcel.writeInt(identityMap.put(bookDetailData));
      BookData_$$Parcelable.write(bookDetailData.data, parcel, flags, identityMap);
    }
  }

  public co.ralvafen.stark.model.BookDetailData getParcel()
  {
    return bookDetailData;
  }

  public static co.ralvafen.stark.model.BookDetailData read(android.os.Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      // A key that is reserved but unfinished refers back to an object still being built, which
      // cannot be returned.
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (co.ralvafen.stark.model.BookDetailData) identityMap.get(identity);
    }
    int index = identityMap.reserve();
    co.ralvafen.stark.model.BookDetailData bookDetailData = new co.ralvafen.stark.model.BookDetailData();
    // Registered before data is read, so nested references back to this wrapper resolve to it.
    identityMap.put(index, bookDetailData);
    bookDetailData.data = BookData_$$Parcelable.read(parcel, identityMap);
    identityMap.put(identity, bookDetailData);
    return bookDetailData;
  }
}
