/*
 * Shows one forum comment with the comment chain above it, its paged replies and a bottom sheet
 * for writing a reply. startActivity packs the comment, thread data, topic, comment chain and an
 * id into an Intent, and onCreate reads them back, binds them, fills rvMainComment with the chain
 * and asks for page 1 of replies with 5 per page. Every server result comes back through
 * ForumViewModel LiveData watched in observerLiveData, which rebuilds or extends the reply adapter
 * and changes like counts in place. Paging state (incrementIndex, isLoading, isEnd) is shared by
 * the scroll listener, the pagination observers and every path that reloads page 1; each reload
 * sets the index back to 1 and clears isEnd. The sheet's text field serves both new replies and
 * edits, with isEdit and editedCommentPosition choosing the request, and a gallery pick adds a
 * base64 JPEG.
 */
package co.ralvafen.stark.views.forum.commentDetail

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityDetailCommentBinding
import co.ralvafen.stark.model.forum.comments.Comment
import co.ralvafen.stark.model.forum.comments.CreateCommentResponse
import co.ralvafen.stark.model.forum.comments.LikeCommentResponse
import co.ralvafen.stark.model.forum.threads.ThreadData
import co.ralvafen.stark.model.forum.threads.ThreadListResponse
import co.ralvafen.stark.model.forum.threads.Topic
import co.ralvafen.stark.viewModels.ForumViewModel
import co.ralvafen.stark.views.forum.commentDetail.adapter.CommentAdapter
import co.ralvafen.stark.views.forum.commentDetail.adapter.MainCommentAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.synthetic.main.activity_detail_comment.*
import kotlinx.android.synthetic.main.fragment_comment_detail.*
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.Serializable

/**
 * Screen for one comment; it also acts as the refresh listener of its own swipe layout.
 */
