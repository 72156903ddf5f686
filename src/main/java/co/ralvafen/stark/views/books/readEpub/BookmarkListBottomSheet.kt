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

class BookmarkListBottomSheet(
    private var bookmarks: ArrayList<PageInformation>,
    private val bookTitle: String,
    private var activity: ReadEpubActivity
) : BottomSheetDialogFragment() {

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
