package co.ralvafen.stark.views.books.readEpub

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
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
import co.ralvafen.stark.ui.activity.RalvafenApplication
import co.ralvafen.stark.viewModels.EpubViewModel
import co.ralvafen.stark.views.books.readEpub.adapter.FontTypeAdapter
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDatabase
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyUtility
import com.skytree.epub.PageInformation
import com.skytree.epub.ReflowableControl
import org.parceler.Parcels

/**
 * Reader screen for one book. Every toolbar and theme click goes through the single onClick below,
 * matched by view identity.
 */
class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {

    private var chapterPosition = 0
    private var fontSize: Int = 0
    private var isDetail: Boolean = false
    private var isLoading: Boolean = false
    private var isOpenAudioStory: Boolean = false
    private var isOpenChapterList: Boolean = false
    private var totalChapter: Int = 0
    private lateinit var accessLevel: String
    private lateinit var app: RalvafenApplication
    private lateinit var bookmarkListViewAdapter: BookmarkAdapter
    private lateinit var binding: ActivityReadEpubBinding
    private lateinit var book: Book
    private var chapterList: MutableList<ChaptersItemNew> = ArrayList()
    private lateinit var currentPageInformation: PageInformation
    private lateinit var dialogAudio: Dialog
    private lateinit var fontTypeAdapter: FontTypeAdapter
    private lateinit var rv: ReflowableControl
    private lateinit var sd: SkyDatabase
    private lateinit var setting: SkySetting
    private lateinit var st: SkyUtility
    private lateinit var view: ConstraintLayout
    private lateinit var viewModel: EpubViewModel

    private var chapterListBottomSheet: ChapterListBottomSheet? = null
    private var fontSettingBottomSheet: FontSettingBottomSheet? = null

    override fun onClick(v: View?) {
        when {
            v == binding.ivBookmark -> insertBookmark()
            // While a load is in flight, no second comment fetch is started.
            v == binding.ivComment -> if (isLoading) {
                showToast("please wait")
            } else {
                val bookId = book.bookId
                // chapterPosition must index into chapterList; an empty list throws here.
                viewModel.fetchBookByChapterToComment(bookId, chapterList[chapterPosition].chapterId.toString())
            }
            v == binding.ivAudio -> dialogAudio.show()
            v == binding.ivBookmarkList -> reloadBookmarkListView()
            v == binding.ivChapterList -> {
                // A new sheet is built on each click from the current chapterList, so it reflects
                // chapters loaded since the last open.
                chapterListBottomSheet = ChapterListBottomSheet(chapterList, this, book.bookId, totalChapter)
                chapterListBottomSheet?.show(supportFragmentManager, chapterListBottomSheet?.tag)
            }
            v == binding.ivSetting -> {
                fontSettingBottomSheet = FontSettingBottomSheet(this, setting.fontSize, fontTypeAdapter)
                fontSettingBottomSheet?.show(supportFragmentManager, fontSettingBottomSheet?.tag)
            }
            v == binding.ivBack -> saveLastRead()
            v == binding.btnPremium -> {
                val builder = AlertDialog.Builder(this)

                //set parameter
                builder.setCancelable(false)
                // With price 10 the message reads the warning text followed by " 10 Ralvafen coin
                // ?".
                builder.setMessage(getString(R.string.buy_chapter_warning) + " "
                        + chapterList[chapterPosition].price + " Ralvafen coin ?")

                // The purchase runs only on "yes"; the dialog cannot be dismissed by back or
                // outside touch.
                builder.setPositiveButton(R.string.yes) { _, _ ->
                    buyChapter(chapterList[chapterPosition].chapterId.toString())
                }.setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }

                //create and show dialog
                builder.create().show()
            }
            // These views are not on the binding, so each click looks them up by id.
            v == findViewById<ImageView>(R.id.imgClose) -> findViewById<RelativeLayout>(R.id.rlSetting).visibility = View.GONE
            v == findViewById<RelativeLayout>(R.id.rlSand) -> rv.changeBackgroundColor(ContextCompat.getColor(this, R.color.sephia))
            // The black and dark themes also switch the text to dark_font; sand and gray change
            // only the background.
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
        super.onConfigurationChanged(config)
        // Playback stops before the layout is recalculated for the new configuration.
        stopPlaying()
        recalcUI()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays while the book is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        view = View.inflate(this, R.layout.activity_read_epub, null) as ConstraintLayout
        setContentView(view)

        // This inflates the layout again and makes it the visible content, so later findViewById
        // calls resolve against the binding's views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_read_epub)
        viewModel = ViewModelProviders.of(this).get(EpubViewModel::class.java)
        binding.epubViewModel = viewModel
        binding.lifecycleOwner = this
        //get book from parcelable
        book = Parcels.unwrap(intent.getParcelableExtra("bookKey"))
        // Unlike the extras below, this cast is unguarded: a missing or non-Int "totalChapterKey"
        // throws and onCreate fails.
        totalChapter = intent.getSerializableExtra("totalChapterKey") as Int
        try {
            // If the extra is absent, the null-to-String cast throws and is caught, leaving
            // accessLevel uninitialized; reading it later would throw.
            accessLevel = intent?.getSerializableExtra("accessLevelKey") as String
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A missing flag makes the cast throw, the exception is caught, and the field keeps
            // its default of false.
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

        doBindService()
        app = this.application as RalvafenApplication
        sd = app.sd
        st = SkyUtility(this)
        st.makeSetup()
        setting = sd.fetchSetting()

        // OS version 11 and up uses the plain constructor; older versions pass the current theme's
        // background color.
        rv = if (getOSVersion() >= 11) {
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

        // incrementIndex is reset to 0 every time the reader opens.
        PrefHelper.setInt(PrefKey.incrementIndex, 0)
        updateBrightness()
        updateFontSize()

        // Only the PROGRESS and RELOADBOOK actions reach epubBroadcastReceiver.
        val iff = IntentFilter()
        iff.addAction("com.skytree.android.intent.action.PROGRESS")
        iff.addAction("com.skytree.android.intent.action.RELOADBOOK")
        registerReceiver(epubBroadcastReceiver, iff)
    }

    private val epubBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }
}
