package co.ralvafen.stark.views.books.readEpub

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.view.View
import android.widget.SeekBar
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.model.Book
import com.skytree.epub.Highlight
import com.skytree.epub.ItemRef
import com.skytree.epub.MediaOverlayListener
import com.skytree.epub.PageInformation
import com.skytree.epub.PageMovedListener
import com.skytree.epub.PagingInformation
import com.skytree.epub.PagingListener
import com.skytree.epub.Parallel
import com.skytree.epub.SelectionListener
import com.skytree.epub.SkyUtterance
import java.util.ArrayList
import java.util.HashMap
import org.parceler.Parcels

class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {

    private lateinit var book: Book
    private var bookCode = 0
    /**
     * Assigned only in selectionEnded. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentHighlight: Highlight
    /**
     * Null until the first onParallelStarted.
     */
    private var currentParallel: Parallel? = null
    private var isDetail = false
    private lateinit var epubFileName: String
    private var totalChapter = 0
    private lateinit var accessLevel: String
    private var isGlobalPagination = false

    inner class MediaOverlayDelegate : MediaOverlayListener {
        override fun onParallelsEnded() {
            if (!rv.isActivitySuspended()) { // 엑티비티가 비활성화된 상태가 아니면
                if (!rv.isTTSEnabled()) { // tts 모드가 비활성화된 상태면
                    rv.restoreElementBackgroundColor()
                }
                // Set the auto-start flag before gotoNextChapter so playback resumes once the next
                // chapter loads. Stop the parallel and restore colors first so nothing stays
                // marked in the old chapter.
                if (getAutoMoveChapterWhenParallesFinished()) { // 다음 챕터로 이동할 때까지 종료하지 않는다는 파라미터가 true면
                    setAutoStartPlayingWhenNewChapterLoaded(true)  // 챕터 읽기가 완료되면 시작함을 true로 한다
                    rv.stopPlayingParallel()
                    rv.restoreElementColor()
                    rv.gotoNextChapter()
                }
            } else {
                // While suspended the page is not moved. The next overlay or TTS chunk is loaded
                // directly instead.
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
                val params = HashMap<String, String>()
                params[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = skyUtterance.id

                // The listener is replaced on every request, so onDone always reports the
                // utterance of the latest request.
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
                // Page follows the spoken parallel only when auto-move is on.
                if (rv.pageIndexInChapter() != parallel.pageIndex) {
                    if (getAutoMoveChapterWhenParallesFinished()) {
                        rv.gotoPageInChapter(parallel.pageIndex)
                    }
                }

                if (setting.getHighlightTextToVoice()) { // tts
                    // TTS marks the parallel as a highlight, while media overlay recolors the
                    // element found by its hash. onParallelEnded undoes whichever one was applied
                    // here.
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
            // Text is passed through unchanged.
            return rawText
        }

        override fun makeParallelsForTTS(chapterIndex: Int, text: String): ArrayList<Parallel>? {
            return createParallelsForTTS(chapterIndex, text)
        }
    }

    inner class PagingDelegate : PagingListener {
        var gtCount: Long = 0

        override fun onPagingStarted(bookCode: Int) {
            showPaginationProcess()
        }

        override fun onPagingFinished(bookCode: Int) {
            hidePaginationProcess()
        }

        override fun onScanStarted(bookCode: Int) {}

        override fun onTextExtracted(bookCode: Int, chapterIndex: Int, text: String) {
            val ir = sd.fetchItemRef(bookCode, chapterIndex)
            if (ir != null) {
                // An empty extraction never overwrites stored text, but a first extraction is
                // inserted even when empty.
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
            // Percent of chapters paged so far. chapterIndex is zero-based, hence the +1: index 4
            // of 10 chapters gives 50.
            val value = ((pagingInformation.chapterIndex + 1) * 100.0f / rv.getNumberOfChapters())
            changeSeekBarWhilePagination(value.toInt())
            sd.insertPagingInformation(pagingInformation)
        }

        override fun getAnyPagingInformations(bookCode: Int, numberOfChapters: Int): ArrayList<PagingInformation>? {
            return sd.fetchPagingInformationsForScan(bookCode, numberOfChapters)
        }

        override fun getPagingInformation(pagingInformation: PagingInformation): PagingInformation? {
            return sd.fetchPagingInformation(pagingInformation)
        }

        override fun getText(bookCode: Int, chapterIndex: Int): String? {
            val itemRef = sd.fetchItemRef(bookCode, chapterIndex)
            // Counts every lookup, including those that find no stored row.
            gtCount++
            return itemRef?.text
        }

        override fun getNumberOfPagesForPagingInformation(pagingInformation: PagingInformation): Int {
            val pi = sd.fetchPagingInformation(pagingInformation)
            // Zero when no paging record is stored for this chapter.
            return pi?.numberOfPagesInChapter ?: 0
        }

        override fun onScanned(itemRef: ItemRef) {

        }

        override fun onScanFinished(bookCode: Int) {

        }
    }

    inner class PageMovedDelegate : PageMovedListener {
        override fun onPageMoved(pi: PageInformation) {
            processPageMoved(pi)
        }

        override fun onFailedToMove(isFirstPage: Boolean) {
            if (isFirstPage) {
                showToast(resources.getString(R.string.first_page))
            } else {
                showToast(resources.getString(R.string.last_page))
            }
        }

        override fun onChapterLoaded(chapterIndex: Int) {
            if (rv.isMediaOverlayAvailable()) {
                if (setting.getMediaOverlay() || setting.getTts()) {
                    // Marked only when the chapter has media overlay and either media overlay or
                    // TTS is switched on.
                    setChapterJustLoaded(true)
                }
            }
        }
    }

    inner class SelectionDelegate : SelectionListener {
        var count: Int = 0

        override fun selectionStarted(highlight: Highlight, startRect: Rect, endRect: Rect) {

        }

        override fun selectionChanged(highlight: Highlight, startRect: Rect, endRect: Rect) {
            // Counts change events and is never reset here.
            count = count + 1
        }

        override fun selectionEnded(highlight: Highlight, startRect: Rect, endRect: Rect) {
            currentHighlight = highlight
            // The selection takes the current color before it is kept.
            currentHighlight.color = getCurrentColor()

            // The copy to the clipboard runs only on API levels above 10.
            if (oSVersion > 10) {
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
            rv.reportSynthesisToFileFinished(skyUtterance)
        }

        override fun onStart(utteranceId: String) {

        }

        override fun onError(utteranceId: String) {

        }
    }

    inner class SeekBarDelegate : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (seekBar.getId() == R.id.seekbar) {
                var pi: PageInformation? = null
                // With global pagination, progress is a page index in the whole book and is
                // converted to a position first.
                if (rv.isGlobalPagination()) {
                    pi = rv.getPageInformation(rv.getPagePositionInBookByPageIndexInBook(progress))
                } else {
                    // Without global pagination the bar runs 0..999 and maps onto a 0.0..1.0
                    // position in the book: progress 500 gives about 0.5005.
                    pi = rv.getPageInformation(1.0 * progress / 999f)
                }
                if (pi != null) {
                    moveSeekBox(pi)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (seekBar.getId() == R.id.seekbar) {
                showSeekBox()
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            val value = seekBar.getProgress()
            if (seekBar.getId() == R.id.seekBar) {

                // Playback stops before the jump so it does not continue from the old position.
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

    companion object {

        // intent 사용을 위한 모듈
        fun startActivity(sourceActivity: BaseActvitiy, book: Book, accessLevel: String,
                          isDetail: Boolean, totalChapter: Int) {
            val intent = Intent(sourceActivity, ReadEpubActivity::class.java)
            // These key strings must match exactly where the extras are read.
            intent.putExtra("bookKey", Parcels.wrap(book))
            intent.putExtra("accessLevelKey", accessLevel)
            intent.putExtra("isDetaillKey", isDetail)
            intent.putExtra("totalChapterKey", totalChapter)
            sourceActivity.startActivity(intent)
        }

        fun startActivity(sourceActivity: BaseActvitiy, book: Book, accessLevel: String,
                          isDetail: Boolean, isChapterList: Boolean, chapterIndex: Int, totalChapter: Int) {
            val intent = Intent(sourceActivity, ReadEpubActivity::class.java)
            intent.putExtra("bookKey", Parcels.wrap(book))
            intent.putExtra("accessLevelKey", accessLevel)
            intent.putExtra("isDetaillKey", isDetail)
            intent.putExtra("isChapterListKey", isChapterList)
            intent.putExtra("ichapterIndexKey", chapterIndex)
            intent.putExtra("totalChapterKey", totalChapter)
            sourceActivity.startActivity(intent)
        }

        /**
         * Differs from the first overload only by the extra isAudioStory flag before isDetail.
         */
        fun startActivity(sourceActivity: BaseActvitiy, book: Book, accessLevel: String,
                          isAudioStory: Boolean, isDetail: Boolean, totalChapter: Int) {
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

        /**
         * Puts only the book and chapter count. No other extras are set.
         */
        fun startActivity(sourceActivity: BaseActvitiy, book: Book, totalChapter: Int) {
            val intent = Intent(sourceActivity, ReadEpubActivity::class.java)
            intent.putExtra("bookKey", Parcels.wrap(book))
            intent.putExtra("totalChapterKey", totalChapter)
            sourceActivity.startActivity(intent)
        }
    }

}
