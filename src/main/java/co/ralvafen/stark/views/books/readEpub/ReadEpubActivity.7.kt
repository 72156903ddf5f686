package co.ralvafen.stark.views.books.readEpub

import android.app.Dialog
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.model.Book
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.ui.activity.RalvafenApplication
import co.ralvafen.stark.viewModels.EpubViewModel
import co.ralvafen.stark.views.books.readEpub.skyepub.LocalService
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyBox
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDatabase
import com.skytree.epub.PageInformation
import com.skytree.epub.ReflowableControl
import java.io.File

class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {
    private lateinit var binding: ActivityReadEpubBinding
    private lateinit var ls: LocalService
    private lateinit var sd: SkyDatabase
    private lateinit var book: Book
    private lateinit var app: RalvafenApplication
    private lateinit var seekLabel: TextView
    private lateinit var rv: ReflowableControl
    private var bookCode = 0
    private lateinit var view: ConstraintLayout
    private lateinit var currentPageInformation: PageInformation
    private var lastChapterPosition = 0
    private lateinit var mediaPlayer: MediaPlayer
    private var audioIndex = 0
    private var isAudioPlay = false
    private lateinit var dialogAudio: Dialog
    private lateinit var tvChapterTitle: TextView
    private var totalChapter  = 0
    private var chapterPosition = 0
    private var epubFileName: String? = null
    var isChapterJustLoaded = false
    private var isInitialized = false
    private var isLoading = false
    private var isOpenAudioStory = false
    private var isRTL = false
    private var op = 0
    private lateinit var seekBox: SkyBox
    private var targetPageIndexInBook = 0
    private lateinit var viewModel: EpubViewModel
    private var chapterList: List<ChaptersItemNew>? = null
    private var bookmarks: ArrayList<PageInformation> = ArrayList()
    private var totalReadChapter = 0
    private var isFirstOpen = false
    var isGlobalPagination = false
    var isAutoPlaying = false

    /**
     * Returns true only when the directory was newly created. It returns false if it already
     * existed or creation failed.
     */
    private fun makeDirectory(dirName: String): Boolean {
        val storageDir: String = getStorageDirectory() + "/" + dirName
        val f = File(storageDir)
        return if (f.exists() == false) {
            f.mkdirs()
        } else {
            false
        }
    }


    /**
     * The box is added to the root view at a fixed 300x65dp and stays hidden until a seek moves
     * it.
     */
    private fun makeSeekBox() {
        seekBox = SkyBox(this)
        seekBox.setId(100)
        seekBox.setBoxColor(Color.DKGRAY)
        seekBox.setArrowDirection(true)
        seekBox.setArrowHeight(dpToPx(25))
        val inflater = View.inflate(this, R.layout.seekbox_book, null)
        val vOfSeekBox = inflater as ConstraintLayout
        vOfSeekBox.setBackgroundDrawable(createBoxDrawable(dpToPx(5), Color.BLACK, Color.DKGRAY))
        seekLabel = vOfSeekBox.findViewById<View>(R.id.seekLabel_seekBox) as TextView
        val params = ConstraintLayout.LayoutParams(-1, -1)
        vOfSeekBox.layoutParams = params
        val ly = seekBox.contentView
        ly.addView(vOfSeekBox)
        view.addView(seekBox)
        setSize(seekBox, dpToPx(300), dpToPx(65))
        hideSeekBox()
    }


    private fun moveSeekBox(pi: PageInformation?) {
        if (pi == null) return
        var tmpSeekBarProgress = binding.seekBar.progress
        targetPageIndexInBook = tmpSeekBarProgress
        // Repositioning is skipped until the progress has moved at least 10 units from the last
        // placed position, which cuts redraws while dragging.
        if (Math.abs(op - tmpSeekBarProgress) < 10) return
        var pageNumberText = ""
        pageNumberText = pi.chapterTitle ?: ""
        if (pageNumberText.length == 0) pageNumberText = "Chapter " + pi.chapterIndex
        pageNumberText = if (rv.isGlobalPagination) {
            pageNumberText
        } else {
            pageNumberText
        }
        seekLabel.text = pageNumberText
        val seekLabelWidth = getLabelWidth(seekLabel)
        val maxProgress = binding.seekBar.max
        // In right-to-left books the progress is mirrored so the box follows the visually reversed
        // seek bar.
        if (isRTL) tmpSeekBarProgress = maxProgress - tmpSeekBarProgress
        // The track is inset 50dp on each side. For example, with a 1080px width, 50dp = 150px and
        // progress 500 of 999, this is 780 * 0.5005 ≈ 390px.
        var singleIncrements: Float =
            (getWidth() - dpToPx(50) * 2).toFloat() * (tmpSeekBarProgress.toFloat() / maxProgress.toFloat())
        // Centres the label over the thumb, then clamps it inside the 50dp margins on both sides.
        var xx = singleIncrements - seekLabelWidth / 2 + dpToPx(50)
        if (xx < dpToPx(50)) xx = dpToPx(50).toFloat()
        if (xx + seekLabelWidth > getWidth() - dpToPx(50)) xx =
            (getWidth() - seekLabelWidth).toFloat() - dpToPx(50)
        val x = xx.toInt()
        setFrame(seekBox, x, getPYFromBottom(100), seekLabelWidth + dpToPx(20), dpToPx(60))
        seekBox.setArrowPosition(
            singleIncrements.toInt() + dpToPx(46),
            x,
            seekLabelWidth
        )
        // Saved so the next call can measure the 10-unit threshold against the last placed
        // position.
        op = tmpSeekBarProgress
    }


