/*
 * Shows a book's forum threads in a paged list and lets the user create, edit and delete threads
 * and switch the forum on or off, all through a ForumViewModel shared with the host activity.
 * onCreate registers the LiveData observers before any view exists; they only deliver once the
 * fragment is started, after onViewCreated has wired the list, scroll paging, bottom-sheet form
 * and gallery picker and asked for the first page. One bottom sheet serves both create and edit:
 * isEdit and threadEditPosition decide which request the enter button sends, and collapsing the
 * sheet resets the form. Paging state (incrementIndex, isEnd, isLoading) is shared by the scroll
 * listener and the list observers, and each successful create, update or delete reloads from the
 * first page.
 */
package co.ralvafen.stark.views.books.editBook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Switch

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.basedata.BaseFragment
import co.ralvafen.stark.databinding.FragmentForumInfoBinding
import co.ralvafen.stark.model.forum.threads.ThreadData
import co.ralvafen.stark.model.forum.threads.ThreadListResponse
import co.ralvafen.stark.viewModels.ForumViewModel
import co.ralvafen.stark.views.books.editBook.adapter.ThreadEditAdapter

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream

class ForumInfoFragment : BaseFragment() {

    companion object {
        private const val BOOK_ID = "BOOK_ID"
        /**
         * Puts the book id in the fragment arguments, so it comes back when the system recreates
         * the fragment; onAttach reads it into bookId.
         */
        fun newInstance(bookId: String): ForumInfoFragment {
            val fragment = ForumInfoFragment()
            val args = Bundle(2)
            args.putString(BOOK_ID, bookId)
            fragment.arguments = args
            return fragment
        }
    }

    private var bookId: String? = null

    private lateinit var viewModel: ForumViewModel
    /**
     * After each first-page load this is the same object as threadListResponse.data, so pages
     * appended through threadListResponse also show up here. Adapter positions from the edit and
     * delete events index into its topics.
     */
    private var threadData: ThreadData? = null

    private var threadListResponse: ThreadListResponse? = null
    private lateinit var binding: FragmentForumInfoBinding

    private var sheetBehavior: BottomSheetBehavior<RelativeLayout>? = null
    private var layoutManager: LinearLayoutManager? = null
    private var threadEditAdapter: ThreadEditAdapter? = null

