/*
 * Bottom sheet that lists a book's bookmarks and hands the chosen one back to its host. The
 * secondary constructor stores the list and the title in fields. onViewCreated shows the title and
 * binds a BookmarkListAdapter, passing it this sheet so a row can call itemSelected, which
 * forwards to ReadEpubActivity.bookmarkItemSelected.
 */
package co.ralvafen.stark.views.books.readEpub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import co.ralvafen.stark.R
import co.ralvafen.stark.views.books.readEpub.adapter.BookmarkListAdapter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.skytree.epub.PageInformation

import kotlinx.android.synthetic.main.bottom_sheet_bookmark_list.*

// The system re-creates the sheet through the empty constructor: it then opens on its host
// without rows, as the bookmarks are not kept.
class BookmarkListBottomSheet() : BottomSheetDialogFragment() {

    private var bookmarks: ArrayList<PageInformation> = arrayListOf()
    private var bookTitle = ""
    // The getter runs requireActivity and the cast on every access. It throws when the sheet is
    // detached, and throws ClassCastException when the host is not a ReadEpubActivity, once the
    // view is built or an item is picked.
    private val activity get() = requireActivity() as ReadEpubActivity

    constructor(bookmarks: ArrayList<PageInformation>, bookTitle: String) : this() {
        this.bookmarks = bookmarks
        this.bookTitle = bookTitle
    }

    fun itemSelected(pageInformation: PageInformation) {
        activity.bookmarkItemSelected(pageInformation)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_bookmark_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvBookmarkBookTitle.text = bookTitle
        rvBookmarkList.layoutManager = LinearLayoutManager(activity)
        rvBookmarkList.adapter = BookmarkListAdapter(bookmarks, bookTitle, activity, this)
    }
}
