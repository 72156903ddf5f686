// Stand-in for Realm's io.realm.internal.RealmObjectProxy (no native core on the host JVM): the in-memory
// Realm stores the model objects themselves, so no class implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
