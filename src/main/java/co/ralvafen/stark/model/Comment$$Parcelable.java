/*
 * Copies a Comment into an Android Parcel and rebuilds it, following the Parceler library's
 * ParcelWrapper contract. writeToParcel and the CREATOR's createFromParcel each start a fresh
 * IdentityCollection and pass it to the static write and read. Those methods pass the collection
 * on to the IsVoted, CommentChild, Author and Chapter wrappers, so an object met twice in one
 * graph is written once and comes back as one shared instance. read must consume values in exactly
 * the order write emits them, and both list the same thirteen fields in the same sequence.
 */
package co.ralvafen.stark.model;

import android.os.Parcelable;

public class Comment$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<co.ralvafen.stark.model.Comment> {

    private co.ralvafen.stark.model.Comment comment$$0;

    public Comment$$Parcelable(co.ralvafen.stark.model.Comment comment$$2) {
        comment$$0 = comment$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call means reference sharing only spans this one top-level
        // write, never separate parcels.
        write(comment$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Zero reports that the flattened data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public co.ralvafen.stark.model.Comment getParcel() {
        return comment$$0;
    }

    public static final android.os.Parcelable.Creator<co.ralvafen.stark.model.Comment$$Parcelable> CREATOR = new android.os.Parcelable.Creator<co.ralvafen.stark.model.Comment$$Parcelable>() {
        @Override
        public co.ralvafen.stark.model.Comment$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            // Reading uses its own fresh IdentityCollection, mirroring the per-call collection on
            // the write side.
            return new co.ralvafen.stark.model.Comment$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
        }

        @Override
        public co.ralvafen.stark.model.Comment$$Parcelable[] newArray(int size) {
            return new co.ralvafen.stark.model.Comment$$Parcelable[size];
        }
    };

    public static co.ralvafen.stark.model.Comment read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$0) {
        // The first int is the identity key that write emitted. It is either a key used earlier in
        // this parcel or a newly assigned one, and only a new key is followed by field data.
        int $$ID$$1 = parcel$$2.readInt();
        if (identityCollection$$0.containsKey($$ID$$1)) {
            // A key that is known but still reserved belongs to an instance whose fields are still
            // being read. The graph then points back into an unfinished object, so reading stops
            // with an exception.
            if (identityCollection$$0.isReserved($$ID$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A finished earlier instance is returned as is, so two references to one comment in
            // the source graph come back as one object.
            return (co.ralvafen.stark.model.Comment) identityCollection$$0.get($$ID$$1);
        }
        // The empty comment is registered under a freshly reserved key before any field is read,
        // so nested reads can already find it in the collection.
        int $$ID$$0 = identityCollection$$0.reserve();

        co.ralvafen.stark.model.Comment comment$$1 = new co.ralvafen.stark.model.Comment();
        identityCollection$$0.put($$ID$$0, comment$$1);
        // Nullable Integer: a negative marker means null, otherwise the value follows. For
        // example, the ints 1 then 5 give totalVoteUp 5, and a lone -1 gives null.
        int int$$3 = parcel$$2.readInt();
        // InjectionUtil sets private fields by name through reflection, because Comment offers no
        // setter for some of them, such as isChild.
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "totalVoteUp", (int$$3 < 0 ? null : parcel$$2.readInt()));
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "isVoted", co.ralvafen.stark.model.IsVoted$$Parcelable.read(parcel$$2, identityCollection$$0));
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "rowCreatedTimestamp", parcel$$2.readString());
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "commentText", parcel$$2.readString());

        {
            int int$$4 = parcel$$2.readInt();
            // A negative count restores a null list, and zero yields an empty one. For a count of
            // 2, an ArrayList sized 2 is filled by two CommentChild reads that share this identity
            // collection.
            java.util.ArrayList list$$1 = int$$4 < 0 ? null : new java.util.ArrayList<co.ralvafen.stark.model.CommentChild>(int$$4);
            if (list$$1 != null) {
                for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                    list$$1.add(co.ralvafen.stark.model.CommentChild$$Parcelable.read(parcel$$2, identityCollection$$0));
                }
            }
            // This replaces the empty list Comment creates by default, so a list written as null
            // stays null after the round trip.
            org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "childs", list$$1);
        }
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "parentId", parcel$$2.readString());
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "chapterId", parcel$$2.readString());
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "member", co.ralvafen.stark.model.Author$$Parcelable.read(parcel$$2, identityCollection$$0));
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "commentId", parcel$$2.readString());
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "chapterRow", co.ralvafen.stark.model.Chapter$$Parcelable.read(parcel$$2, identityCollection$$0));
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "bookUrl", parcel$$2.readString());
        int int$$6 = parcel$$2.readInt();
        // isChild is decoded like totalVoteUp, then the int 1 means true and any other value
        // false. A -1 restores null even though Comment starts the field at false.
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "isChild", (int$$6 < 0 ? null : parcel$$2.readInt() == 1));
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.Comment.class, comment$$1, "bookTitle", parcel$$2.readString());
        // The instance is stored again under the key read from the parcel, so later references
        // carrying that key resolve to it.
        identityCollection$$0.put($$ID$$1, comment$$1);
        return comment$$1;
    }

    public static void write(co.ralvafen.stark.model.Comment comment$$2, android.os.Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityCollection$$1) {
        // getKey returns -1 for an object not yet written during this call. Any other value means
        // it was written already, so only its key is emitted.
        int $$ID$$2 = identityCollection$$1.getKey(comment$$2);
        if ($$ID$$2 != -1) {
            parcel$$3.writeInt($$ID$$2);
        } else {
            // put assigns the new key, and it is written first so that read can register the
            // instance before reading its fields.
            parcel$$3.writeInt(identityCollection$$1.put(comment$$2));
            if (org.parceler.InjectionUtil.getField(java.lang.Integer.class, co.ralvafen.stark.model.Comment.class, comment$$2, "totalVoteUp") == null) {
                // A null Integer becomes -1; otherwise the marker 1 precedes the value, matching
                // read's below-zero test.
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(org.parceler.InjectionUtil.getField(java.lang.Integer.class, co.ralvafen.stark.model.Comment.class, comment$$2, "totalVoteUp"));
            }
            co.ralvafen.stark.model.IsVoted$$Parcelable.write(org.parceler.InjectionUtil.getField(co.ralvafen.stark.model.IsVoted.class, co.ralvafen.stark.model.Comment.class, comment$$2, "isVoted"), parcel$$3, flags$$0, identityCollection$$1);
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.Comment.class, comment$$2, "rowCreatedTimestamp"));
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.Comment.class, comment$$2, "commentText"));
            if (org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<co.ralvafen.stark.model.CommentChild>>(), co.ralvafen.stark.model.Comment.class, comment$$2, "childs") == null) {
            // A null list is written as -1; otherwise its size goes first and then each element,
            // so read knows how many CommentChild records to consume.
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<co.ralvafen.stark.model.CommentChild>>(), co.ralvafen.stark.model.Comment.class, comment$$2, "childs").size());
                for (co.ralvafen.stark.model.CommentChild commentChild$$2 : org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<co.ralvafen.stark.model.CommentChild>>(), co.ralvafen.stark.model.Comment.class, comment$$2, "childs")) {
                    co.ralvafen.stark.model.CommentChild$$Parcelable.write(commentChild$$2, parcel$$3, flags$$0, identityCollection$$1);
                }
            }
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.Comment.class, comment$$2, "parentId"));
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.Comment.class, comment$$2, "chapterId"));
            co.ralvafen.stark.model.Author$$Parcelable.write(org.parceler.InjectionUtil.getField(co.ralvafen.stark.model.Author.class, co.ralvafen.stark.model.Comment.class, comment$$2, "member"), parcel$$3, flags$$0, identityCollection$$1);
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.Comment.class, comment$$2, "commentId"));
            co.ralvafen.stark.model.Chapter$$Parcelable.write(org.parceler.InjectionUtil.getField(co.ralvafen.stark.model.Chapter.class, co.ralvafen.stark.model.Comment.class, comment$$2, "chapterRow"), parcel$$3, flags$$0, identityCollection$$1);
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.Comment.class, comment$$2, "bookUrl"));
            if (org.parceler.InjectionUtil.getField(java.lang.Boolean.class, co.ralvafen.stark.model.Comment.class, comment$$2, "isChild") == null) {
                // Boolean becomes -1 for null, or 1 followed by 1 for true and 0 for false.
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(org.parceler.InjectionUtil.getField(java.lang.Boolean.class, co.ralvafen.stark.model.Comment.class, comment$$2, "isChild") ? 1 : 0);
            }
            // bookTitle is last here and last in read; adding or reordering a field needs the same
            // change on both sides.
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.Comment.class, comment$$2, "bookTitle"));
        }
    }
}
