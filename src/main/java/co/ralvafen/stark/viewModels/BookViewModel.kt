/*
 * Connects book, chapter and purchase requests from a BookRepository to screens through LiveData,
 * with a success stream and an error stream for each kind of request. Each public fetch method
 * gives the repository an onResult and an onError callback. onResult checks the status code in the
 * response, then either posts the body to its success stream or sends a message to a private error
 * helper, which feeds the matching error stream. Every result is delivered with postValue, so the
 * callbacks may run on any thread and observers still receive values on the main thread. The
 * repository is torn down in onCleared.
 */
package co.ralvafen.stark.viewModels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import co.ralvafen.stark.R
import co.ralvafen.stark.data.repositories.BookRepository
import co.ralvafen.stark.model.ResultAddChapter
import co.ralvafen.stark.model.ResultBuyChapter
import co.ralvafen.stark.model.ResultSubscribe
import co.ralvafen.stark.model.book.SaveReadResponse
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory
import co.ralvafen.stark.model.modeldetailchapternew.ResponseDetailNew
import co.ralvafen.stark.model.modelvotes.ResponseVotes

import org.json.JSONObject

import retrofit2.HttpException

class BookViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: BookRepository = BookRepository(application.applicationContext.applicationContext)
    /**
     * This is the application context, not an Activity, so holding it here does not tie the model
     * to a screen that may be destroyed first.
     */
    private val context = application.applicationContext.applicationContext
    /**
     * Turns a failed buy request into text to show. For an HTTP error it parses the error body as
     * JSON and reads status.error_messages. Any other throwable fails the cast, and an empty or
     * non-JSON body or missing keys make the parser throw. In each of these cases it falls back to
     * the throwable's own message or the generic resource string.
     */
    private fun errorMessage(throwable: Throwable): String {
        return try {
            val httpError = (throwable as HttpException)
            val body = httpError.response()?.errorBody()?.string().orEmpty()
            val jObjError = JSONObject(body)
            jObjError.getJSONObject("status").getString("error_messages")
        } catch (e: Exception) {
            throwable.localizedMessage ?: context.getString(R.string.something_is_wrong)
        }
    }

    /**
     * Only the fetch methods below fill these success streams. postValue keeps just the latest
     * pending value, so if two results arrive before the main thread runs, only the second is
     * delivered.
     */
    var bookByChapterLiveData: MutableLiveData<ResponseDetailNew> = MutableLiveData()
    var bookByChapterToCommentLiveData: MutableLiveData<ResponseDetailNew> = MutableLiveData()
    var bookAllChaptersLiveData: MutableLiveData<ResponseAudioStory> = MutableLiveData()
    var updateBookAllChaptersLiveData: MutableLiveData<ResponseAudioStory> = MutableLiveData()
    var votesLiveData: MutableLiveData<ResponseVotes> = MutableLiveData()

    var subscribeLiveData: MutableLiveData<ResultSubscribe> = MutableLiveData()
    var buyChapterLiveData: MutableLiveData<ResultBuyChapter> = MutableLiveData()
    var deleteChapterLiveData: MutableLiveData<ResultAddChapter> = MutableLiveData()
    var publishChapterLiveData: MutableLiveData<ResultAddChapter> = MutableLiveData()
    var unpublishedChapterLiveData: MutableLiveData<ResultAddChapter> = MutableLiveData()
    var saveReadLiveData: MutableLiveData<SaveReadResponse> = MutableLiveData()

    /**
     * Each error stream is fed by one kind of request. Most carry a Throwable, while the buy
     * stream carries text that is ready to show.
     */
    var errorBookByChapterLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var error: MutableLiveData<Throwable> = MutableLiveData()
    var errorBookAllChaptersLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var errorVoteLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var errorSubsribeLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var errorBuyChapterLiveData: MutableLiveData<String> = MutableLiveData()
    var errorBookByChapterToCommentLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var errorBokAllChaptersLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var errorUpdateBookAllChaptersLiveData: MutableLiveData<Throwable> = MutableLiveData()

    var errorDeleteChapterLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var errorPublishChapterLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var errorUnpublishedChapterLiveData: MutableLiveData<Throwable> = MutableLiveData()
    var erroSaveReadLiveData: MutableLiveData<SaveReadResponse> = MutableLiveData()

    /**
     * This runs once, when the owner is gone for good, which ties the repository's teardown to
     * this model's lifetime.
     */
    override fun onCleared() {
        super.onCleared()
        repository.onDestroy()
    }

    /**
     * Non-200 answers go to errorBookByChapterLiveData with the server description or a fixed
     * fallback. Transport failures go to the shared error stream instead, so a screen must observe
     * both.
     */
    fun fetchBookByChapter(bookId: String, chapterId: String) {
        repository.fetchBookByChapter(onResult =  {
            if (it.status?.code == 200) {
                bookByChapterLiveData.postValue(it)
            } else {
                bookError(it.status?.description ?: "Terjadi kesalahan")
            }
        }, onError = {
            error.postValue(it)

        }, bookId = bookId, chapterId = chapterId)
    }

    /**
     * Makes the same request as fetchBookByChapter but uses its own success and error streams, so
     * a comment screen does not pick up the reader's result. Both kinds of failure land on one
     * error stream here.
     */
    fun fetchBookByChapterToComment(bookId: String, chapterId: String) {
        repository.fetchBookByChapter(onResult =  {
            if (it.status?.code == 200) {
                bookByChapterToCommentLiveData.postValue(it)
            } else {
                bookErrorComment(it.status?.description ?: context.getString(R.string.something_is_wrong))
            }
        }, onError = {
            bookErrorComment(it)

        }, bookId = bookId, chapterId = chapterId)
    }

    fun fetchBookAllChapters(bookId: String, page: Int, perPage: Int) {
        var perPages = perPage.toString()

        // Round down to a multiple of ten, at least 10; anything above 40 falls back to 30
        perPages = when {
            // For example, 5 or any negative count becomes "10".
            perPages.toInt() < 10 -> "10"
            else -> {
                // Drops the last digit and appends a zero: 27 gives "20", 55 gives "50" and 100
                // gives "100".
                perPages.substring(0, perPages.length - 1) + "0"
            }
        }

        perPages = when {
            // This check runs after rounding, so 55 becomes 50 and then 30, while 40 through 49
            // round to 40 and are kept.
            perPages.toInt() > 40 -> "30"
            else -> {
                perPages
            }
        }

        repository.fetchBookAllChapters(onResult = {
            if (it.status?.code == 200) {
                bookAllChaptersLiveData.postValue(it)
            } else {
                // The server description is not passed on here; any non-200 answer shows the
                // generic text.
                bookErrorChapters(context.getString(R.string.something_is_wrong))
            }
        }, onError = {
            bookErrorChapters(it)
        }, bookId, page, perPages.toInt())
    }

    /**
     * Unlike fetchBookAllChapters, this passes perPage to the repository unchanged. A 200 answer
     * with an empty chapter list also counts as an error, so a page past the end shows up on
     * errorUpdateBookAllChaptersLiveData.
     */
    fun fetchUpdateBookAllChapters(bookId: String, page: Int, perPage: Int) {
        repository.fetchBookAllChapters(onResult = {
            if (it.status?.code == 200 && it.data.data.chapters.size > 0) {
                updateBookAllChaptersLiveData.postValue(it)
            } else {
                updateBookError(context.getString(R.string.something_is_wrong))
            }
        }, onError = {
            updateBookError(it)
        }, bookId, page, perPage)
    }

    /**
     * A non-200 answer becomes an error carrying the server's description, and a failed call is
     * passed on as it is.
     */
    fun fetchVotes(bookId: String, chapterId: String, vote: String) {
        repository.fetchVotes(onResult = {
            if (it.status.code == 200) {
                votesLiveData.postValue(it)
            } else {
                voteError(it.status.description)
            }
        }, onError = {
            voteError(it)
        }, bookId, chapterId, vote)
    }

    /**
     * Follows the same split as fetchVotes: the server description becomes the error text for a
     * non-200 answer.
     */
    fun fetchSubscribe(bookId: String) {
        repository.fetchSubscribe(onResult = {
            if (it.status.code == 200) {
                subscribeLiveData.postValue(it)
            } else {
                subscribeError(it.status.description)
            }
        }, onError = {
            subscribeError(it)
        }, bookId = bookId)
    }

    /**
     * A purchase counts as done when the status is 200 and serviceStatus is "success", and also
     * when the server says the chapter was already bought; both cases reach buyChapterLiveData.
     * Every other outcome reaches errorBuyChapterLiveData as text, with transport failures going
     * through errorMessage.
     */
    fun fetchBuyChapter(chapterId: String) {
        repository.fetchBuyChapter(onResult = {
            if (it.status?.code == 200 && it.data?.serviceStatus == "success") {
                buyChapterLiveData.postValue(it)
            } else if (it.status?.error_messages == "You have bought this chapter") {
                buyChapterLiveData.postValue(it)
            } else {
                buyChapterError(it.status?.error_messages ?: context.getString(R.string.something_is_wrong))
            }
        }, onError = {
            buyChapterError(errorMessage(it))
        }, chapterId = chapterId)
    }

    /**
     * Delete, publish and unpublish share one shape: any status other than 200, including a
     * missing status, becomes a generic error and the server's own message is dropped.
     */
    fun fetchDeleteChapter(chapterId: String) {
        repository.fetchDeleteChapter(onResult = {
            if (it.status?.code != 200) {
                deleteChapterError(Throwable(context.getString(R.string.something_is_wrong)))
            } else {
                deleteChapterLiveData.postValue(it)
            }
        }, onError = {
            deleteChapterError(it)
        }, chapterId = chapterId)
    }

    fun fetchPublishChapter(chapterId: String) {
        repository.fetchPublishChapter(onResult = {
            if (it.status?.code != 200) {
                publishChapterError(Throwable(context.getString(R.string.something_is_wrong)))
            } else {
                publishChapterLiveData.postValue(it)
            }
        }, onError = {
            publishChapterError(it)
        }, chapterId = chapterId)
    }

    fun fetchUnpublishChapter(chapterId: String) {
        repository.fetchUnpublishChapter(onResult = {
            if (it.status?.code != 200) {
                unpublishChapterError(Throwable(context.getString(R.string.something_is_wrong)))
            } else {
                unpublishedChapterLiveData.postValue(it)
            }
        }, onError = {
            unpublishChapterError(it)
        }, chapterId = chapterId)
    }

    /**
     * Only a 200 answer is posted. Other answers and failures post nothing to any stream.
     */
    fun fetchSaveRead(bookId: String, chapterId: String) {
        repository.fetchSaveRead(onResult = {
            if (it.status?.code == 200) {
                saveReadLiveData.postValue(it)
            }
        }, onError = {}, bookId = bookId, chapterId = chapterId)
    }

    /**
     * The string overloads wrap a message in a Throwable, so each error stream carries one type
     * whether the cause is a server answer or a failed call.
     */
    private fun subscribeError(message: String) {
        errorSubsribeLiveData.postValue(Throwable(message))
    }

    private fun subscribeError(throwable: Throwable) {
        errorSubsribeLiveData.postValue(throwable)
    }

    private fun bookError(message: String) {
        errorBookByChapterLiveData.postValue(Throwable(message))
    }

    private fun bookErrorComment(message: String) {
        errorBookByChapterToCommentLiveData.postValue(Throwable(message))
    }

    private fun bookErrorComment(throwable: Throwable) {
        errorBookByChapterToCommentLiveData.postValue(throwable)
    }

    private fun bookErrorChapters(message: String) {
        errorBokAllChaptersLiveData.postValue(Throwable(message))
    }

    private fun bookErrorChapters(throwable: Throwable) {
        errorBokAllChaptersLiveData.postValue(throwable)
    }

    private fun updateBookError(message: String) {
        errorUpdateBookAllChaptersLiveData.postValue(Throwable(message))
    }

    private fun updateBookError(throwable: Throwable) {
        errorUpdateBookAllChaptersLiveData.postValue(throwable)
    }

    private fun voteError(message: String) {
        errorVoteLiveData.postValue(Throwable(message))
    }

    private fun voteError(throwable: Throwable) {
        errorVoteLiveData.postValue(throwable)
    }

    /**
     * Posts the text directly, matching errorBuyChapterLiveData, which holds a String rather than
     * a Throwable.
     */
    private fun buyChapterError(message: String) {
        errorBuyChapterLiveData.postValue(message)
    }

    private fun deleteChapterError(throwable: Throwable) {
        errorDeleteChapterLiveData.postValue(throwable)
    }

    private fun publishChapterError(throwable: Throwable) {
        errorPublishChapterLiveData.postValue(throwable)
    }

    private fun unpublishChapterError(throwable: Throwable) {
        errorUnpublishedChapterLiveData.postValue(throwable)
    }

}
