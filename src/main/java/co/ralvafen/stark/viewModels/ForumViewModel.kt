/*
 * Serves the forum screens by turning list-item clicks and forum server calls into LiveData that
 * the UI observes. The click handlers post the adapter position of the tapped row, so an observer
 * can look up the item itself. Each fetch method hands the repository a success callback and a
 * failure callback. A response with the expected status code goes to that operation's data
 * LiveData, and any other code or a thrown error goes to its paired error LiveData. The repository
 * is created with this view model and released in onCleared.
 */
package co.ralvafen.stark.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import co.ralvafen.stark.data.repositories.ForumRepository
import co.ralvafen.stark.model.forum.ActiveForumResponse
import co.ralvafen.stark.model.forum.comments.CommentTreeResponse
import co.ralvafen.stark.model.forum.comments.CreateCommentResponse
import co.ralvafen.stark.model.forum.comments.LikeCommentResponse
import co.ralvafen.stark.model.forum.threads.CreateThreadResponse
import co.ralvafen.stark.model.forum.threads.ThreadDeleteResponse
import co.ralvafen.stark.model.forum.threads.ThreadListResponse
import com.orhanobut.hawk.Hawk

class ForumViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built from the application context, so the repository holds no Activity and can live as long
     * as this view model; onCleared is where it is torn down.
     */
    private val repository: ForumRepository = ForumRepository(application.applicationContext.applicationContext)
    private val context = application.applicationContext.applicationContext

    /**
     * Click events hold the row position only. postValue keeps just the latest pending value, so
     * two taps posted before the main thread runs deliver only the second position.
     */
    val onClickDetail = MutableLiveData<Int>()
    val onClickThreadComment = MutableLiveData<Int>()
    val onClickCommentDetail = MutableLiveData<Int>()
    /**
     * Likes and unlikes use separate LiveData; likeCommentClicked decides which one receives the
     * position.
     */
    var onClickLikeComment = MutableLiveData<Int>()
    var onClickUnLikeComment = MutableLiveData<Int>()
    var onClickDeleteThread = MutableLiveData<Int>()
    var onClickImage = MutableLiveData<Int>()
    /**
     * The first page and later pages come from the same repository call but use separate LiveData,
     * so an observer can replace the list on the first load and append on the others.
     */
    var threadsLiveData = MutableLiveData<ThreadListResponse>()
    var threadsPaginationLiveData = MutableLiveData<ThreadListResponse>()
    var commentsLiveData = MutableLiveData<ThreadListResponse>()
    var onClickEditThread = MutableLiveData<Int>()
    var commentsPaginationLiveData = MutableLiveData<ThreadListResponse>()
    var commentDetailLiveData = MutableLiveData<ThreadListResponse>()
    var commentDetailPaginationLiveData = MutableLiveData<ThreadListResponse>()
    var commentTreeLiveData = MutableLiveData<CommentTreeResponse>()
    var createCommentLiveData = MutableLiveData<CreateCommentResponse>()
    var createCommentTreeLiveData = MutableLiveData<CreateCommentResponse>()
    var updateCommentLiveData = MutableLiveData<CreateCommentResponse>()
    var likeCommentLiveData = MutableLiveData<LikeCommentResponse>()
    var likeThreadLiveData = MutableLiveData<LikeCommentResponse>()
    var createThreadLiveData = MutableLiveData<CreateThreadResponse>()
    var deleteCommentLiveData = MutableLiveData<CreateCommentResponse>()
    var activeForumLiveData = MutableLiveData<ActiveForumResponse>()
    var deleteThreadLiveData = MutableLiveData<ThreadDeleteResponse>()
    var updateThreadLiveData = MutableLiveData<CreateThreadResponse>()

    /**
     * Each error LiveData receives either the Throwable from the repository's failure callback or
     * one built here from the status description when the code does not match. A null description
     * gives a Throwable with a null message.
     */
    var errorThreadsLiveData = MutableLiveData<Throwable>()
    var errorCommentsLiveData = MutableLiveData<Throwable>()
    var errorCommentDetailLiveData = MutableLiveData<Throwable>()
    var errorCommentDetailPaginationLiveData = MutableLiveData<Throwable>()
    var errorCommentTreeLiveData = MutableLiveData<Throwable>()
    var errorCreateCommentLiveData = MutableLiveData<Throwable>()
    var errorCommentsPaginationLiveData = MutableLiveData<Throwable>()
    var errorCreateCommentTreeLiveData = MutableLiveData<Throwable>()
    var errorLikeCommentLiveData = MutableLiveData<Throwable>()
    var errorLikeThreadLiveData = MutableLiveData<Throwable>()
    var errorCreateThreadLiveData = MutableLiveData<Throwable>()
    var errorThreadsPaginationLiveData = MutableLiveData<Throwable>()
    var errorDeleteCommentLiveData = MutableLiveData<Throwable>()
    var errorUpdateCommentLiveData = MutableLiveData<Throwable>()
    var errorActiveForumLiveData = MutableLiveData<Throwable>()
    var errorDeleteThreadLiveData = MutableLiveData<Throwable>()
    var errorUpdateThreadLiveData = MutableLiveData<Throwable>()

    /**
     * Cleanup is handed to the repository when the framework discards this view model, so no
     * screen needs to call it.
     */
    override fun onCleared() {
        super.onCleared()
        repository.onDestroy()
    }

    /**
     * Maps true to "down" and false to "up", the same strings likeCommentClicked compares against.
     * For example, findType(false) gives "up", which routes to onClickLikeComment.
     */
    fun findType(type: Boolean) = if (type) "down" else "up"

    /**
     * Reads the stored "member_id" value from Hawk. Because the declared return type is non-null
     * String, a null result from Hawk fails at this call instead of reaching callers.
     */
    fun getMemberId(): String = Hawk.get("member_id")

    fun threadDetailClicked(position: Int) {
        onClickDetail.postValue(position)
    }

    fun detailThreadCommentClicked(position: Int) {
        onClickThreadComment.postValue(position)
    }

    fun commentDetailClicked(position: Int) {
        onClickCommentDetail.postValue(position)
    }

    fun showImageClicked(position: Int) {
        onClickImage.postValue(position)
    }

    fun deleteThreadClicked(position: Int) {
        onClickDeleteThread.postValue(position)
    }

    /**
     * Only the exact string "up" counts as a like. Any other value, including "down", "UP" or an
     * empty string, posts to onClickUnLikeComment.
     */
    fun likeCommentClicked(position: Int, type: String) {
        if (type == "up") {
            onClickLikeComment.postValue(position)
        } else {
            onClickUnLikeComment.postValue(position)
        }
    }

    fun editThreadClicked(position: Int) {
        onClickEditThread.postValue(position)
    }

    /**
     * A response counts as success only with status code 200. For example, a 404 response posts a
     * Throwable carrying the server's status description to errorThreadsLiveData, and nothing is
     * posted to threadsLiveData.
     */
    fun fetchThreads(bookId: String, page: Int, perPage: Int) {
        repository.fetchThreads({
            if (it.status.code == 200) {
                threadsLiveData.postValue(it)
            } else {
                errorThreadsLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorThreadsLiveData.postValue(it)
        }, bookId, page, perPage)
    }

    /**
     * Same endpoint and same 200 rule as fetchThreads, but the results go to the pagination
     * LiveData pair, so a failure loading a later page can be handled apart from a failed first
     * load.
     */
    fun fetchThreadsPagination(bookId: String, page: Int, perPage: Int) {
        repository.fetchThreads({
            if (it.status.code == 200) {
                threadsPaginationLiveData.postValue(it)
            } else {
                errorThreadsPaginationLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorThreadsPaginationLiveData.postValue(it)
        }, bookId, page, perPage)
    }

    /**
     * Loads one page of a thread's comments; these results share the ThreadListResponse type with
     * the thread list.
     */
    fun fetchComments(bookId: String, threadId: String, page: Int, perPage: Int) {
        repository.fetchComments({
            if (it.status.code == 200) {
                commentsLiveData.postValue(it)
            } else {
                errorCommentsLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorCommentsLiveData.postValue(it)
        }, bookId, threadId, page, perPage)
    }

    /**
     * The paginated version of fetchComments, posting to its own pair of LiveData under the same
     * 200 rule.
     */
    fun fetchCommentsPagination(bookId: String, threadId: String, page: Int, perPage: Int) {
        repository.fetchComments({
            if (it.status.code == 200) {
                commentsPaginationLiveData.postValue(it)
            } else {
                errorCommentsPaginationLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorCommentsPaginationLiveData.postValue(it)
        }, bookId, threadId, page, perPage)
    }

    /**
     * Pages through the entries under one comment; success needs code 200.
     */
    fun fetchCommentDetail(bookId: String, threadId: String, commentId: String, page: Int, perPage: Int) {
        repository.fetchCommentDetail({
            if (it.status.code == 200) {
                commentDetailLiveData.postValue(it)
            } else {
                errorCommentDetailLiveData.postValue(Throwable(it.status?.description))
            }

        }, {
            errorCommentDetailLiveData.postValue(it)
        }, bookId, threadId, commentId, page, perPage)
    }

    /**
     * The paginated version of fetchCommentDetail, with its own LiveData pair.
     */
    fun fetchCommentDetailPagination(bookId: String, threadId: String, commentId: String, page: Int, perPage: Int) {
        repository.fetchCommentDetail({
            if (it.status.code == 200) {
                commentDetailPaginationLiveData.postValue(it)
            } else {
                errorCommentDetailPaginationLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorCommentDetailPaginationLiveData.postValue(it)
        }, bookId, threadId, commentId, page, perPage)
    }

    /**
     * Needs only the comment id, with no book or thread id. Success needs code 200.
     */
    fun fetchCommentTree(commentId: String) {
        repository.fetchCommentTree({
            if (it.status.code == 200) {
                commentTreeLiveData.postValue(it)
            } else {
                errorCommentTreeLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorCommentTreeLiveData.postValue(it)
        }, commentId)
    }

    /**
     * Create operations expect 201, so a 200 from the server would go to
     * errorCreateCommentLiveData. The image is nullable and is forwarded unchanged.
     */
    fun fetchCreateComment(bookId: String, threadId: String, text: String, image: String?) {
        repository.fetchCreateComment({
            if (it.status.code == 201) {
                createCommentLiveData.postValue(it)
            } else {
                errorCreateCommentLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorCreateCommentLiveData.postValue(it)
        }, bookId, threadId, text, image)
    }

    /**
     * Updates are also checked against 201, not 200, and post to their own LiveData pair.
     */
    fun fetchUpdateComment(bookId: String, threadId: String, commentId: String, text: String, image: String?) {
        repository.fetchUpdateComment({
            if (it.status.code == 201) {
                updateCommentLiveData.postValue(it)
            } else {
                errorUpdateCommentLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorUpdateCommentLiveData.postValue(it)
        }, bookId, threadId, commentId, text, image)
    }

    /**
     * Posts a reply under commentId. The result goes to createCommentTreeLiveData, apart from
     * top-level comment creation, and needs code 201.
     */
    fun fetchCreateCommentTree(bookId: String, threadId: String, commentId: String, text: String, image: String?) {
        repository.fetchCreateCommentTree({
            if (it.status.code == 201) {
                createCommentTreeLiveData.postValue(it)
            } else {
                errorCreateCommentTreeLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorCreateCommentTreeLiveData.postValue(it)
        }, bookId, threadId, commentId, text, image)
    }

    /**
     * type is forwarded unchanged to the repository. A 201 response posts to likeCommentLiveData.
     */
    fun fetchLikeComment(bookId: String, threadId: String, commentId: String, type: String) {
        repository.fetchLikeComment({
            if (it.status.code == 201) {
                likeCommentLiveData.postValue(it)
            } else {
                errorLikeCommentLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorLikeCommentLiveData.postValue(it)
        }, bookId, threadId, commentId, type)
    }

    /**
     * Thread likes reuse the LikeCommentResponse type but post to their own LiveData pair, so
     * thread likes and comment likes do not mix.
     */
    fun fetchLikeThread(bookId: String, threadId: String, type: String) {
        repository.fetchLikeThread({
            if (it.status.code == 201) {
                likeThreadLiveData.postValue(it)
            } else {
                errorLikeThreadLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorLikeThreadLiveData.postValue(it)
        }, bookId, threadId, type)
    }

    /**
     * Success needs code 201. The image may be null and is passed through as given.
     */
    fun fetchCreateThread(bookId: String, title: String, description: String, image: String?) {
        repository.fetchCreateThread({
            if (it.status.code == 201) {
                createThreadLiveData.postValue(it)
            } else {
                errorCreateThreadLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorCreateThreadLiveData.postValue(it)
        }, bookId, title, description, image)
    }

    /**
     * Deletes expect 200, unlike creates and updates, which expect 201.
     */
    fun fetchDeleteComment(bookId: String, threadId: String, commentId: String) {
        repository.fetchDeleteComment({
            if (it.status.code == 200) {
                deleteCommentLiveData.postValue(it)
            } else {
                errorDeleteCommentLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorDeleteCommentLiveData.postValue(it)
        }, bookId, threadId, commentId)
    }

    /**
     * Sets the forum's active flag for the book; success is checked against 201.
     */
    fun fetchActiveForum(bookId: String, active: Boolean) {
        repository.fetchActiveForum({
            if (it.status.code == 201) {
                activeForumLiveData.postValue(it)
            } else {
                errorActiveForumLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorActiveForumLiveData.postValue(it)
        }, bookId, active)
    }

    /**
     * Success needs code 200, and ThreadDeleteResponse goes to deleteThreadLiveData.
     */
    fun fetchDeleteThread(bookId: String, threadId: String) {
        repository.fetchDeleteThread({
            if (it.status.code == 200) {
                deleteThreadLiveData.postValue(it)
            } else {
                errorDeleteThreadLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorDeleteThreadLiveData.postValue(it)
        }, bookId, threadId)
    }

    /**
     * The repository receives threadId after title and description, not in this method's parameter
     * order, so the two orders must be kept apart when either signature changes.
     */
    fun fetchUpdateThread(bookId: String, threadId: String, title: String, description: String, image: String?) {
        repository.fetchUpdateThread({
            if (it.status.code == 201) {
                updateThreadLiveData.postValue(it)
            } else {
                errorUpdateThreadLiveData.postValue(Throwable(it.status?.description))
            }
        }, {
            errorUpdateThreadLiveData.postValue(it)
        }, bookId, title, description, threadId, image)
    }

}
