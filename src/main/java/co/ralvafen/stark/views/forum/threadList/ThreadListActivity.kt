/*
 * Shows a book's discussion threads in a paged list and, when opened for a particular thread and
 * comment, forwards the user to that comment's detail screen. The activity asks ForumViewModel for
 * data and reacts to its LiveData streams: the first page, further pages, like results, comment
 * trees and errors. Clicks in the list come back through the view model as topic positions. The
 * activity looks those positions up in threadListResponse, so that field must hold the first page
 * before any click or like is handled. The page counter, the end flag and the loading flag are
 * shared by the scroll listener, the pagination observers and onRefresh.
 */
package co.ralvafen.stark.views.forum.threadList

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.ralvafen.stark.R
import co.ralvafen.stark.basedata.BaseActvitiy
import co.ralvafen.stark.databinding.ActivityThreadListBinding
import co.ralvafen.stark.model.forum.comments.CommentTreeResponse
import co.ralvafen.stark.model.forum.comments.LikeCommentResponse
import co.ralvafen.stark.model.forum.threads.ThreadData
import co.ralvafen.stark.model.forum.threads.ThreadListResponse
import co.ralvafen.stark.viewModels.ForumViewModel
import co.ralvafen.stark.views.forum.commentDetail.CommentDetailActivity
import co.ralvafen.stark.views.forum.threadDetail.ThreadDetailActivity
import co.ralvafen.stark.views.forum.threadList.adapter.ThreadListAdapter
import com.bumptech.glide.Glide

class ThreadListActivity : BaseActvitiy(), SwipeRefreshLayout.OnRefreshListener {
    private var bookId: String = ""
    private var threadId: String = ""
    private var commentId: String = ""
    /**
     * Number of the last page asked for. The first load uses page 1, so the first scroll-triggered
     * request uses page 2.
     */
    private var incrementIndex: Int = 1

    private lateinit var binding: ActivityThreadListBinding
    private lateinit var viewModel: ForumViewModel
    private var linearLayoutManager: LinearLayoutManager? = null
    private var threadListAdapter: ThreadListAdapter? = null
    private var isEnd = false
    private var isLoadingPage = false
    private var detailObserverAdded = false
    /**
     * Keeps the comment id for the detail screen, because commentId is cleared once its tree has
     * been requested.
     */
    private var treeCommentId: String = ""
    private var threadData: ThreadData? = null

    private var threadListResponse: ThreadListResponse? = null
    private var likeThreadPosition = 0
    private var threadPosition = 0

    companion object {
        private const val bookKey = "bookKey"
        private const val threadIdKey = "threadIdKey"
        private const val commentIdKey = "commentIdKey"

        /**
         * Opens the plain thread list. No thread or comment extras are put, so onCreate leaves
         * threadId and commentId empty.
         */
        fun startActivity(sourceActivity: BaseActvitiy, bookId: String) {
            val intent = Intent(sourceActivity, ThreadListActivity::class.java)
            intent.putExtra(bookKey, bookId)
            sourceActivity.startActivity(intent)
        }

        /**
         * Opens the list for a given thread and comment, so the first load goes on to fetch that
         * comment's tree.
         */
        fun startActivity(
            sourceActivity: BaseActvitiy,
            bookId: String,
            threadId: String,
            commentId: String
        ) {
            val intent = Intent(sourceActivity, ThreadListActivity::class.java)
            intent.putExtra(bookKey, bookId)
            intent.putExtra(threadIdKey, threadId)
            intent.putExtra(commentIdKey, commentId)
            sourceActivity.startActivity(intent)
        }
    }

    fun onRetry() {
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmerAnimation()
        viewModel.fetchThreads(bookId, 1, 5)
    }

