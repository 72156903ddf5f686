package co.ralvafen.stark.views.books.readEpub

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.viewModels.EpubViewModel
import co.ralvafen.stark.views.books.readEpub.skyepub.LocalService
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting
import co.ralvafen.stark.views.books.readEpub.skyepub.SwipeDetector
import co.ralvafen.stark.views.books.readEpub.skyepub.Theme
import com.skytree.epub.PageInformation
import com.skytree.epub.ReflowableControl

class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {

    private var bookCode: Int = 0
    private var op: Int = -1
    private var targetPageIndexInBook = -1
    private lateinit var rv: ReflowableControl
    private var title: String? = null
    private var author: String? = null
    private var pagePositionInBook: Double = 0.0
    private var isGlobalPagination: Boolean = false
    private var incrementIndex: Int = 0
    private lateinit var setting: SkySetting
    private var isRTL: Boolean = false

    private lateinit var binding: ActivityReadEpubBinding
    private var isDarkTheme: Boolean = false
    private lateinit var themes: ArrayList<Theme>
    private var themeIndex: Int = 0

    /**
     * As an ARGB colour int this value has zero alpha.
     */
    private var currentColor: Int = 0x000000
    private var isDoublePagedForLandscape: Boolean = false

    private var fontSettingBottomSheet: FontSettingBottomSheet? = null
    private var chapterListBottomSheet: ChapterListBottomSheet? = null
    private var bookmarkListBottomSheet: BookmarkListBottomSheet? = null

    private var isInitialized: Boolean = false
    private var isChapterJustLoaded: Boolean = false
    private var isAutoPlaying: Boolean = false
    private var autoStartPlayingWhenNewChapterLoaded: Boolean = false
    private var autoMoveChapterWhenParallesFinished: Boolean = false

    private var fontType: String = "Lato-Regular"

    private lateinit var bookmarkItemSwipeDetector: SwipeDetector

    private lateinit var viewModel: EpubViewModel

    private lateinit var epubBroadcastReceiver: BroadcastReceiver

    /**
     * MediaPlayer
     */

    private var isBound = false
    private lateinit var connection: ServiceConnection
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var audioHandler: Handler
    private lateinit var mUpdateTask: Runnable
    private lateinit var seekBarAudio: SeekBar
    private var isRotationLocked = false

    fun getBookmarkItemSwipeDetector(): SwipeDetector {
        return bookmarkItemSwipeDetector
    }

