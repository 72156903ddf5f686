package co.ralvafen.stark.views.books.readEpub

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.data.constant.PrefKey
import co.ralvafen.stark.helpers.PrefHelper
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.ui.activity.ReviewActivity
import co.ralvafen.stark.viewModels.EpubViewModel
import com.skytree.epub.PageInformation

import io.realm.Realm
import java.io.IOException
import java.util.ArrayList

class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {

    /**
     * The Realm instance is confined to the thread that creates the activity.
     */
    private val realm: Realm = Realm.getDefaultInstance()
    private lateinit var viewModel: EpubViewModel
    private var chapterPosition = 0
    private var bookmarks: ArrayList<PageInformation> = arrayListOf()
    private var lastReadPage = 0
    private var chapterList: MutableList<ChaptersItemNew> = mutableListOf()

    private var chapterListBottomSheet: ChapterListBottomSheet? = null
    private var isLoading = false
    private var isDetail = false
    private var isAudioPlay = false
    var incrementIndex = 0
    private var accessLevel: String? = ""

    private fun liveDataObserver() {
        viewModel.apply {

            this.bookAllChaptersLiveData.observe(this@ReadEpubActivity, Observer { data ->
                val localChapters = realm.where(ChaptersItemNew::class.java).equalTo(
                    "bookId",
                    book.bookId.toInt()
                ).findAll()
                // Chapters cached in Realm for this book win over the network response whenever at
                // least one exists.
                chapterList = if (localChapters.size > 0)
                    localChapters.toMutableList()
                else
                    data.data.data.chapters.toMutableList()
                isLoading = false
                viewModel.fetchLastRead(book.bookId)
                if (accessLevel == "") {
                    accessLevel = data.data.data.accees_level
                }

                // In detail mode the network list always replaces any cached one, and the server's
                // next page is stored instead of a computed index.
                if (isDetail) {
                    chapterList = data.data.data.chapters
                    PrefHelper.setIntIndexChapter(
                        PrefKey.nextIndex.toString() + book.bookId,
                        data.pagination.next_page
                    )
                } else {
                    // Leading digits of the chapter count, e.g. 37 chapters -> 3
                    incrementIndex = try {
                        // Only the catch below handles single-digit counts: for 0 to 9 chapters
                        // this substring is empty and toInt() throws, e.g. 7 chapters -> "" ->
                        // exception.
                        chapterList.size.toString().substring(
                            0,
                            chapterList.size.toString().length - 1
                        ).toInt()
                    } catch (e: Exception) {
                        // Fallback swaps in the network list and recomputes from it: 23 network
                        // chapters gives 2, and fewer than 10 gives 1.
                        chapterList = data.data.data.chapters
                        if (chapterList.size >= 10) chapterList.size.toString().substring(
                            0,
                            chapterList.size.toString().length - 1
                        ).toInt()
                        else 1
                    }
                    // The next index stored is one past the leading digits, e.g. 37 chapters -> 3
                    // -> 4.
                    PrefHelper.setIntIndexChapter(
                        PrefKey.nextIndex.toString() + book.bookId,
                        incrementIndex + 1
                    )
                }
            })

            this.errorBookAllChaptersLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
            })

            this.updateBookAllChaptersLiveData.observe(this@ReadEpubActivity, Observer { data ->
                binding.progressBar.visibility = View.GONE
                chapterList.addAll(data.data.data.chapters)
                chapterListBottomSheet?.refreshData(chapterList)
                isLoading = false
                // The next page is only written while more pages remain, so on the last page the
                // previous value stays.
                if (data.pagination.current_page != data.pagination.total_pages)
                    PrefHelper.setIntIndexChapter(
                        PrefKey.nextIndex.toString() + book.bookId,
                        data.pagination.next_page
                    )
                // The ending flag is true exactly when the current page equals the total page
                // count.
                PrefHelper.setEndingChapter(
                    PrefKey.isEndChapter.toString() + book.bookId,
                    data.pagination.current_page == data.pagination.total_pages
                )
                PrefHelper.setInt(PrefKey.incrementIndex, incrementIndex)
                // A position beyond the loaded chapters hides the bottom navigation and requests
                // another page, otherwise the reader is shown.
                if (chapterList.size < chapterPosition) {
                    binding.llBottomNavigation.visibility = View.GONE
                    updatePagination()
                } else
                    binding.clSkyEpub.visibility = View.VISIBLE
            })

            this.errorUpdateBookAllChaptersLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                // On failure the sheet gets an empty list and the book is flagged as ended, so no
                // further page is marked as pending.
                chapterListBottomSheet?.refreshData(mutableListOf())
                PrefHelper.setEndingChapter(
                    PrefKey.isEndChapter.toString() + book.bookId,
                    true
                )
                isLoading = false
            })

            this.bookmarkLiveData.observe(this@ReadEpubActivity, Observer {
                bookmarks = it
            })

            this.bookByChapterToCommentLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                // The review screen opens only when comments are active for the chapter.
                if (it.data.data.chapterDetail.isActiveComment) {
                    val intent = Intent(this@ReadEpubActivity, ReviewActivity::class.java)
                    intent.putExtra("FROM_NOTIF", "")
                    intent.putExtra("ARG_CHAPTER_DETAIL_NEW", it.data.data.chapterDetail)
                    intent.putExtra("ACCESS_LEVEL", it.data.data.chapterAccessLevel)
                    startActivity(intent)
                } else showToast(this@ReadEpubActivity.resources.getString(R.string.comment_non_active))
            })

            this.errorBookByChapterToCommentLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
                showBottomSheetDialogInfo(
                    this@ReadEpubActivity.resources.getString(R.string.information),
                    this@ReadEpubActivity.resources.getString(R.string.something_is_wrong)
                ).bottomSheetDialog.show()
            })

            this.lastReadLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
                // A stored non-empty last-read value wins over the current lastReadPage, while an
                // empty string keeps the current value.
                lastReadPage = if (PrefHelper.getString(
                        PrefKey.lastRead,
                        book.bookId
                    ) != ""
                ) PrefHelper.getString(PrefKey.lastRead, book.bookId)
                    .toInt() else lastReadPage

                // Both run only after lastReadPage has been resolved above.
                declareAudio()
                makeBookViewer()

            })

            // The activity closes only after the last-read save succeeds, and on error it stays
            // open with a toast.
            this.saveLastReadLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
                finish()
            })

            this.errorSaveLastReadLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
                showToast(this@ReadEpubActivity.resources.getString(R.string.connection_error))
            })

            this.buyChapterLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
                // Realm throws if beginTransaction is called inside an open transaction, so the
                // cached write is skipped in that case.
                if (!realm.isInTransaction) {
                    // This local list shadows the field and holds the Realm results, indexed by
                    // the same chapterPosition.
                    val chapterList = this@ReadEpubActivity.realm.where(
                        ChaptersItemNew::class.java
                    ).equalTo(
                        "bookId",
                        book.bookId.toInt()
                    ).findAll()
                    try {
                        this@ReadEpubActivity.realm.beginTransaction()
                        chapterList[chapterPosition]!!.setPremiumChapter(false)
                        this@ReadEpubActivity.realm.copyToRealmOrUpdate(chapterList)
                        this@ReadEpubActivity.realm.commitTransaction()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // This is the activity's list, updated even when the Realm write was skipped.
                chapterList[chapterPosition].premiumChapter = false
                checkPremium()
            })

            this.errorBuyChapterLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
                if (!realm.isInTransaction) {
                    val chapterList = this@ReadEpubActivity.realm.where(
                        ChaptersItemNew::class.java
                    ).equalTo(
                        "bookId",
                        book.bookId.toInt()
                    ).findAll()
                    try {
                        this@ReadEpubActivity.realm.beginTransaction()
                        // A failed purchase writes the premium flag back to true in the cache.
                        chapterList[chapterPosition]!!.setPremiumChapter(true)
                        this@ReadEpubActivity.realm.copyToRealmOrUpdate(chapterList)
                        this@ReadEpubActivity.realm.commitTransaction()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The server message is shown when present, otherwise a generic one.
                showBottomSheetDialogInfo(
                    this@ReadEpubActivity.resources.getString(R.string.information),
                    it
                        ?: this@ReadEpubActivity.resources.getString(R.string.something_is_wrong)
                ).bottomSheetDialog.show()
            })

            this.saveReadLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
            })

            this.erroSaveReadLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
            })

            this.playAudioLiveData.observe(this@ReadEpubActivity, Observer {
                progressAudio.visibility = View.GONE
                seekBarAudio.visibility = View.VISIBLE
                rlPlay.visibility = View.VISIBLE
                rlAudioDuration.visibility = View.VISIBLE
                isAudioPlay = false
                isLoading = false
                // Only the first audio entry is played.
                val audio = it.data.audio[0].audio
                try {
                    // reset returns the player to idle so a new data source can be set on a reused
                    // instance.
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(
                        this@ReadEpubActivity,
                        Uri.parse(audio)
                    )
                    // prepare() is synchronous and blocks the calling thread until the source is
                    // ready.
                    mediaPlayer.prepare() // might take long! (for buffering, etc)
                    updateRunnable()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                mediaPlayer.start()

            })

            this.errorPlayAudioLiveData.observe(this@ReadEpubActivity, Observer {
                progressAudio.visibility = View.GONE
                isLoading = false
                showToast(it.message)
            })

        }
    }

}
