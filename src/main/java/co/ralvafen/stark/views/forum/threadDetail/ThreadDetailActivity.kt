/*
 * Shows one forum thread's topic with a paged list of its comments, and lets the user post, edit,
 * like and unlike through a bottom-sheet composer. onCreate reads the ThreadData and Topic extras
 * and wires the sheet, the LiveData observers, scroll paging and the gallery picker. It then asks
 * ForumViewModel for page 1 with 5 items. Each request goes to the view model, and its answer
 * comes back through an observer that writes into the shared threadData, topic and adapter. Fields
 * such as isEdit, editedCommentPosition, likeCommentPosition and imageThreadBase64 carry state
 * from the user's action to the observer handling the response, so they are set before the
 * matching fetch call.
 */
package co.ralvafen.stark.views.forum.threadDetail

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityDetailThreadBinding
import co.ralvafen.stark.model.forum.comments.Comment
import co.ralvafen.stark.model.forum.comments.CommentTreeResponse
import co.ralvafen.stark.model.forum.comments.CreateCommentResponse
import co.ralvafen.stark.model.forum.comments.LikeCommentResponse
import co.ralvafen.stark.model.forum.threads.ThreadData
import co.ralvafen.stark.model.forum.threads.ThreadListResponse
import co.ralvafen.stark.model.forum.threads.Topic
import co.ralvafen.stark.viewModels.ForumViewModel
import co.ralvafen.stark.views.forum.commentDetail.CommentDetailActivity
import co.ralvafen.stark.views.forum.threadDetail.adapter.DetailThreadCommentAdapter

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * Hosts the screen and is its own swipe-to-refresh listener, so pulling down the list calls
 * onRefresh.
 */
class ThreadDetailActivity : BaseActvitiy(), SwipeRefreshLayout.OnRefreshListener{

    /**
     * Thread data including the mutable comment list the adapter shows; each first-page load
     * replaces it, and pagination appends to its comments.
     */
    private var threadData: ThreadData? = null
    /**
     * Topic of the thread; its like count and liked flag are changed in place and then rebound to
     * the layout.
     */
    private var topic: Topic? = null
    private lateinit var viewModel : ForumViewModel
    private lateinit var binding: ActivityDetailThreadBinding
    /**
     * Null until bottomSheetComment runs; the observers and the touch handler read it with safe
     * calls.
     */
    private var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * True while the composer edits an existing comment, so the send button calls update instead
     * of create.
     */
    private var isEdit = false
    /**
     * Index of the comment whose like or unlike is in flight; the like observers store -1 here
     * when the topic itself is the target.
     */
    private var likeCommentPosition: Int = 0
    private var commentForumAdapter: DetailThreadCommentAdapter? = null
    /**
     * Page number last requested: page 1 comes from fetchComments, and scroll paging raises it to
     * 2, 3 and so on.
     */
    private var incrementIndex = 1
    /**
     * Set once the loaded comment count equals the server total, which stops further page requests
     * until a reload resets it.
     */
    private var isEnd = false
    private var commentId: String? = null
    /**
     * Attached image as a JPEG data URI, or null when none is attached; it is sent with both
     * create and update.
     */
    private var imageThreadBase64: String? = null
    /**
     * Index into threadData.comments of the comment being edited; the id at this index is sent
     * with the update.
     */
    private var editedCommentPosition: Int = 0