class CommentDetailActivity : BaseActvitiy(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Extra keys shared by startActivity, which writes them, and onCreate, which reads them,
         * so each pair has to match.
         */
        private val commentKey = "commentKey"
        private val threadDateKey = "threadDataKey"
        private val topicKey = "topicKey"
        private val commentListKey ="commentListKey"
        private val commentIdKey ="commentIdKey"

        /**
         * The models go in as Serializable extras; the list is cast to Serializable to pick that
         * putExtra overload, and the cast throws ClassCastException at run time if the given list
         * object is not Serializable.
         */
        fun startActivity(
            sourceActivity: BaseActvitiy,
            comment: Comment,
            threadData: ThreadData,
            topic: Topic,
            commentList: List<Comment>,
            commentId:String
        ) {
            val intent = Intent(sourceActivity, CommentDetailActivity::class.java)
            intent.putExtra(commentKey, comment)
            intent.putExtra(threadDateKey, threadData)
            intent.putExtra(topicKey, topic)
            intent.putExtra(commentListKey, commentList as Serializable)
            // The id goes in as a String, which onCreate reads back through getSerializableExtra
            // and a cast.
            intent.putExtra(commentIdKey, commentId)
            sourceActivity.startActivity(intent)
            Log.d("screen","comment detail")

        }
    }

    /**
     * Set by bottomSheetComment; read by dispatchTouchEvent, the sheet toggles and every observer
     * that collapses the sheet.
     */
    private var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    private var bottomSheet: LinearLayout? = null
    /**
     * Also the scroll listener's source for item count and first visible position.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    private lateinit var viewModel: ForumViewModel
    private var isEdit = false
    /**
     * Holds a "data:image/jpeg;base64," string after a gallery pick and is sent with a create or
     * update; it is reset to null after each such response.
     */
    private var imageThreadBase64: String? = null
    private var comment: Comment? = null
    private var threadData: ThreadData? = null
    private var topic: Topic? = null
    private var commentAdapter: CommentAdapter? = null
    private var mainCommentAdapter: MainCommentAdapter? = null
    /**
     * Chain of comments shown in rvMainComment; the like handler takes its last entry to be the
     * current comment.
     */
    private var listComment = mutableListOf<Comment>()
    /**
     * -1 targets the topic, -2 targets this screen's comment, and any other value is an index into
     * threadData.comments. The like response handler reads it to know which object to update.
     */
    private var likeCommentPosition = 0
    private var editedCommentPosition = 0
    /**
     * Number of the last reply page asked for; it starts at 1 because onCreate loads page 1.
     */
    private var incrementIndex = 1
    /**
     * Set once the loaded count equals the server's dataTotal. It stops further page requests
     * until a reload of page 1 clears it.
     */
    private var isEnd = false
    private var isLoading = false
    private lateinit var binding: ActivityDetailCommentBinding
    private var commentId = ""


    /**
     * All observers use this activity as lifecycle owner, so LiveData delivers only while it is
     * started and drops them on destroy.
     */
    private fun observerLiveData() {
        // The tapped reply is appended so the new screen gets the chain plus that reply, then
        // removed right after the call so this screen's own chain is unchanged; the new screen
        // gets an empty commentId.
        viewModel.onClickCommentDetail.observe(this, Observer<Int> { position ->
            listComment.add(threadData!!.comments[position])
            Companion.startActivity(this@CommentDetailActivity, threadData!!.comments[position],
                    threadData!!, topic!!, listComment,"")
            listComment.removeAt(listComment.size - 1)
        })

        // Position -1 likes the topic, -2 likes this screen's comment, and any other value likes
        // that reply, e.g. 3 likes threadData.comments[3]. The position is stored first because
        // the response handler needs it.
        viewModel.onClickLikeComment.observe(this, Observer<Int> { position ->
            showLoadingIndicator(resources.getString(R.string.loading))
            likeCommentPosition = position
            if (likeCommentPosition == -1) {
                viewModel.fetchLikeThread(threadData?.bookId.toString(), topic?.id.toString(), "up")
            } else if (likeCommentPosition == -2) {
                viewModel.fetchLikeComment(threadData?.bookId.toString(), topic?.id.toString(), comment?.id.toString(), "up")

            } else

                viewModel.fetchLikeComment(threadData?.bookId.toString(), topic?.id.toString(), threadData?.comments?.get(position)?.id.toString(), "up")

        })
        // Same three targets as the like observer, sending "down" instead of "up".
        viewModel.onClickUnLikeComment.observe(this, Observer<Int> { position ->
            showLoadingIndicator(resources.getString(R.string.loading))
            likeCommentPosition = position
            if (likeCommentPosition == -1) {
                viewModel.fetchLikeThread(threadData?.bookId.toString(), topic?.id.toString(), "down")

            } else if (likeCommentPosition == -2) {
                viewModel.fetchLikeComment(threadData?.bookId.toString(), topic?.id.toString(), comment?.id.toString(), "down")

            } else
                viewModel.fetchLikeComment(threadData?.bookId.toString(), topic?.id.toString(), threadData?.comments?.get(position)?.id.toString(), "down")

        })

        viewModel.onClickImage.observe(this, Observer<Int> { position ->
            showImageDialog(position)
        })

        // Page 1 replaces threadData.comments and builds a fresh CommentAdapter from the response.
        // If topic is null, let skips and the adapter set is null; an empty reply list hides the
        // recycler instead.
        viewModel.commentDetailLiveData.observe(this, Observer<ThreadListResponse> { response ->
            progressBarComment.visibility = View.GONE
            swipeRefreshCommentDetails.isRefreshing = false
            threadData?.comments = response.data.comments
            if (response.data.comments.size > 0) {
                rvComment.visibility = View.VISIBLE
                commentAdapter = topic?.let { CommentAdapter(this@CommentDetailActivity, viewModel, response.data, threadData?.bookId.toString(), it) }
                rvComment.adapter = commentAdapter
                commentAdapter?.notifyDataSetChanged()
            } else {
                rvComment.visibility = View.GONE

            }
        })

        // A failed page 1 only stops the two indicators; the current list stays as it was.
        viewModel.errorCommentDetailLiveData.observe(this, Observer<Throwable> { error ->
            progressBarComment.visibility = View.GONE
            swipeRefreshCommentDetails.isRefreshing = false
        })

        // Appends one page to threadData.comments. With 5 loaded and 5 received, sizeInitial is 5
        // and sizeAfter 10. isEnd is set only when the size equals dataTotal exactly: with
        // dataTotal 12, pages of 5, 5 and 2 give 12 and stop paging.
        viewModel.commentDetailPaginationLiveData.observe(this, Observer<ThreadListResponse> { response ->
            binding.progressBar.visibility = View.GONE
            isLoading = false
            var sizeInitial = threadData?.comments?.size ?: 0
            threadData?.comments?.addAll(response.data.comments)
            var sizeAfter = threadData?.comments?.size ?: 0
            commentAdapter?.notifyItemRangeChanged(sizeInitial, sizeAfter)
            commentAdapter?.notifyDataSetChanged()
            if (threadData?.comments?.size == response.data.pageInfo.dataTotal) {
                isEnd = true

            }
        })

        // A failed page is asked for again on the next scroll.
        viewModel.errorCommentDetailPaginationLiveData.observe(this, Observer<Throwable> {
            binding.progressBar.visibility = View.GONE
            incrementIndex -= 1
            isLoading = false
        })

        // A new reply resets the sheet and paging and reloads page 1, so the reply shows up in the
        // server's order.
        viewModel.createCommentTreeLiveData.observe(this, Observer<CreateCommentResponse> {
            dismissLoadingIndicator()
            tvComment.text?.clear()
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            tvTitleBottomSheet.text = resources.getString(R.string.give_comment)
            imageThreadBase64 = null
            isEnd = false
            incrementIndex = 1
            viewModel.fetchCommentDetail(threadData?.bookId.toString(), topic?.id.toString(), comment?.id.toString(), 1, 5)

        })

        // A saved edit ends edit mode, resets the sheet and paging and reloads page 1.
        viewModel.updateCommentLiveData.observe(this, Observer<CreateCommentResponse> {
            dismissLoadingIndicator()
            isEdit=false
            isEnd=false
            incrementIndex = 1
            tvComment.text?.clear()
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            tvTitleBottomSheet.text = resources.getString(R.string.give_comment)
            imageThreadBase64 = null
            viewModel.fetchCommentDetail(threadData?.bookId.toString(), topic?.id.toString(), comment?.id.toString(), 1, 5)

        })

        // A failed edit drops the draft and the picked image as well as edit mode; the list is not
        // reloaded.
        viewModel.errorUpdateCommentLiveData.observe(this, Observer<Throwable> { throwable ->
            isEdit=false
            dismissLoadingIndicator()
            showToast(throwable?.message ?: "")
            imageThreadBase64 = null
            tvComment.text?.clear()
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            tvTitleBottomSheet.text = resources.getString(R.string.give_comment)
        })

        // After a delete the list is rebuilt from page 1 rather than removing the row locally.
        viewModel.deleteCommentLiveData.observe(this, Observer<CreateCommentResponse> {
            dismissLoadingIndicator()
            isEnd = false
            incrementIndex = 1
            viewModel.fetchCommentDetail(threadData?.bookId.toString(), topic?.id.toString(), comment?.id.toString(), 1, 5)

        })

        viewModel.errorDeleteCommentLiveData.observe(this, Observer<Throwable> { throwable ->
            dismissLoadingIndicator()
            showToast(throwable?.message ?: "")

        })

        // totalLike is stored as a string and changed by one, e.g. "7" becomes "8" when the server
        // says isLikeUp, or "6" when it does not. A null topic counts as 0 and nothing is written.
        // Setting binding.topic again refreshes the bound views.
        viewModel.likeThreadLiveData.observe(this, Observer<LikeCommentResponse> { response ->
            dismissLoadingIndicator()
            var currentTotalLike = topic?.totalLike?.toInt() ?: 0
            if (response.data.isLikeUp) {
                topic?.let {
                    currentTotalLike += 1
                    it.totalLike = currentTotalLike.toString()
                }
                topic?.let { it.isLiked = response.data.isLikeUp }
            } else {
                topic?.let {
                    currentTotalLike -= 1
                    it.totalLike = currentTotalLike.toString()
                }
                topic?.let { it.isLiked = response.data.isLikeUp }
            }
            binding.topic = topic

        })
        // Uses likeCommentPosition, set when the request was sent, to choose between this screen's
        // comment (-2) and a reply index; a like on the topic goes through likeThreadLiveData
        // instead.
        viewModel.likeCommentLiveData.observe(this, Observer<LikeCommentResponse> { response ->
            dismissLoadingIndicator()
            if (likeCommentPosition == -2) {
                var currentTotalLike = comment?.totalLike?.toInt() ?: 0
                if (response.data.isLikeUp) {
                    comment?.let {
                        currentTotalLike += 1
                        it.totalLike = currentTotalLike.toString()
                    }
                    comment?.let { it.isLiked = response.data.isLikeUp }
                } else {
                    comment?.let {
                        currentTotalLike -= 1
                        it.totalLike = currentTotalLike.toString()
                    }
                    comment?.let { it.isLiked = response.data.isLikeUp }
                }
                // The chain's last entry is swapped for the updated comment, and rvMainComment
                // gets a new adapter so the new count shows.
                if (listComment.isNotEmpty()) listComment.removeAt(listComment.size - 1)
                comment?.let { listComment.add(it) }


                rvMainComment.apply {
                    mainCommentAdapter = MainCommentAdapter(this@CommentDetailActivity, viewModel, listComment)
                    layoutManager = LinearLayoutManager(this@CommentDetailActivity)
                    adapter = mainCommentAdapter
                }
            } else {
                // For a reply the count is changed on threadData.comments[position], and
                // commentAdapter.updateLike gets the whole thread data.
                var currentTotalLike = threadData?.comments?.get(likeCommentPosition)?.totalLike?.toInt()
                        ?: 0
                if (response.data.isLikeUp) {
                    threadData?.comments?.get(likeCommentPosition)?.let {
                        currentTotalLike += 1
                        it.totalLike = currentTotalLike.toString()
                    }

                } else {
                    threadData?.comments?.get(likeCommentPosition)?.let {
                        currentTotalLike -= 1
                        it.totalLike = currentTotalLike.toString()
                    }

                }
                threadData?.comments?.get(likeCommentPosition)?.let { it.isLiked = response.data.isLikeUp }

                threadData?.let { commentAdapter?.updateLike(it) }
            }

        })

        // A failed like or unlike only shows the message; counts stay as they were.
        viewModel.errorLikeCommentLiveData.observe(this, Observer<Throwable> { throwable ->
            dismissLoadingIndicator()
            showToast(throwable?.message ?: "")

        })


    }


    /**
     * Loads the next reply page when the end of rvComment comes into view.
     */
    private fun recyclerViewListener() {
        rvComment.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The check passes once the last item is on screen: first
                // visible position plus children reaches the item count.
                val totalItemCount = linearLayoutManager?.itemCount ?: 0
                val visibleItemCount = linearLayoutManager?.childCount ?: 0
                val pastVisiblesItems = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
                if ((pastVisiblesItems + visibleItemCount) >= totalItemCount) {
                    // isLoading blocks repeat requests from the many onScrolled calls before the
                    // response comes. incrementIndex is raised before the call, e.g. from 1 to 2,
                    // and the error observer lowers it again.
                    if (!isEnd && !isLoading) {
                        isLoading = true
                        binding.progressBar.visibility = View.VISIBLE
                        incrementIndex += 1
                        viewModel.fetchCommentDetailPagination(threadData?.bookId.toString(), topic?.id.toString(), comment?.id.toString(), incrementIndex, 5)
                    }
                }
            }
        })
    }



    /**
     * The content view is set first because the binding and the synthetic view references both
     * depend on that layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_comment)
        viewModel = ViewModelProviders.of(this).get(ForumViewModel::class.java)
        binding.bookViewModel = viewModel
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // Each extra is read in its own try, so one missing or mistyped extra is printed and
        // leaves only that field at its start value (null, an empty list or an empty id); casting
        // a missing extra to a non-null type throws and is caught here.
        try {
            comment = intent?.getSerializableExtra(commentKey) as Comment
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            threadData = intent?.getSerializableExtra(threadDateKey) as ThreadData
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            topic = intent?.getSerializableExtra(topicKey) as Topic
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            listComment=intent?.getSerializableExtra(commentListKey) as MutableList<Comment>
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            commentId=intent?.getSerializableExtra(commentIdKey) as String
            Log.d("notif",commentId)
        } catch (e: Exception) {
            e.printStackTrace()
        }



        binding.bookViewModel = viewModel
        binding.threadData = threadData
        binding.topic = topic
        linearLayoutManager = LinearLayoutManager(this)

        // commentAdapter is still null here; the page 1 observer sets it.
        rvComment.apply {
            adapter = commentAdapter
            layoutManager = linearLayoutManager
        }


        rvMainComment.apply {
            mainCommentAdapter = MainCommentAdapter(this@CommentDetailActivity, viewModel, listComment)
            layoutManager = LinearLayoutManager(this@CommentDetailActivity)
            adapter = mainCommentAdapter

        }
        // post runs after layout, when the chain's rows exist, and scrolls scrollView2 to the last
        // row of the chain, which is the current comment.
        rvMainComment.apply {
            post(Runnable {
                scrollView2.smoothScrollTo(0, (rvMainComment.y + rvMainComment.getChildAt(listComment.size - 1).getY()).toInt())
            })
        }







        // Observers, the sheet, the scroll listener and the gallery button are set up before the
        // first fetch; the progress bar stays until the page 1 response or error arrives.
        observerLiveData()

        bottomSheetComment()
        recyclerViewListener()
        uploadByGallery()
        progressBarComment.visibility = View.VISIBLE
        // Page 1 with 5 per page; the scroll listener goes on from incrementIndex 1.
        viewModel.fetchCommentDetail(threadData?.bookId.toString(), topic?.id.toString(), comment?.id.toString(), 1, 5)
        swipeRefreshCommentDetails.setOnRefreshListener(this)


    }


    /**
     * Clears all three paging flags so scrolling can load pages again after the new page 1.
     */
    override fun onRefresh() {
        swipeRefreshCommentDetails.isRefreshing = true
        isEnd = false
        incrementIndex = 1
        isLoading = false
        viewModel.fetchCommentDetail(threadData?.bookId.toString(), topic?.id.toString(), comment?.id.toString(), 1, 5)
    }

    /**
     * Opens the sheet in edit mode. position indexes threadData.comments, and the send button
     * reads it back through editedCommentPosition to find the reply's id. An existing reply image
     * is shown with Glide; imageThreadBase64 is left as it is.
     */
    fun onEditCommentPressed(text: String, position: Int) {
        isEdit = true
        editedCommentPosition = position
        sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        tvComment.setText(text)
        tvComment.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        tvComment.requestLayout()
        tvTitleBottomSheet.text = resources.getString(R.string.edit_comment)

        if (threadData?.comments?.get(position)?.commentImage.isNullOrEmpty()) {
            rlThreadImage.visibility = View.GONE
            tvComment.requestLayout()
        } else {
            rlThreadImage.visibility = View.VISIBLE
            Glide.with(this).load(threadData?.comments?.get(position)?.commentImage).into(ivThread)

        }

    }

    /**
     * Needs at least 5 characters: "abcd" fails and "abcde" passes; a null text counts as 0.
     */
    private fun textCommentValidation(): Boolean {
        return (tvComment.text?.length ?: 0) >= 5
    }

    /**
     * A touch that starts outside the expanded sheet collapses it. super is still called, so the
     * touch also reaches the view under it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                val outRect = Rect()
                bottomSheet!!.getGlobalVisibleRect(outRect)

                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    tvTitleBottomSheet.text = resources.getString(R.string.give_comment)
                    sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Looks up the sheet and its behavior and wires the send button, the title, the close button
     * and the state callback.
     */
    private fun bottomSheetComment() {
        bottomSheet = findViewById<View>(R.id.bottomSheetComment) as LinearLayout
        sheetBehavior = BottomSheetBehavior.from(bottomSheetComment)
        llEnter.bringToFront()
        llEnter.setOnClickListener(View.OnClickListener {
            if (!textCommentValidation()) {
                showToast(resources.getString(R.string.comment_validation))
            } else {
                showLoadingIndicator(resources.getString(R.string.loading))
                // In edit mode the request targets the reply at editedCommentPosition; otherwise a
                // new reply is created under this screen's comment id.
                if (isEdit) {
                    viewModel.fetchUpdateComment(threadData?.bookId.toString(), topic?.id.toString(), threadData?.comments?.get(editedCommentPosition)?.id.toString(), tvComment.text.toString(), imageThreadBase64)

                } else
                    viewModel.fetchCreateCommentTree(threadData?.bookId.toString(), topic?.id.toString(), comment?.id.toString(), tvComment.text.toString(), imageThreadBase64)
            }


        })


        // BottomSheetBehavior.from returns the behavior already attached to the view, so this
        // callback acts on the same sheet as sheetBehavior.
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetComment)


        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {


            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsing hides the keyboard, empties the text, resets the field to 600 px,
                // hides the image preview and ends an edit.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    tvComment.text?.clear()
                    tvComment.layoutParams.height = 600
                    tvComment.requestLayout()
                    rlThreadImage.visibility = View.GONE
                    isEdit = false

                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    tvComment.requestFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(tvComment, InputMethodManager.SHOW_IMPLICIT)
                }

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })

        // Tapping the sheet or its title toggles between collapsed and expanded; any state other
        // than collapsed, such as dragging, collapses it.
        bottomSheetComment.setOnClickListener(View.OnClickListener {

            if (sheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

        })

        tvTitleBottomSheet.setOnClickListener(View.OnClickListener {
            if (sheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            } else {
                sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        })

        // Removes the picked image: hides the preview, shrinks the field to 200 px and clears the
        // stored image string.
        ivClose.setOnClickListener {
            tvComment.layoutParams.height = 200
            tvComment.requestLayout()
            rlThreadImage.visibility = View.GONE
            imageThreadBase64 = ""
        }

    }

    /**
     * Request code 1 is the one onActivityResult checks for.
     */
    private fun uploadByGallery() {
        ivGallery.setOnClickListener {

            val intent = Intent(
                    Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(intent, 1);
        }
    }


    /**
     * Compresses to JPEG at quality 70 and Base64-encodes the bytes; the DEFAULT flag wraps the
     * output into lines.
     */
    private fun getStringImage(bmp: Bitmap): String? {
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos)
        val imageBytes: ByteArray = baos.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        try {
            // Acts only on a completed gallery pick with data. Any failure while reading the image
            // is caught, printed and told in a toast.
            if (resultCode != Activity.RESULT_CANCELED && (requestCode == 1) && resultCode == Activity.RESULT_OK && data != null) {
                tvComment.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                val fullPhotoUrl = data.getData()
                var imageStream: InputStream? = null
                if (fullPhotoUrl != null) {
                    imageStream = contentResolver?.openInputStream(fullPhotoUrl)
                }
                // The stream is closed even if decoding throws; a null stream or a failed decode
                // leaves bmp null, and the next line then throws into the catch below.
                var bmp = try { BitmapFactory.decodeStream(imageStream) } finally { imageStream?.close() }
                val baos = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, baos)
                // The preview is decoded from the compressed bytes, so it shows the quality-70
                // result; the stored string compresses bmp again in getStringImage.
                val input = ByteArrayInputStream(baos.toByteArray())
                val bitmap = BitmapFactory.decodeStream(input);


                ivThread.setImageBitmap(bitmap)
                rlThreadImage.visibility = View.VISIBLE
                // The data-URI prefix names the JPEG type in front of the Base64 text.
                imageThreadBase64 = "data:image/jpeg;base64," + getStringImage(bmp)

            }
        } catch (e: Exception) {
            e.printStackTrace();
            showToast(resources.getString(R.string.something_is_wrong))
        }
    }

    /**
     * position indexes threadData.comments; the dialog has no title, can be closed with back or an
     * outside tap, and shows that reply's image full size.
     */
    private fun showImageDialog(position: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.image_layout)


        val ivThreadDetail = dialog.findViewById(R.id.ivThreadDetail) as ImageView
        Glide.with(this@CommentDetailActivity).load(threadData?.comments?.get(position)?.commentImage).into(ivThreadDetail)
        dialog.show()

    }
}
