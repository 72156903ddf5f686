/*
 * Flattens a ChapterData_ into an Android Parcel and rebuilds it. Every field goes through
 * InjectionUtil by name, so a renamed field in ChapterData_ is not caught at compile time.
 * Navigation, the chapters, the book and the category are passed to their own wrappers with the
 * same IdentityCollection, while chapterDetail goes through writeParcelable and readParcelable
 * instead. read must consume values in the exact order write emits them.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChapterData_$$Parcelable
implements Parcelable, ParcelWrapper<ChapterData_>
{
  private ChapterData_ wrappedChapterData_;
  
  public static final Parcelable.Creator<ChapterData_$$Parcelable> CREATOR = new Parcelable.Creator<ChapterData_$$Parcelable>()
  {
    @Override
    public ChapterData_$$Parcelable createFromParcel(Parcel parcel)
    {
      return new ChapterData_$$Parcelable(ChapterData_$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public ChapterData_$$Parcelable[] newArray(int size)
    {
      return new ChapterData_$$Parcelable[size];
    }
  };
  
  public ChapterData_$$Parcelable(ChapterData_ chapterData_)
  {
    this.wrappedChapterData_ = chapterData_;
  }
  
  public static ChapterData_ read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // an identity seen before refers to an instance already read
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (ChapterData_) identityMap.get(identity);
    }
    // Stored under a reserved slot before the nested reads, and under its key only after category,
    // the last field, is set.
    int reservation = identityMap.reserve();
    ChapterData_ chapterData_ = new ChapterData_();
    identityMap.put(reservation, chapterData_);
    // the fields are private, so they are set by reflection
    InjectionUtil.setField(ChapterData_.class, chapterData_, "chapterDetail",
        (ChapterDetail) parcel.readParcelable(ChapterData_$$Parcelable.class.getClassLoader()));
    InjectionUtil.setField(ChapterData_.class, chapterData_, "pageStatus", parcel.readString());
    InjectionUtil.setField(ChapterData_.class, chapterData_, "chapterNavigation",
        ChapterNavigation$$Parcelable.read(parcel, identityMap));
    // The map is a count followed by that many key and chapter pairs, or -1 for a null map, and a
    // count of 0 gives an empty map, not null. For 2 entries the loop runs twice, each time
    // reading a string key and then a chapter.
    int chapterCount = parcel.readInt();
    Map<String, Chapter> chapterList;
    if (chapterCount < 0)
    {
      chapterList = null;
    }
    else
    {
      chapterList = new HashMap<>(MapsUtil.initialHashMapCapacity(chapterCount));
      for (int index = 0; index < chapterCount; index++)
      {
        // A chapter already read elsewhere in this parcel comes back as the same object through
        // the shared identity map.
        chapterList.put(parcel.readString(), Chapter$$Parcelable.read(parcel, identityMap));
      }
    }
    InjectionUtil.setField(ChapterData_.class, chapterData_, "chapterList", chapterList);
    InjectionUtil.setField(ChapterData_.class, chapterData_, "chapterAccessLevel", parcel.readString());
    InjectionUtil.setField(ChapterData_.class, chapterData_, "bookRow", Book$$Parcelable.read(parcel, identityMap));
    // Uses the same flag-then-value encoding as the Integers in Chapter: a flag below 0 means
    // null, and no value follows it.
    Integer isPrivate = parcel.readInt() >= 0 ? Integer.valueOf(parcel.readInt()) : null;
    InjectionUtil.setField(ChapterData_.class, chapterData_, "isPrivate", isPrivate);
    InjectionUtil.setField(ChapterData_.class, chapterData_, "category", Category$$Parcelable.read(parcel, identityMap));
    identityMap.put(identity, chapterData_);
    return chapterData_;
  }
  
  public static void write(ChapterData_ chapterData_, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 from getKey means this object is not yet in the parcel; otherwise only its key is
    // written.
    int identity = identityMap.getKey(chapterData_);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(chapterData_));
      // writeParcelable records the object's class, so ChapterDetail has to implement Parcelable,
      // and it is not tracked by the identity map.
      parcel.writeParcelable(InjectionUtil.getField(ChapterDetail.class, ChapterData_.class, chapterData_,
          "chapterDetail"), flags);
      parcel.writeString(InjectionUtil.getField(String.class, ChapterData_.class, chapterData_, "pageStatus"));
      ChapterNavigation$$Parcelable.write(InjectionUtil.getField(ChapterNavigation.class, ChapterData_.class,
          chapterData_, "chapterNavigation"), parcel, flags, identityMap);
      // The field is fetched by reflection three times: for the null check, for the size and for
      // the entries. The entries follow the map's own iteration order, which read does not depend
      // on, since it only rebuilds a map.
      if (InjectionUtil.getField(new InjectionUtil.GenericType<Map<String, Chapter>>(), ChapterData_.class,
          chapterData_, "chapterList") == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<Map<String, Chapter>>(),
            ChapterData_.class, chapterData_, "chapterList").size());
        for (Map.Entry<String, Chapter> entry : InjectionUtil.getField(
            new InjectionUtil.GenericType<Map<String, Chapter>>(), ChapterData_.class, chapterData_,
            "chapterList").entrySet())
        {
          parcel.writeString(entry.getKey());
          Chapter$$Parcelable.write(entry.getValue(), parcel, flags, identityMap);
        }
      }
      parcel.writeString(InjectionUtil.getField(String.class, ChapterData_.class, chapterData_, "chapterAccessLevel"));
      Book$$Parcelable.write(InjectionUtil.getField(Book.class, ChapterData_.class, chapterData_, "bookRow"), parcel,
          flags, identityMap);
      // An isPrivate of 0 is written as 1 then 0, and null as a lone -1.
      if (InjectionUtil.getField(Integer.class, ChapterData_.class, chapterData_, "isPrivate") == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(InjectionUtil.getField(Integer.class, ChapterData_.class, chapterData_, "isPrivate").intValue());
      }
      Category$$Parcelable.write(InjectionUtil.getField(Category.class, ChapterData_.class, chapterData_, "category"),
          parcel, flags, identityMap);
    }
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public ChapterData_ getParcel()
  {
    return this.wrappedChapterData_;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.wrappedChapterData_, parcel, flags, new IdentityCollection());
  }
}
