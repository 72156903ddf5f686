/*
 * Flattens a BookData_ into an Android Parcel and rebuilds it, so the model can be passed as a
 * Parcelable. The static write and read walk the fields in one fixed order and call the matching
 * write or read of each nested type's Parcelable class. They pass one IdentityCollection down the
 * whole chain, so an object reached twice in one pass is stored once and comes back as one shared
 * instance. The instance wrapper, CREATOR and describeContents adapt these static methods to the
 * Parcelable contract, and getParcel hands the wrapped object back.
 */
package co.ralvafen.stark.model;

import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BookData_$$Parcelable
        implements Parcelable, ParcelWrapper<co.ralvafen.stark.model.BookData_>
{

  /**
   * The wrapped model, which writeToParcel sends and getParcel returns.
   */
  private co.ralvafen.stark.model.BookData_ bookData;
  public static final Parcelable.Creator<BookData_$$Parcelable> CREATOR
      = new Parcelable.Creator<BookData_$$Parcelable>()
  {
    public BookData_$$Parcelable createFromParcel(android.os.Parcel parcel)
    {
      // Each unparcel starts a fresh identity table, so shared instances are rebuilt as one object
      // only within this single read.
      return new BookData_$$Parcelable(BookData_$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public BookData_$$Parcelable[] newArray(int size)
    {
      return new BookData_$$Parcelable[size];
    }
  };

  public BookData_$$Parcelable(co.ralvafen.stark.model.BookData_ bookData)
  {
    this.bookData = bookData;
  }

  public int describeContents()
  {
    // No special objects such as file descriptors are written, so the content flags are zero.
    return 0;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags)
  {
    // A fresh table per call means duplicates are merged only among the objects reached from this
    // one wrapper.
    write(bookData, parcel, flags, new IdentityCollection());
  }

  public static void write(co.ralvafen.stark.model.BookData_ bookData, android.os.Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A result of -1 means this instance has not been written yet in the current pass.
    int identity = identityMap.getKey(bookData);
    if (identity != -1)
    {
      // Already written, so only its key goes out, and read returns the earlier instance for that
      // key.
      parcel.writeInt(identity);
    }
    else
    {
      // Registers the object and writes its new key first, so read meets the identity before any
      // field.
      parcel.writeInt(identityMap.put(bookData));
      parcel.writeString(bookData.bookAccessLevel);
      // A null list is written as count -1, which differs from an empty list's 0, so read can
      // restore null rather than an empty list. Example: a tag list of two tags writes 2, then
      // each tag's own record.
      if (bookData.tagList == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(bookData.tagList.size());
        Iterator<co.ralvafen.stark.model.Tag> it = bookData.tagList.iterator();
        while (it.hasNext())
        {
          co.ralvafen.stark.model.Tag tag = it.next();
          Tag$$Parcelable.write(tag, parcel, flags, identityMap);
        }
      }
      if (bookData.chapterList == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(bookData.chapterList.size());
        Iterator<co.ralvafen.stark.model.Chapter> it = bookData.chapterList.iterator();
        while (it.hasNext())
        {
          co.ralvafen.stark.model.Chapter chapter = it.next();
          Chapter$$Parcelable.write(chapter, parcel, flags, identityMap);
        }
      }
      if (bookData.authorList == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(bookData.authorList.size());
        Iterator<co.ralvafen.stark.model.Author> it = bookData.authorList.iterator();
        while (it.hasNext())
        {
          co.ralvafen.stark.model.Author author = it.next();
          Author$$Parcelable.write(author, parcel, flags, identityMap);
        }
      }
      if (bookData.rateList == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(bookData.rateList.size());
        Iterator<co.ralvafen.stark.model.Rate> it = bookData.rateList.iterator();
        while (it.hasNext())
        {
          co.ralvafen.stark.model.Rate rate = it.next();
          Rate$$Parcelable.write(rate, parcel, flags, identityMap);
        }
      }
      // authorStatus is private in BookData_, so it is fetched by reflection using its name.
      // Renaming the field breaks this at runtime, not at compile time.
      AuthorStatus$$Parcelable.write(InjectionUtil.getField(co.ralvafen.stark.model.AuthorStatus.class, co.ralvafen.stark.model.BookData_.class, bookData, "authorStatus"), parcel, flags, identityMap);
      // The nullable Integer uses a presence marker: null writes -1, while a value such as 0
      // writes 1 and then 0.
      if (bookData.isPrivate == null)
      {
        parcel.writeInt(-1);
      }
      else
      {
        parcel.writeInt(1);
        parcel.writeInt(bookData.isPrivate);
      }
      // The last three nested objects go through their own writers with the same identity table,
      // in the order read expects them.
      Category$$Parcelable.write(bookData.category, parcel, flags, identityMap);
      MyRate$$Parcelable.write(bookData.myRate, parcel, flags, identityMap);
      Book$$Parcelable.write(bookData.bookDetail, parcel, flags, identityMap);
    }
  }

  public co.ralvafen.stark.model.BookData_ getParcel()
  {
    return bookData;
  }

  public static co.ralvafen.stark.model.BookData_ read(android.os.Parcel parcel, IdentityCollection identityMap)
  {
    // The first int is either a key already seen in this read or the key of a new record.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      // A key that is only reserved belongs to an object still being built higher up the call
      // chain, so it cannot be returned.
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (co.ralvafen.stark.model.BookData_) identityMap.get(identity);
    }
    // The empty instance is registered before its fields are read, so nested records that refer
    // back to it resolve to this same object.
    int index = identityMap.reserve();
    co.ralvafen.stark.model.BookData_ bookData = new co.ralvafen.stark.model.BookData_();
    identityMap.put(index, bookData);
    // Every read below must keep the exact order of write, since one step out of place shifts all
    // later values.
    bookData.bookAccessLevel = parcel.readString();
    int tagCount = parcel.readInt();
    java.util.List<co.ralvafen.stark.model.Tag> tags;
    // Any negative count restores a null list, and zero gives an empty ArrayList.
    if (tagCount < 0)
    {
      tags = null;
    }
    else
    {
      tags = new java.util.ArrayList<co.ralvafen.stark.model.Tag>(tagCount);
      for (int i = 0; i < tagCount; i++)
      {
        tags.add(Tag$$Parcelable.read(parcel, identityMap));
      }
    }
    bookData.tagList = tags;
    int chapterCount = parcel.readInt();
    java.util.List<co.ralvafen.stark.model.Chapter> chapters;
    if (chapterCount < 0)
    {
      chapters = null;
    }
    else
    {
      chapters = new java.util.ArrayList<co.ralvafen.stark.model.Chapter>(chapterCount);
      for (int i = 0; i < chapterCount; i++)
      {
        chapters.add(Chapter$$Parcelable.read(parcel, identityMap));
      }
    }
    bookData.chapterList = chapters;
    int authorCount = parcel.readInt();
    java.util.List<co.ralvafen.stark.model.Author> authors;
    if (authorCount < 0)
    {
      authors = null;
    }
    else
    {
      authors = new java.util.ArrayList<co.ralvafen.stark.model.Author>(authorCount);
      for (int i = 0; i < authorCount; i++)
      {
        authors.add(Author$$Parcelable.read(parcel, identityMap));
      }
    }
    bookData.authorList = authors;
    int rateCount = parcel.readInt();
    java.util.List<co.ralvafen.stark.model.Rate> rates;
    if (rateCount < 0)
    {
      rates = null;
    }
    else
    {
      rates = new java.util.ArrayList<co.ralvafen.stark.model.Rate>(rateCount);
      for (int i = 0; i < rateCount; i++)
      {
        rates.add(Rate$$Parcelable.read(parcel, identityMap));
      }
    }
    bookData.rateList = rates;
    // Set by reflection because the field is private, so the name string must match the field.
    InjectionUtil.setField(co.ralvafen.stark.model.BookData_.class, bookData, "authorStatus", AuthorStatus$$Parcelable.read(parcel, identityMap));
    // A marker below zero means null; otherwise the next int is the value.
    int privateMarker = parcel.readInt();
    java.lang.Integer isPrivate;
    if (privateMarker < 0)
    {
      isPrivate = null;
    }
    else
    {
      isPrivate = parcel.readInt();
    }
    bookData.isPrivate = isPrivate;
    bookData.category = Category$$Parcelable.read(parcel, identityMap);
    bookData.myRate = MyRate$$Parcelable.read(parcel, identityMap);
    bookData.bookDetail = Book$$Parcelable.read(parcel, identityMap);
    // Stores the finished object under the key read from the parcel, so later references with that
    // key return it.
    identityMap.put(identity, bookData);
    return bookData;
  }
}
