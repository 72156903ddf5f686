/*
 * Copies a Category through an Android Parcel as an identity key followed by its four strings, and
 * rebuilds it in the same order. The static write and read take a shared IdentityCollection. When
 * a category is nested in a larger object, as in BookData_$$Parcelable, a category reached twice
 * in one pass is stored once and comes back as one instance.
 */
package co.ralvafen.stark.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Category$$Parcelable
        implements Parcelable, ParcelWrapper<co.ralvafen.stark.model.Category>
{

  private co.ralvafen.stark.model.Category category;
  public static final Parcelable.Creator<Category$$Parcelable> CREATOR
      = new Parcelable.Creator<Category$$Parcelable>()
  {
    public Category$$Parcelable createFromParcel(android.os.Parcel parcel)
    {
      return new Category$$Parcelable(Category$$Parcelable.read(parcel, new IdentityCollection()));
    }

    public Category$$Parcelable[] newArray(int size)
    {
      return new Category$$Parcelable[size];
    }
  };

  public Category$$Parcelable(co.ralvafen.stark.model.Category category)
  {
    this.category = category;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(android.os.Parcel parcel, int flags)
  {
    write(category, parcel, flags, new IdentityCollection());
  }

  public static void write(co.ralvafen.stark.model.Category category, android.os.Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A result of -1 means first visit in this pass, while a known category costs only one int.
    int identity = identityMap.getKey(category);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      parcel.writeInt(identityMap.put(category));
      // The string order totalBook, categoryUrl, categoryName, categoryId must match read exactly,
      // since Parcel values carry no names.
      parcel.writeString(category.totalBook);
      parcel.writeString(category.categoryUrl);
      parcel.writeString(category.categoryName);
      parcel.writeString(category.categoryId);
    }
  }

  public co.ralvafen.stark.model.Category getParcel()
  {
    return category;
  }

  public static co.ralvafen.stark.model.Category read(android.os.Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      // A key that is only reserved points at a category still being built, so the reference
      // cannot be resolved.
      if (identityMap.isReserved(identity))
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (co.ralvafen.stark.model.Category) identityMap.get(identity);
    }
    int index = identityMap.reserve();
    co.ralvafen.stark.model.Category category = new co.ralvafen.stark.model.Category();
    // Registered before its fields are read, so a key seen again during this read resolves to this
    // object.
    identityMap.put(index, category);
    category.totalBook = parcel.readString();
    category.categoryUrl = parcel.readString();
    category.categoryName = parcel.readString();
    category.categoryId = parcel.readString();
    identityMap.put(identity, category);
    return category;
  }
}
