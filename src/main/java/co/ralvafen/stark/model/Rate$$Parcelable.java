/*
 * Lets a Rate travel through an Android Parcel. write emits an identity key and then the Rate's
 * fields in a fixed order, handing member, isVoted and each child to the Author, IsVoted and Child
 * wrappers, and read consumes exactly that order to rebuild a new Rate. One IdentityCollection per
 * top-level call means an object met again is written and read back as its key only.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Rate$$Parcelable
    implements Parcelable, ParcelWrapper<co.ralvafen.stark.model.Rate>
{

  private co.ralvafen.stark.model.Rate rate;

  public Rate$$Parcelable(co.ralvafen.stark.model.Rate rate) {
    this.rate = rate;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(rate, parcel, flags, new IdentityCollection());
  }

  public static void write(co.ralvafen.stark.model.Rate rate, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an object not yet written; otherwise only its key goes out, so a Rate
    // reached twice is stored once.
    int identity = identityMap .getKey(rate);
    if (identity != -1) {
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(rate));
      // A nullable Integer is a marker then the value: null writes -1 alone, 7 writes 1 then 7.
      if (rate .totalVoteDown == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(rate .totalVoteDown);
      }
      parcel .writeString(rate .rateText);
      co.ralvafen.stark.model.Author$$Parcelable.write(rate .member, parcel, flags, identityMap);
      if (rate .totalVoteUp == null) {
        parcel .writeInt(-1);
      } else {
        parcel .writeInt(1);
        parcel .writeInt(rate .totalVoteUp);
      }
      parcel .writeString(rate .rateScore);
      co.ralvafen.stark.model.IsVoted$$Parcelable.write(rate .isVoted, parcel, flags, identityMap);
      parcel .writeString(rate .rowCreatedTimestamp);
      parcel .writeString(rate .bookUrl);
      if (rate .childs == null) {
        parcel .writeInt(-1);
      } else {
        // A null list is -1; otherwise the size comes first, so two children give 2 followed by
        // two Child records.
        parcel .writeInt(rate .childs.size());
        for (co.ralvafen.stark.model.Child child: rate .childs) {
          co.ralvafen.stark.model.Child$$Parcelable.write(child, parcel, flags, identityMap);
        }
      }
      parcel .writeString(rate .rateId);
      parcel .writeString(rate .bookTitle);
    }
  }

  @Override
  public int describeContents() {
    // 0 declares no special objects such as file descriptors in the parcel.
    return 0;
  }

  @Override
  public co.ralvafen.stark.model.Rate getParcel() {
    return rate;
  }

  public static final android.os.Parcelable.Creator<Rate$$Parcelable> CREATOR = new RateCreator();
  private static class RateCreator
      implements Creator<Rate$$Parcelable>
  {

    @Override
    public Rate$$Parcelable createFromParcel(Parcel parcel) {
      return new Rate$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Rate$$Parcelable[] newArray(int size) {
      return new Rate$$Parcelable[size];
    }

  }


  public static co.ralvafen.stark.model.Rate read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    // A known key returns the stored instance; a key still reserved means that object is
    // mid-construction, and building cannot go on.
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (co.ralvafen.stark.model.Rate) identityMap .get(identity);
    }
    co.ralvafen.stark.model.Rate rate;
    // The new Rate is stored under a fresh reservation before its nested Author, IsVoted and Child
    // records are read, and under the parcel's key at the end.
    int reservation = identityMap .reserve();
    rate = new co.ralvafen.stark.model.Rate();
    identityMap .put(reservation, rate);
    // The value int is read only when the marker is non-negative, matching write; reading in any
    // other order than write misaligns every later field.
    rate .totalVoteDown = ((parcel .readInt() < 0)
        ? null
        : parcel .readInt());
    rate .rateText = parcel .readString();
    rate .member = co.ralvafen.stark.model.Author$$Parcelable.read(parcel, identityMap);
    rate .totalVoteUp = ((parcel .readInt() < 0)
        ? null
        : parcel .readInt());
    rate .rateScore = parcel .readString();
    rate .isVoted = co.ralvafen.stark.model.IsVoted$$Parcelable.read(parcel, identityMap);
    rate .rowCreatedTimestamp = parcel .readString();
    rate .bookUrl = parcel .readString();
    int count = parcel .readInt();
    if (count < 0) {
      rate .childs = null;
    } else {
      List<co.ralvafen.stark.model.Child> list = new ArrayList<co.ralvafen.stark.model.Child>(count);
      int i = 0;
      while (i < count) {
        co.ralvafen.stark.model.Child child = co.ralvafen.stark.model.Child$$Parcelable.read(parcel, identityMap);
        list .add(child);
        i += 1;
      }
      rate .childs = list;
    }
    rate .rateId = parcel .readString();
    rate .bookTitle = parcel .readString();
    identityMap .put(identity, rate);
    return rate;
  }

}
