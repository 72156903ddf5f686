/*
 * Shows one chapter of a book as formatted HTML text, styled by the host's theme, font size and
 * typeface settings, with a premium overlay that locks scrolling for guests until the chapter is
 * bought. newInstance packs the chapter and access level into the arguments, onAttach unpacks
 * them, onCreateView inflates the data-bound layout and links it to the activity-scoped
 * BookViewModel, and onViewCreated fills the views through setViewData before wiring the buy
 * button. The host hears back through FragmentInterfaceChapter: text selection goes through
 * StyleCallback to bindQuote and the top bar, and taps on the text switch navigation. Buying asks
 * for confirmation, then passes the chapter id to ReadBookActivity.
 */
package co.ralvafen.stark.views.books.readBook

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseFragment
import co.ralvafen.stark.databinding.FragmentReadChapterBinding
import co.ralvafen.stark.model.modelbookaudiostory.ChaptersItemNew
import co.ralvafen.stark.util.ImageGetterHtml
import co.ralvafen.stark.util.StyleCallback
import co.ralvafen.stark.viewModels.BookViewModel

class ChapterFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentReadChapterBinding
    private lateinit var viewModel: BookViewModel
    /**
     * These four public settings are read only in setViewData, so the host must assign them before
     * the view is created for them to take effect; null keeps the layout's own value.
     */
    var typeface: Typeface? = null
    var isThemeChanged: Boolean? = null
    var fontSize: Float? = null
    var buyChapter: Boolean? = null
    private var spanned: Spanned? = null
    /**
     * Starts as an empty item and is replaced in onAttach only when the arguments carry a parcel
     * under CHAPTER_ITEM.
     */
    private var chaptersItemNew = ChaptersItemNew()

    var fragmentInterfaceChapter: FragmentInterfaceChapter? = null

    /**
     * Compared with "guest" in setViewData to decide whether a premium chapter is locked.
     */
    private var accessLevel: String? = null

    /**
     * Relays selection events from StyleCallback to the host: a chosen quote is passed on together
     * with chapter, book, user and the live ActionMode, and the top bar is shown; hide() removes
     * it again.
     */
    private val styleCallbackInterface = object :
        StyleCallback.StyleCallbackInterface {
        override fun bindData(quote: String, chapters: String, book: String, username: String,actionMode: ActionMode) {
            fragmentInterfaceChapter?.bindQuote(quote, chapters, book, username,actionMode)
            fragmentInterfaceChapter?.showTopNav()
        }

        override fun hide() {
            fragmentInterfaceChapter?.hideTopNav()
        }


    }

    /**
     * Renders the chapter and applies every display setting; later steps override earlier ones, so
     * the order of the blocks matters.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun setViewData() {
        var contentStr = chaptersItemNew.chapterContent
        // From API 24 the flags-0 overload is used (legacy parsing), with ImageGetterHtml loading
        // inline images into tvContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(
                contentStr, 0,
                ImageGetterHtml(binding.tvContent, contentStr!!, activity!!), null
            )
            binding.tvContent.text = spanned
        } else {
            // Older Html parser: drop line breaks and paragraph tags, end paragraphs with a break
            contentStr = contentStr!!.replace(Regex("<br>"), "")
            // The lazy group stops at the first '>', so "<p class=\"x\">Hi</p>" ends as "Hi<br>".
            contentStr = contentStr.replace(Regex("<p(.*?)>"), "")
            contentStr = contentStr.replace("</p>", "<br>")

            spanned = Html.fromHtml(
                contentStr,
                ImageGetterHtml(binding.tvContent, contentStr, activity!!),
                null
            )
            binding.tvContent.text = spanned
        }
        // Text selection is turned off on the Redmi 4A
        if (Build.MODEL.equals("Redmi 4A", ignoreCase = true)) {
            binding.tvContent.setTextIsSelectable(false)
        } else {
            // The installed StyleCallback replaces the default selection menu and reports the
            // chosen quote through styleCallbackInterface.
            if (Build.MANUFACTURER.equals("xiaomi", ignoreCase = true)
                || Build.MANUFACTURER.equals("Redmi", ignoreCase = true)
                || Build.MANUFACTURER.equals("Oppo", ignoreCase = true)
                && Build.MODEL.equals("A37f", ignoreCase = true)
            ) {
                binding.tvContent.setTextIsSelectable(true)
                binding.tvContent.customSelectionActionModeCallback = StyleCallback(
                    context,
                    binding.tvContent,
                    chaptersItemNew,
                    styleCallbackInterface
                )
            } else {
                binding.tvContent.setTextIsSelectable(true)
                binding.tvContent.customSelectionActionModeCallback = StyleCallback(
                    context,
                    binding.tvContent,
                    chaptersItemNew,
                    styleCallbackInterface
                )
            }
        }

        // Gives the host the content view so it can work with the rendered text.
        fragmentInterfaceChapter?.setTextQuote(binding.tvContent)

        binding.tvTitle.text = chaptersItemNew.chapterName
        // A count of 12 with a like string of "Like" shows as "12 Like"; views and minutes follow
        // the same pattern.
        binding.tvLike.text =
            chaptersItemNew.totalVoteUp.toString() + " " + resources.getString(R.string.like)
        binding.tvView.text =
            chaptersItemNew.totalHit.toString() + " " + resources.getString(R.string.view)
        binding.tvTime.text =
            chaptersItemNew.total_minutes.toString() + " " + resources.getString(R.string.minute)

        // A touch listener that returns true consumes every touch, so the scroll view cannot
        // scroll past the premium overlay; false hands touches back to normal scrolling.
        if (chaptersItemNew.premiumChapter && accessLevel == "guest") {
            binding.ivPremium.visibility = View.VISIBLE
            binding.llPremium.visibility = View.VISIBLE
            binding.scrollView.setOnTouchListener { _, _ -> true }
        } else {
            binding.ivPremium.visibility = View.GONE
            binding.llPremium.visibility = View.GONE
            binding.scrollView.setOnTouchListener { _, _ -> false }
        }

        // A null setting counts as false, giving black text; true switches all five text views to
        // white.
        if (isThemeChanged == null) {
            isThemeChanged = false
        }

        if (isThemeChanged!!) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            binding.tvLike.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            binding.tvView.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            binding.tvTime.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
            binding.tvContent.setTextColor(ContextCompat.getColor(activity!!, R.color.white))
        } else {
            binding.tvTitle.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            binding.tvLike.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            binding.tvView.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            binding.tvTime.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
            binding.tvContent.setTextColor(ContextCompat.getColor(activity!!, R.color.black))
        }

        if (fontSize != null) {
            // The value is in scaled pixels, so 18f sets the text to 18sp.
            binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize!!)
        }

        if (typeface != null) {
            binding.tvContent.typeface = typeface
        }

        // Runs after the premium block, so a true value unlocks the chapter even for a guest;
        // false or null leaves the lock as set above.
        if (buyChapter != null) {
            if (buyChapter!!) {
                binding.ivPremium.visibility = View.GONE
                binding.llPremium.visibility = View.GONE
                binding.scrollView.setOnTouchListener { _, _ -> false }
            }
        }

        // A tap on the text brings up the bottom navigation and hides the top bar.
        binding.tvContent.setOnClickListener {
            fragmentInterfaceChapter?.bottomNav()
            fragmentInterfaceChapter?.hideTopNav()
        }

        fragmentInterfaceChapter?.setTextQuote(binding.tvContent)
    }

    /**
     * Only btnPremium is handled; the dialog cannot be dismissed by tapping outside, and Yes
     * assumes the host activity is ReadBookActivity, otherwise the cast throws.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.btnPremium -> {
                val alert = AlertDialog.Builder(activity)
                alert.apply {
                    setCancelable(false)
                    setMessage(
                        getString(R.string.buy_chapter_warning) + " " +
                                chaptersItemNew.price + " Ralvafen coin ?"
                    )
                    setPositiveButton(R.string.yes) { _, _ ->
                        (activity as ReadBookActivity).buyChapter(chaptersItemNew.chapterId.toString())
                    }
                    setNegativeButton(R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }
                    val alertDialog = alert.create()
                    alertDialog.show()
                }
            }
        }
    }

    /**
     * Arguments survive fragment re-creation, which is why the chapter and access level travel in
     * a Bundle rather than through fields.
     */
    companion object {
        private const val CHAPTER_ITEM = "CHAPTER_ITEM"
        private const val ACCESS_LEVEL = "ACCESS_LEVEL"
        @JvmStatic
        fun newInstance(chaptersItemNew: ChaptersItemNew, accessLevel: String) =
            ChapterFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(CHAPTER_ITEM, chaptersItemNew)
                    putString(ACCESS_LEVEL, accessLevel)
                }
            }
    }

    /**
     * Missing keys leave the defaults in place: an empty chapter and a null access level, which
     * never matches "guest".
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (arguments != null) {
            arguments?.getParcelable<ChaptersItemNew>(CHAPTER_ITEM)?.let {
                chaptersItemNew = it
            }
        }
        if (arguments != null) {
            arguments?.getString(ACCESS_LEVEL)?.let {
                accessLevel = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_read_chapter, container, false)
        val v = binding.root
        // Scoping the ViewModel to the activity lets this fragment share one BookViewModel
        // instance with the activity's other fragments.
        viewModel = ViewModelProviders.of(activity!!).get(BookViewModel::class.java)
        binding.bookViewModel = viewModel
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setViewData needs the binding created in onCreateView, so it runs only once the view
        // exists.
        setViewData()
        binding.btnPremium.setOnClickListener(this)
    }

    /**
     * Implemented by the host to control its top and bottom navigation and to receive the selected
     * quote and the content view.
     */
    interface FragmentInterfaceChapter {
        fun showTopNav()
        fun hideTopNav()
        fun bottomNav()
        fun setTextQuote(txtContent: TextView?)

        fun bindQuote(quote: String?, chapters: String?, book: String?, username: String?,actionMode: ActionMode?)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