    private fun updateRunnable() {
        // The first progress update runs 100 ms later. The handler, task, seek bar and player are
        // lateinit and must all be assigned before this is called.
        audioHandler.postDelayed(mUpdateTask, 100)
        // The max is the duration in milliseconds, so seek bar progress values are playback
        // positions in milliseconds.
        seekBarAudio.setMax(mediaPlayer.duration)
        seekBarAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Only drags by the user seek the player. Progress set from code arrives with
                // fromUser false, so the periodic update cannot feed back into seekTo.
                if (b) {
                    mediaPlayer.seekTo(i)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        mediaPlayer.setOnBufferingUpdateListener(object :
            MediaPlayer.OnBufferingUpdateListener {
            override fun onBufferingUpdate(mediaPlayer: MediaPlayer, i: Int) {
                // Buffering is reported as a percentage from 0 to 100 and converted to
                // milliseconds to match the seek bar's range. For example, a 200000 ms track at
                // 40% gives a secondary progress of 80000.
                seekBarAudio.setSecondaryProgress(((mediaPlayer.getDuration() * (i.toDouble() / 100)).toInt()))
            }
        })
    }

    fun getEpubBroadcastReceiver(): BroadcastReceiver {
        return epubBroadcastReceiver
    }

    fun getAutoStartPlayingWhenNewChapterLoaded(): Boolean {
        return autoStartPlayingWhenNewChapterLoaded
    }

    fun getAutoMoveChapterWhenParallesFinished(): Boolean {
        return autoMoveChapterWhenParallesFinished
    }

    fun getBookCode(): Int {
        return bookCode
    }

    fun getOp(): Int {
        return op
    }

    fun getTargetPageIndexInBook(): Int {
        return targetPageIndexInBook
    }

    fun getTitle_2(): String? {
        return title
    }

    fun getCurrentColor(): Int {
        return currentColor
    }

    /**
     * Only portrait returns true. Landscape, square and undefined orientations all count as not
     * portrait.
     */
    fun isPortrait(): Boolean {
        val orientation = resources.configuration.orientation
        return orientation == Configuration.ORIENTATION_PORTRAIT
    }

    fun getIncrementIndex(): Int {
        return incrementIndex
    }

    fun getThemeIndex(): Int {
        return themeIndex
    }

    fun getThemes(): ArrayList<Theme> {
        return themes
    }

    fun getAuthor(): String? {
        return author
    }

    fun isAutoPlaying(): Boolean {
        return isAutoPlaying
    }

    fun isChapterJustLoaded(): Boolean {
        return isChapterJustLoaded
    }

    fun getPagePositionInBook(): Double {
        return pagePositionInBook
    }

    fun isGlobalPagination(): Boolean {
        return isGlobalPagination
    }

    fun isDoublePagedForLandscape(): Boolean {
        return isDoublePagedForLandscape
    }

    fun isInitialized(): Boolean {
        return isInitialized
    }

    fun isRTL(): Boolean {
        return isRTL
    }

    fun isRotationLocked(): Boolean {
        return isRotationLocked
    }

    fun changeTheme(isDark: Boolean) {
        isDarkTheme = isDark
        if (isDarkTheme) {
            rv.changeForegroundColor(
                resources.getColor(R.color.dark_font)
            )
            rv.changeBackgroundColor(
                resources.getColor(R.color.dark_background)
            )
            rv.repaintAll()
            binding.clLayout.setBackgroundColor(
                resources.getColor(R.color.dark_background)
            )
            isDarkTheme = true
        } else {
            rv.changeForegroundColor(
                resources.getColor(R.color.black)
            )
            rv.changeBackgroundColor(
                resources.getColor(R.color.white)
            )
            binding.clLayout.setBackgroundColor(
                resources.getColor(R.color.white)
            )
            isDarkTheme = false
        }
        rv.repaintAll()
    }

    fun changeFontType(position: Int) {
        // Positions 0 to 6 select a font by list order. Any other value, including a negative one,
        // falls back to Lato-Regular, the same face as the initial value.
        when(position) {
            0 -> {
                fontType = "Merriweather-Light"
            }
            1 -> {
                fontType = "Opensans_regular"
            }
            2 -> {
                fontType = "SourceSerifPro-Regular"
            }
            3 -> {
                fontType = "SourceSansPro-Regular"
            }
            4 -> {
                fontType = "Georgia"
            }
            5 -> {
                fontType = "FiraSans-Regular"
            }
            6 -> {
                fontType = "montserrat_light"
            }
            else -> {
                fontType = "Lato-Regular"
            }
        }
        // The stored font size is reapplied with the new face, so changing the font keeps the
        // current size. The setting is stored only after the view has been updated.
        rv.changeFont(
            fontType,
            viewModel.getRealFontSize(setting.getFontSize())
        )
        setting.setFontName(fontType)
        fontSettingBottomSheet?.dismiss()
    }

    fun decreaseFontSize(size: Int) {
        // The setting keeps the unconverted size. Only the value passed to the view goes through
        // getRealFontSize.
        setting.setFontSize(size)
        rv.changeFontSize(viewModel.getRealFontSize(size))
        fontSettingBottomSheet?.dismiss()
    }

    fun increaseFontSize(size: Int) {
        setting.setFontSize(size)
        rv.changeFontSize(viewModel.getRealFontSize(size))
        fontSettingBottomSheet?.dismiss()
    }

    fun chapterItemSelected(index: Int) {
        rv.gotoPageByNavPointIndex(index)
        // The sheet is null if it was never shown, and then nothing is dismissed.
        chapterListBottomSheet?.dismiss()
    }

    fun bookmarkItemSelected(bookmark: PageInformation) {
        rv.gotoPageByPagePositionInBook(bookmark.pagePositionInBook)
        bookmarkListBottomSheet?.dismiss()
    }

    /**
     * The result is rounded to the nearest pixel. For example, 10 dp at density 2.0 gives 20 px,
     * and 3 dp at density 1.5 gives 4.5, which rounds to 5.
     */
    fun dpToPx(dpValue: Int): Int {
        return Math.round(
            dpValue * applicationContext.resources.displayMetrics.density
        )
    }

    fun doBindService() {
        // BIND_AUTO_CREATE starts LocalService if it is not already running. Results arrive
        // through connection.
        bindService(Intent(this, LocalService::class.java), connection, BIND_AUTO_CREATE)
        isBound = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        saveLastRead()
    }

}
