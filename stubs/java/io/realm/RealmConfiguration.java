// Stand-in for Realm's io.realm.RealmConfiguration (no native core on the host JVM): the store is in memory,
// so there is no file name, schema version or migration to apply and the values are not kept.
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder name(String name) {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
