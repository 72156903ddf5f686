/*
 * Flattens a Wall, with its nested Author, IsVoted and list of WallChild, into an Android Parcel
 * and rebuilds it. writeToParcel and the CREATOR each open one IdentityCollection and pass it down
 * to the nested wrappers' write and read, so identity keys are shared across the whole tree and an
 * instance met twice is stored once. write and read walk the fields in the same fixed order:
 * postText, totalVoteDown, member, totalVoteUp, profileMemberId, postId, isVoted,
 * rowCreatedTimestamp, childs, parentId; changing one side without the other shifts every later
 * read.
 */
package co.ralvafen.stark.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Wall$$Parcelable implements Parcelable, ParcelWrapper<Wall> {

    private Wall wall$$0;

    public Wall$$Parcelable(Wall wall) {
        wall$$0 = wall;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(wall$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Wall wall, Parcel parcel, int i, IdentityCollection collection) {
        int key = collection.getKey(wall);
        if (key != -1) {
            // already written: only the reference key goes out
            parcel.writeInt(key);
        } else {
            parcel.writeInt(collection.put(wall));
            // fields are private, so they are read reflectively
            parcel.writeString(InjectionUtil.getField(String.class, Wall.class, wall, "postText"));
            // A nullable Integer goes out as a marker: -1 for null, or 1 followed by the value, so
            // a total of 12 writes 1 then 12.
            if (InjectionUtil.getField(Integer.class, Wall.class, wall, "totalVoteDown") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(InjectionUtil.getField(Integer.class, Wall.class, wall, "totalVoteDown"));
            }
            // Passing the same collection lets the Author wrapper send only a key if this Author
            // was already written earlier in the same parcel.
            Author$$Parcelable.write(InjectionUtil.getField(Author.class, Wall.class, wall, "member"), parcel, i, collection);
            if (InjectionUtil.getField(Integer.class, Wall.class, wall, "totalVoteUp") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(InjectionUtil.getField(Integer.class, Wall.class, wall, "totalVoteUp"));
            }
            parcel.writeString(InjectionUtil.getField(String.class, Wall.class, wall, "profileMemberId"));
            parcel.writeString(InjectionUtil.getField(String.class, Wall.class, wall, "postId"));
            IsVoted$$Parcelable.write(InjectionUtil.getField(IsVoted.class, Wall.class, wall, "isVoted"), parcel, i, collection);
            parcel.writeString(InjectionUtil.getField(String.class, Wall.class, wall, "rowCreatedTimestamp"));
            // The list is sent as its size followed by each child, or as -1 alone for null; two
            // children write 2 then two WallChild records, and an empty list writes 0.
            if (InjectionUtil.getField(new InjectionUtil.GenericType<List<WallChild>>(), Wall.class, wall, "childs") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(InjectionUtil.getField(new InjectionUtil.GenericType<List<WallChild>>(), Wall.class, wall, "childs").size());
                for (WallChild child : InjectionUtil.getField(new InjectionUtil.GenericType<List<WallChild>>(), Wall.class, wall, "childs")) {
                    WallChild$$Parcelable.write(child, parcel, i, collection);
                }
            }
            parcel.writeString(InjectionUtil.getField(String.class, Wall.class, wall, "parentId"));
        }
    }

    public static final Parcelable.Creator<Wall$$Parcelable> CREATOR = new Parcelable.Creator<Wall$$Parcelable>() {
        @Override
        public Wall$$Parcelable createFromParcel(Parcel parcel) {
            return new Wall$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Wall$$Parcelable[] newArray(int size) {
            return new Wall$$Parcelable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static Wall read(Parcel parcel, IdentityCollection collection) {
        int identity = parcel.readInt();
        if (collection.containsKey(identity)) {
            if (collection.isReserved(identity)) 
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (Wall) collection.get(identity);
        } else {
            // The Wall holds a reserved slot while its nested objects are read and is filed under
            // the parcel's identity only after every field is set.
            int key = collection.reserve();
            Wall wall = new Wall();
            collection.put(key, wall);
            InjectionUtil.setField(Wall.class, wall, "postText", parcel.readString());
            // The marker is read first, and a second int only when the marker is non-negative,
            // matching the write side.
            InjectionUtil.setField(Wall.class, wall, "totalVoteDown", parcel.readInt() < 0 ? null : parcel.readInt());
            InjectionUtil.setField(Wall.class, wall, "member", Author$$Parcelable.read(parcel, collection));
            InjectionUtil.setField(Wall.class, wall, "totalVoteUp", parcel.readInt() < 0 ? null : parcel.readInt());
            InjectionUtil.setField(Wall.class, wall, "profileMemberId", parcel.readString());
            InjectionUtil.setField(Wall.class, wall, "postId", parcel.readString());
            InjectionUtil.setField(Wall.class, wall, "isVoted", IsVoted$$Parcelable.read(parcel, collection));
            InjectionUtil.setField(Wall.class, wall, "rowCreatedTimestamp", parcel.readString());
            // The size decides the shape: -1 restores null, 0 restores an empty ArrayList, and 3
            // reads three WallChild records in order.
            int size = parcel.readInt();
            List<WallChild> list;
            if (size < 0) {
                list = null;
            } else {
                list = new ArrayList<WallChild>(size);
                for (int index = 0;index < size; index++) {
                    WallChild child;
                    // Shares the collection, so a child already read elsewhere in this parcel
                    // comes back as that same instance.
                    child = WallChild$$Parcelable.read(parcel, collection);
                    list.add(child);
                }
            }
            InjectionUtil.setField(Wall.class, wall, "childs", list);
            InjectionUtil.setField(Wall.class, wall, "parentId", parcel.readString());
            collection.put(identity, wall);
            return wall;
        }
    }

    @Override
    public Wall getParcel() {
        return wall$$0;
    }

}
