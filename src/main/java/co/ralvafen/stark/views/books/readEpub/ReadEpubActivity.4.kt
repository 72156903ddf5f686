package co.ralvafen.stark.views.books.readEpub

import android.graphics.PorterDuff
import android.view.View
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityReadEpubBinding
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyBox
import co.ralvafen.stark.views.books.readEpub.skyepub.SkyDatabase
import co.ralvafen.stark.views.books.readEpub.skyepub.Theme
import com.skytree.epub.PageInformation
import com.skytree.epub.ReflowableControl
import java.util.ArrayList

class ReadEpubActivity : BaseActvitiy(), View.OnClickListener {

    private var isLoadingPagination: Boolean = false

    private lateinit var currentPageInformation: PageInformation
    private var bookmarks: ArrayList<PageInformation> = ArrayList()

    private lateinit var binding: ActivityReadEpubBinding

    private lateinit var rv: ReflowableControl

    private lateinit var sd: SkyDatabase

    private lateinit var seekBox: SkyBox

    // Index of the last non-whitespace character; length - 1 if there is none.
    private fun getRealEndOffset(subText: String): Int {
        var result = -1
        try {
            result = subText.length - 1
            // For "ab \n" this gives 1.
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
        // Books live under internal storage in a folder named after the app label.
        val bookDirectory =
            filesDir.absolutePath + "/" + getString(applicationInfo.labelRes)
        return bookDirectory
    }

    private fun getWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    private fun hidePaginationProcess() {
        val current = rv.pageIndexInBook
        val total = rv.numberOfPagesInBook

        setIndexLabelsText(current, total)
        val currentTheme: Theme = getCurrentTheme()
        isLoadingPagination = false
        binding.seekBar.visibility = View.VISIBLE

        val colorAlpha = 255
        // mutate() gives this seek bar its own drawable state, so the alpha change does not reach
        // other drawables sharing that state.
        val mThumb = binding.seekBar.thumb.mutate()
        mThumb.alpha = colorAlpha

        binding.seekBar.progressDrawable.setColorFilter(
            currentTheme.seekBarMinTrackColor, PorterDuff.Mode.SRC_IN
        )
        // Progress is a zero-based page index, so 10 pages give a range of 0..9.
        if (rv.isGlobalPagination) {
            binding.seekBar.max = rv.numberOfPagesInBook - 1
            binding.seekBar.progress = rv.pageIndexInBook
        }
    }

    private fun hideSeekBox() {
        seekBox.visibility = View.INVISIBLE
        seekBox.visibility = View.GONE
    }

    private fun insertBookmark() {
        // The same call adds or removes the bookmark, depending on its current state.
        sd.toggleBookmark(currentPageInformation)
        changeBookmarkButton()

    }

    private fun isBookmarked(pi: PageInformation): Boolean {
        var result = false
        for (bookmark in bookmarks) {
            // Pages match by position in the book, not by object identity.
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
            if (s[i] == '.') {
                result = true
                // i >= 3 keeps both look-behind substrings in range, so a period after "Mr", "Dr",
                // "St" or "Mrs" is not treated as a sentence end.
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
                // Whitespace ends a sentence only when it starts a run of three blank characters;
                // i < length - 2 keeps substring(i, i + 3) in range. For "a.\n\n\nB", i = 2 gives
                // true.
                if (i < s.length - 2) {
                    val temp = s.substring(i, i + 3).trim()
                    if (temp == "") {
                        result = true
                    }
                }
            } else if (s[i] == ';' || s[i] == '!' || s[i] == '?' || s[i] == ':') {
                result = true
            } else {
                if (s[i] == ';' || s[i] == '。' || s[i] == '、') {
                    result = true
                }
            }
        } catch (e: Exception) {
            // An index outside the string throws here and the method returns false.
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns false when the flag was never written.
     */
    private val isSetup: Boolean
        get() = getSharedPreferences(
            "SkyMiniJ",
            MODE_PRIVATE
        ).getBoolean("isSetup", false)


}
