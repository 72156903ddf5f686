// Stand-in for Realm's io.realm.Realm (no native core on the host JVM): one in-memory store per process,
// shared by every instance, keeping the stored objects themselves in insertion order; live results are
// re-queried and their listeners told at each commit (or at once for a write outside a transaction).
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
    private static final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    private static boolean inTransaction;

    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
        refreshResults();
    }

    // The store keeps no undo: what the transaction wrote stays, and its results are told.
    public void cancelTransaction() {
        commitTransaction();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            inTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public void deleteAll() {
        tables.clear();
        changed();
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            store(object);
            stored.add(object);
        }
        changed();
        return stored;
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            store(object);
        }
        changed();
    }

    // The models have no primary key: an object already stored is updated in place, not added again.
    private static void store(RealmModel object) {
        List<RealmModel> table = table(object.getClass());
        for (RealmModel stored : table) {
            if (stored == object) {
                return;
            }
        }
        table.add(object);
    }

    static List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    static void register(RealmResults<?> results) {
        liveResults.add(new WeakReference<RealmResults<?>>(results));
    }

    static void changed() {
        if (!inTransaction) {
            refreshResults();
        }
    }

    private static void refreshResults() {
        for (WeakReference<RealmResults<?>> reference : new ArrayList<>(liveResults)) {
            RealmResults<?> results = reference.get();
            if (results == null) {
                liveResults.remove(reference);
            } else {
                results.refresh();
            }
        }
    }
}