    /**
     * Number of the last page requested. It starts at 1 because onViewCreated fetches page 1, and
     * it goes back to 1 whenever the list is reloaded.
     */
    private var incrementIndex = 1
    /**
     * isEnd stops paging once the loaded count matches the server total. isLoading blocks a second
     * page request while one is still in flight.
     */
    private var isEnd = false
    private var isLoading = false
    private var isEdit = false
    /**
     * Data-URI string of the picked image. It is null after the sheet collapses and an empty
     * string after the user closes the image preview.
     */
    private var imageThreadBase64: String? = null
    private var threadEditPosition = 0


    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString(BOOK_ID)?.let {
            bookId = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            // Observers are bound to the fragment's lifecycle, so they stay silent until onStart,
            // when requireView() in their bodies has a view to return.
            ViewModelProviders.of(it).get(ForumViewModel::class.java)?.let {
                viewModel = it
                observeLiveData()
            } ?: throw Exception("Invalid Activity")
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forum_info, container, false)
        binding.forumViewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rvThreadList).layoutManager = layoutManager
        recyclerViewListener()
        // Loads the first page; the pagination listener continues from index 2 onward.
        viewModel.fetchThreads(bookId.toString(), 1, 5)
        bottomSheetComment()
        uploadByGallery()
        addThread()
    }

    private fun addThread() {
        requireView().findViewById<Button>(R.id.btnAddThread).setOnClickListener {
            // Focusing the title field before expanding the sheet lets the soft keyboard open on
            // that field.
            requireView().findViewById<AppCompatEditText>(R.id.tvTitleThread).requestFocus()
            val imm = this.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(requireView().findViewById<AppCompatEditText>(R.id.tvTitleThread), InputMethodManager.SHOW_IMPLICIT)
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun bottomSheetComment() {

        // Keeps the behavior so other methods (addThread, the observers,
        // clearBottomSheetCreateThread) can expand or collapse the same sheet.
        sheetBehavior = BottomSheetBehavior.from(requireView().findViewById<RelativeLayout>(R.id.bottomCreateThread))

        requireView().findViewById<RelativeLayout>(R.id.bottomCreateThread).layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        // Raises the enter icon above its siblings in the sheet so it draws on top and receives
        // the taps.
        requireView().findViewById<ImageView>(R.id.ivEnter).bringToFront()

        requireView().findViewById<ImageView>(R.id.ivEnter).setOnClickListener {
            when {
                // Title is checked before description, so only the first failing rule is toasted.
                !textTitleValidation() -> showToast(resources.getString(R.string.title_validation))

                !textDescriptionValidation() -> showToast(resources.getString(R.string.description_validation))

                else -> {
                    showLoadingIndicator(resources.getString(R.string.loading))
                    if (isEdit) {
                        // Edit mode looks up the topic id by the position stored when the edit
                        // event arrived; the loading indicator is dismissed by the matching update
                        // observer.
                        viewModel.fetchUpdateThread(bookId.toString(), threadData?.topics?.get(threadEditPosition)?.id.toString(), requireView().findViewById<AppCompatEditText>(R.id.tvTitleThread).text.toString(), requireView().findViewById<AppCompatEditText>(R.id.tvDescriptionThread).text.toString(), imageThreadBase64)
                    } else {
                        viewModel.fetchCreateThread(bookId.toString(), requireView().findViewById<AppCompatEditText>(R.id.tvTitleThread).text.toString(), requireView().findViewById<AppCompatEditText>(R.id.tvDescriptionThread).text.toString(), imageThreadBase64)
                    }
                }
            }
        }
        BottomSheetBehavior.from(requireView().findViewById<RelativeLayout>(R.id.bottomCreateThread)).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Collapsing the sheet hides the keyboard and resets the form
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(this@ForumInfoFragment.view?.windowToken, 0)

                        requireView().findViewById<AppCompatEditText>(R.id.tvDescriptionThread).text?.clear()
                        // layoutParams.height is in pixels, so this restores a fixed 200 px
                        // description box after edit or image selection made it wrap or fill.
                        requireView().findViewById<EditText>(R.id.tvDescriptionThread).layoutParams.height = 200
                        requireView().findViewById<AppCompatEditText>(R.id.tvDescriptionThread).requestLayout()
                        requireView().findViewById<AppCompatEditText>(R.id.tvTitleThread).text?.clear()
                        requireView().findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.GONE
                        // Resetting isEdit here means any collapse, including one after a failed
                        // request, returns the sheet to create mode.
                        imageThreadBase64 = null
                        isEdit = false

                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            requireView().findViewById<EditText>(R.id.tvDescriptionThread).layoutParams.height = 200
            requireView().findViewById<AppCompatEditText>(R.id.tvDescriptionThread).requestLayout()
            requireView().findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.GONE
            // Only hides the preview; the next create or update sends this empty string instead of
            // the earlier image data.
            imageThreadBase64 = ""
        }
    }

    private fun clearBottomSheetCreateThread() {
        // Collapsing fires the sheet callback, which clears the fields, the image and isEdit, so
        // callers get a full reset from this one line.
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun observeLiveData() {
        // The event value is an adapter position, turned into a topic id through threadData.
        viewModel.onClickDeleteThread.observe(this, Observer {
            showLoadingIndicator(resources.getString(R.string.loading))
            viewModel.fetchDeleteThread(bookId.toString(), threadData?.topics?.get(it)?.id.toString())
        })
        viewModel.onClickEditThread.observe(this, Observer {
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            isEdit = true
            threadEditPosition = it

            requireView().findViewById<EditText>(R.id.tvTitleThread).setText(threadData?.topics?.get(it)?.title
                    ?: "")
            requireView().findViewById<EditText>(R.id.tvDescriptionThread).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requireView().findViewById<AppCompatEditText>(R.id.tvDescriptionThread).requestLayout()
            requireView().findViewById<EditText>(R.id.tvDescriptionThread).setText(threadData?.topics?.get(it)?.description
                    ?: "")
            // Without an image the preview is hidden and the description expands to fill the
            // sheet; otherwise Glide loads the existing image URL into the preview.
            if (threadData?.topics?.get(it)?.imageUrl == null || threadData?.topics?.get(it)?.imageUrl == "") {
                requireView().findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.GONE
                requireView().findViewById<EditText>(R.id.tvDescriptionThread).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                requireView().findViewById<AppCompatEditText>(R.id.tvDescriptionThread).requestLayout()
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.VISIBLE
                Glide.with(this)
                        .load(threadData?.topics?.get(it)?.imageUrl)
                        .into(requireView().findViewById(R.id.ivThread))
            }
        })
        viewModel.threadsLiveData.observe(this, Observer {
            threadListResponse = it
            isLoading = false
            threadData = it.data

            // Set before switchListener attaches its listener, so on the first load this
            // programmatic change triggers no request.
            requireView().findViewById<Switch>(R.id.switch_thread).isChecked = it.data.activeForum


            // A new adapter is built from each fresh first page, which drops any pages appended
            // earlier.
            threadEditAdapter = ThreadEditAdapter(this.activity as BaseActvitiy, viewModel, it.data)
            requireView().findViewById<RecyclerView>(R.id.rvThreadList).adapter = threadEditAdapter
            threadEditAdapter?.notifyDataSetChanged()

            // The disabled overlay and the add button only apply once at least one topic exists;
            // with zero topics the switch opens the info dialog instead.
            if (it.data.topics.size > 0) {
                if (it.data.activeForum) {
                    requireView().findViewById<ConstraintLayout>(R.id.clThreadDisable).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.clThreadDisable).visibility = View.VISIBLE
                }
                requireView().findViewById<Button>(R.id.btnAddThread).visibility = View.VISIBLE
            } else {
                requireView().findViewById<Button>(R.id.btnAddThread).visibility = View.GONE

            }

            switchListener()
        })
        viewModel.threadsPaginationLiveData.observe(this, Observer {
            requireView().findViewById<ProgressBar>(R.id.progressBar_thread).visibility = View.GONE
            isLoading = false
            // Example: with a total of 12 and pages of 5, the sizes run 5, 10, 12, and isEnd
            // becomes true only after the third page.
            val sizeOld = threadListResponse?.data?.topics?.size ?: 0
            threadListResponse?.data?.topics?.addAll(it.data.topics)
            threadEditAdapter?.notifyItemRangeChanged(sizeOld, threadListResponse?.data?.topics?.size
                    ?: 0)
            threadEditAdapter?.notifyDataSetChanged()
            if (threadListResponse?.data?.topics?.size == it.pageInfo.dataTotal) {
                isEnd = true
            }
        })
        // A failed page is asked for again on the next scroll.
        viewModel.errorThreadsPaginationLiveData.observe(this, Observer {
            requireView().findViewById<ProgressBar>(R.id.progressBar_thread).visibility = View.GONE
            // Example: if page 3 fails, the index drops back to 2, and the next scroll increments
            // it and asks for page 3 again.
            incrementIndex -= 1
            isLoading = false
        })
        viewModel.createThreadLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            // Reloads page 1 and resets paging so the new thread appears; collapsing the sheet
            // also clears the form.
            viewModel.fetchThreads(bookId.toString(), 1, 5)
            isEnd = false
            incrementIndex = 1
            clearBottomSheetCreateThread()
        })
        // On failure the sheet still collapses, so the typed title and description are cleared
        // along with it.
        viewModel.errorCreateThreadLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            showToast(it?.message ?: "")
            clearBottomSheetCreateThread()
        })
        viewModel.updateThreadLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            viewModel.fetchThreads(bookId.toString(), 1, 5)
            isEnd = false
            incrementIndex = 1
            clearBottomSheetCreateThread()
            // Also reset by the collapse callback; setting it here covers the case where the sheet
            // was already collapsed.
            isEdit = false
        })
        viewModel.errorUpdateThreadLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            showToast(it?.message ?: "")
            clearBottomSheetCreateThread()
            isEdit = false
        })
        viewModel.activeForumLiveData.observe(this, Observer {
            dismissLoadingIndicator()
            if (it.data.activeForum) {
                requireView().findViewById<ConstraintLayout>(R.id.clThreadDisable).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.clThreadDisable).visibility = View.VISIBLE
            }
        })
        viewModel.deleteThreadLiveData.observe(this, Observer {
            dismissLoadingIndicator()

            // Deletion does not touch the bottom sheet, so only the list and paging are reset.
            viewModel.fetchThreads(bookId.toString(), 1, 5)
            isEnd = false
            incrementIndex = 1
        })
    }

    private fun recyclerViewListener() {
        requireView().findViewById<RecyclerView>(R.id.rvThreadList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount = layoutManager?.itemCount ?: 0
                val visibleItemCount = layoutManager?.childCount ?: 0
                // Load the next page once the end of the list is visible
                if (visibleItemCount + (layoutManager?.findFirstVisibleItemPosition()
                                ?: 0) >= totalItemCount) {
                    if (!isEnd && !isLoading) {
                        isLoading = true
                        requireView().findViewById<ProgressBar>(R.id.progressBar_thread).visibility = View.VISIBLE

                        // Incremented before the request; the pagination error observer undoes it.
                        incrementIndex += 1
                        viewModel.fetchThreadsPagination(bookId.toString(), incrementIndex, 5)
                    }
                }
            }
        })
    }

    private fun switchListener() {
        // A new dialog is built each time a first page arrives, because switchListener runs from
        // that observer.
        val bsdThread = bottomSheetDialogCancelAble(R.layout.bottom_sheet_create_thread_info)
        requireView().findViewById<Switch>(R.id.switch_thread).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Turning the switch on with no topics only shows the info dialog; no forum
                // request is sent.
                if (threadData?.topics?.size == 0) {
                    bsdThread.show()
                }
            }
            // The elvis operator binds tighter than >, so a missing topic list counts as 0 and
            // skips the request.
            if (threadData?.topics?.size ?: 0 > 0) {
                showLoadingIndicator(resources.getString(R.string.loading))
                viewModel.fetchActiveForum(bookId.toString(), isChecked)
            }
            // The dialog's add-thread row only gets its handler after the switch has changed at
            // least once; tapping it closes the dialog and opens the create sheet.
            bsdThread.findViewById<LinearLayout>(R.id.llAddThread)?.setOnClickListener {
                bsdThread.dismiss()
                sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun textTitleValidation(): Boolean {
        // Elvis binds tighter than >=, so null text counts as length 0. A title needs at least 5
        // characters; the description check below uses the same rule.
        return requireView().findViewById<AppCompatEditText>(R.id.tvTitleThread).text?.length ?: 0 >= 5
    }

    private fun textDescriptionValidation(): Boolean {
        return requireView().findViewById<AppCompatEditText>(R.id.tvDescriptionThread).text?.length ?: 0 >= 5
    }

    private fun uploadByGallery() {
        requireView().findViewById<ImageView>(R.id.ivGallery).setOnClickListener {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            // Request code 1 is the one onActivityResult matches to handle the picked image.
            startActivityForResult(intent, 1)
        }
    }

    private fun getStringImage(bmp: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // Re-encodes at JPEG quality 70. Base64.DEFAULT inserts line breaks into the output.
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos)
        val imageBytes = baos.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, imageReturnedIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent)
        // A cancelled pick leaves the current image and imageThreadBase64 unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        when (requestCode) {
            1 -> if (resultCode == Activity.RESULT_OK) {
                imageReturnedIntent?.let {
                    try {
                        requireView().findViewById<EditText>(R.id.tvDescriptionThread).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT


                        val selectedImage: Uri? = imageReturnedIntent.data
                        val imageStream: InputStream? = selectedImage?.let { uri ->
                            activity?.contentResolver?.openInputStream(uri)
                        }
                        // use closes the content stream even if decoding throws.
                        val bmp = imageStream.use { stream -> BitmapFactory.decodeStream(stream) }
                        val baos = ByteArrayOutputStream()
                        // The preview shows a copy decoded from the quality-70 JPEG, so it matches
                        // the quality of the bytes that are uploaded.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos)
                        val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()))

                        requireView().findViewById<ImageView>(R.id.ivThread).setImageBitmap(bitmap)
                        requireView().findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.VISIBLE
                        // Prefixes the encoded original bitmap with a JPEG data-URI header;
                        // getStringImage compresses it again at the same quality.
                        imageThreadBase64 = "data:image/jpeg;base64," + getStringImage(bmp)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast(resources.getString(R.string.something_is_wrong))
                    }
                }
            }
        }
    }
}
