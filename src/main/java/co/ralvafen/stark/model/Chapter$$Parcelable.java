/*
 * Flattens a Chapter into an Android Parcel and rebuilds it, field by field, through the static
 * read and write pair. CREATOR and writeToParcel each start a fresh IdentityCollection. The nested
 * Author is handed that same collection, so an instance reached twice within one parcel is written
 * once and later referenced by its integer key. read must consume values in exactly the order
 * write emits them.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Chapter$$Parcelable
implements Parcelable, ParcelWrapper<Chapter>
{
  /**
   * The Chapter held by this wrapper; getParcel hands it back after createFromParcel has rebuilt
   * it.
   */
  private Chapter wrappedChapter;
  
  public static final Parcelable.Creator<Chapter$$Parcelable> CREATOR = new Parcelable.Creator<Chapter$$Parcelable>()
  {
    @Override
    public Chapter$$Parcelable createFromParcel(Parcel parcel)
    {
      return new Chapter$$Parcelable(Chapter$$Parcelable.read(parcel, new IdentityCollection()));
    }
    
    @Override
    public Chapter$$Parcelable[] newArray(int size)
    {
      return new Chapter$$Parcelable[size];
    }
  };
  
  public Chapter$$Parcelable(Chapter chapter)
  {
    this.wrappedChapter = chapter;
  }
  
  public static Chapter read(Parcel parcel, IdentityCollection identityMap)
  {
    // Every record begins with an integer key: a known key is a back-reference, and an unknown one
    // is followed by the full field list.
    int identity = parcel.readInt();
    // an identity seen before refers to an instance already read
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity))
      {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Chapter) identityMap.get(identity);
    }
    // The new object is stored under a reserved slot before any field is read, and under its
    // written key only at the end, once every field is set.
    int reservation = identityMap.reserve();
    Chapter chapter = new Chapter();
    identityMap.put(reservation, chapter);
    chapter.activeComment = parcel.readString();
    chapter.totalWords = parcel.readString();
    chapter.isPublished = parcel.readString();
    chapter.chapterName = parcel.readString();
    chapter.totalVoteUp = parcel.readString();
    chapter.chapterStatus = parcel.readString();
    chapter.bookId = parcel.readString();
    chapter.paidChapter = parcel.readString();
    // a negative flag marks a null Integer
    chapter.totalMinutes = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
    chapter.chapterId = parcel.readString();
    chapter.price = parcel.readString();
    chapter.totalHit = parcel.readString();
    // The author sits in the middle of the field list, at the same position write places it, and
    // shares this parcel's identity map.
    chapter.member = Author$$Parcelable.read(parcel, identityMap);
    chapter.modifiedTimestamp = parcel.readString();
    chapter.chapterIndex = parcel.readInt() >= 0 ? Integer.valueOf(parcel.readInt()) : null;
    chapter.bookUrl = parcel.readString();
    chapter.bookTitle = parcel.readString();
    identityMap.put(identity, chapter);
    return chapter;
  }
  
  public static void write(Chapter chapter, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey gives -1 for an instance not yet written in this parcel; any other value means only
    // the key is written, and read then returns the earlier instance.
    int identity = identityMap.getKey(chapter);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(chapter));
      parcel.writeString(chapter.activeComment);
      parcel.writeString(chapter.totalWords);
      parcel.writeString(chapter.isPublished);
      parcel.writeString(chapter.chapterName);
      parcel.writeString(chapter.totalVoteUp);
      parcel.writeString(chapter.chapterStatus);
      parcel.writeString(chapter.bookId);
      parcel.writeString(chapter.paidChapter);
      // A nullable Integer is written as a flag, -1 for null or 1 followed by the value; a
      // totalMinutes of 45 puts 1 then 45 in the parcel.
      if (chapter.totalMinutes == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(chapter.totalMinutes);
      }
      parcel.writeString(chapter.chapterId);
      parcel.writeString(chapter.price);
      parcel.writeString(chapter.totalHit);
      Author$$Parcelable.write(chapter.member, parcel, flags, identityMap);
      parcel.writeString(chapter.modifiedTimestamp);
      if (chapter.chapterIndex == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(chapter.chapterIndex);
      }
      parcel.writeString(chapter.bookUrl);
      parcel.writeString(chapter.bookTitle);
    }
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  @Override
  public Chapter getParcel()
  {
    return this.wrappedChapter;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    // A new identity map per call means back-references only reach within this one parcel.
    write(this.wrappedChapter, parcel, flags, new IdentityCollection());
  }
}
