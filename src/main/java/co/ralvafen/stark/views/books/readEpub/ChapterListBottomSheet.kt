/*
 * Lists a book's chapters in a bottom sheet and asks the host ReadEpubActivity for more as the
 * list is scrolled to its end. The rows come from the secondary constructor and are bound in
 * onViewCreated, which also attaches the scroll listener. A per-book preference flag, keyed
 * isEndChapter plus bookId, is set when a request goes out and blocks further requests while it
 * stays true. A per-book stored index, keyed nextIndex plus bookId, decides which index is
 * requested. refreshData swaps in a longer list and hides the progress bar.
 */
package co.ralvafen.stark.views.books.readEpub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.data.constant.PrefKey
import co.ralvafen.stark.helpers.PrefHelper
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.views.books.readEpub.adapter.ChapterListAdapter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.android.synthetic.main.bottom_sheet_chapter_list.*

// The system re-creates the sheet through the empty constructor: it then opens on its host
// without rows, as the chapter list is not kept.
class ChapterListBottomSheet() : BottomSheetDialogFragment() {

    // Also bounds loading: requests stop once its size reaches totalChapter.
    private var chapterList: List<ChaptersItemNew> = emptyList()
    private val activity get() = requireActivity() as BaseActvitiy
    private var bookId = ""
    // With the default 0, as after re-creation, no more chapters are ever requested, since a size
    // is never below 0.
    private var totalChapter = 0

    constructor(chapterList: List<ChaptersItemNew>, bookId: String, totalChapter: Int) : this() {
        this.chapterList = chapterList
        this.bookId = bookId
        this.totalChapter = totalChapter
    }

    private var linearLayoutManager: LinearLayoutManager? = null
    private var adapter: ChapterListAdapter? = null
    // Overwritten from the per-book preference on every scroll, so a value set by refreshData
    // lasts only until the next scroll event.
    var isLoading = false
    var incrementIndex = 1
    private var fragmentView: View? = null

    // Requires the host activity to be a ReadEpubActivity; otherwise the casts below throw
    // ClassCastException.
    private fun recyclerViewListener() {
        rvChapterList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount = linearLayoutManager?.itemCount ?: 0
                val visibleItemCount = linearLayoutManager?.childCount ?: 0
                val firstVisibleItem = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                isLoading =
                    PrefHelper.getEndingChapter(PrefKey.isEndChapter.toString() + bookId)
                // The end is reached when the visible count plus the first visible position
                // reaches the item count, e.g. 8 rows shown from position 12 of 20 gives 20 ≥ 20.
                if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                    if (!isLoading && chapterList.size < totalChapter) {
                        // Set before requesting so the scroll events that follow do not send the
                        // same request again.
                        PrefHelper.setEndingChapter(PrefKey.isEndChapter.toString() + bookId, true)
                        progressBar.visibility = View.VISIBLE
                        val next =
                            PrefHelper.getIntIndexChapter(PrefKey.nextIndex.toString() + bookId)
                        // A stored index of 3 or more replaces the local counter; 0 to 2 leave it
                        // as it is.
                        if (next > 2) {
                            incrementIndex = next
                        }
                        // Above 1 the stored index is requested unchanged; only 0 or 1 advance it.
                        // Example: the first scroll with next ≤ 2 turns 1 into 2, reports 2,
                        // requests 2.
                        // updateChapterList also stores the index as the activity's incrementIndex.
                        if (incrementIndex != 0 && incrementIndex > 1) {
                            (activity as ReadEpubActivity).updateChapterList(incrementIndex)
                        } else {
                            incrementIndex++
                            (activity as ReadEpubActivity).updateChapterList(incrementIndex)
                        }
                    }
                }
            }
        })
    }

    fun itemSelected(index: Int) {
        (activity as ReadEpubActivity).chapterItemSelected(index)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.bottom_sheet_chapter_list, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvChapterList.setHasFixedSize(true)
        linearLayoutManager = LinearLayoutManager(activity)
        adapter = ChapterListAdapter(chapterList, activity, this)
        rvChapterList.adapter = adapter
        rvChapterList.layoutManager = linearLayoutManager
        recyclerViewListener()
        // Clears the shared isLoading preference, a key separate from the per-book flag the scroll
        // listener reads.
        PrefHelper.setBoolean(PrefKey.isLoading, false)
    }


    fun refreshData(chapterList: List<ChaptersItemNew>) {
        // Hidden whether or not new rows arrived.
        progressBar?.visibility = View.GONE
        // An empty list leaves the shown rows and the adapter untouched.
        if (chapterList.size > 0) {
            this.chapterList = chapterList
            isLoading = false
            adapter?.refresh(chapterList)
        } else {
            isLoading = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
