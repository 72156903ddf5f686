/*
 * Shows a book's chapters and loads them ten per page as the user scrolls. onCreate asks the
 * BookViewModel for page 1, and the first-load observer replaces the list and the adapter. The
 * scroll listener asks for the next page when the last row is visible, no request is in flight and
 * fewer chapters are held than the total. The update observer appends each page, and a failure
 * steps the page counter back. Choosing a chapter stores the loaded list in Realm for this book,
 * then opens the reader at that chapter.
 */
package co.ralvafen.stark.views.books.readBook

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.data.constant.PrefKey
import co.ralvafen.stark.databinding.ActivityListOfChapterBinding
import co.ralvafen.stark.helpers.PrefHelper
import co.ralvafen.stark.model.Book
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.viewModels.BookViewModel
import co.ralvafen.stark.views.books.readBook.adapter.ChapterListActivityAdapter

import io.realm.Realm

import kotlinx.android.synthetic.main.activity_list_of_chapter.*

import org.parceler.Parcels

class ChapterListActivity : BaseActvitiy() {
    companion object{
        private const val bookKey = "bookKey"
        /**
         * Wraps the book with Parceler under bookKey, and onCreate unwraps it with the same key.
         */
        fun startActivity(sourceActivity : BaseActvitiy, book: Book){
            val intent = Intent(sourceActivity, ChapterListActivity::class.java)
            intent.putExtra(bookKey, Parcels.wrap(book))
            sourceActivity.startActivity(intent)
        }
    }

    private  lateinit var binding: ActivityListOfChapterBinding
    private  lateinit var viewModel: BookViewModel
    private var adapter : ChapterListActivityAdapter? = null
    private lateinit var book : Book
    private var linearLayoutManager : LinearLayoutManager? = null
    /**
     * Gates page requests. It is set when a request is sent and cleared on failure. After a page
     * arrives it stays true only when the current page equals the total pages, which stops further
     * loading.
     */
    var isLoading = false
    private var totalChapter = 0

    private val realm: Realm = Realm.getDefaultInstance()
    private var chapterList : MutableList<ChaptersItemNew> = mutableListOf()
    /**
     * Page number of the last request, starting at 1.
     */
    var incrementIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_list_of_chapter)
        viewModel = ViewModelProviders.of(this)[BookViewModel::class.java]
        binding.bookViewModel = viewModel
        book = Parcels.unwrap(intent.getParcelableExtra(bookKey))
        linearLayoutManager = LinearLayoutManager(this)
        // adapter is still null at this point; the first-load observer creates and attaches it.
        rvChapterList.adapter = adapter
        rvChapterList.layoutManager = linearLayoutManager
        recyclerViewListener()

        PrefHelper.setBoolean(PrefKey.isLoading, false)
        liveDataObserver()

        // Kept off until the first page arrives; the observers turn it back on.
        rvChapterList.isNestedScrollingEnabled = false

        viewModel.fetchBookAllChapters(book.bookId, incrementIndex, 10)
    }

    //  live data observation list
    private fun liveDataObserver() {
        viewModel.bookAllChaptersLiveData.observe(this, Observer { it ->
            chapterList = it.data.data.chapters
            adapter = ChapterListActivityAdapter(this, chapterList)
            binding.rvChapterList.adapter = adapter
            adapter?.notifyDataSetChanged()
            // Read only from the first load; the scroll listener compares the size of the held
            // list against it.
            totalChapter = it.pagination.total_chapter
            rvChapterList.isNestedScrollingEnabled = true
        })

        viewModel.errorBokAllChaptersLiveData.observe(this, Observer {
        })

        // A failed page is asked for again on the next scroll.
        viewModel.errorUpdateBookAllChaptersLiveData.observe(this, Observer {
            incrementIndex -= 1
            isLoading = false
            progressBar.visibility = View.GONE
            rvChapterList.isNestedScrollingEnabled = true
        })

        viewModel.updateBookAllChaptersLiveData.observe(this, Observer { mList ->
            val sizeStart = chapterList.size
            chapterList.addAll(mList.data.data.chapters)
            val sizeEnd = chapterList.size
            // For example, a page of 10 appended to 20 rows reports 10 rows inserted at position
            // 20.
            adapter?.notifyItemRangeInserted(sizeStart, sizeEnd - sizeStart)
            adapter?.notifyDataSetChanged()

            isLoading = (mList.pagination.current_page == mList.pagination.total_pages)
            progressBar.visibility = View.GONE
            rvChapterList.isNestedScrollingEnabled = true
        })
    }

    private fun recyclerViewListener(){
        rvChapterList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount = linearLayoutManager?.itemCount ?: 0
                val firstVisibleItem = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                val currentVisibleItem = linearLayoutManager?.childCount ?: 0
                // The end is reached when the first visible position plus the visible count meets
                // the item count, e.g. 15 + 5 >= 20 items.
                if (currentVisibleItem + firstVisibleItem >= totalItemCount
                    && !isLoading
                    && chapterList.size < totalChapter) {
                    isLoading = true
                    PrefHelper.setEndingChapter(PrefKey.isEndChapter.toString() + "${book.bookId}", true)
                    progressBar.visibility = View.VISIBLE
                    incrementIndex += 1
                    rvChapterList.isNestedScrollingEnabled = false
                    viewModel.fetchUpdateBookAllChapters(book.bookId, incrementIndex, 10)
                }
            }

        })
    }

    override fun onDestroy() {
        // The Realm instance is opened when the activity is constructed, so it is closed here with
        // the activity.
        realm.close()
        super.onDestroy()
    }

    //  handle the state of item selected from list
    fun itemSelected(index: Int) {
        try {
            realm.beginTransaction()
            // Stored chapters for this book are replaced by the loaded list only when some are
            // already stored; the transaction is closed either way.
            val result = realm.where(ChaptersItemNew::class.java).equalTo("bookId", book.bookId.toInt()).findAll()
            if (result.size > 0) {
                result?.deleteAllFromRealm()
                realm.insertOrUpdate(chapterList)
            }
            realm.commitTransaction()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The reader receives the total, the chapter id and a 1-based chapter number, so row 0 is
        // passed as "1".
        book.totalChapter = totalChapter.toString()
        ReadBookActivity.startActivity(this, book, chapterList[index].chapterId.toString(), (index + 1).toString(), totalChapter)
    }
}
