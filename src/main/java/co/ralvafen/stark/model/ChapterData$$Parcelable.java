/*
 * Writes a ChapterData into an Android Parcel and rebuilds it with the same identity-key scheme
 * used for Chapter. A key comes first, followed by nothing more for an instance already written,
 * or else by the nested data object and then errorCode. The nested ChapterData_ goes through its
 * own static read and write with the same IdentityCollection.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChapterData$$Parcelable
implements Parcelable, ParcelWrapper<ChapterData>
{
  private ChapterData wrappedChapterData;
  
  public static final Parcelable.Creator<ChapterData$$Parcelable> CREATOR = new Parcelable.Creator<ChapterData$$Parcelable>()
  {
    @Override
    public ChapterData$$Parcelable createFromParcel(Parcel parcel)
    {
      return new ChapterData$$Parcelable(ChapterData$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public ChapterData$$Parcelable[] newArray(int size)
    {
      return new ChapterData$$Parcelable[size];
    }
  };
  
  public ChapterData$$Parcelable(ChapterData chapterData)
  {
    this.wrappedChapterData = chapterData;
  }
  
  public static ChapterData read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // an identity seen before refers to an instance already read
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChapterData) identityMap.get(identity);
    }
    // Registered under a reserved slot before data is read, and under its key after errorCode is
    // set.
    int reservation = identityMap.reserve();
    ChapterData chapterData = new ChapterData();
    identityMap.put(reservation, chapterData);
    // data comes before errorCode on both sides; swapping one without the other would shift every
    // later value.
    chapterData.data = ChapterData_$$Parcelable.read(parcel, identityMap);
    chapterData.errorCode = parcel.readString();
    identityMap.put(identity, chapterData);
    return chapterData;
  }
  
  public static void write(ChapterData chapterData, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this ChapterData has not yet been written in this parcel.
    int identity = identityMap.getKey(chapterData);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(chapterData));
      ChapterData_$$Parcelable.write(chapterData.data, parcel, flags, identityMap);
      parcel.writeString(chapterData.errorCode);
    }
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public ChapterData getParcel()
  {
    return this.wrappedChapterData;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // Each top-level write starts a new identity map.
    write(this.wrappedChapterData, parcel, flags, new IdentityCollection());
  }
}
