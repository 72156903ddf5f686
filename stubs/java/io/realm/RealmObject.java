// Stand-in for Realm's io.realm.RealmObject (no native core on the host JVM): base class of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
