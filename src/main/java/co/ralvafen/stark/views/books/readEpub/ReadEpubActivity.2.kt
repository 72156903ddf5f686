package co.ralvafen.stark.views.books.readEpub

import android.graphics.Color
import android.graphics.drawable.shapes.RoundRectShape
import android.media.MediaPlayer
import android.view.View
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.viewModels.EpubViewModel
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDatabase
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDrawable
import co.ralvafen.stark.views.books.readEpub.skyepub.Theme
import com.skytree.epub.PageInformation
import com.skytree.epub.Parallel
import com.skytree.epub.ReflowableControl
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ReadEpubActivity : BaseActvitiy(),
    View.OnClickListener {
    private lateinit var viewModel: EpubViewModel
    private lateinit var binding: ActivityReadEpubBinding

    private var isInitialized = false

    private lateinit var epubFileName: String
    private var bookCode = 0
    private var themeIndex = 0
    private lateinit var rv: ReflowableControl

    private lateinit var sd: SkyDatabase
    private lateinit var currentPageInformation: PageInformation

    private lateinit var chapterList: List<ChaptersItemNew>
    private lateinit var mediaPlayer: MediaPlayer
    private var accessLevel: String? = null
    private var chapterPosition = 0

    private fun applyThemeToRV(theme: Theme) {
        rv.setForegroundColor(theme.textColor)
        rv.keepBackgroundColor(true)
        // Before initialization the set* calls are used; after it the change* calls plus
        // repaintAll repaint pages already laid out.
        if (!isInitialized) {
            rv.setForegroundColor(theme.textColor)
            rv.setBackgroundColor(theme.backgroundColor)
            // Themes 2 and 3 turn off the HTML background and force the theme text color; other
            // themes keep the HTML background with a transparent foreground.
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
        changeBookmarkButton()
        binding.tvPageIndexLabel.setTextColor(theme.labelColor)
    }

    private fun backwardAudio() {
        // Rewinds 10 seconds, clamped at 0: at 25000 ms it seeks to 15000, at 4000 ms to 0.
        val position = mediaPlayer.currentPosition - 10000
        if (!(position >= 0)) {
            mediaPlayer.seekTo(0)
        } else
            mediaPlayer.seekTo(position)
    }

    private fun buyChapter(chapterId: String) {
        binding.progressBar.visibility = View.VISIBLE
        viewModel.fetchBuyChapter(chapterId)
    }

    private fun changeBookmarkButton() {
        // Needs currentPageInformation to be set before this is called.
        if (sd.isBookmarked(currentPageInformation))
            binding.ivBookmark.setImageResource(R.drawable.ic_baseline_bookmark_24)
        else
            binding.ivBookmark.setImageResource(R.drawable.ic_baseline_bookmark_border)
    }

    private fun changeSeekBarWhilePagination(value: Int) {
        // Updates only while paging is in progress; value is shown against a max of 100.
        if (!rv.isPaging) return
        binding.seekBar.max = 100
        binding.seekBar.progress = value
    }

    private fun check() {
        File("${getStorageDirectory()}/books/$epubFileName")
    }

    private fun checkPremium() {
        // With an empty list the premium panel keeps its current visibility; otherwise
        // chapterPosition must be a valid index.
        if (chapterList.size > 0) {
            if (chapterList[chapterPosition].premiumChapter == true && accessLevel == "guest") {
                binding.llPremium.visibility = View.VISIBLE
            } else
                binding.llPremium.visibility = View.GONE
        }
    }


    private fun copyBookFromAssetsToDevice(bookFileName: String) {
        try {
            // An existing copy is never overwritten.
            if (File("${getStorageDirectory()}/books/$bookFileName").exists()) {
                return
            }

            val fis: InputStream = assets.open("books/$bookFileName")
            val fos = FileOutputStream("${getStorageDirectory()}/books/$bookFileName")
            val buffer = ByteArray(1024)
            var length = fis.read(buffer)
            // read returns -1 at end of stream, which ends the loop.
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

    private fun createBoxDrawable(
        cornerRadious: Int,
        outlineColor: Int,
        boxColor: Int
    ): SkyDrawable {
        // All eight radii (x and y for each corner) are equal, and there is no inner shape, so
        // this is a filled rounded rectangle.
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
     * Splits chapter text into sentence-level Parallel entries for text-to-speech. Returns null
     * for null, empty or whitespace-only text, and for any exception raised while splitting.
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
            // Trims from both ends the way String.trim does: any char at or below ' ' counts as
            // whitespace. This only checks that something is left; the offsets below still use the
            // untrimmed text.
            var x1 = 0
            var x2 = text.length - 1
            var trimBegin = true
            while (x1 <= x2) {
                val ch = if (trimBegin) text[x1] else text[x2]
                var trim = ch <= ' '
                if (trimBegin) {
                    if (!trim) trimBegin = false else x1++
                } else {
                    if (!trim) break else x2--
                }
            }
            val trimmedText = text.subSequence(x1, x2 + 1).toString()
            if (trimmedText.length == 0) {
                return null
            }
            // rtrim only drops trailing characters, so start offsets in text stay valid.
            text = rtrim(text)
            if (text == null) throw NullPointerException()
            // Quotes become spaces rather than being removed, so the length and every later offset
            // stay the same.
            text = text.replace("\"", " ")
            text = text.replace("\'", " ")
            var startIndex = 0
            for (i in 0 until text.length) {
                // A sentence ends at a period or at the last character, so a final sentence
                // without a period is still emitted.
                if (isPeriod(text, i) || i == text.length - 1) {
                    var sentence = text.substring(startIndex, i + 1)
                    // These replacements act on the sentence copy only; the offsets into text are
                    // not changed.
                    sentence = sentence.replace("\r", " ")
                    sentence = sentence.replace("\n", " ")
                    sentence = sentence.replace("\t", " ")
                    x1 = 0
                    x2 = sentence.length - 1
                    trimBegin = true
                    while (x1 <= x2) {
                        val ch = if (trimBegin) sentence[x1] else sentence[x2]
                        val trim = ch <= ' '
                        if (trimBegin) {
                            if (!trim) trimBegin = false else x1++
                        } else {
                            if (!trim) break else x2--
                        }
                    }
                    val trimmedSentence = sentence.subSequence(x1, x2 + 1).toString()
                    if (sentence.length == 0 || trimmedSentence.length == 0) continue
                    val startRealIndex = getRealStartOffset(sentence)
                    getRealEndOffset(sentence)
                    // The start skips the sentence's leading characters via getRealStartOffset,
                    // and the end is i, the index of the closing character. Example: startIndex 10
                    // with a real start of 1 gives 11.
                    val parallel = Parallel(
                        bookCode,
                        chapterIndex,
                        sentence,
                        startIndex + startRealIndex,
                        i
                    )
                    var x11 = 0
                    var x22 = sentence.length - 1
                    var trimBegin2 = true
                    while (x11 <= x22) {
                        val ch2 = if (trimBegin2) sentence[x11] else sentence[x22]
                        val trim2 = ch2 <= ' '
                        if (trimBegin2) {
                            if (!trim2) trimBegin2 = false else x11++
                        } else {
                            if (!trim2) break else x22--
                        }
                    }
                    val ttsText = sentence.subSequence(x11, x22 + 1).toString()
                    // Sentences of one character or less after trimming are dropped, but
                    // startIndex still moves past them.
                    if (ttsText.length > 1) {
                        list.add(parallel)
                    }
                    startIndex = i + 1
                }
            }
            // Numbered after filtering, so parallelIndex runs 0..size-1 with no gaps.
            for (i in 0 until list.size) list[i].parallelIndex = i
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

}
