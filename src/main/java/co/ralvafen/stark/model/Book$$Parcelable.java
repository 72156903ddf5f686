/*
 * Moves a Book into and out of an Android Parcel field by field. Each top-level call starts a
 * fresh IdentityCollection, and the static write and read pass it on to the Author and
 * ContinueChapter writers and readers, so one key numbering covers the whole Book. read must
 * mirror write exactly: strings go through writeString, nested objects through their own classes,
 * and nullable Boolean and Integer fields as a presence int followed by the value. A field added
 * to Book needs the same position in both methods.
 */
package co.ralvafen.stark.model;

import android.os.Parcelable;

public class Book$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<co.ralvafen.stark.model.Book>
{

  /**
   * The Book given to the constructor or rebuilt by CREATOR; getParcel returns it unchanged.
   */
  private co.ralvafen.stark.model.Book book$$0;

  public Book$$Parcelable(co.ralvafen.stark.model.Book book$$2) {
    book$$0 = book$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(book$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(co.ralvafen.stark.model.Book book$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
    // A key other than -1 means this Book was already written in this pass, so only the key goes
    // out and the fields are skipped.
    int identity$$1 = identity$$0 .getKey(book$$1);
    if (identity$$1 != (-(1))) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identity$$0 .put(book$$1));
      // Fields are read straight from Book because they are package-private and this class is in
      // the same package.
      parcel$$1.writeString(book$$1 .frontImage);
      parcel$$1.writeString(book$$1 .isAdultContent);
      parcel$$1.writeString(book$$1 .epubUrl);
      parcel$$1.writeString(book$$1 .totalChapter);
      parcel$$1.writeString(book$$1 .publishedTimestamp);
      parcel$$1.writeString(book$$1 .bookDescription);
      parcel$$1.writeString(book$$1 .activeReview);
      parcel$$1.writeString(book$$1 .coverImage);
      parcel$$1.writeString(book$$1 .creatorMemberId);
      // The member goes through Author$$Parcelable.write with the same identity collection, which
      // keeps one key numbering for the whole pass.
      co.ralvafen.stark.model.Author$$Parcelable.write(book$$1 .member, parcel$$1, flags, identity$$0);
      // Layout for a nullable Boolean: null writes only -1, otherwise 1 is followed by 1 or 0. For
      // example, preOrder = false writes 1, 0.
      if (book$$1 .preOrder == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(book$$1 .preOrder ? 1 : 0);
      }
      if (book$$1 .isActiveForum == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(book$$1 .isActiveForum ? 1 : 0);
      }
      parcel$$1.writeString(book$$1 .totalRates);
      parcel$$1.writeString(book$$1 .bookUrl);
      if (book$$1 .isSubscribing == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(book$$1 .isSubscribing ? 1 : 0);
      }
      parcel$$1.writeString(book$$1 .activeComment);
      parcel$$1.writeString(book$$1 .isPublished);
      co.ralvafen.stark.model.ContinueChapter$$Parcelable.write(book$$1 .continueChapter, parcel$$1, flags, identity$$0);
      parcel$$1.writeString(book$$1 .rateScore);
      parcel$$1.writeString(book$$1 .isFinished);
      parcel$$1.writeString(book$$1 .bookId);
      // Integer fields use the same presence marker: totalSubscribe = 42 writes 1 then 42, and
      // null writes only -1.
      if (book$$1 .totalSubscribe == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(book$$1 .totalSubscribe);
      }
      if (book$$1 .totalMinutes == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeInt(book$$1 .totalMinutes);
      }
      parcel$$1.writeString(book$$1 .totalHit);
      parcel$$1.writeString(book$$1 .isPremium);
      parcel$$1.writeString(book$$1 .categoryId);
      parcel$$1.writeString(book$$1 .totalKoin);
      parcel$$1.writeString(book$$1 .bookTitle);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public co.ralvafen.stark.model.Book getParcel() {
    return book$$0;
  }

  public static final Creator<co.ralvafen.stark.model.Book$$Parcelable> CREATOR = new Creator<co.ralvafen.stark.model.Book$$Parcelable>() {


    @Override
    public co.ralvafen.stark.model.Book$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      return new co.ralvafen.stark.model.Book$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    @Override
    public co.ralvafen.stark.model.Book$$Parcelable[] newArray(int size) {
      return new co.ralvafen.stark.model.Book$$Parcelable[size];
    }
  };

  public static co.ralvafen.stark.model.Book read(android.os.Parcel parcel$$4, org.parceler.IdentityCollection identity$$2) {
    int identity$$3 = parcel$$4.readInt();
    if (identity$$2 .containsKey(identity$$3)) {
      if (identity$$2 .isReserved(identity$$3)) {
        // The key is known but still reserved, so the object it names is not finished, and the
        // code throws instead of returning it.
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((co.ralvafen.stark.model.Book) identity$$2 .get(identity$$3));
    } else {
      // The new Book is stored under a reserved key before any field is read, and under the
      // parcel's key only at the end.
      int identity$$4 = identity$$2 .reserve();
      co.ralvafen.stark.model.Book book$$3 = new co.ralvafen.stark.model.Book();
      identity$$2 .put(identity$$4, book$$3);
      book$$3 .frontImage = parcel$$4.readString();
      book$$3 .isAdultContent = parcel$$4.readString();
      book$$3 .epubUrl = parcel$$4.readString();
      book$$3 .totalChapter = parcel$$4.readString();
      book$$3 .publishedTimestamp = parcel$$4.readString();
      book$$3 .bookDescription = parcel$$4.readString();
      book$$3 .activeReview = parcel$$4.readString();
      book$$3 .coverImage = parcel$$4.readString();
      book$$3 .creatorMemberId = parcel$$4.readString();
      book$$3 .member = co.ralvafen.stark.model.Author$$Parcelable.read(parcel$$4, identity$$2);
      // Two readInt calls are needed: the first reads the presence marker and the second the
      // value. Reading 1, 0 gives false. Reading -1 gives null and consumes nothing more, because
      // the ternary skips the second read.
      book$$3 .preOrder = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
      book$$3 .isActiveForum = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
      book$$3 .totalRates = parcel$$4.readString();
      book$$3 .bookUrl = parcel$$4.readString();
      book$$3 .isSubscribing = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
      book$$3 .activeComment = parcel$$4.readString();
      book$$3 .isPublished = parcel$$4.readString();
      book$$3 .continueChapter = co.ralvafen.stark.model.ContinueChapter$$Parcelable.read(parcel$$4, identity$$2);
      book$$3 .rateScore = parcel$$4.readString();
      book$$3 .isFinished = parcel$$4.readString();
      book$$3 .bookId = parcel$$4.readString();
      // Same marker for Integer: 1, 42 yields 42 boxed, and -1 yields null.
      book$$3 .totalSubscribe = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
      book$$3 .totalMinutes = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
      book$$3 .totalHit = parcel$$4.readString();
      book$$3 .isPremium = parcel$$4.readString();
      book$$3 .categoryId = parcel$$4.readString();
      book$$3 .totalKoin = parcel$$4.readString();
      book$$3 .bookTitle = parcel$$4.readString();
      identity$$2 .put(identity$$3, book$$3);
      return book$$3;
    }
  }

}
