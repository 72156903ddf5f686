/*
 * Observes save-read responses and does nothing with them, so each value is ignored.
 */
package co.ralvafen.stark.views.books.readBook

import androidx.lifecycle.Observer

import co.ralvafen.stark.model.book.SaveReadResponse

object SaveReadObserver : Observer<SaveReadResponse> {
    override fun onChanged(model: SaveReadResponse?) {
        
    }
}