    private fun observeLiveData() {
        viewModel.onClickLikeComment.observe(this, Observer<Int> {
            showLoadingIndicator(resources.getString(R.string.loading))
            // The position is stored before the request because the like response only carries the
            // new like state, not which topic it belongs to.
            likeThreadPosition = it
            threadPosition = it
            viewModel.fetchLikeThread(
                threadListResponse?.data?.bookId.toString(),
                threadListResponse?.data?.topics?.get(it)?.id.toString(),
                "up"
            )
        })
        viewModel.onClickUnLikeComment.observe(this, Observer<Int> {
            showLoadingIndicator(resources.getString(R.string.loading))
            likeThreadPosition = it
            threadPosition = it
            viewModel.fetchLikeThread(
                threadListResponse?.data?.bookId.toString(),
                threadListResponse?.data?.topics?.get(it)?.id.toString(),
                "down"
            )
        })
        viewModel.onClickDetail.observe(this, Observer<Int> {
            threadListResponse?.data?.let { data ->
                ThreadDetailActivity.startActivity(
                    this@ThreadListActivity,
                    data,
                    data.topics[it]
                )
            }
        })
        viewModel.onClickImage.observe(this, Observer<Int> {
            showImageDialog(it)
        })
        // Each full load builds a new adapter over the response. Paging state is not reset here;
        // onRefresh resets it.
        viewModel.threadsLiveData.observe(this, Observer<ThreadListResponse> {
            binding.shimmer.visibility = View.GONE
            binding.rvThread.visibility = View.VISIBLE
            binding.llErrorLayout.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            threadListResponse = it
            threadListAdapter = ThreadListAdapter(this@ThreadListActivity, viewModel, it.data)
            binding.rvThread.adapter = threadListAdapter
            threadListAdapter?.notifyDataSetChanged()
            // Started for a specific thread: detail clicks open the first topic, and a given comment id loads its tree
            if (threadId != "" && !detailObserverAdded) {
                // The flag stops a refresh from adding this observer again. The extra observer
                // opens the first topic.
                detailObserverAdded = true
                viewModel.onClickDetail.observe(this@ThreadListActivity, Observer<Int> {
                    threadListResponse?.data?.let { data ->
                        ThreadDetailActivity.startActivity(
                            this@ThreadListActivity,
                            data,
                            data.topics[0]
                        )
                    }
                })
            }
            if (threadId != "") {
                if (commentId != "") {
                    // threadData points at the same data object that threadListResponse holds, not
                    // at a copy.
                    this@ThreadListActivity.threadData = threadListResponse?.data
                    treeCommentId = commentId
                    viewModel.fetchCommentTree(commentId)
                    // Clearing the id means a later refresh, such as the one onRestart runs after
                    // returning from the detail screen, does not open the comment tree again.
                    commentId = ""
                }
            }
        })

        viewModel.commentTreeLiveData.observe(this, Observer<CommentTreeResponse> {
            binding.shimmer.visibility = View.GONE
            binding.rvThread.visibility = View.VISIBLE
            binding.llErrorLayout.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            // The tree's topic is added to the shared topics list, and the comment list is
            // replaced by the tree's comments.
            this@ThreadListActivity.threadData?.topics?.add(it.data.topic)
            this@ThreadListActivity.threadData?.comments = it.data.comments
            // The detail screen opens on the last comment of the tree. With three comments the
            // index is 2.
            val lastIndexComment = it.data.comments.size - 1
            CommentDetailActivity.startActivity(
                this@ThreadListActivity,
                threadData!!.comments[lastIndexComment],
                threadData!!,
                it.data.topic,
                it.data.comments,
                treeCommentId
            )
        })

        viewModel.errorThreadsLiveData.observe(this, Observer<Throwable> {
            binding.shimmer.visibility = View.GONE
            binding.rvThread.visibility = View.GONE
            binding.llErrorLayout.visibility = View.VISIBLE
            binding.swipeRefresh.isRefreshing = false
            // Clearing the loading flag lets scrolling request pages again after a failure.
            isLoadingPage = false
            binding.tvErrorMessage.text = it?.message ?: ""
        })

        viewModel.threadsPaginationLiveData.observe(this, Observer<ThreadListResponse> {
            binding.progressBar.visibility = View.GONE
            isLoadingPage = false
            binding.shimmer.stopShimmerAnimation()
            // The size is taken before appending, so it marks where the new items start. Five
            // topics plus a page of five gives lastIndex 5 and a total of 10.
            val lastIndex = threadListResponse?.data?.topics?.size ?: 0
            threadListResponse?.data?.topics?.addAll(it.data.topics)
            val totalItemCount = threadListResponse?.data?.topics?.size ?: 0
            threadListAdapter?.notifyItemRangeChanged(lastIndex, totalItemCount)
            threadListAdapter?.notifyDataSetChanged()
            // Paging stops once the local topic count equals the server's dataTotal.
            if (threadListResponse?.data?.topics?.size == it.pageInfo.dataTotal) isEnd = true
        })

        // A failed page is asked for again on the next scroll.
        viewModel.errorThreadsPaginationLiveData.observe(this, Observer<Throwable> {
            binding.progressBar.visibility = View.GONE
            // Stepping the counter back makes the next request ask for the same page number again.
            incrementIndex -= 1
            isLoadingPage = false
        })

        viewModel.likeThreadLiveData.observe(this, Observer<LikeCommentResponse> {
            dismissLoadingIndicator()
            // The like count is kept as a string, so it is parsed, moved by one and written back.
            // For example, "12" becomes "13" on a like up and "11" otherwise.
            var totalLike = threadListResponse?.data?.topics?.get(likeThreadPosition)?.totalLike?.toInt() ?: 0

            if (it.data?.isLikeUp as Boolean) {
                threadListResponse?.data?.topics?.get(likeThreadPosition)?.totalLike =
                    (++totalLike).toString()
            } else {
                threadListResponse?.data?.topics?.get(likeThreadPosition)?.totalLike =
                    (--totalLike).toString()
            }

            // likeThreadPosition and threadPosition hold the same value, because both are set from
            // the same click.
            val thread = threadListResponse?.data?.topics?.get(threadPosition)
            thread?.isLiked = it.data?.isLikeUp
            threadListResponse?.let { res ->
                res.data?.let { data ->
                    data.topics.set(threadPosition, thread)
                    threadListAdapter?.updateData(data)
                }
            }
        })

        viewModel.errorLikeThreadLiveData.observe(this, Observer<Throwable> {
            dismissLoadingIndicator()
            showToast(it?.message ?: "")
        })
    }

