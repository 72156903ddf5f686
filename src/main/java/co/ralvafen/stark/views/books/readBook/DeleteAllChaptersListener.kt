/*
 * Deletes all ChaptersItemNew objects in the observed results from Realm each time those results
 * change.
 */
package co.ralvafen.stark.views.books.readBook

import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew

import io.realm.RealmChangeListener
import io.realm.RealmResults

object DeleteAllChaptersListener : RealmChangeListener<RealmResults<ChaptersItemNew>> {
    override fun onChange(results: RealmResults<ChaptersItemNew>?) {
        results?.deleteAllFromRealm()
    }
}
