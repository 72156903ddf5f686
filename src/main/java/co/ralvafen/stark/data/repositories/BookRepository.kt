/*
 * Sends book and chapter requests through a RalvafenApi client and hands each outcome to the
 * caller's onResult or onError lambda. Every method follows the same path: it calls the client,
 * runs the request on the RxJava io scheduler, switches to the Android main thread, and subscribes
 * an ApiObserver whose two overrides forward to the lambdas. Every ApiObserver receives the one
 * CompositeDisposable held by the repository, and onDestroy clears that container. The owner
 * should call onDestroy when the screen using the repository goes away.
 */
package co.ralvafen.stark.data.repositories

import android.content.Context

import co.ralvafen.stark.data.network.ApiObserver
import co.ralvafen.stark.data.network.ServiceFactory
import co.ralvafen.stark.data.network.RalvafenApi
import co.ralvafen.stark.model.ResultAddChapter
import co.ralvafen.stark.model.ResultBuyChapter
import co.ralvafen.stark.model.ResultSubscribe
import co.ralvafen.stark.model.book.SaveReadResponse
import co.ralvafen.stark.model.book.lastread.LastReadResponse
import co.ralvafen.stark.model.modelaudioplay.ResponsePlaying
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory
import co.ralvafen.stark.model.modeldetailchapternew.ResponseDetailNew
import co.ralvafen.stark.model.modelvotes.ResponseVotes

import com.google.gson.JsonObject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The Context is used only to build the two API clients and is not kept as a field.
 */
