// Stand-in for Realm's io.realm.RealmResults (no native core on the host JVM): a live list of the objects a
// query found in the in-memory store, re-queried at each commit; set() reorders this list only.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> items;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
        this.items = query.run();
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public E set(int index, E element) {
        // This changes only this list, unlike Realm, where RealmResults.set throws
        // UnsupportedOperationException.
        return items.set(index, element);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E last() {
        return items.get(items.size() - 1);
    }

    public boolean isLoaded() {
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    /**
     * Unlike Realm, which throws IllegalStateException outside a write transaction, this runs
     * without an open transaction.
     */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) {
            return false;
        }
        Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        deleted.addAll(items);
        List<RealmModel> table = Realm.table(query.clazz);
        for (int i = table.size() - 1; i >= 0; i--) {
            if (deleted.contains(table.get(i))) {
                table.remove(i);
            }
        }
        items = query.run();
        Realm.changed();
        return true;
    }

    void refresh() {
        items = query.run();
        modCount++;
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
