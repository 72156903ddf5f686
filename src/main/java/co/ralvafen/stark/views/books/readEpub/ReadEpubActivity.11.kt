package co.ralvafen.stark.views.books.readEpub

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.data.constant.PrefKey
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.helpers.PrefHelper
import co.ralvafen.stark.model.Book
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.viewModels.EpubViewModel
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDatabase
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting
import co.ralvafen.stark.views.books.readEpub.skyepub.SwipeDetector
import co.ralvafen.stark.views.books.readEpub.skyepub.Theme
import com.skytree.epub.ClickListener
import com.skytree.epub.PageInformation
import com.skytree.epub.ReflowableControl
import com.skytree.epub.ScriptListener
import com.skytree.epub.SkyActivityState
import com.skytree.epub.State
import com.skytree.epub.StateListener

class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {
    private lateinit var binding: ActivityReadEpubBinding
    private lateinit var book: Book

    private lateinit var rv: ReflowableControl
    private lateinit var setting: SkySetting
    private lateinit var sd: SkyDatabase
    private lateinit var viewModel: EpubViewModel

    var title: String? = null
    var author: String? = null
    var bookCode = 0
    var isRTL = false
    var isDoublePagedForLandscape = false
    var isGlobalPagination = false
    var pagePositionInBook = 0.0

    var isRotationLocked = false
    private var isFullScreen = false

    var isInitialized = false


    override fun onPause() {
        super.onPause()
        rv.activityState = SkyActivityState.Paused
        // Position and settings are saved on every pause; rv and sd must already be set, or
        // reading them throws UninitializedPropertyAccessException.
        sd.updatePosition(bookCode, pagePositionInBook)
        sd.updateSetting(setting)
    }

    override fun onRestart() {
        super.onRestart()
        rv.activityState = SkyActivityState.Restarted
    }

    override fun onResume() {
        super.onResume()
        // Only a return through onRestart leaves the state at Restarted, so media is resynced to
        // the page only after a stop, not after a plain pause.
        if (rv.activityState == SkyActivityState.Restarted) {
            rv.syncMediaToPage()
        }
        rv.activityState = SkyActivityState.Resumed
    }

    override fun onStop() {
        super.onStop()
        rv.activityState = SkyActivityState.Stopped
    }


    var bookmarkItemSwipeDetector: SwipeDetector = SwipeDetector()


    private var totalChapter = 0
    private var isDetail = false
    private var isLoading = false
    var incrementIndex = 0


    /**
     * The view's parent must be a ConstraintLayout, or the cast throws ClassCastException, and the
     * view needs an id for the constraints to apply.
     */
    fun setSize(view: View, width: Int, height: Int) {
        val set = ConstraintSet()
        val layout = view.parent as ConstraintLayout
        set.clone(layout)
        set.constrainWidth(view.id, width)
        set.constrainHeight(view.id, height)
        set.applyTo(layout)
    }


    fun updateChapterList(index: Int) {
        viewModel.fetchUpdateBookAllChapters(book.bookId, index, 10)
        incrementIndex = index
        // The requested index is also stored in preferences under PrefKey.incrementIndex.
        PrefHelper.setInt(PrefKey.incrementIndex, index)
        isLoading = true
    }


    fun updatePagination() {
        binding.progressBar.visibility = View.VISIBLE

        // Chapters arrive in batches of 10, and another batch is requested only while fewer than
        // totalChapter have been loaded.
        if (chapterList.size < totalChapter) {
            incrementIndex++
            if (!isDetail) { // prefer the chapter index stored for this book
                val intIndexChapter = PrefHelper.getIntIndexChapter(PrefKey.nextIndex.toString() + book.bookId)
                // The stored chapter index replaces the incremented one only when it is above 2.
                if (intIndexChapter > 2) {
                    incrementIndex = intIndexChapter
                }
            }
            viewModel.fetchUpdateBookAllChapters(book.bookId, incrementIndex, 10)
            isLoading = true
        }
    }


    var currentColor = 0


    var themes = ArrayList<Theme>()
    var themeIndex = 0

    var mUpdateTask: Runnable = object : Runnable {
        override fun run() {
        }
    }

    var isAutoPlaying = false

    var isChapterJustLoaded = false
    var autoStartPlayingWhenNewChapterLoaded = false

    var autoMoveChapterWhenParallesFinished = false
    var targetPageIndexInBook = 0

    private var chapterList: List<ChaptersItemNew> = ArrayList()
    var op = 0

    private lateinit var currentState: State

    private lateinit var view: ConstraintLayout

    /**
     * Lists bookmark pages from pis, which setBookmarks replaces wholesale; item ids are just row
     * positions.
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

            var chapterIndex = pi.chapterIndex
            // In right-to-left books the stored index is mirrored before the title lookup: with 12
            // chapters, index 0 becomes 11 and index 11 becomes 0.
            if (rv.isRTL) chapterIndex = rv.getNumberOfChapters() - chapterIndex - 1
            var sChapterText: String? = rv.getChapterTitle(chapterIndex)
            if (sChapterText == null) sChapterText = ""
            // A null or empty title falls back to "Chapter N", where N is the mirrored, zero-based
            // index.
            if (sChapterText.isNullOrEmpty()) sChapterText = "Chapter $chapterIndex"

            chapterText.text = sChapterText
            chapterText.setTextColor(currentTheme.textColor)
            dateText.text = pi.datetime
            dateText.setTextColor(currentTheme.textColor)
            return view
        }
    }


    inner class ClickDelegate : ClickListener {

        override fun ignoreLink(x: Int, y: Int, src: String): Boolean {
            return false
        }

        /**
         * Each tap toggles the toolbar and bottom bar together, and isFullScreen records which
         * state is showing.
         */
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
            // If no installed app handles the image's URI, startActivity throws
            // ActivityNotFoundException.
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
        override fun getScriptForChapter(chapterIndex: Int): String? {
            return null
        }

        override fun getStyleForChapter(chapterIndex: Int): String? {
            return null
        }

    }


    inner class StateDelegate : StateListener {
        override fun onStateChanged(state: State) {
            currentState = state
            // LOADING and BUSY show the progress bar and NORMAL hides it; any other state leaves
            // it as it was.
            if(state== State.LOADING){
                binding.progressBar.visibility =View.VISIBLE
            }else if(state== State.BUSY){
                binding.progressBar.visibility =View.VISIBLE
            }else if(state== State.NORMAL){
                binding.progressBar.visibility =View.GONE
            }
        }

    }


}