class BookRepository(context: Context) {
    /**
     * Two clients are built from the same factory. Reading, audio, vote, last-read and delete
     * calls use this one; buy, publish, unpublish and subscribe use apiRalvafenService. Moving a
     * call to the other client changes which backend it reaches.
     */
    private val apiService: RalvafenApi? = ServiceFactory().createApiAudioRalvafen(context)
    /**
     * Both clients are nullable, and every method dereferences them with !!, so a null from the
     * factory throws NullPointerException at the first request on that client, not when the
     * repository is constructed.
     */
    private val apiRalvafenService: RalvafenApi? = ServiceFactory().createApiRalvafen(context)
    /**
     * Shared by every observer created in this class. onDestroy clears it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Requests one page of a book's chapters. page and perPage go to the client unchanged, so zero
     * or negative values are not rejected here.
     */
    fun fetchBookAllChapters(
        onResult: (ResponseAudioStory) -> Unit,
        onError: (Throwable) -> Unit,
        bookId: String,
        page: Int,
        perPage: Int
    ) =
        apiService!!.fetchBookAllChapters(bookId, page, perPage).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResponseAudioStory>(compositeDisposable) {
                // Each onApiError override passes the Throwable on untouched, and each
                // onApiSuccess override passes the parsed body on. Callbacks run on the main
                // thread because of observeOn, so they may update views directly.
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: ResponseAudioStory) {
                    onResult(data)
                }
            })

    /**
     * Loads the detail of a single chapter of a book, identified by both ids.
     */
    fun fetchBookByChapter(
        onResult: (ResponseDetailNew) -> Unit,
        onError: (Throwable) -> Unit,
        bookId: String,
        chapterId: String
    ) =
        apiService!!.fetchBookByChapter(bookId, chapterId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResponseDetailNew>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: ResponseDetailNew) {
                    onResult(data)
                }
            })

    fun fetchBuyChapter(
        onResult: (ResultBuyChapter) -> Unit,
        onError: (Throwable) -> Unit,
        chapterId: String
    ) {
        // The request body is a JSON object with one string field. For example, chapterId "12"
        // yields {"chapter_id":"12"}.
        val data = JsonObject()
        data.addProperty("chapter_id", chapterId)
        // Buying goes through apiRalvafenService and passes the content type as an explicit
        // argument next to the body. This is the only method here that sends a JsonObject body.
        apiRalvafenService!!.fetchBuyChapter("application/json", data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResultBuyChapter>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: ResultBuyChapter) {
                    onResult(data)
                }
            })
    }


    fun fetchDeleteChapter(
        onResult: (ResultAddChapter) -> Unit,
        onError: (Throwable) -> Unit,
        chapterId: String

    ) {

        // Delete uses apiService, unlike publish and unpublish. It passes an empty string as the
        // second argument, in the same way as publish, unpublish and subscribe.
        apiService!!.fetchDeleteChapter(chapterId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResultAddChapter>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: ResultAddChapter) {
                    onResult(data)
                }
            })
    }


    /**
     * Returns the stored reading position of a book.
     */
    fun fetchLastRead(
        onResult: (LastReadResponse) -> Unit,
        onError: (Throwable) -> Unit,
        bookId: String
    ) {
        // The literal "android" is sent with every last-read request. The caller cannot choose
        // another value.
        apiService!!.fetchLastRead(bookId, "android")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<LastReadResponse>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: LastReadResponse) {
                    onResult(data)
                }
            })
    }

    /**
     * Fetches playback data for one chapter of a book, using the same pair of ids as
     * fetchBookByChapter.
     */
    fun fetchPlayAudio(
        onResult: (ResponsePlaying) -> Unit,
        onError: (Throwable) -> Unit,
        bookId: String,
        chapterId: String
    ) =
        apiService!!.fetchPlayAudio(bookId, chapterId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResponsePlaying>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: ResponsePlaying) {
                    onResult(data)
                }
            })


    fun fetchPublishChapter(

        onResult: (ResultAddChapter) -> Unit,
        onError: (Throwable) -> Unit,
        chapterId: String
    ) {

        // Publish and unpublish take the same arguments and result type as delete, but go through
        // apiRalvafenService, not apiService.
        apiRalvafenService!!.fetchPublishChapter(chapterId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResultAddChapter>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: ResultAddChapter) {
                    onResult(data)
                }
            })
    }


    /**
     * The caller builds lastRead. This method adds no keys and sends the map with the two ids as
     * given.
     */
    fun fetchSaveLastRead(
        onResult: (SaveReadResponse) -> Unit,
        onError: (Throwable) -> Unit,
        bookId: String,
        chapterId: String,
        lastRead: HashMap<String, String>
    ) =
        apiService!!.fetchSaveLastRead(
            bookId,
            chapterId,
            lastRead
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<SaveReadResponse>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: SaveReadResponse) {
                    onResult(data)
                }
            })


    /**
     * Same result type as fetchSaveLastRead, but it sends only the two ids and no map.
     */
    fun fetchSaveRead(
        onResult: (SaveReadResponse) -> Unit,
        onError: (Throwable) -> Unit,
        bookId: String,
        chapterId: String
    ) =
        apiService!!.fetchSaveRead(bookId, chapterId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<SaveReadResponse>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: SaveReadResponse) {
                    onResult(data)
                }
            })

    /**
     * Subscribes the user to a book through apiRalvafenService, with an empty string as the second
     * argument.
     */
    fun fetchSubscribe(
        onResult: (ResultSubscribe) -> Unit,
        onError: (Throwable) -> Unit,
        bookId: String
    ) {
        apiRalvafenService!!.fetchSubscribe(bookId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResultSubscribe>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: ResultSubscribe) {
                    onResult(data)
                }
            })
    }

    /**
     * Mirrors fetchPublishChapter in client, arguments and result type. Only the endpoint method
     * differs.
     */
    fun fetchUnpublishChapter(
        onResult: (ResultAddChapter) -> Unit,
        onError: (Throwable) -> Unit,
        chapterId: String
    ) {
        apiRalvafenService!!.fetchUnpublishChapter(chapterId, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResultAddChapter>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: ResultAddChapter) {
                    onResult(data)
                }
            })
    }

    /**
     * vote is passed through as a String without any check. Which values the server accepts is not
     * decided here.
     */
    fun fetchVotes(
        onResult: (ResponseVotes) -> Unit,
        onError: (Throwable) -> Unit,
        bookId: String,
        chapterId: String,
        vote: String
    ) =
        apiService!!.fetchVotes(bookId, chapterId, vote)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ResponseVotes>(compositeDisposable) {
                override fun onApiError(er: Throwable) {
                    onError(er)
                }

                override fun onApiSuccess(data: ResponseVotes) {
                    onResult(data)
                }
            })


    /**
     * Call this once the owner is finished, because requests still in flight would otherwise keep
     * the callback lambdas alive.
     */
    fun onDestroy() {
        // clear() disposes everything in the container but leaves it usable, so requests made
        // after onDestroy still subscribe normally. Disposed requests deliver neither onResult nor
        // onError.
        compositeDisposable.clear()
    }

}
