/*
 * Shows an EPUB book in a reflowable page control and adds chapter audio, bookmarks, font and
 * theme settings, premium-chapter purchase and chapter comments around it. In onCreate the
 * activity reads the intent extras, registers its LiveData observers and binds the local service.
 * When the service connects, downloadEpub either opens a book the service already knows or starts
 * a download, and the RELOADBOOK broadcast then leads to openEpub. openEpub asks for the chapter
 * list, the chapter observer asks for the last-read page, and that observer builds the audio
 * dialog and the page viewer. From then on, every page move from the control goes through
 * processPageMoved. processPageMoved updates the shared state that the observers, delegates and
 * click handlers read: chapterList, chapterPosition, audioIndex and isLoading.
 */
package co.ralvafen.stark.views.books.readEpub

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.shapes.RoundRectShape
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.data.constant.PrefKey
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.helpers.PrefHelper
import co.ralvafen.stark.model.Book
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.ui.activity.BookActivity
import co.ralvafen.stark.ui.activity.RalvafenApplication
import co.ralvafen.stark.ui.activity.ReviewActivity
import co.ralvafen.stark.util.UtilitiesAudio
import co.ralvafen.stark.util.adjustTracking.AdjustToken
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking
import co.ralvafen.stark.viewModels.EpubViewModel
import co.ralvafen.stark.views.books.readEpub.adapter.FontTypeAdapter
import co.ralvafen.stark.views.books.readEpub.skyepub.LocalService
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyBox
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDatabase
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDrawable
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyUtility
import co.ralvafen.stark.views.books.readEpub.skyepub.SwipeDetector
import co.ralvafen.stark.views.books.readEpub.skyepub.Theme
import com.bumptech.glide.Glide
import com.skytree.epub.ClickListener
import com.skytree.epub.Highlight
import com.skytree.epub.ItemRef
import com.skytree.epub.MediaOverlayListener
import com.skytree.epub.PageInformation
import com.skytree.epub.PageMovedListener
import com.skytree.epub.PageTransition
import com.skytree.epub.PagingInformation
import com.skytree.epub.PagingListener
import com.skytree.epub.PagingMode
import com.skytree.epub.Parallel
import com.skytree.epub.ReflowableControl
import com.skytree.epub.ScriptListener
import com.skytree.epub.SelectionListener
import com.skytree.epub.SkyActivityState
import com.skytree.epub.SkyProvider
import com.skytree.epub.SkyUtterance
import com.skytree.epub.State
import com.skytree.epub.StateListener
import com.xw.repo.BubbleSeekBar
import io.realm.Realm
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import org.parceler.Parcels

/**
 * One onClick handles every toolbar, bottom-bar, premium and settings-panel view that onCreate
 * registers with this activity as listener.
 */
class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {
    companion object {
        /**
         * The values here are the literal strings that the startActivity helpers and onCreate
         * write and read. Two of them differ from their constant names: chapterIndexKey is
         * "ichapterIndexKey" and epubFileNameKey is "fileNameKey".
         */
        private const val bookKey = "bookKey"
        private const val isDetaillKey = "isDetaillKey"
        private const val totalChapterKey = "totalChapterKey"
        private const val isAudioStoryKey = "isAudioStoryKey"
        private const val bookCodeKey = "bookCodeKey"
        private const val chapterIndexKey = "ichapterIndexKey"
        private const val isChapterListKey = "isChapterListKey"
        private const val accessLevelKey = "accessLevelKey"
        private const val epubFileNameKey = "fileNameKey"

        // intent 사용을 위한 모듈
        fun startActivity(sourceActivity: BaseActvitiy, book: Book, accessLevel: String,
                          isDetail: Boolean, totalChapter: Int) {
            // The book is wrapped with Parceler so that onCreate can unwrap it. This overload
            // sends no audio-story or chapter-list flag, so onCreate's casts of those missing
            // extras throw, are caught, and leave both fields false.
            val intent = Intent(sourceActivity, ReadEpubActivity::class.java)
            intent.putExtra("bookKey", Parcels.wrap(book))
            intent.putExtra("accessLevelKey", accessLevel)
            intent.putExtra("isDetaillKey", isDetail)
            intent.putExtra("totalChapterKey", totalChapter)
            sourceActivity.startActivity(intent)
        }

        fun startActivity(sourceActivity: BaseActvitiy, book: Book, accessLevel: String,
                          isDetail: Boolean, isChapterList: Boolean, chapterIndex: Int, totalChapter: Int) {
            // With isChapterList true, setFirstPage jumps on first open to the chapter at
            // chapterIndex instead of the last-read page.
            val intent = Intent(sourceActivity, ReadEpubActivity::class.java)
            intent.putExtra("bookKey", Parcels.wrap(book))
            intent.putExtra("accessLevelKey", accessLevel)
            intent.putExtra("isDetaillKey", isDetail)
            intent.putExtra("isChapterListKey", isChapterList)
            intent.putExtra("ichapterIndexKey", chapterIndex)
            intent.putExtra("totalChapterKey", totalChapter)
            sourceActivity.startActivity(intent)
        }

        fun startActivity(sourceActivity: BaseActvitiy, book: Book, accessLevel: String,
                          isAudioStory: Boolean, isDetail: Boolean, totalChapter: Int) {
            // With isAudioStory true, the first suitable page move shows the audio dialog starting
            // at chapter 0.
            val intent = Intent(sourceActivity, ReadEpubActivity::class.java)
            intent.putExtra("bookKey", Parcels.wrap(book))
            intent.putExtra("accessLevelKey", accessLevel)
            intent.putExtra("isAudioStoryKey", isAudioStory)
            intent.putExtra("isDetaillKey", isDetail)
            intent.putExtra("totalChapterKey", totalChapter)
            sourceActivity.startActivity(intent)
        }

        fun startActivity(sourceActivity: BaseActvitiy, book: Book, accessLevel: String, isDetail: Boolean, totalChapter: Int,
                          bookCode: Int, epubFileName: String) {
            val intent = Intent(sourceActivity, ReadEpubActivity::class.java)
            intent.putExtra("bookKey", Parcels.wrap(book))
            intent.putExtra("accessLevelKey", accessLevel)
            intent.putExtra("isDetaillKey", isDetail)
            intent.putExtra("totalChapterKey", totalChapter)
            intent.putExtra("bookCodeKey", bookCode)
            intent.putExtra("fileNameKey", epubFileName)
            sourceActivity.startActivity(intent)
        }

        fun startActivity(sourceActivity: BaseActvitiy, book: Book, totalChapter: Int) {
            // No accessLevel extra is sent here, so accessLevel stays empty until the chapters
            // observer copies the level from the server response.
            val intent = Intent(sourceActivity, ReadEpubActivity::class.java)
            intent.putExtra("bookKey", Parcels.wrap(book))
            intent.putExtra("totalChapterKey", totalChapter)
            sourceActivity.startActivity(intent)
        }
    }

    /**
     * Loaded from the database in onCreate and written back in onPause. It holds the font name and
     * size, TTS, rotation lock, theme index and auto-play flags that the viewer reads.
     */
    private lateinit var setting: SkySetting
    private lateinit var book: Book
    /**
     * When true, the chapters observer uses the server's chapter list and the server's next_page
     * as the stored pagination cursor. When false, updatePagination may replace its cursor with
     * the stored one.
     */
    private var isDetail: Boolean = false
    /**
     * Read from the extras without a guard, so every launch must include it; each startActivity
     * overload does. It caps updatePagination and marks the last chapter in setProgressNext.
     */
    private var totalChapter: Int = 0
    private var isOpenAudioStory: Boolean = false
    private var bookCode: Int = 0
    /**
     * Index into chapterList of the chapter on screen, taken from the control's current nav point.
     * checkPremium, the purchase and comment handlers and the buy observers index with it, so
     * chapterList must already hold that index when they run.
     */
    private var chapterPosition: Int = 0
    private var isOpenChapterList: Boolean = false
    private var accessLevel: String = ""
    private lateinit var epubFileName: String
    private var bookmarkListBottomSheet: BookmarkListBottomSheet? = null

    /**
     * Exposed through getBookmarkItemSwipeDetector for use outside the activity.
     */
    private var bookmarkItemSwipeDetector = SwipeDetector()
    /**
     * Root layout inflated in onCreate. The seek box is added to it, and setSize and setFrame
     * later edit its constraints.
     */
    private lateinit var view: ConstraintLayout

    private lateinit var viewModel: EpubViewModel
    private lateinit var binding: ActivityReadEpubBinding
    /**
     * False until makeBookViewer finishes. applyThemeToRV uses it to choose between initial set
     * calls and live change calls, and processPageMoved waits for it before positioning the first
     * page.
     */
    private var isInitialized = false
    private val TAG = "SKYEPUB"

    private lateinit var ls:LocalService
    private lateinit var sd:SkyDatabase
    /**
     * Default Realm instance taken when the activity is constructed and closed in onDestroy. The
     * chapter and purchase observers query cached ChaptersItemNew rows through it.
     */
    private val realm = Realm.getDefaultInstance()


    private var fontSize: Int = 14
    private lateinit var currentHighlight: Highlight
    private var chapterList: MutableList<ChaptersItemNew> = mutableListOf()
    private var chapterListBottomSheet: ChapterListBottomSheet?=null
    private lateinit var st:SkyUtility
    private var bookmarks: ArrayList<PageInformation> = arrayListOf()
    /**
     * Passed as the third argument of fetchBookAllChapters in openEpub.
     */
    private var totalReadChapter: Int = 1
    private var bookmarkListViewAdapter: BookmarkAdapter? = null
    private var isRTL:Boolean = false
    private var isRotationLocked: Boolean = false
    private lateinit var app: RalvafenApplication
    private var author: String? = null
    private var title: String? = null
    private lateinit var currentParallel:Parallel
    /**
     * Page index in the whole book, loaded from the lastRead preference that saveLastRead writes.
     * Zero means setFirstPage simply shows the book where the control opened it.
     */
    private var lastReadPage: Int = 0
    /**
     * Set by onChapterLoaded and consumed by the delayed runnable in processPageMoved. That
     * runnable clears it after at most one auto-play.
     */
    private var isChapterJustLoaded = false
    private var autoMoveChapterWhenParallesFinished = false
    private var autoStartPlayingWhenNewChapterLoaded = false

    /**
     * The chapter seen at the previous page move. processPageMoved reports reading progress only
     * when chapterPosition differs from it.
     */
    private var lastChapterPosition: Int = 0
    private lateinit var currentPageInformation: PageInformation
    private var isDoublePagedForLandscape: Boolean = false
    /**
     * Set while a server request or download is outstanding. The comment button refuses to act
     * while it is set, and processPageMoved positions the first page only once it is false.
     */
    private var isLoading: Boolean = false
    private var isFullScreen: Boolean = true
    private var currentState = State.NORMAL
    private var isLoadingPagination: Boolean = false
    /**
     * Stays true until setFirstPage confirms the start position, so first-page handling repeats on
     * each page move until then.
     */
    private var isFirstOpen = true