    private fun recyclerViewListener() {
        binding.rvThread.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // Loading starts when the last item is visible. With 5 items, 4 visible and the
                // first at position 1, 4 + 1 >= 5 triggers a request.
                val totalItemCount = linearLayoutManager?.itemCount ?: 0
                val visibleItemCount = linearLayoutManager?.childCount ?: 0
                val firstVisibleItems = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0

                if (visibleItemCount + firstVisibleItems >= totalItemCount) {
                    // The two flags stop duplicate requests while one is in flight and stop all
                    // requests after the last page.
                    if (!isEnd && !isLoadingPage) {
                        isLoadingPage = true
                        binding.progressBar.visibility = View.VISIBLE
                        // The counter is incremented before the call, so requests go 2, 3, 4 and
                        // so on, five topics per page.
                        viewModel.fetchThreadsPagination(bookId, ++incrementIndex, 5)
                    }
                }
            }
        })
    }

    /**
     * position is an index into the loaded topics. That topic's imageUrl is loaded by Glide into a
     * cancellable dialog with no title.
     */
    private fun showImageDialog(position: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.image_layout)
        val image = dialog.findViewById(R.id.ivThreadDetail) as ImageView
        Glide.with(this)
            .load(threadListResponse?.data?.topics?.get(position)?.imageUrl)
            .into(image)
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_thread_list)
        viewModel = ViewModelProviders.of(this).get(ForumViewModel::class.java)
        binding.bookViewModel = viewModel
        // The activity is exposed to the layout as a binding variable.
        binding.activity = this
        binding.lifecycleOwner = this

        binding.toolbar.title = "Diskusi"
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        linearLayoutManager = LinearLayoutManager(this)
        // threadListAdapter is still null at this point. The real adapter is set when the first
        // thread response arrives.
        binding.rvThread.adapter = threadListAdapter
        binding.rvThread.layoutManager = linearLayoutManager

        try {
            // The extras are read with casts to String. When the activity is started with only a
            // book id, the missing thread extra is null and the cast throws. The catch then leaves
            // bookId set and threadId and commentId empty.
            bookId = intent?.getSerializableExtra(bookKey) as String
            threadId = intent?.getSerializableExtra(threadIdKey) as String
            commentId = intent?.getSerializableExtra(commentIdKey) as String
            Log.d("notif", commentId)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Observers and the scroll listener are registered before the first fetch is started.
        observeLiveData()
        recyclerViewListener()
        binding.shimmer.visibility = View.VISIBLE
        binding.shimmer.startShimmerAnimation()
        viewModel.fetchThreads(bookId, 1, 5)

        binding.swipeRefresh.setOnRefreshListener(this)
    }

    /**
     * Resets paging to its starting state and reloads page 1. This replaces the adapter through
     * threadsLiveData.
     */
    override fun onRefresh() {
        isEnd = false
        isLoadingPage = false
        incrementIndex = 1
        binding.swipeRefresh.isRefreshing = true
        viewModel.fetchThreads(bookId, 1, 5)
    }

    /**
     * Coming back to this screen from another activity reloads the list from the first page.
     */
    override fun onRestart() {
        super.onRestart()
        this@ThreadListActivity.onRefresh()
    }
}
