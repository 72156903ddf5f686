package co.ralvafen.stark.views.books.readEpub

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Handler
import android.os.IBinder
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.model.Book
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.ui.activity.RalvafenApplication
import co.ralvafen.stark.util.UtilitiesAudio
import co.ralvafen.stark.viewModels.EpubViewModel
import co.ralvafen.stark.views.books.readEpub.adapter.FontTypeAdapter
import co.ralvafen.stark.views.books.readEpub.skyepub.LocalService
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyBox
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDatabase
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyUtility
import co.ralvafen.stark.views.books.readEpub.skyepub.SwipeDetector
import co.ralvafen.stark.views.books.readEpub.skyepub.Theme
import com.skytree.epub.Highlight
import com.skytree.epub.PageInformation
import com.skytree.epub.Parallel
import com.skytree.epub.ReflowableControl
import com.skytree.epub.State
import io.realm.Realm

class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {
    /**
     * Intent extra keys; callers must use these exact strings, for example the chapter index is
     * stored under "ichapterIndexKey".
     */
    companion object {
        private const val bookKey = "bookKey"
        private const val isDetaillKey = "isDetaillKey"
        private const val totalChapterKey = "totalChapterKey"
        private const val isAudioStoryKey = "isAudioStoryKey"
        private const val bookCodeKey = "bookCodeKey"
        private const val chapterIndexKey = "ichapterIndexKey"
        private const val isChapterListKey = "isChapterListKey"
        private const val accessLevelKey = "accessLevelKey"
        private const val epubFileNameKey = "fileNameKey"
    }

    private lateinit var setting: SkySetting
    private lateinit var book: Book
    private var isDetail: Boolean = false
    private var totalChapter: Int = 0
    private var isOpenAudioStory: Boolean = false
    private var bookCode: Int = 0
    private var chapterPosition: Int = 0
    private var isOpenChapterList: Boolean = false
    private var accessLevel: String = ""
    private var epubFileName: String? = null
    private var bookmarkListBottomSheet: BookmarkListBottomSheet? = null

    private var bookmarkItemSwipeDetector = SwipeDetector()
    private var view: ConstraintLayout?=null

    private lateinit var viewModel: EpubViewModel
    private lateinit var binding: ActivityReadEpubBinding
    private var isInitialized = false
    private val TAG = "SKYEPUB"

    private lateinit var ls:LocalService
    private lateinit var sd:SkyDatabase
    /**
     * Opened as soon as the activity object is created, on the thread that creates it; a Realm
     * instance may only be used on that thread.
     */
    private val realm = Realm.getDefaultInstance()


    private var fontSize: Int = 14
    private lateinit var currentHighlight: Highlight
    private var chapterList: MutableList<ChaptersItemNew> = mutableListOf()
    private var chapterListBottomSheet: ChapterListBottomSheet?=null
    private var st:SkyUtility?=null
    private var bookmarks: ArrayList<PageInformation> = arrayListOf()
    private var totalReadChapter: Int = 1
    private var bookmarkListViewAdapter: BookmarkAdapter? = null
    private var isRTL:Boolean = false
    private var isRotationLocked: Boolean = false
    private var app: RalvafenApplication?=null
    private var author: String? = null
    private var title: String? = null
    private lateinit var currentParallel:Parallel
    private var lastReadPage: Int = 0
    private var isChapterJustLoaded = false
    private var autoMoveChapterWhenParallesFinished = false
    private var autoStartPlayingWhenNewChapterLoaded = false

    private var lastChapterPosition: Int = 0
    private var currentPageInformation: PageInformation? = null
    private var isDoublePagedForLandscape: Boolean = false
    private var isLoading: Boolean = false
    private var isFullScreen: Boolean = true
    private var currentState = State.NORMAL
    private var isLoadingPagination: Boolean = false
    private var isFirstOpen = true

    private var fontType: String = ""
    private var incrementIndex: Int = 1
    private var targetPageIndexInBook: Int = 0
    private var currentBoxFrame: Rect? = null
    private var pagePositionInBook: Double = -1.0
    private var isGlobalPagination = true
    private lateinit var rv: ReflowableControl
    private lateinit var dialogAudio: Dialog
    private lateinit var mediaPlayer: MediaPlayer
    private var audioIndex = 0
    private var isAudioPlay = false

    private var themes = arrayListOf<Theme>()
    private var themeIndex: Int = -1
    private var isDarkTheme: Boolean = false
    /**
     * This runs while the activity is being constructed, before onCreate and before any lateinit
     * field below is assigned, so getColorByIndex must not depend on them.
     */
    private var currentColor: Int = getColorByIndex(0)
    private var isBound: Boolean = false
    private var isAutoPlaying = true
    private var fontTypeAdapter: FontTypeAdapter? = null
    private var fontSettingBottomSheet: FontSettingBottomSheet? = null
    private lateinit var ttsPlayer :TextToSpeech
    private lateinit var rlPlay: RelativeLayout
    private lateinit var seekBarAudio: SeekBar
    private lateinit var tvStartDuration: TextView
    private lateinit var tvTotalDuration: TextView
    private lateinit var progressAudio: ProgressBar
    private lateinit var tvChapterTitle: TextView

    private var seekBox: SkyBox? = null
    private var seekLabel: TextView? = null
    private var noteBox: SkyBox? = null
    private var op = 0
    private var noteEditText: EditText? = null
    private lateinit var rlAudioDuration: RelativeLayout

    // Reopens the book once it has been reloaded; shows the progress bar while it is loading.
    private val epubBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the reload action reopens the book; every other action received here is treated
            // as a progress update.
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
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast throws if this connection is bound to any service other than LocalService.
            val binder = service as LocalService.LocalBinder
            ls = binder.getService()
            isBound = true
            // The download starts only after ls is assigned, because downloadEpub needs the bound
            // service.
            downloadEpub()
        }

        // Android calls this when the service process is lost, not on a normal unbind; ls is not
        // cleared here, so check isBound before using it.
        override fun onServiceDisconnected(name: ComponentName) {
            isBound = false
        }
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so mUpdateTask runs
     * on the main thread and may touch views.
     */
    private var audioHandler = Handler()
    private var utilitiesAudio = UtilitiesAudio()

    // Refreshes the audio durations and seek bar every 100 ms.
    private var mUpdateTask: Runnable = object : Runnable {
        override fun run() {
            val totalDuration = mediaPlayer.duration.toLong()
            val currentDuration = mediaPlayer.currentPosition.toLong()
            val currentPosition = mediaPlayer.currentPosition
            utilitiesAudio.getProgressPercentage(currentDuration, totalDuration)
            tvTotalDuration.text = utilitiesAudio.milliSecondsToTimer(totalDuration)
            tvStartDuration.text = utilitiesAudio.milliSecondsToTimer(currentDuration)
            // Progress is set in milliseconds, so the seek bar's range has to be in the same unit.
            seekBarAudio.progress = currentPosition
            // The task reposts itself and keeps running until it is removed from audioHandler;
            // mediaPlayer and the duration views must be initialized before the first post.
            audioHandler.postDelayed(this, 100L)
        }
    }


    private fun applyTheme() {
        // setting.theme is used as an index into themes, so themes must already be filled and the
        // value must be in 0 until themes.size, or this throws.
        val theme = themes[setting.theme]
        this.applyThemeToRV(theme)
        this.applyThemeToUI(theme)
    }
}
