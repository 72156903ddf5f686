package co.ralvafen.stark.views.books.readEpub

import android.view.View
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.data.constant.PrefKey
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.helpers.PrefHelper
import co.ralvafen.stark.model.Book
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyBox
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting
import com.skytree.epub.PageInformation
import com.skytree.epub.ReflowableControl
import com.xw.repo.BubbleSeekBar
import java.util.ArrayList

// Page and chapter navigation, the audio chapter stepping, the bookmark sheet and the
// brightness and font-size controls. Members used here but declared in the other parts
// of this class:
//   private lateinit var rlPlay: RelativeLayout
//   private lateinit var seekBarAudio: SeekBar
//   private lateinit var tvChapterTitle: TextView
//   private fun copyBookFromAssetsToDevice(fileName: String)
//   private fun isSetup(): Boolean
//   private fun makeDirectory(dirName: String): Boolean
class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {

    private lateinit var binding: ActivityReadEpubBinding

    private var isLoadingPagination = false
    private var isOpenChapterList = false
    private var chapterPosition = 0
    private var lastReadPage = 0
    private var audioIndex = 0
    private var isAudioPlay = false
    private var isFirstOpen = false
    private var isAutoPlaying = false
    private var pagePositionInBook = 0.0
    private lateinit var currentPageInformation: PageInformation
    private lateinit var epubFileName: String

    private lateinit var rv: ReflowableControl
    private lateinit var seekBox: SkyBox
    private lateinit var setting: SkySetting

    private lateinit var book: Book
    private var totalChapter = 0
    private var fontSize = 0
    private var chapterList: List<ChaptersItemNew> = ArrayList()
    private var bookmarkListBottomSheet: BookmarkListBottomSheet? = null
    private var bookmarks: ArrayList<PageInformation> = ArrayList()

    /**
     * Every branch finishes the activity. The page is stored only once pagination has finished and
     * only when its index is above zero, so page 0 never replaces a stored last-read value.
     */
    private fun saveLastRead() {
        if (isLoadingPagination) {
            finish()
        } else {
            if (chapterList.isNotEmpty() && chapterList.size >= chapterPosition) {
                val page = currentPageInformation.pageIndexInBook
                if (page > 0) {
                    PrefHelper.setString(PrefKey.lastRead, page.toString(), book.bookId)
                }

                finish()
            } else {
                finish()
            }
        }
    }