    /**
     * The book code is derived from the epub URL, and the file name is looked up from that code.
     * The loading state stays set until it is cleared elsewhere.
     */
    private fun openEpub() {
        var ePubURL = ""
        ePubURL = book.epubUrl
        bookCode = ls.getBookCodeByURL(ePubURL)
        epubFileName = app.sd.getFileNameByBookCode(bookCode)
        viewModel.fetchBookAllChapters(book.bookId, 1, totalReadChapter)
        binding.progressBar.visibility = View.VISIBLE
        isLoading = true
    }

    private var pagePositionInBook = 0.0
    private fun processPageMoved(pi: PageInformation) {
        currentPageInformation = pi
        if (rv.currentNavPoint != null) {
            chapterPosition = rv.currentNavPoint.index
        }
        if (lastChapterPosition != chapterPosition) {
            lastChapterPosition = chapterPosition
        }
        // An audio story always plays its first chapter's audio. Otherwise the audio follows the
        // current chapter.
        if (isOpenAudioStory) {
            audioIndex = 0
        } else {
            audioIndex = chapterPosition
        }

        chapterList?.let { chapterList ->
            if (chapterPosition > chapterList.size) {
                if (chapterList.size <= totalChapter) {
                    updatePagination()
                }
            } else {
                if (isInitialized && !isLoading && isFirstOpen) {
                    setFirstPage()
                    if (isOpenAudioStory) {
                        isAudioPlay = true
                        audioIndex = 0
                        dialogAudio.show()
                        tvChapterTitle.text = chapterList[0].chapterName
                    }

                }

                // A chapter with no audio hides the audio button, closes the dialog and stops any
                // playback.
                if (chapterList[audioIndex].audio.isEmpty()) {
                    binding.ivAudio.visibility = View.GONE
                    dialogAudio.dismiss()
                    mediaPlayer.stop()

                } else {
                    isAudioPlay = true
                    binding.ivAudio.visibility = View.VISIBLE
                    tvChapterTitle.text = chapterList[audioIndex].chapterName
                }

                if (chapterPosition > lastChapterPosition) {
                    binding.progressBar.visibility = View.VISIBLE
                } else if (chapterPosition < lastChapterPosition) {
                    viewModel.fetchSaveRead(
                        book.bookId,
                        chapterList[chapterPosition].chapterId.toString()
                    )
                }
                checkPremium()

             }



        }

        pagePositionInBook = currentPageInformation.pagePositionInBook
        // Without global pagination the seek bar spans 0..999 over the book position
        var progress = (999.0f * pi.pagePositionInBook.toDouble()).toInt()
        val nPage = pi.pageIndexInBook
        // With global pagination the bar counts pages across the whole book. While paging is still
        // running the totals are not final, so the labels get -1.
        if (rv.isGlobalPagination) {
            if (!rv.isPaging) {
                binding.seekBar.max = pi.numberOfPagesInBook - 1
                binding.seekBar.progress = nPage
                setIndexLabelsText(pi.pageIndexInBook, pi.numberOfPagesInBook)
            } else {
                setIndexLabelsText(-1, -1)
            }
        } else {
            binding.seekBar.progress = progress
            setIndexLabelsText(pi.pageIndex, pi.numberOfPagesInChapter)
        }

        pagePositionInBook = pi.pagePositionInBook
        // Runs 100ms after the move. It starts playback only for a freshly loaded chapter, then
        // always clears that flag so later page turns do not autoplay.
        Handler().postDelayed({
            if (getAutoStartPlayingWhenNewChapterLoaded()) {
                if (isChapterJustLoaded == true && isAutoPlaying == true) {
                    rv.playFirstParallelInPage()
                }
            }
            isChapterJustLoaded = false
        }, 100)
        changeBookmarkButton()
    }


    private fun recalcUI() {
        binding.tvPageIndexLabel.visibility = View.INVISIBLE
        binding.tvPageIndexLabel.setText("")
        if (isPortrait()) {
            binding.tvPageIndexLabel.visibility = View.VISIBLE
        } else {
            binding.tvPageIndexLabel.visibility = View.VISIBLE
        }
    }

    private fun reloadBookmarkListView() {
        // Reloaded from the database each time, so the sheet reflects bookmarks added or removed
        // since the last open.
        bookmarks = sd.fetchBookmarks(bookCode)
        showBottomSheetDialogFragment(bookmarks)
    }

    /**
     * Removes trailing whitespace only. An all-whitespace or empty string gives "", and null is
     * returned only if an exception is caught.
     */
    private fun rtrim(str: String): String? {
        try {
            var i = str.length - 1
            while (i >= 0 && Character.isWhitespace(str[i])) {
                i--
            }
            return str.substring(0, i + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
