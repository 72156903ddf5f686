/*
 * Writes a CommentChild to an Android Parcel and rebuilds it, in the same scheme as the Comment
 * wrapper, which calls the static read and write for each element of a comment's childs list. The
 * IdentityCollection passed in links this reply to the shared Author and IsVoted instances written
 * by their own wrappers. Field order runs member, totalVoteUp, commentId, isVoted,
 * rowCreatedTimestamp, commentText, parentId and isChild, and read and write must keep it
 * identical.
 */
package co.ralvafen.stark.model;

import android.os.Parcelable;

public class CommentChild$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<co.ralvafen.stark.model.CommentChild> {

    private co.ralvafen.stark.model.CommentChild commentChild$$0;

    public CommentChild$$Parcelable(co.ralvafen.stark.model.CommentChild commentChild$$2) {
        commentChild$$0 = commentChild$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write gets its own collection, so sharing is tracked only within this one
        // parcel.
        write(commentChild$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public co.ralvafen.stark.model.CommentChild getParcel() {
        return commentChild$$0;
    }

    public static final android.os.Parcelable.Creator<co.ralvafen.stark.model.CommentChild$$Parcelable> CREATOR = new android.os.Parcelable.Creator<co.ralvafen.stark.model.CommentChild$$Parcelable>() {
        @Override
        public co.ralvafen.stark.model.CommentChild$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            // A standalone parcel is read with a fresh collection, matching how writeToParcel
            // started its own.
            return new co.ralvafen.stark.model.CommentChild$$Parcelable(read(parcel$$1, new org.parceler.IdentityCollection()));
        }

        @Override
        public co.ralvafen.stark.model.CommentChild$$Parcelable[] newArray(int size) {
            return new co.ralvafen.stark.model.CommentChild$$Parcelable[size];
        }
    };

    public static co.ralvafen.stark.model.CommentChild read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$0) {
        // The leading int is the identity key; a key seen before carries no field data after it.
        int $$ID$$1 = parcel$$2.readInt();
        if (identityCollection$$0.containsKey($$ID$$1)) {
            // A known key that is still only reserved means a reference back into an instance
            // still being built, which cannot be resolved, so reading aborts.
            if (identityCollection$$0.isReserved($$ID$$1)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Returning the stored instance keeps shared references shared, for example one reply
            // reached twice within a comment graph.
            return (co.ralvafen.stark.model.CommentChild) identityCollection$$0.get($$ID$$1);
        }
        // The new reply is registered under a reserved key before its fields are read, so nested
        // wrapper reads see it in the collection.
        int $$ID$$0 = identityCollection$$0.reserve();

        co.ralvafen.stark.model.CommentChild commentChild$$1 = new co.ralvafen.stark.model.CommentChild();
        identityCollection$$0.put($$ID$$0, commentChild$$1);
        // member is read first here because write emits it first; Author's wrapper consumes its
        // own key and fields from the same parcel position.
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.CommentChild.class, commentChild$$1, "member", co.ralvafen.stark.model.Author$$Parcelable.read(parcel$$2, identityCollection$$0));
        int int$$3 = parcel$$2.readInt();
        // Negative marker means null; otherwise one more int holds the vote count.
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.CommentChild.class, commentChild$$1, "totalVoteUp", (int$$3 < 0 ? null : parcel$$2.readInt()));
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.CommentChild.class, commentChild$$1, "commentId", parcel$$2.readString());
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.CommentChild.class, commentChild$$1, "isVoted", co.ralvafen.stark.model.IsVoted$$Parcelable.read(parcel$$2, identityCollection$$0));
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.CommentChild.class, commentChild$$1, "rowCreatedTimestamp", parcel$$2.readString());
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.CommentChild.class, commentChild$$1, "commentText", parcel$$2.readString());
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.CommentChild.class, commentChild$$1, "parentId", parcel$$2.readString());
        int int$$4 = parcel$$2.readInt();
        // The int 1 gives true and other values false, while -1 gives null and overrides the
        // class's false default.
        org.parceler.InjectionUtil.setField(co.ralvafen.stark.model.CommentChild.class, commentChild$$1, "isChild", (int$$4 < 0 ? null : parcel$$2.readInt() == 1));
        // The finished instance is stored under the key from the parcel so later references to
        // that key return it.
        identityCollection$$0.put($$ID$$1, commentChild$$1);
        return commentChild$$1;
    }

    public static void write(co.ralvafen.stark.model.CommentChild commentChild$$2, android.os.Parcel parcel$$3, int flags$$0, org.parceler.IdentityCollection identityCollection$$1) {
        // -1 means this reply has not been written in the current pass; any other key is written
        // alone as a back-reference.
        int $$ID$$1 = identityCollection$$1.getKey(commentChild$$2);
        if ($$ID$$1 != -1) {
            parcel$$3.writeInt($$ID$$1);
        } else {
            // put hands out the new key, written ahead of the fields so read can register the
            // object first.
            parcel$$3.writeInt(identityCollection$$1.put(commentChild$$2));
            co.ralvafen.stark.model.Author$$Parcelable.write(org.parceler.InjectionUtil.getField(co.ralvafen.stark.model.Author.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "member"), parcel$$3, flags$$0, identityCollection$$1);
            if (org.parceler.InjectionUtil.getField(java.lang.Integer.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "totalVoteUp") == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(org.parceler.InjectionUtil.getField(java.lang.Integer.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "totalVoteUp"));
            }
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "commentId"));
            co.ralvafen.stark.model.IsVoted$$Parcelable.write(org.parceler.InjectionUtil.getField(co.ralvafen.stark.model.IsVoted.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "isVoted"), parcel$$3, flags$$0, identityCollection$$1);
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "rowCreatedTimestamp"));
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "commentText"));
            parcel$$3.writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "parentId"));
            // null is written as -1; otherwise 1 is followed by 1 for true or 0 for false, as read
            // expects.
            if (org.parceler.InjectionUtil.getField(java.lang.Boolean.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "isChild") == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(org.parceler.InjectionUtil.getField(java.lang.Boolean.class, co.ralvafen.stark.model.CommentChild.class, commentChild$$2, "isChild") ? 1 : 0);
            }
        }
    }
}
