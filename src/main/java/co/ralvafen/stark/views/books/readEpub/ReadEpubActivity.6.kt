package co.ralvafen.stark.views.books.readEpub

import android.graphics.Color
import android.os.Build
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.viewModels.EpubViewModel
import co.ralvafen.stark.views.books.readEpub.skyepub.SkySetting
import co.ralvafen.stark.views.books.readEpub.skyepub.Theme
import com.skytree.epub.Highlight
import com.skytree.epub.PageInformation
import com.skytree.epub.PageTransition
import com.skytree.epub.PagingMode
import com.skytree.epub.ReflowableControl
import com.skytree.epub.ScriptListener
import com.skytree.epub.SkyProvider

class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {
    // ---- UI ----
    private lateinit var binding: ActivityReadEpubBinding
    private var isInitialized = false
    private lateinit var epubFileName: String

    // ---- Models ----
    private lateinit var viewModel: EpubViewModel
    private lateinit var rv: ReflowableControl
    private var isGlobalPagination = false

    private var isRTL = false

    private lateinit var setting: SkySetting
    /**
     * Builds and attaches the reader view. binding, rv, setting, viewModel and epubFileName must
     * already be assigned, or their lateinit access throws. isInitialized becomes true only if
     * every step below completes.
     */
    private fun makeBookViewer() {
        currentHighlight = Highlight()
        currentPageInformation = PageInformation()

        // Cleared first so calling this again does not append a second copy of each theme.
        themes.clear()
        themes.add(Theme("White", Color.BLACK, Color.argb(255, 252, 252, 252), Color.WHITE, Color.argb(255, 198, 198, 200), Color.argb(255, 0, 2, 0), Color.BLACK, Color.BLUE, Color.BLACK, Color.DKGRAY, Color.argb(255, 220, 220, 220), Color.BLUE, Color.BLUE))
        themes.add(Theme("Brown", Color.BLACK, Color.argb(255, 240, 232, 206), Color.argb(255, 253, 249, 237), Color.argb(255, 219, 212, 199), Color.argb(255, 166, 131, 55), Color.argb(255, 166, 131, 55), Color.BLUE, Color.argb(255, 191, 154, 70), Color.argb(255, 191, 154, 70), Color.argb(255, 219, 212, 199), Color.BLUE, Color.BLUE))
        themes.add(Theme("Dark", Color.argb(255, 212, 212, 213), Color.argb(255, 91, 91, 93), Color.argb(255, 77, 77, 79), Color.argb(255, 91, 91, 95), Color.argb(255, 238, 238, 238), Color.argb(255, 212, 212, 213), Color.YELLOW, Color.argb(255, 254, 254, 254), Color.argb(255, 254, 254, 254), Color.argb(255, 103, 103, 106), Color.BLUE, Color.BLUE))
        themes.add(Theme("Black", Color.argb(255, 175, 175, 175), Color.BLACK, Color.argb(255, 44, 44, 46), Color.argb(255, 90, 90, 92), Color.argb(255, 241, 241, 241), Color.argb(255, 169, 169, 169), Color.BLUE, Color.argb(255, 169, 169, 169), Color.argb(255, 254, 254, 254), Color.argb(255, 42, 42, 44), Color.BLUE, Color.BLUE))
        themes.add(Theme("Fixed", Color.argb(255, 238, 238, 238), Color.argb(255, 71, 71, 73), Color.argb(255, 65, 65, 65), Color.argb(255, 91, 91, 95), Color.argb(255, 241, 241, 241), Color.argb(255, 238, 238, 238), Color.YELLOW, Color.argb(255, 254, 254, 254), Color.argb(255, 254, 254, 254), Color.argb(255, 103, 103, 106), Color.BLUE, Color.BLUE))

        // Read once here; later changes in setting are not picked up until this runs again.
        autoStartPlayingWhenNewChapterLoaded = setting.getAutoStartPlaying()
        autoMoveChapterWhenParallesFinished = setting.getAutoLoadNewChapter()

        rv.bookCode = bookCode
        rv.adjustContentWidth(true)
        rv.setSwipeEnabled(true)
        rv.setDrawingHighlightOnFront(true)
        rv.setMaxSizeForBackground(1024)
        // Resolved against the storage directory, e.g. "<storage>/books/story.epub" for
        // epubFileName "story.epub".
        rv.setBookPath("${getStorageDirectory()}/books/${epubFileName}")

        rv.setDoublePagedForLandscape(isDoublePagedForLandscape)
        val fontName = setting.getFontName()
        rv.setFont(fontName, viewModel.getRealFontSize(setting.getFontSize()))
        rv.setHorizontalGapRatio(0.3)
        rv.setVerticalGapRatio(0.2)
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
        // Kept in step with the value given to rv so the activity can read the lock state without
        // querying rv.
        isRotationLocked = setting.getLockRotation()
        rv.setLicenseKey("YOUR_SKYEPUB_LICENSE_KEY")
        rv.setSigilStyleEnabled(true)
        rv.setBookStyleEnabled(true)
        rv.setBookFontEnabled(true)
        rv.setDelayFactor(0.25)
        rv.setPageTransition(PageTransition.Curl)
        rv.setCurlQuality(1.0)
        // getCurrentTheme() relies on the themes list filled above, so the theme setup must stay
        // before these two calls.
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
        // System text selection is turned off below API 23 and on from 23 upward.
        if (getOSVersion() < 23) {
            rv.setSystemSelectionEnabled(false)
        } else {
            rv.setSystemSelectionEnabled(true)
        }
        rv.keepBackgroundColor(true)

        rv.setMediaOverlayListener(MediaOverlayDelegate())
        rv.setSequenceBasedForMediaOverlay(false)
        // Init runs asynchronously, so pitch, rate and locale are copied from rv only once the
        // engine reports success. Failures are logged and the player keeps its defaults.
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
        // With global pagination, positions map to zero-based pages, e.g. 250 pages gives 0..249.
        // Otherwise the bar has a fixed 0..999 range, 1000 positions.
        if (rv.isGlobalPagination()) {
            binding.seekBar.setMax(rv.getNumberOfPagesInBook() - 1)
        } else {
            binding.seekBar.setMax(999)
        }
        if (isRTL) {
            // Flipping the bar makes it run right to left, matching the page direction of RTL
            // books.
            binding.seekBar.rotation = 180f
        }

        // -1 is MATCH_PARENT, so the reader fills the container in both directions.
        rv.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
        binding.clSkyEpub.addView(rv)
        binding.progressBar.visibility = View.VISIBLE
        makeSeekBox()
        recalcUI()
        applyTheme()
        // Set last so a failure earlier in setup leaves the flag false.
        isInitialized = true
    }

    // listeners and delegates
    inner class ScriptDelegate : ScriptListener {
        /**
         * Null adds no extra style or script to any chapter.
         */
        override fun getStyleForChapter(chapterIndex: Int): String? {
            return null
        }

        override fun getScriptForChapter(chapterIndex: Int): String? {
            return null
        }
    }

    private var currentHighlight: Highlight? = null
    private var currentPageInformation: PageInformation? = null
    private var themes = ArrayList<Theme>()

    private var bookCode = 0
    private var isRotationLocked = false
    private var isDoublePagedForLandscape = false

    // TTS
    private lateinit var ttsPlayer: TextToSpeech
    private var autoStartPlayingWhenNewChapterLoaded = false
    private var autoMoveChapterWhenParallesFinished = false
}
