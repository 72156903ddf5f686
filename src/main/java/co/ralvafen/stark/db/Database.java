/*
 * Runs a transaction on the default Realm and closes the instance afterwards, and builds the
 * configuration for the app's Realm file.
 */
package co.ralvafen.stark.db;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class Database {
    public static void querryRealm(Realm.Transaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(transaction);
        } finally {
            if (!realm.isClosed()) {
                realm.close();
            }
        }
    }

    public static RealmConfiguration realmConfiguration() {
        return new RealmConfiguration.Builder()
                .name("ralvafen.realm")
                .schemaVersion(46L)
                .deleteRealmIfMigrationNeeded()
                .build();
    }
}