    private fun setFirstPage() {
        if (isOpenChapterList) {
            binding.progressBar.visibility = View.GONE
            binding.clSkyEpub.visibility = View.VISIBLE

            // The cast fails when the extra is absent, so this path expects the chapter list to
            // always pass "ichapterIndexKey".
            chapterPosition = intent?.getSerializableExtra("ichapterIndexKey") as Int

            rv.gotoPageByNavPointIndex(chapterPosition)
            isFirstOpen = false
        } else {
            if (lastReadPage > 0) {
                // The reader is hidden while it jumps to the saved page. It is shown again here
                // only when the position already matches the target; otherwise this method leaves
                // it hidden.
                binding.clSkyEpub.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE

                val currentPagePositionInBook = rv.getPagePositionInBookByPageIndexInBook(lastReadPage)

                rv.gotoPageByPagePositionInBook(currentPagePositionInBook)

                if (currentPagePositionInBook > 0) {
                    if (pagePositionInBook == currentPagePositionInBook) {
                        isFirstOpen = false
                        binding.progressBar.visibility = View.GONE
                        binding.clSkyEpub.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.clSkyEpub.visibility = View.VISIBLE
            }
        }
    }

    private fun setFrame(image: View, x: Int, y: Int, width: Int, height: Int) {
        val constraintSet = ConstraintSet()
        // The parent must be a ConstraintLayout, or this cast throws.
        val constraintLayout: ConstraintLayout = image.parent as ConstraintLayout
        constraintSet.clone(constraintLayout)
        // Start and top are cleared, then tied to the parent with x and y as margins. This places
        // the view at an absolute offset with a fixed size.
        constraintSet.clear(image.id, ConstraintSet.START)
        constraintSet.clear(image.id, ConstraintSet.TOP)
        constraintSet.constrainWidth(image.id, width)
        constraintSet.constrainHeight(image.id, height)
        constraintSet.connect(image.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, x)
        constraintSet.connect(image.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, y)
        constraintSet.applyTo(constraintLayout)
    }

    private fun setIndexLabelsText(currentIndex: Int, total: Int) {
        var totals = total
        var currentIndexs = currentIndex
        // A -1 or zero total clears the label; showPaginationProcess uses this to blank it.
        if (currentIndex == -1 || total == -1 || total == 0) {
            binding.tvPageIndexLabel.text = ""
            return
        }

        // In double-page mode both values are doubled. For example, index 3 of 10 shows "  7/ 20".
        if (rv.isDoublePaged) {
            totals *= 2
            currentIndexs *= 2
        }

        val left = String.format("%3d/%3d", currentIndexs + 1, totals)
        val right = String.format("%3d/%3d", currentIndexs + 2, totals)

        binding.tvPageIndexLabel.text = left
    }

    private fun setProgressNext() {
        // The one-second wait runs off the UI thread. All view changes go through runOnUiThread.
        val thread: Thread = object : Thread() {
            override fun run() {

                try {
                    sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                runOnUiThread {
                    seekBarAudio.progress = 0

                    if (chapterPosition == totalChapter) {
                        showToast("Tidak ada Bab")
                    } else {
                        audioIndex += 1

                        // audioIndex serves as both the navigation point index and the chapterList
                        // index, so the two must line up.
                        rv.gotoPageByNavPointIndex(audioIndex)
                        tvChapterTitle.text = chapterList[audioIndex].chapterName

                        // The play control is shown only for chapters after the first that have
                        // audio.
                        if (audioIndex > 0) {
                            if (chapterList[audioIndex].audio.isNotEmpty()) {
                                rlPlay.visibility = View.VISIBLE

                                isAudioPlay = true
                            }
                        }
                    }
                }
            }
        }
        thread.start()
    }

    private fun setProgressPrevious() {
        val thread: Thread = object : Thread() {
            override fun run() {

                try {
                    sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                runOnUiThread {
                    seekBarAudio.progress = 0

                    if (audioIndex > 0) {
                        audioIndex -= 1

                        rv.gotoPageByNavPointIndex(audioIndex)
                        tvChapterTitle.text = chapterList[audioIndex].chapterName

                        if (chapterList[audioIndex].audio.isNotEmpty()) {
                            rlPlay.visibility = View.VISIBLE

                            isAudioPlay = true
                        }
                    } else {
                        showToast("No Audio")

                        rlPlay.visibility = View.VISIBLE
                    }
                }
            }
        }
        thread.start()
    }

    private fun setup() {
        try {
            if (isSetup()) {
                return
            }
            // Any exception skips the flag write below, so setup is tried again on the next call.
            makeDirectory("books")
            copyBookFromAssetsToDevice(epubFileName)

            val pref = this.getSharedPreferences("SkyMiniJ", MODE_PRIVATE)
            val editor = pref.edit()
            editor.putBoolean("isSetup", true)
            // commit() writes synchronously, so the flag is stored before setup returns.
            editor.commit()

        } catch (e: Exception) {
            return
        }
    }

    private fun showBottomSheetDialogFragment(bookmarks: ArrayList<PageInformation>) {
        bookmarkListBottomSheet = BookmarkListBottomSheet(bookmarks, book.bookTitle, this)
        bookmarkListBottomSheet?.show(supportFragmentManager, bookmarkListBottomSheet?.tag)
    }

    private fun showPaginationProcess() {
        setIndexLabelsText(-1, -1)

        binding.seekBar.progressDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        // mutate() keeps the alpha change from reaching other views that share this thumb
        // drawable.
        val thumb = binding.seekBar.thumb.mutate()
        thumb.alpha = 0
        // While this is set, saveLastRead finishes without storing a page.
        isLoadingPagination = true
    }

    private fun showSeekBox() {
        seekBox.visibility = View.VISIBLE
    }

    private fun stopPlaying() {
        rv.stopPlayingParallel()
        rv.restoreElementBackgroundColor()
        isAutoPlaying = false
    }

    private fun updateBrightness() {
        val sbBrightness = findViewById<SeekBar>(R.id.sbBrightness)
        // The one-element array lets the listener change the value. 0.5 is not applied until the
        // bar moves.
        var newBrightnessPercentage = floatArrayOf(0.5f)
        sbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Progress is scaled to the 0–1 window brightness, e.g. 50 → 0.5. This affects
                // only this window.
                newBrightnessPercentage[0] = i.toFloat() / 100
                val lp = window.attributes
                lp.screenBrightness = newBrightnessPercentage[0]
                window.attributes = lp
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    private fun updateFontSize() {
        var btFontSize: BubbleSeekBar = findViewById(R.id.bubleSeekbar)

        // The bar is seeded before the listener is attached, so this initial value does not
        // trigger a reflow.
        btFontSize.setProgress(setting.fontSize)

        btFontSize.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(progress: Int, progressFloat: Float) {
                fontSize = progress
                // Each change updates the shared setting and reflows the book at the new size.
                setting.fontSize = progress

                rv.changeFontSize(fontSize)
            }

            override fun getProgressOnActionUp(progress: Int, progressFloat: Float) {
            }

            override fun getProgressOnFinally(progress: Int, progressFloat: Float) {
            }
        })
    }
}
