/*
 * Wraps an Author as an Android Parcelable under Parceler's ParcelWrapper contract, flattening the
 * Author's fields into a Parcel and rebuilding them. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and delegate to the public static write and read. A caller
 * can pass one shared collection to write and read, so an Author referenced twice is written once
 * and comes back as one instance. read must consume values in exactly the order write emits them:
 * an identity int, the isFollowing tri-state, then eighteen strings with the isNew int after the
 * third.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Author$$Parcelable
    implements Parcelable, ParcelWrapper<co.ralvafen.stark.model.Author>
{

    /**
     * The wrapped Author, handed back unchanged by getParcel.
     */
    private co.ralvafen.stark.model.Author author;
    /**
     * Android rebuilds the wrapper through this CREATOR; each createFromParcel call starts its own
     * IdentityCollection, so identities are shared only within one read.
     */
    public final static Parcelable.Creator<Author$$Parcelable> CREATOR = new Creator<Author$$Parcelable>() {


        @Override
        public Author$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new Author$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Author$$Parcelable[] newArray(int size) {
            // Java fills the new array with nulls; Android populates it.
            return new Author$$Parcelable[size] ;
        }

    }
    ;

    public Author$$Parcelable(co.ralvafen.stark.model.Author author) {
        this.author = author;
    }

    @Override
    public int describeContents() {
        // Zero means the contents carry no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(author, parcel, flags, new IdentityCollection());
    }

    public static void write(co.ralvafen.stark.model.Author author, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 when this instance has not yet been written through this collection.
        int identity = identityMap.getKey(author);
        if (identity != -1) {
            // Repeat reference: only the key is written, and read resolves it from its map;
            // writing the same Author twice puts its fields in the parcel once, and the second
            // read returns the first instance.
            parcel.writeInt(identity);
        } else {
            // put registers the author and returns its new key, written ahead of the fields so
            // read learns the key before rebuilding the object.
            parcel.writeInt(identityMap.put(author));
            // a nullable Boolean is written as -1 for null, otherwise 1 followed by its value
            if (author.isFollowing == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((author.isFollowing) ? 1 : 0));
            }
            parcel.writeString(author.memberGender);
            parcel.writeString(author.memberName);
            parcel.writeString(author.profileImage);
            // Written as 1 or 0; read treats only 1 as true.
            parcel.writeInt(((author.isNew) ? 1 : 0));
            parcel.writeString(author.authorId);
            parcel.writeString(author.refLink);
            parcel.writeString(author.badgesName);
            parcel.writeString(author.totalFollowings);
            parcel.writeString(author.memberEmail);
            parcel.writeString(author.emailVerified);
            parcel.writeString(author.memberBirthdate);
            parcel.writeString(author.memberUsername);
            parcel.writeString(author.coverImage);
            parcel.writeString(author.totalFollowers);
            parcel.writeString(author.iconUrl);
            parcel.writeString(author.memberDescription);
            parcel.writeString(author.bookAccess);
            parcel.writeString(author.memberId);
            parcel.writeString(author.totalBooks);
        }
    }

    /**
     * Mirrors write. A key already in the map returns the cached instance; otherwise a new Author
     * is built from the following values.
     */
    public static co.ralvafen.stark.model.Author read(android.os.Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Reserved entries are placeholders for instances still being read, so meeting one
                // is treated as a reference loop and aborts deserialization.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((co.ralvafen.stark.model.Author) identityMap.get(identity));
        } else {
            // The empty Author is registered under a freshly reserved key before any field is
            // read; it is filed under the parcel's own identity only at the end.
            int reservedIdentity = identityMap.reserve();
            co.ralvafen.stark.model.Author author = new co.ralvafen.stark.model.Author();
            identityMap.put(reservedIdentity, author);
            // The first int is the marker: -1 gives null and no second int is read; otherwise a
            // second int follows, where 1 gives true and any other value false, so the pair 1,0
            // yields false.
            author.isFollowing = ((parcel.readInt() < 0) ? null : ((parcel.readInt() == 1) ? true : false));
            // Each string must be read in the same position write used; swapping two reads would
            // silently place values in the wrong fields.
            String memberGender = parcel.readString();
            author.memberGender = memberGender;
            String memberName = parcel.readString();
            author.memberName = memberName;
            String profileImage = parcel.readString();
            author.profileImage = profileImage;
            author.isNew = (parcel.readInt() == 1);
            String authorId = parcel.readString();
            author.authorId = authorId;
            String refLink = parcel.readString();
            author.refLink = refLink;
            String badgesName = parcel.readString();
            author.badgesName = badgesName;
            String totalFollowings = parcel.readString();
            author.totalFollowings = totalFollowings;
            String memberEmail = parcel.readString();
            author.memberEmail = memberEmail;
            String emailVerified = parcel.readString();
            author.emailVerified = emailVerified;
            String memberBirthdate = parcel.readString();
            author.memberBirthdate = memberBirthdate;
            String memberUsername = parcel.readString();
            author.memberUsername = memberUsername;
            String coverImage = parcel.readString();
            author.coverImage = coverImage;
            String totalFollowers = parcel.readString();
            author.totalFollowers = totalFollowers;
            String iconUrl = parcel.readString();
            author.iconUrl = iconUrl;
            String memberDescription = parcel.readString();
            author.memberDescription = memberDescription;
            String bookAccess = parcel.readString();
            author.bookAccess = bookAccess;
            String memberId = parcel.readString();
            author.memberId = memberId;
            String totalBooks = parcel.readString();
            author.totalBooks = totalBooks;
            // Later references to this identity in the same read now resolve to this object.
            identityMap.put(identity, author);
            return author;
        }
    }

    @Override
    public co.ralvafen.stark.model.Author getParcel() {
        // Returns the wrapped Author, or null if the wrapper was built with null.
        return author;
    }

}