    private var fontType: String = ""
    /**
     * Page number sent with chapter-list pagination requests. It is also stored in preferences so
     * the cursor survives between requests.
     */
    private var incrementIndex: Int = 1
    /**
     * Latest seek-bar progress recorded by moveSeekBox, even when the box itself is not moved.
     */
    private var targetPageIndexInBook: Int = 0
    private var currentBoxFrame: Rect? = null
    /**
     * Fractional position of the current page in the book, 0.0 to 1.0. It is -1 before the first
     * page move, and onPause saves it.
     */
    private var pagePositionInBook: Double = -1.0
    private var isGlobalPagination = true
    private lateinit var rv: ReflowableControl
    private lateinit var dialogAudio: Dialog
    private lateinit var mediaPlayer: MediaPlayer
    /**
     * chapterList index whose audio the dialog plays. It is 0 in audio-story mode and otherwise
     * follows chapterPosition.
     */
    private var audioIndex = 0
    /**
     * When true, the next play tap also requests this chapter's audio URL from the server. It is
     * cleared when the audio arrives or playback is paused.
     */
    private var isAudioPlay = false

    private var themes = arrayListOf<Theme>()
    private var themeIndex: Int = -1
    private var isDarkTheme: Boolean = false
    /**
     * Colour given to each finished text selection. Index 0 of getColorByIndex is the yellow
     * entry.
     */
    private var currentColor: Int = getColorByIndex(0)
    private var isBound: Boolean = false
    /**
     * stopPlaying clears it. While it is false, the delayed auto-play in processPageMoved does
     * nothing.
     */
    private var isAutoPlaying = true
    private lateinit var fontTypeAdapter: FontTypeAdapter
    private var fontSettingBottomSheet: FontSettingBottomSheet? = null
    private lateinit var ttsPlayer :TextToSpeech
    private lateinit var rlPlay: RelativeLayout
    private lateinit var seekBarAudio: SeekBar
    private lateinit var tvStartDuration: TextView
    private lateinit var tvTotalDuration: TextView
    private lateinit var progressAudio: ProgressBar
    private lateinit var tvChapterTitle: TextView

    private lateinit var seekBox: SkyBox
    private lateinit var seekLabel: TextView
    private var noteBox: SkyBox? = null
    /**
     * moveSeekBox skips repositioning when the seek bar has moved fewer than 10 steps from this
     * value.
     */
    private var lastSeekBoxProgress = 0
    private var noteEditText: EditText? = null
    private lateinit var rlAudioDuration: RelativeLayout

    // Reopens the book once it has been reloaded; shows the progress bar while it is loading.
    private val epubBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The only other action registered in onCreate is PROGRESS; for it the receiver just
            // keeps the progress bar visible while the download runs.
            if (intent.action == "com.skytree.android.intent.action.RELOADBOOK") {
                binding.progressBar.visibility = View.GONE
                openEpub()
            } else {
                intent.getDoubleExtra("PERCENT", 0.0)
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    private val connection = object : ServiceConnection {
        // This runs after doBindService, on the main thread once onCreate has returned. It stores
        // the service before calling downloadEpub, because downloadEpub and openEpub both use ls.
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as LocalService.LocalBinder
            ls = binder.getService()
            isBound = true
            downloadEpub()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            isBound = false
        }
    }

    /**
     * Created with the constructing thread's looper, the main one. It runs mUpdateTask, so UI
     * updates from the task are allowed.
     */
    private var audioHandler = Handler()
    private var utilitiesAudio = UtilitiesAudio()

    // Refreshes the audio durations and seek bar every 100 ms.
    private var mUpdateTask: Runnable = object : Runnable {
        override fun run() {
            // The task reposts itself every time it runs. It loops until updateRunnable replaces
            // it or onDestroy removes it. The seek-bar max is the duration, so progress is in
            // milliseconds.
            val totalDuration = mediaPlayer.duration.toLong()
            val currentDuration = mediaPlayer.currentPosition.toLong()
            val currentPosition = mediaPlayer.currentPosition
            utilitiesAudio.getProgressPercentage(currentDuration, totalDuration)
            tvTotalDuration.text = utilitiesAudio.milliSecondsToTimer(totalDuration)
            tvStartDuration.text = utilitiesAudio.milliSecondsToTimer(currentDuration)
            seekBarAudio.progress = currentPosition
            audioHandler.postDelayed(this, 100L)
        }
    }


    /**
     * Indexes themes by setting.theme. themes is empty until makeBookViewer fills it, so this may
     * only run at the end of that method or later.
     */
    private fun applyTheme() {
        val theme = themes[setting.theme]
        this.applyThemeToRV(theme)
        this.applyThemeToUI(theme)
    }

    /**
     * Before initialization it uses the set calls for the first render. Afterwards it uses the
     * change calls and repaintAll so that pages already drawn pick up the colours. For themeIndex
     * 2 or 3 the book's own HTML background is disabled and the theme text colour is forced.
     * Otherwise the book background stays on and the foreground is made transparent.
     */
    private fun applyThemeToRV(theme: Theme) {
        rv.setForegroundColor(theme.textColor)
        rv.keepBackgroundColor(true)
        if (!isInitialized) {
            rv.setForegroundColor(theme.textColor)
            rv.setBackgroundColor(theme.backgroundColor)
            if (themeIndex == 2 || themeIndex == 3) {
                rv.setHTMLBackgroundColorEnabled(false)
                rv.setForegroundColor(theme.textColor)
            } else {
                rv.setHTMLBackgroundColorEnabled(true)
                rv.setForegroundColor(Color.TRANSPARENT)
            }
        } else {
            rv.changeBackgroundColor(theme.backgroundColor)
            if (themeIndex == 2 || themeIndex == 3) {
                rv.setHTMLBackgroundColorEnabled(false)
                rv.changeForegroundColor(theme.textColor)
            } else {
                rv.setHTMLBackgroundColorEnabled(true)
                rv.changeForegroundColor(Color.TRANSPARENT)
            }
            rv.repaintAll()
        }
    }

    private fun applyThemeToUI(theme: Theme) {
        // Refreshes the bookmark icon, because its state depends on the current page.
        changeBookmarkButton()
        binding.tvPageIndexLabel.setTextColor(theme.labelColor)
    }

    private fun backwardAudio() {
        // Rewinds 10 seconds, clamped at the start. At 7000 ms the target is -3000, so the player
        // seeks to 0.
        val position = mediaPlayer.currentPosition - 10000
        if (!(position >= 0)) {
            mediaPlayer.seekTo(0)
        } else
            mediaPlayer.seekTo(position)
    }

    private fun buyChapter(chapterId: String) {
        // The result comes back through buyChapterLiveData or errorBuyChapterLiveData. Both hide
        // this progress bar.
        binding.progressBar.visibility = View.VISIBLE
        viewModel.fetchBuyChapter(chapterId)
    }

    private fun changeBookmarkButton() {
        // Asks the database about currentPageInformation. onCreate sets an empty one, so this is
        // callable before the first page move.
        if (sd.isBookmarked(currentPageInformation))
            binding.ivBookmark.setImageResource(R.drawable.ic_baseline_bookmark_24)
        else
            binding.ivBookmark.setImageResource(R.drawable.ic_baseline_bookmark_border)
    }

    private fun changeSeekBarWhilePagination(value: Int) {
        // While the book is being paged, the seek bar shows the percentage of chapters paged on a
        // 0 to 100 scale. Outside paging, calls are ignored.
        if (!rv.isPaging) return
        binding.seekBar.max = 100
        binding.seekBar.progress = value
    }

    private fun check() {
        File("${getStorageDirectory()}/books/$epubFileName")
    }

    private fun checkPremium() {
        // The purchase overlay appears only for a guest on a premium chapter. With an empty
        // chapterList the overlay is left as it is.
        if (chapterList.size > 0) {
            if (chapterList[chapterPosition].premiumChapter == true && accessLevel == "guest") {
                binding.llPremium.visibility = View.VISIBLE
            } else
                binding.llPremium.visibility = View.GONE
        }
    }