    /**
     * Looks up the sheet's behavior and wires the send button, the state callback, the two
     * expand/collapse toggles and the image remove button.
     */
    private fun bottomSheetComment() {
        sheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.bottomSheetComment))
        // Raises the send row in its parent's z-order so it is drawn above, and receives touches
        // before, the views it overlaps.
        findViewById<RelativeLayout>(R.id.llEnter).bringToFront()
        findViewById<RelativeLayout>(R.id.llEnter).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A comment shorter than 5 characters is rejected with a toast, and no request is
                // made.
                if (!textCommentValidation()) {
                    showToast(resources.getString(R.string.comment_validation))
                } else {
                    showLoadingIndicator(resources.getString(R.string.loading))
                    // Edit and create send the same text and image; edit also sends the id of the
                    // comment at editedCommentPosition, looked up at send time.
                    if (isEdit) {
                        viewModel.fetchUpdateComment(
                            threadData?.bookId.toString(),
                            topic?.id.toString(),
                            threadData?.comments?.get(editedCommentPosition)?.id.toString(),
                            findViewById<AppCompatEditText>(R.id.tvComment).text.toString(),
                            imageThreadBase64
                        )
                    } else {
                        viewModel.fetchCreateComment(
                            threadData?.bookId.toString(),
                            topic?.id.toString(),
                            findViewById<AppCompatEditText>(R.id.tvComment).text.toString(),
                            imageThreadBase64
                        )
                    }
                }

            }
        })
        BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.bottomSheetComment)).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsing resets the composer: it hides the keyboard, clears the text, restores
                // the 600 px input height, hides the image preview and ends an edit.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(findViewById<View>(R.id.view)?.windowToken, 0)
                    findViewById<AppCompatEditText>(R.id.tvComment).text?.clear()
                    findViewById<EditText>(R.id.tvComment).layoutParams.height = 600
                    findViewById<AppCompatEditText>(R.id.tvComment).requestLayout()
                    findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.GONE
                    isEdit = false
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Expanding focuses the input and opens the keyboard so the user can type at
                    // once.
                    findViewById<AppCompatEditText>(R.id.tvComment).requestFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(findViewById<AppCompatEditText>(R.id.tvComment), InputMethodManager.SHOW_IMPLICIT)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        // Tapping the sheet toggles it: collapsed goes to expanded, and any other state, dragging
        // included, goes to collapsed.
        findViewById<LinearLayout>(R.id.bottomSheetComment).setOnClickListener {
            if (sheetBehavior != null && sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                if (sheetBehavior != null) {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            } else {
                if (sheetBehavior != null) {
                    sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        // The title toggles the sheet with the same rule as the sheet itself.
        findViewById<AppCompatTextView>(R.id.tvTitleBottomSheet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (sheetBehavior != null && sheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (sheetBehavior != null) {
                        sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                } else {
                    if (sheetBehavior != null) {
                        sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        })

        // Removing the attached image hides the preview, shrinks the input to 200 px and
        // overwrites the stored image string.
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            findViewById<EditText>(R.id.tvComment).layoutParams.height = 200
            findViewById<AppCompatEditText>(R.id.tvComment).requestLayout()
            findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.GONE
            imageThreadBase64 = ""

        }
    }

    /**
     * Encodes a bitmap as JPEG at quality 70 and returns the bytes as Base64; the DEFAULT flag
     * wraps the output into lines, and the caller adds the data URI prefix.
     */
    private fun getStringImage(bmp : Bitmap) : String {
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos)
        val imageBytes = baos.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }


    /**
     * Registers one observer per view model stream; each is tied to this activity's lifecycle, so
     * no callbacks arrive after it is destroyed.
     */
    private fun observeLiveData() {
        // Like taps arrive as a position: -1 likes the topic, and any other value likes the
        // comment at that index of threadData.comments.
        viewModel.onClickLikeComment.observe(this, object : Observer<Int> {
            override fun onChanged(position: Int?) {
                showLoadingIndicator(resources.getString(R.string.loading))
                // Stored so that likeCommentLiveData knows which comment to update when the
                // response arrives.
                likeCommentPosition = position!!

                if (likeCommentPosition == -1) {
                    viewModel.fetchLikeThread(
                        threadData?.bookId.toString(),
                        topic?.id.toString(),
                        "up"
                    )
                } else {
                    viewModel.fetchLikeComment(
                        threadData?.bookId.toString(),
                        topic?.id.toString(),
                        threadData?.comments?.get(position)?.id.toString(),
                        "up"
                    )
                }
            }
        })

        // Same routing as the like observer, but with the direction "down".
        viewModel.onClickUnLikeComment.observe(this, object : Observer<Int> {
            override fun onChanged(position: Int?) {
                showLoadingIndicator(resources.getString(R.string.loading))
                likeCommentPosition = position!!
                if (likeCommentPosition == -1) {
                    viewModel.fetchLikeThread(
                        threadData?.bookId.toString(),
                        topic?.id.toString(),
                        "down"
                    )
                } else {
                    viewModel.fetchLikeComment(
                        threadData?.bookId.toString(),
                        topic?.id.toString(),
                        threadData?.comments?.get(position)?.id.toString(),
                        "down"
                    )
                }
            }
        })

        // A first-page load replaces threadData and builds a fresh adapter; if topic is still
        // null, no adapter is created and the list is set to none.
        viewModel.commentsLiveData.observe(this, object : Observer<ThreadListResponse?> {
            override fun onChanged(mThreadListResponse: ThreadListResponse?) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                threadData = mThreadListResponse!!.data
                commentForumAdapter =
                    topic?.let { DetailThreadCommentAdapter(
                        this@ThreadDetailActivity,
                        viewModel,
                        mThreadListResponse.data,
                        it
                    ) }
                // The layout manager and adapter are set again on every load, so the list always
                // shows the newest adapter instance.
                findViewById<RecyclerView>(R.id.rvComment).layoutManager = LinearLayoutManager(this@ThreadDetailActivity)
                findViewById<RecyclerView>(R.id.rvComment).adapter = commentForumAdapter
                findViewById<RecyclerView>(R.id.rvComment).adapter?.notifyDataSetChanged()

            }
        })

        // Takes the topic from a comment tree response and reattaches the current adapter;
        // threadData is left unchanged here.
        viewModel.commentTreeLiveData.observe(this, object : Observer<CommentTreeResponse?> {
            override fun onChanged(mCommentTreeResponse: CommentTreeResponse?) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                topic = mCommentTreeResponse!!.data.topic

                findViewById<RecyclerView>(R.id.rvComment).layoutManager = LinearLayoutManager(this@ThreadDetailActivity)
                findViewById<RecyclerView>(R.id.rvComment).adapter = commentForumAdapter
                findViewById<RecyclerView>(R.id.rvComment).adapter?.notifyDataSetChanged()

            }
        })

        // On a failed load only the spinners stop; the list keeps whatever it showed before.
        viewModel.errorCommentsLiveData.observe(this, object : Observer<Throwable?> {
            override fun onChanged(throwable: Throwable?) {
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }
        })

        // Appends the next page to the existing comment list. Example: with 5 comments loaded, a
        // page of 5 brings the size to 10; with dataTotal 12, the next page brings it to 12 and
        // isEnd turns true.
        viewModel.commentsPaginationLiveData.observe(this, object : Observer<ThreadListResponse?> {
            override fun onChanged(mThreadListResponse: ThreadListResponse?) {
                binding.progressBar.visibility = View.GONE
                // Size before appending, or 0 when there is no list yet.
                val lastItemPositionBeforeAdding: Int = if(threadData != null && threadData?.comments != null)
                    threadData?.comments?.size!!
                else
                    0

                threadData?.comments?.addAll(mThreadListResponse!!.data.comments)

                val lastItemPositionAfterAdding: Int = if(threadData != null && threadData?.comments != null)
                    threadData?.comments?.size!!
                else
                    0

                commentForumAdapter?.notifyItemRangeChanged(lastItemPositionBeforeAdding, lastItemPositionAfterAdding)
                commentForumAdapter?.notifyDataSetChanged()
                // Only exact equality with the server total ends paging; a count that never
                // matches keeps paging open.
                if (threadData?.comments?.size == mThreadListResponse!!.data.pageInfo.dataTotal) {
                    isEnd = true
                }
            }
        })

        // Opens the comment detail screen for one comment, passing it both alone and as a
        // one-element list, together with the thread and topic.
        viewModel.onClickThreadComment.observe(this, object : Observer<Int> {
            override fun onChanged(position: Int?) {
                val comments = ArrayList<Comment>()
                comments.add(threadData!!.comments[position!!])
                CommentDetailActivity.startActivity(this@ThreadDetailActivity, threadData!!.comments[position], threadData!!, topic!!,comments, "")
            }
        })

        // The position picks which comment's image is shown full size.
        viewModel.onClickImage.observe(this, object : Observer<Int> {
            override fun onChanged(position: Int?) {
                showImageDialog(position!!)
            }
        })


        // After a successful post, the composer is cleared and collapsed, the title reset and the
        // image dropped, and the list is reloaded from page 1 so the new comment appears.
        viewModel.createCommentLiveData.observe(this, object : Observer<CreateCommentResponse?> {
            override fun onChanged(mCreateCommentResponse: CreateCommentResponse?) {
                dismissLoadingIndicator()
                findViewById<AppCompatEditText>(R.id.tvComment).text?.clear()
                sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                findViewById<TextView>(R.id.tvTitleBottomSheet).text = resources.getString(R.string.give_comment)
                imageThreadBase64 = null
                incrementIndex = 1
                isEnd = false
                viewModel.fetchComments(threadData?.bookId.toString(), topic?.id.toString(), 1, 5)

            }
        })

        // Updates the liked comment in place from the response: a count of "7" becomes "8" when
        // isLikeUp is true and "6" when it is false; a missing count is taken as 0.
        viewModel.likeCommentLiveData.observe(this, object : Observer<LikeCommentResponse?> {
            override fun onChanged(mLikeCommentResponse: LikeCommentResponse?) {
                dismissLoadingIndicator()
                val count = if (threadData != null && threadData?.comments != null && threadData?.comments?.get(
                        likeCommentPosition
                    ) != null && threadData?.comments?.get(likeCommentPosition)
                        ?.getTotalLike() != null
                )
                    threadData?.comments?.get(likeCommentPosition)?.getTotalLike()!!.toInt()
                else
                    0
                // The isLikeUp value in the response, not the button that started the request,
                // decides the direction of the change.
                if (mLikeCommentResponse?.data?.isLikeUp!!) {
                    if (threadData != null && threadData?.comments != null && threadData?.comments?.get(
                            likeCommentPosition
                        ) != null
                    )
                        threadData?.comments?.get(likeCommentPosition)?.setTotalLike((count + 1).toString())
                } else {
                    if (threadData != null && threadData?.comments != null && threadData?.comments?.get(
                            likeCommentPosition
                        ) != null
                    )
                        threadData?.comments?.get(likeCommentPosition)?.setTotalLike((count - 1).toString())
                }

                if (threadData != null && threadData?.comments != null && threadData?.comments?.get(
                        likeCommentPosition
                    ) != null
                )
                    // The liked flag is copied from the response so the adapter can draw the
                    // button state.
                    threadData?.comments?.get(likeCommentPosition)?.setIsLiked(mLikeCommentResponse.data?.isLikeUp)

                // The adapter receives the whole thread so it can redraw the changed like.
                threadData?.let {
                    commentForumAdapter?.updateLike(it)
                }
            }
        })

        // Applies the same count rule to the topic, so totalLike "3" becomes "4" or "2"; the topic
        // is then rebound so the layout shows it.
        viewModel.likeThreadLiveData.observe(this, object : Observer<LikeCommentResponse?> {
            override fun onChanged(likeCommentResponse: LikeCommentResponse?) {
                dismissLoadingIndicator()
                val count =if (topic != null && topic?.totalLike != null)
                    topic?.totalLike!!.toInt()
                else
                    0
                if (likeCommentResponse?.data?.isLikeUp!!) {
                        topic?.setTotalLike((count + 1).toString())
                        topic?.setIsLiked(likeCommentResponse.data?.isLikeUp)
                } else {
                        topic?.setTotalLike((count - 1).toString())
                        topic?.setIsLiked(likeCommentResponse.data?.isLikeUp)
                }
                binding.topic = topic
            }
        })

        // Like and unlike failures close the loading indicator and show the error's message.
        viewModel.errorLikeCommentLiveData.observe(this, object : Observer<Throwable?> {
            override fun onChanged(throwable: Throwable?) {
                dismissLoadingIndicator()
                showToast(throwable?.message ?: "")
            }
        })

        // A successful delete reloads from page 1 and reopens paging; the composer is not touched.
        viewModel.deleteCommentLiveData.observe(this, object : Observer<CreateCommentResponse?> {
            override fun onChanged(mCreateCommentResponse: CreateCommentResponse?) {
                dismissLoadingIndicator()
                incrementIndex = 1
                isEnd = false
                viewModel.fetchComments(threadData?.bookId.toString(), topic?.id.toString(), 1, 5)

            }
        })

        viewModel.errorDeleteCommentLiveData.observe(this, object : Observer<Throwable?> {
            override fun onChanged(throwable: Throwable?) {
                dismissLoadingIndicator()
                showToast(throwable?.message ?: "")
            }
        })

        // A successful update ends edit mode and resets the composer and paging just as a new post
        // does, then reloads page 1.
        viewModel.updateCommentLiveData.observe(this, object : Observer<CreateCommentResponse?> {
            override fun onChanged(mCreateCommentResponse: CreateCommentResponse?) {
                dismissLoadingIndicator()
                isEdit = false
                findViewById<AppCompatEditText>(R.id.tvComment).text?.clear()
                sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                findViewById<TextView>(R.id.tvTitleBottomSheet).text = resources.getString(R.string.give_comment)
                imageThreadBase64 = null
                incrementIndex = 1
                isEnd = false
                viewModel.fetchComments(threadData?.bookId.toString(), topic?.id.toString(), 1, 5)

            }
        })

        // A failed update also ends edit mode and clears the composer and image, but leaves the
        // page state and the list as they were.
        viewModel.errorUpdateCommentLiveData.observe(this, object : Observer<Throwable?> {
            override fun onChanged(throwable: Throwable?) {
                dismissLoadingIndicator()
                isEdit = false
                showToast(throwable?.message ?: "")
                imageThreadBase64 = null
                findViewById<AppCompatEditText>(R.id.tvComment).text?.clear()
                sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                findViewById<TextView>(R.id.tvTitleBottomSheet).text = resources.getString(R.string.give_comment)

            }
        })

    }

    /**
     * The scroll listener is attached only when the layout contains the scroll view.
     */
    private fun recyclerViewPagination() {
        if(findViewById<NestedScrollView>(R.id.scrollView) != null)
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldscrollX: Int,
                oldscrollY: Int
            ) {

                // load the next page once the bottom of the content is reached
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                    // Example: content 2400 px tall in an 1800 px view reaches the bottom at
                    // scrollY 600, which asks for the next page of 5 unless isEnd is set.
                    if (!isEnd) {
                        binding.progressBar.visibility = View.VISIBLE
                        // The page number is raised before the request, so the observer appends
                        // that page to the list.
                        incrementIndex += 1
                        viewModel.fetchCommentsPagination(
                            threadData?.bookId.toString(),
                            topic?.id.toString(),
                            incrementIndex,
                            5
                        )
                    }
                }
            }
        })
    }

    /**
     * Shows the comment's image in an untitled, cancelable dialog; Glide loads it from the
     * comment's commentImage.
     */
    private fun showImageDialog(position: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.image_layout)
        Glide.with(this).load(threadData?.comments?.get(position)?.commentImage).into(dialog.findViewById<ImageView>(R.id.ivThreadDetail))
        dialog.show()
    }

    /**
     * Counts the characters in the input, treating null text as 0; 5 or more passes.
     */
    private fun textCommentValidation(): Boolean {
        val textCommentLength = findViewById<AppCompatEditText>(R.id.tvComment).text?.length ?: 0
        return textCommentLength >= 5
    }


    /**
     * Opens the gallery picker with request code 1, which onActivityResult matches.
     */
    private fun uploadByGallery() {
        findViewById<ImageView>(R.id.ivGallery).setOnClickListener { v ->
            val pickImage = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(pickImage, 1)
        }
    }

    /**
     * A tap outside an expanded sheet collapses it and resets the title; the event is still passed
     * to super, so the tapped view also receives it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = Rect()
                findViewById<LinearLayout>(R.id.bottomSheetComment).getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    findViewById<TextView>(R.id.tvTitleBottomSheet).text = resources.getString(R.string.give_comment)
                    sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Handles the gallery result: the picked image is decoded, shown as a preview and stored as a
     * data URI for the next send.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super
            .onActivityResult(requestCode, resultCode, data)

        val imageUri: Uri?
        if(resultCode != RESULT_CANCELED) {
            // image picked from the gallery
            if (requestCode == 1) {

                if (resultCode == RESULT_OK && data != null) {

                    try {
                        // The input switches to wrapping its content while an image is attached.
                        findViewById<EditText>(R.id.tvComment).layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT

                        imageUri = data.data
                        val imageStream =
                            imageUri?.let { this@ThreadDetailActivity.contentResolver?.openInputStream(it) }
                        // use closes the stream after decoding, even when decoding throws.
                        val selectedImage = imageStream.use { BitmapFactory.decodeStream(it) }

                        // The preview is decoded from the JPEG bytes at quality 70, so it shows
                        // the image as compressed.
                        val stream = ByteArrayOutputStream()
                        selectedImage .compress(Bitmap.CompressFormat.JPEG, 70, stream)
                        val previewBitmap =
                            BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))

                        findViewById<ImageView>(R.id.ivThread).setImageBitmap(previewBitmap)
                        findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.VISIBLE

                        // The stored value compresses the original bitmap again with the same
                        // settings and adds the data URI prefix; because this is the last step, an
                        // earlier failure leaves imageThreadBase64 unchanged.
                        imageThreadBase64 = "data:image/jpeg;base64,${getStringImage(selectedImage)}"

                    } catch (e: Exception) {
                        // A failure such as an unreadable URI or a bitmap that cannot be decoded
                        // ends here with a generic error toast.
                        e.printStackTrace()
                        showToast(resources.getString(R.string.something_is_wrong))
                    }
                }
            }
        }
    }

    /**
     * The setup order matters: the sheet's behavior must exist before the observers use it, and
     * the observers are registered before the first fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_thread)
        viewModel = ViewModelProviders.of(this).get(ForumViewModel::class.java)
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onBackPressed()
            }
        })
        try {
            // A missing or wrong-typed extra makes the cast throw; the catch leaves threadData
            // null and the screen still opens.
            threadData = intent!!.getSerializableExtra(threadDataKey) as ThreadData
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            topic = intent!!.getSerializableExtra(topicKey) as Topic
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            commentId = intent!!.getStringExtra("COMMENT_ID")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Binds the view model, thread and topic to the layout; the topic is bound again after
        // each topic like.
        binding.bookViewModel = viewModel
        binding.threadData = threadData
        binding.topic = topic

        bottomSheetComment()
        observeLiveData()
        recyclerViewPagination()
        uploadByGallery()
        // The spinner is shown for the first load, and the comments observer hides it.
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // If threadData or topic is null, toString on the null value yields the text "null" as the
        // id.
        viewModel.fetchComments(threadData?.bookId.toString(), topic?.id.toString(), 1,5)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener(this)
    }

    companion object {
        private const val threadDataKey = "threadDataKey"
        private const val topicKey = "topicKey"

        /**
         * The thread and topic travel as Serializable extras under the keys that onCreate reads
         * back.
         */
        fun startActivity(sourceActivity: BaseActvitiy, threadData: ThreadData, topic: Topic) {
            val intent = Intent(sourceActivity, ThreadDetailActivity::class.java)
            intent.putExtra(threadDataKey, threadData)
            intent.putExtra(topicKey, topic)
            sourceActivity.startActivity(intent)
            Log.d("screen", "thread detail")
        }
    }

    /**
     * Switches the composer into edit mode for the comment at position, filling in its text and
     * showing its image when it has one.
     */
    fun onEditCommentPressed(text:String, position: Int) {
        // isEdit and editedCommentPosition are set first, because the send button reads them later
        // to choose the update call.
        isEdit = true
        editedCommentPosition = position
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        findViewById<AppCompatEditText>(R.id.tvComment).setText(text)
        findViewById<EditText>(R.id.tvComment).layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        findViewById<AppCompatEditText>(R.id.tvComment).requestLayout()
        findViewById<TextView>(R.id.tvTitleBottomSheet).text = resources.getString(R.string.edit_comment)
        // Only a comment with an image shows the preview area.
        if (!threadData?.comments?.get(position)?.commentImage.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.VISIBLE
            Glide.with(this).load(threadData?.comments?.get(position)?.commentImage)
                .into(findViewById<ImageView>(R.id.ivThread))
        } else {
            findViewById<RelativeLayout>(R.id.rlThreadImage).visibility = View.GONE
            findViewById<AppCompatEditText>(R.id.tvComment).requestLayout()

        }


    }

    /**
     * Pull-to-refresh reloads page 1 with 5 items and reopens paging.
     */
    override fun onRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
        isEnd = false
        incrementIndex = 1
        viewModel.fetchComments(threadData?.bookId.toString(), topic?.id.toString(), 1,5)
    }

    /**
     * Each restart of the activity reloads the comment list from page 1.
     */
    override fun onRestart() {
        super.onRestart()
        onRefresh()
    }

}
