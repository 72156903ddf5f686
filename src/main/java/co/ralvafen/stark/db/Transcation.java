/*
 * Deletes and queries stored chapter rows on the default Realm, by book id alone or by book id and
 * page. updateChapterList replaces one stored page. It finds that page's rows from the list's
 * first element, then deletes them and writes the list inside a single transaction run through
 * Database.querryRealm.
 */
package co.ralvafen.stark.db;

import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class Transcation {

    /**
     * If delete or commit throws, the finally block cancels the still-open transaction before
     * closing, so a failed delete leaves stored data unchanged.
     */
    public static void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();

            realm.deleteAll();

            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    public static void deleteByBookId(int id) {
        RealmResults<ChaptersItemNew> result = getChapterList(id);
        // Null or empty results skip the transaction entirely.
        if (result != null && result.size() != 0) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> result.deleteAllFromRealm());
            }
        }
    }

    public static RealmResults<ChaptersItemNew> getChapterList(int bookId) {
        // This instance is not closed here, which keeps the returned results usable by the caller.
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(ChaptersItemNew.class) != null) {
            return realm.where(ChaptersItemNew.class).equalTo("bookId", bookId).findAll();
        }
        return null;
    }

    private static RealmResults<ChaptersItemNew> getChapterListByBookIdAndPage(int bookId, int page) {
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(ChaptersItemNew.class) != null) {
            return realm.where(ChaptersItemNew.class)
                    .equalTo("bookId", bookId)
                    .and()
                    .equalTo("page", page)
                    .findAll();
        }
        return null;
    }

    public static RealmResults<ChaptersItemNew> getChapterListVetikal(int bookId) {
        Realm realm = Realm.getDefaultInstance();
        if (realm.where(ChaptersItemNew.class) != null) {
            return realm.where(ChaptersItemNew.class).equalTo("bookId", bookId).findAll();
        }
        return null;
    }

    public static void updateChapterList(List<ChaptersItemNew> list) {
        // The book id and page for the whole list come from its first element, so all elements are
        // expected to share them; an empty list makes get(0) throw IndexOutOfBoundsException.
        RealmResults<ChaptersItemNew> storedPage = getChapterListByBookIdAndPage(list.get(0).getBookId(), list.get(0).getPage());

        // Deleting the old page and writing the new one in one transaction keeps the page from
        // being seen half replaced; copyToRealmOrUpdate overwrites rows whose primary key already
        // exists and inserts the rest.
        Database.querryRealm(realm -> {
            if (storedPage != null) {
                storedPage.deleteAllFromRealm();
            }
            realm.copyToRealmOrUpdate(list);
        });
    }


}