    /**
     * Copies the book from assets only when the target file does not exist yet, in 1 KB chunks.
     * The books directory must already exist; setup creates it first. An IOException is printed
     * and the method returns.
     */
    private fun copyBookFromAssetsToDevice(bookFileName: String) {
        try {
            if (File("${getStorageDirectory()}/books/$bookFileName").exists()) {
                return
            }

            val fis: InputStream = assets.open("books/$bookFileName")
            val fos = FileOutputStream("${getStorageDirectory()}/books/$bookFileName")
            val buffer = ByteArray(1024)
            var length = fis.read(buffer)
            while (length > 0) {
                fos.write(buffer, 0, length)
                length = fis.read(buffer)
            }
            fos.close()
            fis.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * RoundRectShape takes eight radii, an x and a y for each of the four corners, so all corners
     * get the same radius. Passing no inset rectangle gives a filled shape.
     */
    private fun createBoxDrawable(
        cornerRadious: Int,
        outlineColor: Int,
        boxColor: Int
    ): SkyDrawable {
        val r =
            RoundRectShape(
                floatArrayOf(
                    cornerRadious.toFloat(),
                    cornerRadious.toFloat(),
                    cornerRadious.toFloat(),
                    cornerRadious.toFloat(),
                    cornerRadious.toFloat(),
                    cornerRadious.toFloat(),
                    cornerRadious.toFloat(),
                    cornerRadious.toFloat()
                ), null, null
            )
        return SkyDrawable(r, boxColor, outlineColor, 1)
    }

    /**
     * Splits chapter text into sentence Parallels whose start and end offsets index into the text.
     * The control can then speak and highlight one sentence at a time. The result is null for null
     * or blank text and for any exception inside.
     */
    private fun createParallelsForTTS(
        chapterIndex: Int,
        text: String?
    ): ArrayList<Parallel>? {
        var text = text
        try {
            val list = ArrayList<Parallel>()
            if (text == null || text.length == 0) {
                return null
            }
            // This hand-written trim treats every char up to ' ' as blank. It only decides whether
            // the text has any visible character at all.
            var start = 0
            var end = text.length - 1
            var trimBegin = true
            while (start <= end) {
                val ch = if (trimBegin) text[start] else text[end]
                var trim = ch <= ' '
                if (trimBegin) {
                    if (!trim) trimBegin = false else start++
                } else {
                    if (!trim) break else end--
                }
            }
            val trimmedText = text.subSequence(start, end + 1).toString()
            if (trimmedText.length == 0) {
                return null
            }
            // Only trailing whitespace is removed, and quotes become spaces of equal length. Every
            // index in text therefore still matches the same position in the chapter text, which
            // the offsets rely on.
            text = rtrim(text)
            if (text == null) throw NullPointerException()
            text = text.replace("\"", " ")
            text = text.replace("\'", " ")
            var startIndex = 0
            // A sentence ends at each index isPeriod accepts, or at the last character. For "Hi.
            // Go!" the cuts are at 2 and 6, giving Parallels with offsets 0..2 and 4..6. The
            // second start skips the space at 3 through getRealStartOffset.
            for (i in 0 until text.length) {
                if (isPeriod(text, i) || i == text.length - 1) {
                    var sentence = text.substring(startIndex, i + 1)
                    sentence = sentence.replace("\r", " ")
                    sentence = sentence.replace("\n", " ")
                    sentence = sentence.replace("\t", " ")
                    start = 0
                    end = sentence.length - 1
                    trimBegin = true
                    while (start <= end) {
                        val ch = if (trimBegin) sentence[start] else sentence[end]
                        val trim = ch <= ' '
                        if (trimBegin) {
                            if (!trim) trimBegin = false else start++
                        } else {
                            if (!trim) break else end--
                        }
                    }
                    val trimmedSentence = sentence.subSequence(start, end + 1).toString()
                    // A whitespace-only piece is skipped without moving startIndex. Its blanks
                    // become the leading part of the next sentence, and getRealStartOffset then
                    // steps over them.
                    if (sentence.length == 0 || trimmedSentence.length == 0) continue
                    // The start offset moves past leading whitespace so it points at the first
                    // visible character. The end offset is i, the terminator itself.
                    val startRealIndex = getRealStartOffset(sentence)
                    getRealEndOffset(sentence)
                    val parallel = Parallel(
                        bookCode,
                        chapterIndex,
                        sentence,
                        startIndex + startRealIndex,
                        i
                    )
                    var ttsStart = 0
                    var ttsEnd = sentence.length - 1
                    var trimBegin2 = true
                    while (ttsStart <= ttsEnd) {
                        val ch2 = if (trimBegin2) sentence[ttsStart] else sentence[ttsEnd]
                        val trim2 = ch2 <= ' '
                        if (trimBegin2) {
                            if (!trim2) trimBegin2 = false else ttsStart++
                        } else {
                            if (!trim2) break else ttsEnd--
                        }
                    }
                    val ttsText = sentence.subSequence(ttsStart, ttsEnd + 1).toString()
                    // Sentences of one visible character, such as a lone ".", are not added.
                    // startIndex still advances past them.
                    if (ttsText.length > 1) {
                        list.add(parallel)
                    }
                    startIndex = i + 1
                }
            }
            // Parallels are numbered 0, 1, 2 and so on in list order after filtering, so the
            // numbers have no gaps.
            for (i in 0 until list.size) list[i].parallelIndex = i
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun declareAudio() {
        // Builds the full-screen audio dialog and a new MediaPlayer. It fills the lateinit view
        // fields that mUpdateTask, the play-audio observer and the next and previous handlers use.
        // The chapter title is read from chapterList at the current audioIndex before the lines
        // below recompute it, so chapterList must not be empty here.
        dialogAudio =
            Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_dialog_audiobook, null)
        dialogAudio.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialogAudio.setContentView(view)

        seekBarAudio = dialogAudio.findViewById(R.id.seekBar)
        tvStartDuration = dialogAudio.findViewById(R.id.txtStartAudio)
        tvTotalDuration = dialogAudio.findViewById(R.id.txtTotalAudio)
        val imgNext: ImageView = dialogAudio.findViewById(R.id.imgNext)
        val imgPrevious: ImageView = dialogAudio.findViewById(R.id.imgPrevious)
        val imgPlay: ImageView = dialogAudio.findViewById(R.id.imgPlay)
        rlPlay = dialogAudio.findViewById(R.id.rlPlay)
        progressAudio = dialogAudio.findViewById(R.id.progressAudio)
        val imgBackAudio: ImageView = dialogAudio.findViewById(R.id.imgBackAudio)
        val imgForward: ImageView = dialogAudio.findViewById(R.id.imgForward)
        val imgBackward: ImageView = dialogAudio.findViewById(R.id.imgBackward)
        val txtTitleBook: TextView = dialogAudio.findViewById(R.id.txtTitleBook)
        val txtAuthor: TextView = dialogAudio.findViewById(R.id.txtAuthor)
        val image: ImageView = dialogAudio.findViewById(R.id.image)
        val layout: RelativeLayout = dialogAudio.findViewById(R.id.rlBottomMenu)
        rlAudioDuration = dialogAudio.findViewById(R.id.rlAudioDuration)
        tvChapterTitle = dialogAudio.findViewById(R.id.txtBabAudio)
        //init data
        rlAudioDuration.visibility = View.GONE
        seekBarAudio.visibility = View.GONE
        tvChapterTitle.text = chapterList[audioIndex].chapterName
        txtTitleBook.text = book.bookTitle
        // Audio-story mode always starts at the first chapter. Otherwise the dialog starts at the
        // chapter on screen.
        if (isOpenAudioStory) {
            audioIndex = 0
        } else {
            if (chapterPosition > 0) {
                audioIndex = chapterPosition
            } else {
                audioIndex = 0
            }
        }
        txtAuthor.text = BookActivity.authorString
        Glide.with(this@ReadEpubActivity).load(book.frontImage).into(image)
        layout.visibility = View.GONE
        rlPlay.visibility = View.VISIBLE
        progressAudio.visibility = View.GONE
        mediaPlayer = MediaPlayer()
        //action
        imgBackAudio.setOnClickListener {
            // Closing the dialog clears isLoading, so the comment button works again.
            isLoading = false
            dialogAudio.dismiss()
        }
        imgForward.setOnClickListener {
            forwardAudio()
        }
        imgBackward.setOnClickListener {
            backwardAudio()
        }
        // A guest cannot play a premium chapter. When isAudioPlay is set, a tap also asks the
        // server for this chapter's audio. playAudioLiveData then resets the player, loads the URL
        // and starts it once prepared.
        imgPlay.setOnClickListener {
            if (chapterList.size > 0) {
                if (chapterList[chapterPosition].premiumChapter && accessLevel == "guest") {
                    showToast("Bab belum dibeli")
                } else {
                    if (!mediaPlayer.isPlaying) {
                        RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.AUDIO_STORY)
                        imgPlay.setImageResource(R.drawable.pause_button)
                        mediaPlayer.start()
                        if (isAudioPlay) {
                            progressAudio.visibility = View.VISIBLE
                            rlPlay.visibility = View.GONE
                            viewModel.fetchPlayAudio(book.bookId, chapterList[audioIndex].chapterId.toString())
                        }
                    } else {
                        imgPlay.setImageResource(R.drawable.play_button)
                        mediaPlayer.pause()
                        isAudioPlay = false
                    }
                }
            }
        }
        imgNext.setOnClickListener {
            // Stops the current audio and hides the controls. Clearing isOpenAudioStory makes
            // later page moves take audioIndex from chapterPosition. setProgressNext advances
            // after a one-second delay.
            rlPlay.visibility = View.GONE
            seekBarAudio.visibility = View.GONE
            rlAudioDuration.visibility = View.GONE
            mediaPlayer.stop()
            isOpenAudioStory = false
            setProgressNext()
        }
        imgPrevious.setOnClickListener {
            // At chapter 0 there is nothing earlier, so only a toast is shown.
            if (chapterPosition == 0) {
                showToast("Tidak ada audio")
            } else {
                rlPlay.visibility = View.GONE
                seekBarAudio.visibility = View.GONE
                rlAudioDuration.visibility = View.GONE
                mediaPlayer.stop()
                isOpenAudioStory = false
                setProgressPrevious()
            }
        }
    }

    private fun downloadEpub() {
        // A book code above -1 means the service already has this URL, so the book opens at once.
        // Otherwise the download starts, and the RELOADBOOK broadcast calls openEpub when it is
        // ready.
        if (ls.getBookCodeByURL(book.epubUrl) > -1) openEpub()
        else {
            isLoading = true
            binding.progressBar.visibility = View.VISIBLE
            ls.startDownload(book.epubUrl, book.coverImage, book.bookTitle, "")
        }
    }

    private fun forwardAudio() {
        // Skips 10 seconds ahead, clamped to the duration. At 55000 ms of 60000 the target 65000
        // is too far, so the player seeks to 60000.
        var currentPosition = mediaPlayer.currentPosition
        val duration = mediaPlayer.duration
        if (currentPosition + 10000 <= duration) {
            currentPosition += 10000
            mediaPlayer.seekTo(currentPosition)
        } else {
            mediaPlayer.seekTo(mediaPlayer.duration)
        }
    }

    private fun getColorByIndex(colorIndex: Int): Int {
        // Any index above 3 falls back to the same pink as 3. The field initializer for
        // currentColor calls this while the activity is being constructed.
        return when (colorIndex) {
            0 -> Color.argb(255, 238, 230, 142) // yellow
            1 -> Color.argb(255, 218, 244, 160) // green
            2 -> Color.argb(255, 172, 201, 246) // blue
            3 -> Color.argb(255, 249, 182, 214) // pink
            else -> Color.argb(255, 249, 182, 214) // pink
        }
    }

    /**
     * Returns the first theme whatever setting.theme holds. themes is empty until makeBookViewer
     * fills it.
     */
    private fun getCurrentTheme(): Theme                                                    = themes[0]
    private fun getHeight(): Int                                                            = resources.displayMetrics.heightPixels
    /**
     * Measuring with UNSPECIFIED specs gives the label's natural text width before any layout
     * pass.
     */
    private fun getLabelWidth(tv: TextView): Int                                            = tv.run { measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED); tv.measuredWidth }
    private fun getOSVersion(): Int                                                         = Build.VERSION.SDK_INT
    /**
     * Gives the y pixel that lies dip density-independent pixels above the screen bottom. On a
     * 2400 px tall screen at density 3, 100 dp gives 2100.
     */
    private fun getPYFromBottom(dip: Int): Int                                              = getHeight() - dpToPx(dip)

    // Index of the last non-whitespace character; length - 1 if there is none.
    private fun getRealEndOffset(subText: String): Int {
        var result = -1
        try {
            // For "  ab " the result is 3. The start-offset counterpart returns 2. Either returns
            // -1 only when an exception is caught.
            result = subText.length - 1
            for (i in subText.length - 1 downTo 0) {
                if (!(subText[i] == '\n' ||
                            subText[i] == '\r' ||
                            subText[i] == '\t' ||
                            subText[i] == ' ')
                ) {
                    result = i
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            result = -1
        }
        return result
    }

    // Index of the first non-whitespace character; 0 if there is none.
    private fun getRealStartOffset(subText: String): Int {
        var result = -1
        try {
            result = 0
            for (i in subText.indices) {
                if (!(subText[i] == '\n' ||
                            subText[i] == '\r' ||
                            subText[i] == '\t' ||
                            subText[i] == ' ')
                ) {
                    result = i
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            result = -1
        }
        return result
    }

    private fun getStorageDirectory(): String {
        // The books subfolder of this path is where setup, copyBookFromAssetsToDevice and
        // setBookPath all expect the EPUB file.
        return filesDir.absolutePath + "/" + getString(applicationInfo.labelRes)
    }

    private fun getWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    private fun hidePaginationProcess() {
        // Undoes showPaginationProcess: it restores the page label, the thumb opacity and the
        // track colour. With global pagination the max becomes pages - 1, so progress is a page
        // index.
        val current = rv.pageIndexInBook
        val total = rv.numberOfPagesInBook

        setIndexLabelsText(current, total)
        val currentTheme: Theme = getCurrentTheme()
        isLoadingPagination = false
        binding.seekBar.visibility = View.VISIBLE

        val colorAlpha = 255
        val mThumb = binding.seekBar.thumb.mutate()
        mThumb.alpha = colorAlpha

        binding.seekBar.progressDrawable.setColorFilter(
            currentTheme.seekBarMinTrackColor, PorterDuff.Mode.SRC_IN
        )
        if (rv.isGlobalPagination) {
            binding.seekBar.max = rv.numberOfPagesInBook - 1
            binding.seekBar.progress = rv.pageIndexInBook
        }
    }

    private fun hideSeekBox() {
        // Leaves the box GONE, which also frees its layout space.
        seekBox.visibility = View.INVISIBLE
        seekBox.visibility = View.GONE
    }

    private fun insertBookmark() {
        // This is a toggle, so a second tap on the same page removes the bookmark. The icon is
        // then refreshed from the database.
        sd.toggleBookmark(currentPageInformation)
        changeBookmarkButton()

    }

    private fun isBookmarked(pi: PageInformation): Boolean {
        // Checks against the in-memory bookmarks list, filled by bookmarkLiveData or
        // reloadBookmarkListView. It matches by exact equality of pagePositionInBook.
        var result = false
        for (bookmark in bookmarks) {
            if (bookmark.pagePositionInBook == pi.pagePositionInBook) {
                result = true
            }
        }
        return result
    }

    // Returns true if the character at position i ends a sentence.
    private fun isPeriod(s: String, i: Int): Boolean {
        var result = false
        try {
            // A '.' ends a sentence unless preceded by Mr, Dr, St or Mrs in any case. That check
            // needs three earlier characters, so a "Mr." at the very start of the text still ends
            // a sentence.
            if (s[i] == '.') {
                result = true
                if (i >= 3) {
                    val pre2 = s.substring(i - 2, i)
                    val pre3 = s.substring(i - 3, i)
                    if (pre2.equals("mr", ignoreCase = true) ||
                        pre2.equals("dr", ignoreCase = true) ||
                        pre2.equals("st", ignoreCase = true) ||
                        pre3.equals("mrs", ignoreCase = true)
                    ) {
                        result = false
                    }
                }
            } else if (Character.isWhitespace(s[i])) {
                if (i < s.length - 2) {
                    val temp = s.substring(i, i + 3).trim()
                    if (temp == "") {
                        result = true
                    }
                }
            } else if (s[i] == ';' || s[i] == '!' || s[i] == '?' || s[i] == ':') {
                // ';', '!', '?' and ':' also end sentences. The last branch adds the ideographic
                // full stop and comma.
                result = true
            } else {
                if (s[i] == ';' || s[i] == '。' || s[i] == '、') {
                    result = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private val isSetup: Boolean
        get() = getSharedPreferences(
            "SkyMiniJ",
            MODE_PRIVATE
        ).getBoolean("isSetup", false)

    private fun liveDataObserver() {
        // The observers are bound to this activity's lifecycle. They are registered in onCreate,
        // before the service connection can start any request.
        viewModel.apply {

            this.bookAllChaptersLiveData.observe(this@ReadEpubActivity, Observer { data ->
                val localChapters = realm.where(ChaptersItemNew::class.java).equalTo(
                    "bookId",
                    book.bookId.toInt()
                ).findAll()
                chapterList = if (localChapters.size > 0)
                    localChapters.toMutableList()
                else
                    data.data.data.chapters.toMutableList()
                isLoading = false
                viewModel.fetchLastRead(book.bookId)
                if (accessLevel == "") {
                    accessLevel = data.data.data.accees_level
                }

                // In detail mode the server chapters replace the cached ones, and the server's
                // next_page becomes the stored cursor.
                if (isDetail) {
                    chapterList = data.data.data.chapters
                    PrefHelper.setIntIndexChapter(
                        PrefKey.nextIndex.toString() + book.bookId,
                        data.pagination.next_page
                    )
                } else {
                    // Leading digits of the chapter count, e.g. 37 chapters -> 3
                    incrementIndex = try {
                        // 37 chapters give "3", and 4 is stored as the next cursor. Below 10
                        // chapters the substring is empty and toInt throws. The catch then
                        // switches to the server chapters and uses 1, for example 7 chapters store
                        // 2.
                        chapterList.size.toString().substring(
                            0,
                            chapterList.size.toString().length - 1
                        ).toInt()
                    } catch (e: Exception) {
                        chapterList = data.data.data.chapters
                        if (chapterList.size >= 10) chapterList.size.toString().substring(
                            0,
                            chapterList.size.toString().length - 1
                        ).toInt()
                        else 1
                    }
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
                if (data.pagination.current_page != data.pagination.total_pages)
                    PrefHelper.setIntIndexChapter(
                        PrefKey.nextIndex.toString() + book.bookId,
                        data.pagination.next_page
                    )
                PrefHelper.setEndingChapter(
                    PrefKey.isEndChapter.toString() + book.bookId,
                    data.pagination.current_page == data.pagination.total_pages
                )
                PrefHelper.setInt(PrefKey.incrementIndex, incrementIndex)
                if (chapterList.size < chapterPosition) {
                    binding.llBottomNavigation.visibility = View.GONE
                    updatePagination()
                } else
                    binding.clSkyEpub.visibility = View.VISIBLE
            })

            this.errorUpdateBookAllChaptersLiveData.observe(this@ReadEpubActivity, Observer {
                // A failed page request is treated as the end of the chapters. The sheet gets an
                // empty refresh and the end flag is stored.
                binding.progressBar.visibility = View.GONE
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
                // ReviewActivity opens only when commenting is active for the chapter. Otherwise a
                // toast says it is not.
                binding.progressBar.visibility = View.GONE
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
                // Uses the stored page when one exists and keeps the current value otherwise. This
                // observer is where the audio dialog and the viewer are built, so anything that
                // needs dialogAudio, mediaPlayer or rv's listeners waits for this response.
                binding.progressBar.visibility = View.GONE
                isLoading = false
                lastReadPage = if (PrefHelper.getString(
                        PrefKey.lastRead,
                        book.bookId
                    ) != ""
                ) PrefHelper.getString(PrefKey.lastRead, book.bookId)
                    .toInt() else lastReadPage

                declareAudio()
                makeBookViewer()

            })

            this.saveLastReadLiveData.observe(this@ReadEpubActivity, Observer {
                // Closing the screen is done here, after the save response, and not at the moment
                // the save is requested.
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
                // The purchase is mirrored into the Realm cache inside a transaction, which is
                // skipped when one is already open. chapterPosition indexes the Realm results as
                // well, so their order must match chapterList. The in-memory flag and checkPremium
                // then hide the overlay.
                if (!realm.isInTransaction) {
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

                chapterList[chapterPosition].premiumChapter = false
                checkPremium()
            })

            this.errorBuyChapterLiveData.observe(this@ReadEpubActivity, Observer {
                binding.progressBar.visibility = View.GONE
                isLoading = false
                // On failure the cached row is marked premium again. The server's message is
                // shown, or the generic one when none is given.
                if (!realm.isInTransaction) {
                    val chapterList = this@ReadEpubActivity.realm.where(
                        ChaptersItemNew::class.java
                    ).equalTo(
                        "bookId",
                        book.bookId.toInt()
                    ).findAll()
                    try {
                        this@ReadEpubActivity.realm.beginTransaction()
                        chapterList[chapterPosition]!!.setPremiumChapter(true)
                        this@ReadEpubActivity.realm.copyToRealmOrUpdate(chapterList)
                        this@ReadEpubActivity.realm.commitTransaction()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                showBottomSheetDialogInfo(
                    this@ReadEpubActivity.resources.getString(R.string.information),
                    it
                        ?: this@ReadEpubActivity.resources.getString(R.string.something_is_wrong)
                ).bottomSheetDialog.show()
            })

            this.saveReadLiveData.observe(this@ReadEpubActivity, Observer {
                // Reading-progress reports only need to clear the loading state, whether they
                // succeed or fail.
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
                // Only the first audio entry of the response is played, so the list must not be
                // empty.
                val audio = it.data.audio[0].audio
                try {
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(
                        this@ReadEpubActivity,
                        Uri.parse(audio)
                    )
                    // prepareAsync() prepares off the main thread; the player starts once the
                    // source is ready.
                    mediaPlayer.setOnPreparedListener { player ->
                        updateRunnable()
                        player.start()
                    }
                    mediaPlayer.prepareAsync()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            })

            this.errorPlayAudioLiveData.observe(this@ReadEpubActivity, Observer {
                // The server error's message is shown as a toast.
                progressAudio.visibility = View.GONE
                isLoading = false
                showToast(it.message)
            })

        }
    }

    private fun makeBookViewer() {
        // Fills the five themes and configures the control from the settings. It wires the
        // listeners, adds the control to clSkyEpub and builds the seek box. isInitialized is set
        // last, so the applyTheme call inside still takes the first-render branch.
        currentHighlight = Highlight()
        currentPageInformation = PageInformation()

        // Clearing first keeps exactly five entries however often this runs. setting.theme and
        // themeIndex refer to indices 0 to 4.
        themes.clear()
        themes.add(Theme("White", Color.BLACK, Color.argb(255, 252, 252, 252), Color.WHITE, Color.argb(255, 198, 198, 200), Color.argb(255, 0, 2, 0), Color.BLACK, Color.BLUE, Color.BLACK, Color.DKGRAY, Color.argb(255, 220, 220, 220), Color.BLUE, Color.BLUE))
        themes.add(Theme("Brown", Color.BLACK, Color.argb(255, 240, 232, 206), Color.argb(255, 253, 249, 237), Color.argb(255, 219, 212, 199), Color.argb(255, 166, 131, 55), Color.argb(255, 166, 131, 55), Color.BLUE, Color.argb(255, 191, 154, 70), Color.argb(255, 191, 154, 70), Color.argb(255, 219, 212, 199), Color.BLUE, Color.BLUE))
        themes.add(Theme("Dark", Color.argb(255, 212, 212, 213), Color.argb(255, 91, 91, 93), Color.argb(255, 77, 77, 79), Color.argb(255, 91, 91, 95), Color.argb(255, 238, 238, 238), Color.argb(255, 212, 212, 213), Color.YELLOW, Color.argb(255, 254, 254, 254), Color.argb(255, 254, 254, 254), Color.argb(255, 103, 103, 106), Color.BLUE, Color.BLUE))
        themes.add(Theme("Black", Color.argb(255, 175, 175, 175), Color.BLACK, Color.argb(255, 44, 44, 46), Color.argb(255, 90, 90, 92), Color.argb(255, 241, 241, 241), Color.argb(255, 169, 169, 169), Color.BLUE, Color.argb(255, 169, 169, 169), Color.argb(255, 254, 254, 254), Color.argb(255, 42, 42, 44), Color.BLUE, Color.BLUE))
        themes.add(Theme("Fixed", Color.argb(255, 238, 238, 238), Color.argb(255, 71, 71, 73), Color.argb(255, 65, 65, 65), Color.argb(255, 91, 91, 95), Color.argb(255, 241, 241, 241), Color.argb(255, 238, 238, 238), Color.YELLOW, Color.argb(255, 254, 254, 254), Color.argb(255, 254, 254, 254), Color.argb(255, 103, 103, 106), Color.BLUE, Color.BLUE))

        // Cached in fields because the media-overlay delegate and the delayed auto-play read them
        // often. onParallelsEnded may also switch auto-start on.
        autoStartPlayingWhenNewChapterLoaded = setting.getAutoStartPlaying()
        autoMoveChapterWhenParallesFinished = setting.getAutoLoadNewChapter()

        rv.bookCode = bookCode
        rv.adjustContentWidth(true)
        rv.setSwipeEnabled(true)
        rv.setDrawingHighlightOnFront(true)
        rv.setMaxSizeForBackground(1024)
        // epubFileName comes from openEpub's lookup, which happens before the lastRead response
        // that leads here.
        rv.setBookPath("${getStorageDirectory()}/books/${epubFileName}")

        rv.setDoublePagedForLandscape(isDoublePagedForLandscape)
        val fontName = setting.getFontName()
        // The stored size is converted by getRealFontSize before it reaches the control. Every
        // later font change uses the same conversion.
        rv.setFont(fontName, viewModel.getRealFontSize(setting.getFontSize()))
        rv.setHorizontalGapRatio(0.3)
        rv.setVerticalGapRatio(0.2)
        // The page-moved delegate drives processPageMoved. The paging delegate lets the control
        // reuse paging results cached in the database.
        rv.setPageMovedListener(PageMovedDelegate())

        rv.setStateListener(StateDelegate())
        rv.setSelectionListener(SelectionDelegate())
        rv.setPagingListener(PagingDelegate())
        rv.setClickListener(ClickDelegate())
        rv.setScriptListener(ScriptDelegate())
        rv.setScrollMode(false)
        rv.setPagingMode(PagingMode.PAGING_NORMAL)

        // Software layer is used on all devices except the SM-N920 models
        if (!Build.MODEL.contains("SM-N920")) {
            rv.useSoftwareLayer()
        }
        rv.setFullSearch(false)
        rv.setRawTextRequired(false)
        val skyProvider = SkyProvider()
        rv.setContentProvider(skyProvider)
        rv.setGlobalPagination(isGlobalPagination)
        rv.setNavigationAreaWidthRatio(0.2f)
        rv.setNavigationAreaEnabled(true)
        rv.setRotationLocked(setting.getLockRotation())
        isRotationLocked = setting.getLockRotation()
        rv.setLicenseKey("YOUR_SKYEPUB_LICENSE_KEY")
        rv.setSigilStyleEnabled(true)
        rv.setBookStyleEnabled(true)
        rv.setBookFontEnabled(true)
        rv.setDelayFactor(0.25)
        rv.setPageTransition(PageTransition.Curl)
        rv.setCurlQuality(1.0)
        rv.setSelectorColor(getCurrentTheme().getTextSelectorColor())
        rv.setSelectionColor(getCurrentTheme().getTextSelectionColor())


        rv.setCustomDrawHighlight(true)
        rv.setCustomDrawCaret(true)
        rv.setFontUnit("px")
        rv.setFingerTractionForSlide(true)
        rv.setSendingEventsToIFrameEnabled(false)
        rv.setSendingEventsToVideoEnabled(false)
        rv.setSendingEventsToAudioEnabled(true)
        rv.setExtractText(true)
        rv.setTTSEnabled(setting.getTts())
        rv.setTTSPitch(1.0f)
        rv.setTTSSpeedRate(1.0f)
        rv.setExternalSynthesizerEnabled(false)
        rv.setAutoStartScan(true)
        // System text selection is turned on only from Android M upward.
        if (getOSVersion() < Build.VERSION_CODES.M) {
            rv.setSystemSelectionEnabled(false)
        } else {
            rv.setSystemSelectionEnabled(true)
        }
        rv.keepBackgroundColor(true)

        rv.setMediaOverlayListener(MediaOverlayDelegate())
        rv.setSequenceBasedForMediaOverlay(false)
        // The TTS engine initialises asynchronously and, once ready, copies pitch, rate and locale
        // from the control. If init fails, the engine keeps its defaults.
        ttsPlayer = TextToSpeech(this, object : TextToSpeech.OnInitListener {
            override fun onInit(status: Int) {
                if (status != TextToSpeech.ERROR) {
                    try {
                        ttsPlayer.setPitch(rv.getTtsPitch());
                        ttsPlayer.setSpeechRate(rv.getTTSSpeedRate());
                        ttsPlayer.setLanguage(rv.getTTSLocale());
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        binding.seekBar.setOnSeekBarChangeListener(SeekBarDelegate())
        // With global pagination the progress is a page index. Otherwise 0 to 999 is a fraction of
        // the book, the same scale that processPageMoved and SeekBarDelegate use.
        if (rv.isGlobalPagination()) {
            binding.seekBar.setMax(rv.getNumberOfPagesInBook() - 1)
        } else {
            binding.seekBar.setMax(999)
        }
        // Rotating 180 degrees makes the seek bar run right to left for RTL books.
        if (isRTL) {
            binding.seekBar.rotation = 180f
        }

        rv.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        binding.clSkyEpub.addView(rv)
        // The progress bar stays until the state delegate reports NORMAL.
        binding.progressBar.visibility = View.VISIBLE
        makeSeekBox()
        recalcUI()
        applyTheme()
        isInitialized = true
    }

    private fun makeDirectory(dirName: String): Boolean {
        // Returns true only when the directory was created by this call. It returns false when it
        // already existed or mkdirs failed.
        val storageDir: String = getStorageDirectory() + "/" + dirName
        val f = File(storageDir)
        return if (f.exists() == false) {
            f.mkdirs()
        } else {
            false
        }
    }


    private fun makeSeekBox() {
        // The id is set because setSize and setFrame address the box through ConstraintSet by id.
        // The box is added to the root layout before setSize, which reads its parent.
        seekBox = SkyBox(this)
        seekBox.setId(100)
        seekBox.setBoxColor(Color.DKGRAY)
        seekBox.setArrowDirection(true)
        seekBox.setArrowHeight(dpToPx(25))
        val seekBoxContent = View.inflate(this, R.layout.seekbox_book, null)
        val vOfSeekBox = seekBoxContent as ConstraintLayout
        vOfSeekBox.setBackgroundDrawable(createBoxDrawable(dpToPx(5), Color.BLACK, Color.DKGRAY))
        seekLabel = vOfSeekBox.findViewById<View>(R.id.seekLabel_seekBox) as TextView
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        vOfSeekBox.layoutParams = params
        val ly = seekBox.contentView
        ly.addView(vOfSeekBox)
        view.addView(seekBox)
        setSize(seekBox, dpToPx(300), dpToPx(65))
        hideSeekBox()
    }


    private fun moveSeekBox(pi: PageInformation?) {
        // targetPageIndexInBook is recorded before the 10-step check, so it always holds the
        // latest progress.
        if (pi == null) return
        var tmpSeekBarProgress = binding.seekBar.progress
        targetPageIndexInBook = tmpSeekBarProgress
        if (Math.abs(lastSeekBoxProgress - tmpSeekBarProgress) < 10) return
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
        // For RTL the progress is mirrored so the box follows the rotated seek bar.
        if (isRTL) tmpSeekBarProgress = maxProgress - tmpSeekBarProgress
        // The track spans the screen width minus 50 dp on each side. On a 1080 px screen at
        // density 2 with max 99 and progress 49, the thumb sits about 435 px in. A 200 px label
        // then starts at x 435, inside both margin clamps.
        var singleIncrements: Float =
            (getWidth() - dpToPx(50) * 2).toFloat() * (tmpSeekBarProgress.toFloat() / maxProgress.toFloat())
        var xx = singleIncrements - seekLabelWidth / 2 + dpToPx(50)
        if (xx < dpToPx(50)) xx = dpToPx(50).toFloat()
        if (xx + seekLabelWidth > getWidth() - dpToPx(50)) xx =
            (getWidth() - seekLabelWidth).toFloat() - dpToPx(50)
        val x = xx.toInt()
        // The box sits 100 dp above the bottom edge. It is 20 dp wider than the label and 60 dp
        // tall.
        setFrame(seekBox, x, getPYFromBottom(100), seekLabelWidth + dpToPx(20), dpToPx(60))
        seekBox.setArrowPosition(
            singleIncrements.toInt() + dpToPx(46),
            x,
            seekLabelWidth
        )
        lastSeekBoxProgress = tmpSeekBarProgress
    }


    private fun openEpub() {
        // The book code comes from the service and the file name from the application database.
        // Chapter page 1 is then requested, which starts the observer chain.
        bookCode = ls.getBookCodeByURL(book.epubUrl)
        epubFileName = app.sd.getFileNameByBookCode(bookCode)
        viewModel.fetchBookAllChapters(book.bookId, 1, totalReadChapter)
        binding.progressBar.visibility = View.VISIBLE
        isLoading = true
    }

    private fun processPageMoved(pi: PageInformation) {
        // The chapter comes from the control's current nav point. audioIndex follows it except in
        // audio-story mode.
        currentPageInformation = pi
        if (rv.currentNavPoint != null) {
            chapterPosition = rv.currentNavPoint.index
        }
        if (isOpenAudioStory) {
            audioIndex = 0
        } else {
            audioIndex = chapterPosition
        }

        // A chapter beyond the loaded list triggers another page request while the list is not yet
        // longer than totalChapter. In that case none of the premium, audio or reading-report
        // steps run.
        chapterList?.let { chapterList ->
            if (chapterPosition >= chapterList.size) {
                if (chapterList.size <= totalChapter) {
                    updatePagination()
                }
            } else {
                // First-page positioning waits until the viewer is built and no request is
                // pending. In audio-story mode the dialog opens at chapter 0.
                if (isInitialized && !isLoading && isFirstOpen) {
                    setFirstPage()
                    if (isOpenAudioStory) {
                        isAudioPlay = true
                        audioIndex = 0
                        dialogAudio.show()
                        tvChapterTitle.text = chapterList[0].chapterName
                    }

                }

                // The audio button is hidden and playback stopped when the chapter has no audio.
                // That check uses audioIndex, which is 0 in audio-story mode.
                if (chapterList[audioIndex].audio.isEmpty()) {
                    binding.ivAudio.visibility = View.GONE
                    dialogAudio.dismiss()
                    mediaPlayer.stop()

                } else {
                    isAudioPlay = true
                    binding.ivAudio.visibility = View.VISIBLE
                    tvChapterTitle.text = chapterList[audioIndex].chapterName
                }

                // Reading progress is reported whenever the chapter changes in either direction.
                // Only a forward change shows the progress bar until the report's response.
                if (chapterPosition > lastChapterPosition) {
                    binding.progressBar.visibility = View.VISIBLE
                    viewModel.fetchSaveRead(
                        book.bookId,
                        chapterList[chapterPosition].chapterId.toString()
                    )
                } else if (chapterPosition < lastChapterPosition) {
                    viewModel.fetchSaveRead(
                        book.bookId,
                        chapterList[chapterPosition].chapterId.toString()
                    )
                }
                checkPremium()

             }



        }
        if (lastChapterPosition != chapterPosition) {
            lastChapterPosition = chapterPosition
        }

        pagePositionInBook = currentPageInformation.pagePositionInBook
        // Without global pagination the seek bar spans 0..999 over the book position
        var progress = (999.0f * pi.pagePositionInBook.toDouble()).toInt()
        val nPage = pi.pageIndexInBook
        if (rv.isGlobalPagination) {
            // While paging is still running, the page counts are not final, so the label is
            // blanked.
            if (!rv.isPaging) {
                binding.seekBar.max = pi.numberOfPagesInBook - 1
                binding.seekBar.progress = nPage
                setIndexLabelsText(pi.pageIndexInBook, pi.numberOfPagesInBook)
            } else {
                setIndexLabelsText(-1, -1)
            }
        } else {
            // For example, a pagePositionInBook of 0.5 gives progress 499.
            binding.seekBar.progress = progress
            setIndexLabelsText(pi.pageIndex, pi.numberOfPagesInChapter)
        }

        pagePositionInBook = pi.pagePositionInBook
        // Runs 100 ms later on a new main-thread handler. At most one auto-play happens per
        // chapter load, because the flag is cleared whether or not it played.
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
        // Called at viewer build and on configuration change. The text is cleared here and
        // refilled at the next page move.
        binding.tvPageIndexLabel.visibility = View.INVISIBLE
        binding.tvPageIndexLabel.setText("")
        if (isPortrait()) {
            binding.tvPageIndexLabel.visibility = View.VISIBLE
        } else {
            binding.tvPageIndexLabel.visibility = View.VISIBLE
        }
    }

    private fun reloadBookmarkListView() {
        // Bookmarks are reloaded from the database each time, so toggles made since the last open
        // are included.
        bookmarks = sd.fetchBookmarks(bookCode)
        showBottomSheetDialogFragment(bookmarks)
    }

    private fun rtrim(str: String): String? {
        // Returns null only when an exception is caught. createParallelsForTTS turns that null
        // into its own null result.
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

    private fun saveLastRead() {
        // While paging is running, the screen closes without saving. Page 0 is never stored, so
        // after leaving on the first page a reopen goes to the page saved earlier, if any.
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
        // In chapter-list mode it jumps to the chapter from the extra. The unguarded cast needs
        // that extra, which only the chapter-list overload writes.
        if (isOpenChapterList) {
            binding.progressBar.visibility = View.GONE
            binding.clSkyEpub.visibility = View.VISIBLE

            chapterPosition = intent?.getSerializableExtra("ichapterIndexKey") as Int

            rv.gotoPageByNavPointIndex(chapterPosition)
            isFirstOpen = false
        } else {
            // The book stays hidden while jumping to the saved page. isFirstOpen clears only once
            // the previous page move reported exactly that position, so this branch repeats on
            // each page move until the target page arrives.
            if (lastReadPage > 0) {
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
        // Pins the view's start and top to the parent at x and y, with a fixed size. Cloning keeps
        // the other views' constraints unchanged. The view needs an id and a ConstraintLayout as
        // its direct parent.
        val constraintSet = ConstraintSet()
        val constraintLayout: ConstraintLayout = image.parent as ConstraintLayout
        constraintSet.clone(constraintLayout)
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
        // A total of zero is blanked too, along with the -1 markers.
        if (currentIndex == -1 || total == -1 || total == 0) {
            binding.tvPageIndexLabel.text = ""
            return
        }

        // Double-paged spreads are counted in single pages. Index 4 of 60 spreads shows "  9/120",
        // and a single page at index 4 of 120 shows "  5/120".
        if (rv.isDoublePaged) {
            totals *= 2
            currentIndexs *= 2
        }

        val left = String.format("%3d/%3d", currentIndexs + 1, totals)
        val right = String.format("%3d/%3d", currentIndexs + 2, totals)

        binding.tvPageIndexLabel.text = left
    }

    private fun setProgressNext() {
        // Waits one second on a background thread, then works on the UI thread. It stops at the
        // last chapter by totalChapter, otherwise it moves audioIndex on and turns to that
        // chapter. If the chapter has audio it arms isAudioPlay, so the next play tap fetches it.
        val thread: Thread = object : Thread() {
            override fun run() {

                try {
                    sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }

                runOnUiThread {
                    seekBarAudio.progress = 0

                    if (chapterPosition == totalChapter - 1) {
                        showToast("Tidak ada Bab")
                    } else {
                        audioIndex += 1

                        rv.gotoPageByNavPointIndex(audioIndex)
                        tvChapterTitle.text = chapterList[audioIndex].chapterName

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
        // This is the mirror of setProgressNext. At audioIndex 0 it only shows a toast and brings
        // back the play button.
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
        // Runs once per install through the isSetup flag. If anything throws, the flag is not
        // written, so the next call tries again.
        try {
            if (isSetup) {
                return
            }
            makeDirectory("books")
            copyBookFromAssetsToDevice(epubFileName)

            val pref = this.getSharedPreferences("SkyMiniJ", MODE_PRIVATE)
            val editor = pref.edit()
            editor.putBoolean("isSetup", true)
            editor.commit()

        } catch (e: Exception) {
            return
        }
    }

    private fun showBottomSheetDialogFragment(bookmarks: ArrayList<PageInformation>) {
        // A new sheet is built for each open. It is kept in the field so that bookmarkItemSelected
        // can dismiss it.
        bookmarkListBottomSheet = BookmarkListBottomSheet(bookmarks, book.bookTitle)
        bookmarkListBottomSheet?.show(supportFragmentManager, bookmarkListBottomSheet?.tag)
    }

    private fun showPaginationProcess() {
        // Paging in progress is shown by a red track and an invisible thumb. The flag also makes
        // saveLastRead close without saving.
        setIndexLabelsText(-1, -1)

        binding.seekBar.progressDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        val thumb = binding.seekBar.thumb.mutate()
        thumb.alpha = 0
        isLoadingPagination = true
    }

    private fun showSeekBox() {
        seekBox.visibility = View.VISIBLE
    }

    private fun stopPlaying() {
        // Clearing isAutoPlaying also blocks the delayed auto-play in processPageMoved.
        rv.stopPlayingParallel()
        rv.restoreElementBackgroundColor()
        isAutoPlaying = false
    }

    private fun updateBrightness() {
        // Maps slider 0 to 100 onto the window's screenBrightness 0.0 to 1.0, so 35 becomes 0.35.
        // The change applies to this window only.
        val sbBrightness = findViewById<SeekBar>(R.id.sbBrightness)
        var newBrightnessPercentage = floatArrayOf(0.5f)
        sbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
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
        // The slider starts at the stored size. Each change updates the setting and resizes the
        // text live.
        var btFontSize: BubbleSeekBar = findViewById(R.id.bubleSeekbar)

        btFontSize.setProgress(setting.fontSize)

        btFontSize.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(progress: Int, progressFloat: Float) {
                fontSize = progress
                setting.fontSize = progress

                rv.changeFontSize(viewModel.getRealFontSize(fontSize))
            }

            override fun getProgressOnActionUp(progress: Int, progressFloat: Float) {
            }

            override fun getProgressOnFinally(progress: Int, progressFloat: Float) {
            }
        })
    }

    fun getBookmarkItemSwipeDetector(): SwipeDetector {
        return bookmarkItemSwipeDetector
    }

    private fun updateRunnable() {
        // The first progress update runs 100 ms later, in place of any loop a previous audio
        // started. The handler, task, seek bar and player are lateinit and must all be assigned
        // before this is called.
        audioHandler.removeCallbacks(mUpdateTask)
        audioHandler.postDelayed(mUpdateTask, 100)
        // The max is the duration, so seek-bar units are milliseconds, matching mUpdateTask and
        // seekTo.
        seekBarAudio.setMax(mediaPlayer.duration)
        seekBarAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Only drags by the user seek, not the progress that mUpdateTask sets.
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
                // The buffer percentage is converted to milliseconds: 40 percent of 200000 gives
                // 80000.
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

    fun getLastSeekBoxProgress(): Int {
        return lastSeekBoxProgress
    }

    fun getTargetPageIndexInBook(): Int {
        return targetPageIndexInBook
    }

    fun getEpubTitle(): String? {
        return title
    }

    fun getCurrentColor(): Int {
        return currentColor
    }

    fun isPortrait(): Boolean {
        // The configuration orientation is read at call time, so the result follows rotation.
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
        // The dark and light colours go to both the control and the outer layout. repaintAll then
        // redraws the pages already rendered.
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
        // Positions 0 to 6 pick a named font and anything else picks Lato. The size is reapplied
        // from the setting with the same conversion. The name is stored in the setting, which
        // onPause saves, and the sheet closes.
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
        rv.changeFont(
            fontType,
            viewModel.getRealFontSize(setting.getFontSize())
        )
        setting.setFontName(fontType)
        fontSettingBottomSheet?.dismiss()
    }

    fun decreaseFontSize(size: Int) {
        // Stores and applies the size it is given; the caller computes the new value.
        setting.setFontSize(size)
        rv.changeFontSize(viewModel.getRealFontSize(size))
        fontSettingBottomSheet?.dismiss()
    }

    fun increaseFontSize(size: Int) {
        // Same steps as decreaseFontSize; only the caller's arithmetic differs.
        setting.setFontSize(size)
        rv.changeFontSize(viewModel.getRealFontSize(size))
        fontSettingBottomSheet?.dismiss()
    }

    fun chapterItemSelected(index: Int) {
        // Chapter indices from the sheet are used directly as nav-point indices.
        rv.gotoPageByNavPointIndex(index)
        chapterListBottomSheet?.dismiss()
    }

    fun bookmarkItemSelected(bookmark: PageInformation) {
        // Jumps by the bookmark's fractional book position, not by its page index.
        rv.gotoPageByPagePositionInBook(bookmark.pagePositionInBook)
        bookmarkListBottomSheet?.dismiss()
    }

    fun dpToPx(dpValue: Int): Int {
        // Rounds dp times density, so 25 dp at density 2.75 gives 68.75, rounded to 69.
        return Math.round(
            dpValue * applicationContext.resources.displayMetrics.density
        )
    }

    fun doBindService() {
        // BIND_AUTO_CREATE starts the service when needed. The connection callback then starts the
        // download or opens the book.
        bindService(Intent(this, LocalService::class.java), connection, BIND_AUTO_CREATE)
        isBound = true
    }

    override fun onBackPressed() {
        // saveLastRead runs after the default back handling and finishes the activity itself.
        super.onBackPressed()
        saveLastRead()
    }

    override fun onClick(v: View?) {
        when {
            v == binding.ivBookmark -> insertBookmark()
            // Comment requests are refused while another request is loading.
            v == binding.ivComment -> if (isLoading) {
                showToast("please wait")
            } else {
                val bookId = book.bookId
                viewModel.fetchBookByChapterToComment(bookId, chapterList[chapterPosition].chapterId.toString())
            }
            v == binding.ivAudio -> dialogAudio.show()
            v == binding.ivBookmarkList -> reloadBookmarkListView()
            v == binding.ivChapterList -> {
                chapterListBottomSheet = ChapterListBottomSheet(chapterList, book.bookId, totalChapter)
                chapterListBottomSheet?.show(supportFragmentManager, chapterListBottomSheet?.tag)
            }
            v == binding.ivSetting -> {
                fontSettingBottomSheet = FontSettingBottomSheet(setting.fontSize, fontTypeAdapter)
                fontSettingBottomSheet?.show(supportFragmentManager, fontSettingBottomSheet?.tag)
            }
            v == binding.ivBack -> saveLastRead()
            // Confirming calls buyChapter for the chapter on screen. Cancelling only closes the
            // dialog.
            v == binding.btnPremium -> {
                val builder = AlertDialog.Builder(this)

                //set parameter
                builder.setCancelable(false)
                // With price 10 the message reads the warning text followed by " 10 Ralvafen coin
                // ?".
                builder.setMessage(getString(R.string.buy_chapter_warning) + " "
                        + chapterList[chapterPosition].price + " Ralvafen coin ?")

                builder.setPositiveButton(R.string.yes) { _, _ ->
                    buyChapter(chapterList[chapterPosition].chapterId.toString())
                }.setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }

                //create and show dialog
                builder.create().show()
            }
            // The settings-panel views are looked up by id on each click. Several of the colour
            // buttons change the background only.
            v == findViewById<ImageView>(R.id.imgClose) -> findViewById<RelativeLayout>(R.id.rlSetting).visibility = View.GONE
            v == findViewById<RelativeLayout>(R.id.rlSand) -> rv.changeBackgroundColor(ContextCompat.getColor(this, R.color.sephia))
            v == findViewById<RelativeLayout>(R.id.rlBlack) -> {
                rv.changeForegroundColor(resources.getColor(R.color.dark_font))
                rv.changeBackgroundColor(resources.getColor(R.color.black))
            }
            v == findViewById<RelativeLayout>(R.id.rlGray) -> rv.changeBackgroundColor(ContextCompat.getColor(this, R.color.gray))
            v == findViewById<RelativeLayout>(R.id.rlDark) -> {
                rv.changeForegroundColor(resources.getColor(R.color.dark_font))
                rv.changeBackgroundColor(resources.getColor(R.color.dark_background))
            }
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        // Playback is stopped on rotation or other configuration changes.
        super.onConfigurationChanged(config)
        stopPlaying()
        recalcUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        view = View.inflate(this, R.layout.activity_read_epub, null) as ConstraintLayout
        setContentView(view)

        // The binding wraps the layout just set as the content, so later findViewById calls and
        // views added to view resolve against the binding's views.
        binding = DataBindingUtil.bind(view)!!
        viewModel = ViewModelProviders.of(this).get(EpubViewModel::class.java)
        binding.epubViewModel = viewModel
        binding.lifecycleOwner = this
        //get book from parcelable
        book = Parcels.unwrap(intent.getParcelableExtra("bookKey"))
        // Unlike the optional extras below, this cast is unguarded.
        totalChapter = intent.getSerializableExtra("totalChapterKey") as Int
        try {
            accessLevel = intent?.getSerializableExtra("accessLevelKey") as String
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            isOpenAudioStory = intent?.getSerializableExtra("isAudioStoryKey") as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            isOpenChapterList = intent?.getSerializableExtra("isChapterListKey") as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            isDetail = intent?.getSerializableExtra("isDetaillKey") as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The connection callback is delivered on the main thread after onCreate returns. By then
        // app, sd and rv below have been assigned.
        doBindService()
        app = this.application as RalvafenApplication
        sd = app.sd
        st = SkyUtility(this)
        st.makeSetup()
        setting = sd.fetchSetting()

        // The control is created here, long before makeBookViewer configures it. The lifecycle
        // callbacks below use it from the start.
        rv = if (getOSVersion() >= Build.VERSION_CODES.HONEYCOMB) {
            ReflowableControl(this)
        } else {
            val theme = getCurrentTheme()
            ReflowableControl(this, theme.backgroundColor)
        }

        // construct font adapter
        fontTypeAdapter = FontTypeAdapter(this, ArrayList(listOf(*resources.getStringArray(R.array.font_family))))

        // construct font list
        findViewById<RecyclerView>(R.id.rvFont).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvFont).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvFont).adapter = fontTypeAdapter

        // construct bookmark list adapter
        bookmarkListViewAdapter = BookmarkAdapter(this)

        // construct currentPageInformation
        currentPageInformation = PageInformation()

        binding.ivBack.setOnClickListener(this)
        binding.ivBookmark.setOnClickListener(this)
        binding.ivBookmarkList.setOnClickListener(this)
        binding.ivChapterList.setOnClickListener(this)
        binding.ivComment.setOnClickListener(this)
        binding.ivAudio.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)
        binding.btnPremium.setOnClickListener(this)
        findViewById<ImageView>(R.id.imgClose).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlSand).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlBlack).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlGray).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlDark).setOnClickListener(this)

        liveDataObserver()

        // The stored increment cursor is reset for each opening.
        PrefHelper.setInt(PrefKey.incrementIndex, 0)
        updateBrightness()
        updateFontSize()

        // Covers both download progress and book reload. onDestroy unregisters the receiver.
        val iff = IntentFilter()
        iff.addAction("com.skytree.android.intent.action.PROGRESS")
        iff.addAction("com.skytree.android.intent.action.RELOADBOOK")
        registerReceiver(epubBroadcastReceiver, iff)
    }

    override fun onPause() {
        // Pausing tells the control it is paused. It also saves the fractional position and the
        // settings.
        super.onPause()
        rv.activityState = SkyActivityState.Paused
        sd.updatePosition(bookCode, pagePositionInBook)
        sd.updateSetting(setting)
    }

    override fun onRestart() {
        super.onRestart()
        rv.activityState = SkyActivityState.Restarted
    }

    override fun onResume() {
        super.onResume()
        // After a restart, media is synced back to the visible page before the state becomes
        // Resumed.
        if (rv.activityState == SkyActivityState.Restarted) {
            rv.syncMediaToPage()
        }
        rv.activityState = SkyActivityState.Resumed
    }

    override fun onStop() {
        super.onStop()
        rv.activityState = SkyActivityState.Stopped
    }

    override fun onDestroy() {
        // Stops the audio updates before the player is released. The player is released only if
        // declareAudio created it.
        unregisterReceiver(epubBroadcastReceiver)
        unbindService(connection)
        audioHandler.removeCallbacks(mUpdateTask)
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
        realm.close()
        super.onDestroy()
    }






    fun setSize(view: View, width: Int, height: Int) {
        // Sets a fixed width and height through ConstraintSet and keeps the other constraints. The
        // view needs an id and a ConstraintLayout as its parent.
        val set = ConstraintSet()
        val layout = view.parent as ConstraintLayout
        set.clone(layout)
        set.constrainWidth(view.id, width)
        set.constrainHeight(view.id, height)
        set.applyTo(layout)
    }


    fun updateChapterList(index: Int) {
        // Requests chapter page index with 10 per page and stores it as the cursor. The result
        // arrives in updateBookAllChaptersLiveData.
        viewModel.fetchUpdateBookAllChapters(book.bookId, index, 10)
        incrementIndex = index
        PrefHelper.setInt(PrefKey.incrementIndex, index)
        isLoading = true
    }


    fun updatePagination() {
        // Does nothing while all totalChapter chapters are loaded. Otherwise it advances the
        // cursor. Outside detail mode a stored cursor above 2 wins, so with incrementIndex 3 and a
        // stored 5, page 5 is requested.
        binding.progressBar.visibility = View.VISIBLE

        if (chapterList.size < totalChapter) {
            incrementIndex++
            if (!isDetail) { // prefer the chapter index stored for this book
                val intIndexChapter = PrefHelper.getIntIndexChapter(PrefKey.nextIndex.toString() + book.bookId)
                if (intIndexChapter > 2) {
                    incrementIndex = intIndexChapter
                }
            }
            viewModel.fetchUpdateBookAllChapters(book.bookId, incrementIndex, 10)
            isLoading = true
        }
    }












    /**
     * The list starts empty. setBookmarks replaces it by reference, not by copying.
     */
    inner class BookmarkAdapter(context: Context?) : BaseAdapter() {

        lateinit var inflater: LayoutInflater
        lateinit var context: Context
        lateinit var pis: ArrayList<PageInformation>

        init {
            inflater = LayoutInflater.from(context)
            pis = ArrayList()
        }

        override fun getCount(): Int {
            return pis.size
        }

        fun setBookmarks(pis: ArrayList<PageInformation>) {
            this.pis = pis
        }

        override fun getItem(i: Int): PageInformation {
            return pis[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }



        override fun getView(i: Int, view: View?, viewgroup: ViewGroup): View {
            val currentTheme = getCurrentTheme()
            val pi: PageInformation = getItem(i)
            val view: View = inflater.inflate(R.layout.bookmarkcell_book, null)
            val chapterText = view.findViewById<View>(R.id.chapterTextView_bookmarkCell) as TextView
            val dateText = view.findViewById<View>(R.id.dateTextView_bookmarkCell) as TextView

            // In RTL books the chapter index is mirrored: with 10 chapters, index 2 shows chapter
            // 7's title. A missing title becomes "Chapter N".
            var chapterIndex = pi.chapterIndex
            if (rv.isRTL) chapterIndex = rv.getNumberOfChapters() - chapterIndex - 1
            var sChapterText: String? = rv.getChapterTitle(chapterIndex)
            if (sChapterText == null) sChapterText = ""
            if (sChapterText.isNullOrEmpty()) sChapterText = "Chapter $chapterIndex"

            chapterText.text = sChapterText
            chapterText.setTextColor(currentTheme.textColor)
            dateText.text = pi.datetime
            dateText.setTextColor(currentTheme.textColor)
            return view
        }
    }


    /**
     * isFullScreen starts true, so the first tap shows the toolbar and bottom bar and the next one
     * hides them.
     */
    inner class ClickDelegate : ClickListener {

        override fun ignoreLink(x: Int, y: Int, src: String): Boolean {
            return false
        }

        override fun onClick(x: Int, y: Int) {
            binding.apply {
                if(isFullScreen){
                    llToolBar.visibility =View.VISIBLE
                    llBottomNavigation.visibility =View.VISIBLE
                    isFullScreen =false
                }else{
                    llToolBar.visibility =View.GONE
                    llBottomNavigation.visibility =View.GONE
                    isFullScreen =true
                }
            }
        }

        override fun onImageClicked(x: Int, y: Int, src: String) {
            // Images and videos are handed to any app that handles ACTION_VIEW for their source
            // URI.
            val imageIntent = Intent(Intent.ACTION_VIEW, Uri.parse(src))
            startActivity(imageIntent)
        }

        override fun onLinkClicked(x: Int, y: Int, src: String) {
        }

        override fun onLinkForLinearNoClicked(x: Int, y: Int, src: String) {
        }

        override fun onVideoClicked(x: Int, y: Int, src: String) {
            val videoIntent = Intent(Intent.ACTION_VIEW, Uri.parse(src))
            startActivity(videoIntent)
        }

        override fun onAudioClicked(x: Int, y: Int, src: String) {
        }

        override fun onIFrameClicked(x: Int, y: Int, src: String) {
        }

    }

    inner class ScriptDelegate : ScriptListener {
        /**
         * Returning null adds no extra script or style to any chapter.
         */
        override fun getScriptForChapter(chapterIndex: Int): String? {
            return null
        }

        override fun getStyleForChapter(chapterIndex: Int): String? {
            return null
        }

    }


    inner class StateDelegate : StateListener {
        /**
         * LOADING and BUSY show the progress bar and NORMAL hides it. Any other state leaves it as
         * it was.
         */
        override fun onStateChanged(state: State) {
            currentState = state
            if(state== State.LOADING){
                binding.progressBar.visibility =View.VISIBLE
            }else if(state== State.BUSY){
                binding.progressBar.visibility =View.VISIBLE
            }else if(state== State.NORMAL){
                binding.progressBar.visibility =View.GONE
            }
        }

    }

    inner class MediaOverlayDelegate : MediaOverlayListener {
        /**
         * When every parallel of the chapter has ended and the activity is active, auto-next
         * restores colours and turns to the next chapter. Auto-start is switched on so playback
         * resumes there.
         */
        override fun onParallelsEnded() {
            if (!rv.isActivitySuspended()) { // 엑티비티가 비활성화된 상태가 아니면
                if (!rv.isTTSEnabled()) { // tts 모드가 비활성화된 상태면
                    rv.restoreElementBackgroundColor()
                }
                if (getAutoMoveChapterWhenParallesFinished()) { // 다음 챕터로 이동할 때까지 종료하지 않는다는 파라미터가 true면
                    autoStartPlayingWhenNewChapterLoaded = true  // 챕터 읽기가 완료되면 시작함을 true로 한다
                    rv.stopPlayingParallel()
                    rv.restoreElementColor()
                    rv.gotoNextChapter()
                }
            } else {
                // While suspended, the next media overlay or TTS run is loaded instead of turning
                // pages.
                if (getAutoMoveChapterWhenParallesFinished()) {
                    rv.stopPlayingParallel()
                    if (!rv.isTTSEnabled()) {
                        rv.loadNextMediaOverlay(true)
                    } else {
                        rv.loadNextTTS(true)
                    }
                }
            }
        }

        override fun onSynthesisToFileRequested(skyUtterance: SkyUtterance) {
            try {
                // The utterance id is passed to the engine. A listener made for this utterance
                // reports back when its file is done.
                val params = HashMap<String, String>()
                params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = skyUtterance.id

                ttsPlayer.setOnUtteranceProgressListener(SkyUtteranceProgressListener(skyUtterance))
                ttsPlayer.synthesizeToFile(skyUtterance.text,
                        params,
                        skyUtterance.cachePath)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        override fun onParallelStarted(parallel: Parallel) {
            currentParallel = parallel
            if (!rv.isActivitySuspended()) { // 엑티비티가 실행중인 상태면
                // Playback pulls the page along only when auto-next is on. TTS sentences get the
                // index-1 colour, and other media mark the element background instead.
                if (rv.pageIndexInChapter() != parallel.pageIndex) {
                    if (getAutoMoveChapterWhenParallesFinished()) {
                        rv.gotoPageInChapter(parallel.pageIndex)
                    }
                }

                if (setting.getHighlightTextToVoice()) { // tts
                    if (rv.isTTSEnabled()) {
                        rv.markParellelHighlight(parallel, getColorByIndex(1))
                    } else {
                        rv.changeElementBackgroundColor("#FFFF00", parallel.hash)
                    }
                }
            }

        }

        override fun onParallelEnded(parallel: Parallel) { // tts or audio 재생이 끝난 메시지가 옴
            if (!rv.isActivitySuspended()) { // 엑티비티가 실행중인 상태면
                if (!rv.isTTSEnabled()) {// tts 모드가 비활성화인 상태면
                    if (setting.getHighlightTextToVoice()) {
                        rv.restoreElementBackgroundColor()
                    }
                } else { // tts 모드가 활성화인 상태면
                    if (setting.getHighlightTextToVoice()) {
                        rv.removeParallelHighlights()
                    }
                }
            }
        }

        override fun postProcessText(rawText: String): String {
            return rawText
        }

        override fun makeParallelsForTTS(chapterIndex: Int, text: String): ArrayList<Parallel>? {
            // The control receives the sentence Parallels built by createParallelsForTTS.
            return createParallelsForTTS(chapterIndex, text)
        }
    }

    inner class PagingDelegate : PagingListener {
        /**
         * Counts getText calls.
         */
        var gtCount: Long = 0

        override fun onPagingStarted(bookCode: Int) {
            showPaginationProcess()
        }

        override fun onPagingFinished(bookCode: Int) {
            hidePaginationProcess()
        }

        override fun onScanStarted(bookCode: Int) {}

        override fun onTextExtracted(bookCode: Int, chapterIndex: Int, text: String) {
            // An existing record is updated only with non-empty text. A missing one is inserted
            // even when the text is empty.
            val ir = sd.fetchItemRef(bookCode, chapterIndex)
            if (ir != null) {
                if (text.length > 0) {
                    ir.text = text
                    sd.updateItemRef(ir)
                }
            } else {
                val item = ItemRef()
                item.bookCode = bookCode
                item.chapterIndex = chapterIndex
                item.text = text
                sd.insertItemRef(item)
            }
        }

        override fun onPaged(pagingInformation: PagingInformation) {
            // Shows chapters paged as a percentage: chapter index 4 of 10 gives 50.
            val value = ((pagingInformation.chapterIndex + 1) * 100.0f / rv.getNumberOfChapters())
            changeSeekBarWhilePagination(value.toInt())
            sd.insertPagingInformation(pagingInformation)
        }

        override fun getAnyPagingInformations(bookCode: Int, numberOfChapters: Int): ArrayList<PagingInformation>? {
            // Paging results cached in the database let the control skip re-paging chapters it
            // already measured.
            return sd.fetchPagingInformationsForScan(bookCode, numberOfChapters)
        }

        override fun getPagingInformation(pagingInformation: PagingInformation): PagingInformation? {
            return sd.fetchPagingInformation(pagingInformation)
        }

        override fun getText(bookCode: Int, chapterIndex: Int): String? {
            val itemRef = sd.fetchItemRef(bookCode, chapterIndex)
            gtCount++
            return itemRef?.text
        }

        override fun getNumberOfPagesForPagingInformation(pagingInformation: PagingInformation): Int {
            val pi = sd.fetchPagingInformation(pagingInformation)
            // When no record is cached, 0 is returned.
            return pi?.numberOfPagesInChapter ?: 0
        }

        override fun onScanned(itemRef: ItemRef) {

        }

        override fun onScanFinished(bookCode: Int) {

        }
    }

    inner class PageMovedDelegate : PageMovedListener {
        /**
         * Every page move goes through processPageMoved.
         */
        override fun onPageMoved(pi: PageInformation) {
            processPageMoved(pi)
        }

        override fun onFailedToMove(isFirstPage: Boolean) {
            // Failing to move past either end of the book shows a toast.
            if (isFirstPage) {
                showToast(resources.getString(R.string.first_page))
            } else {
                showToast(resources.getString(R.string.last_page))
            }
        }

        override fun onChapterLoaded(chapterIndex: Int) {
            // The flag is set only when the chapter has media overlay and overlay or TTS is
            // switched on.
            if (rv.isMediaOverlayAvailable()) {
                if (setting.getMediaOverlay() || setting.getTts()) {
                    isChapterJustLoaded = true
                }
            }
        }
    }

    inner class SelectionDelegate : SelectionListener {
        var count: Int = 0

        override fun selectionStarted(highlight: Highlight, startRect: Rect, endRect: Rect) {

        }

        override fun selectionChanged(highlight: Highlight, startRect: Rect, endRect: Rect) {
            count = count + 1
        }

        override fun selectionEnded(highlight: Highlight, startRect: Rect, endRect: Rect) {
            // The finished selection takes the current highlight colour, and its text is copied to
            // the clipboard.
            currentHighlight = highlight
            currentHighlight.color = getCurrentColor()

            if (oSVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setText(highlight.text)
            }
        }

        override fun selectionCancelled() {

        }

        val oSVersion: Int
            get() = Build.VERSION.SDK_INT
    }

    inner class SkyUtteranceProgressListener(var skyUtterance: SkyUtterance) : UtteranceProgressListener() {

        override fun onDone(utteranceId: String) {
            // Reports back the utterance this listener was created for, not the id that the engine
            // passes in.
            rv.reportSynthesisToFileFinished(skyUtterance)
        }

        override fun onStart(utteranceId: String) {

        }

        override fun onError(utteranceId: String) {

        }
    }

    inner class SeekBarDelegate : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // While dragging, the seek box previews the chapter under the thumb. Without global
            // pagination, progress 500 maps to position 500/999, about 0.5005.
            if (seekBar.getId() == R.id.seekBar) {
                var pi: PageInformation? = null
                if (rv.isGlobalPagination()) {
                    pi = rv.getPageInformation(rv.getPagePositionInBookByPageIndexInBook(progress))
                } else {
                    pi = rv.getPageInformation(1.0 * progress / 999f)
                }
                if (pi != null) {
                    moveSeekBox(pi)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (seekBar.getId() == R.id.seekBar) {
                showSeekBox()
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // On release, playback stops and the control jumps to the chosen page using the same
            // mapping as the preview.
            val value = seekBar.getProgress()
            if (seekBar.getId() == R.id.seekBar) {

                stopPlaying()
                if (rv.isGlobalPagination()) {
                    rv.gotoPageByPagePositionInBook(rv.getPagePositionInBookByPageIndexInBook(value))
                } else {
                    rv.gotoPageByPagePositionInBook(1.0 * value / 999f)
                }
                hideSeekBox()
            }
        }

    }
}
