// Stand-in for Realm's io.realm.RealmModel (no native core on the host JVM): marks a class the in-memory Realm stores.
package io.realm;

public interface RealmModel {
}
