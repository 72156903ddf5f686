// Stand-in for Realm's io.realm.RealmChangeListener (no native core on the host JVM): told when a commit changes the store.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
