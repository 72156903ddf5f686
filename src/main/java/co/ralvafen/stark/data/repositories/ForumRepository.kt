/*
 * Wraps each forum server call (active-forum flag, thread and comment lists, comment trees,
 * create, update, delete and like) in a callback method over an RxJava request. Each method builds
 * a request body where one is needed and calls the api built by ServiceFactory.createApiForum. It
 * runs the request on the IO scheduler and delivers the outcome on the Android main thread through
 * an ApiObserver, which forwards success to onResult and failure to onError. All observers are
 * given one shared CompositeDisposable, which onDestroy clears.
 */
package co.ralvafen.stark.data.repositories

import android.content.Context

import co.ralvafen.stark.data.network.ApiObserver
import co.ralvafen.stark.data.network.ServiceFactory
import co.ralvafen.stark.model.forum.ActiveForumRequest
import co.ralvafen.stark.model.forum.ActiveForumResponse
import co.ralvafen.stark.model.forum.comments.CommentTreeResponse
import co.ralvafen.stark.model.forum.comments.CreateCommentResponse
import co.ralvafen.stark.model.forum.comments.LikeCommentResponse
import co.ralvafen.stark.model.forum.comments.request.CreateCommentRequest
import co.ralvafen.stark.model.forum.threads.CreateThreadResponse
import co.ralvafen.stark.model.forum.threads.ThreadDeleteResponse
import co.ralvafen.stark.model.forum.threads.ThreadListResponse
import co.ralvafen.stark.model.forum.threads.request.CreateThreadRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class ForumRepository(context: Context) {

    /**
     * Shared by every observer created below and emptied by onDestroy. It uses clear() rather than
     * dispose(), so the container stays usable and later requests can still be tracked in it.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Built once per repository from the given context. Every method dereferences it with !!, so
     * if it were null each call would throw NullPointerException synchronously, before either
     * callback could run.
     */
    private val api = ServiceFactory().createApiForum(context)

    /**
     * Sends the flag inside an ActiveForumRequest body, with bookId in the call. For example,
     * active=false produces a body with activeForum=false for that book.
     */
    fun fetchActiveForum(onResult: (ActiveForumResponse) -> Unit, onError: (Throwable) -> Unit, bookId: String, active: Boolean) {
        val request = ActiveForumRequest()
        request.activeForum = active
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) makes
        // onApiSuccess and onApiError, and so onResult and onError, run on the Android main
        // thread. Callers can therefore touch views directly; every method below uses the same
        // pair.
        api!!.fetchActiveForum(bookId, request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ActiveForumResponse>(compositeDisposable) {
                // Forwards the parsed response unchanged. Whether a reply counts as success or
                // error is decided inside ApiObserver, not here.
                override fun onApiSuccess(data: ActiveForumResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * Paged fetch for one comment within a thread. It returns ThreadListResponse, the same type as
     * fetchComments, rather than a comment-specific type. page and perPage are passed through
     * without checks.
     */
    fun fetchCommentDetail(onResult: (ThreadListResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,threadId:String,commentId:String,page:Int,perPage:Int) {
        api!!.fetchCommentDetail(bookId,threadId,commentId,page,perPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ThreadListResponse>(compositeDisposable) {
                override fun onApiSuccess(data: ThreadListResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * Needs only commentId, unlike the other comment calls, which also take bookId and threadId.
     */
    fun fetchCommentTree(onResult: (CommentTreeResponse) -> Unit, onError: (Throwable) -> Unit,commentId:String) {
        api!!.fetchCommentTree(commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<CommentTreeResponse>(compositeDisposable) {
                override fun onApiSuccess(data: CommentTreeResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * Paged comments of one thread. page and perPage go to the api as given; for example, page=2
     * with perPage=10 requests the second block of ten.
     */
    fun fetchComments(onResult: (ThreadListResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,threadId:String,page:Int,perPage:Int) {
        api!!.fetchComments(bookId,threadId,page,perPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ThreadListResponse>(compositeDisposable) {
                override fun onApiSuccess(data: ThreadListResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * Top-level comment on a thread. The body carries text, plus image when one is given; a null
     * image leaves imageUrl null in the body.
     */
    fun fetchCreateComment(onResult: (CreateCommentResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,threadId:String,text:String,image:String?) {
        val request = CreateCommentRequest()
        request.commentText = text
       // Any exception thrown while setting imageUrl is caught and discarded, so the request is
       // still sent, just without the image.
       try {  request.imageUrl = image }catch (e:Exception){}
        api!!.fetchCreateComment(bookId,threadId,request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<CreateCommentResponse>(compositeDisposable) {
                override fun onApiSuccess(data: CreateCommentResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * Reply under commentId. It builds the same body as fetchCreateComment and differs only in the
     * endpoint and the extra commentId.
     */
    fun fetchCreateCommentTree(onResult: (CreateCommentResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,threadId:String,commentId:String,text:String,image:String?) {
        val request = CreateCommentRequest()
        request.commentText = text
       try {  request.imageUrl = image }catch (e:Exception){}
        api!!.fetchCreateCommentTree(bookId,threadId,commentId,request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<CreateCommentResponse>(compositeDisposable) {
                override fun onApiSuccess(data: CreateCommentResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * The new thread's body holds title, description and an optional image, handled the same way
     * as the comment methods.
     */
    fun fetchCreateThread(onResult: (CreateThreadResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,title:String,description:String,image:String?) {
        val request = CreateThreadRequest()
        request.title = title
        request.description = description
       try{ request.imageUrl  = image }catch (e:Exception){}
        api!!.fetchCreateThread(bookId,request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<CreateThreadResponse>(compositeDisposable) {
                override fun onApiSuccess(data: CreateThreadResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * Deletion still sends a CreateCommentRequest body, whose commentText is this fixed text
     * rather than anything from the caller. The result is typed CreateCommentResponse, like create
     * and update.
     */
    fun fetchDeleteComment(onResult: (CreateCommentResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,threadId:String,commentId:String) {
        val request = CreateCommentRequest()
        request.commentText = "Comment Parent Edited"
        api!!.fetchDeleteComment(bookId,threadId,commentId,request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<CreateCommentResponse>(compositeDisposable) {
                    override fun onApiSuccess(data: CreateCommentResponse) {
                        onResult.invoke(data)
                    }

                    override fun onApiError(er: Throwable) {
                        onError.invoke(er)
                    }
                })
    }

    /**
     * Sends only the ids, with no request body.
     */
    fun fetchDeleteThread(onResult: (ThreadDeleteResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,threadId:String) {
        api!!.fetchDeleteThread(bookId,threadId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<ThreadDeleteResponse>(compositeDisposable) {
                    override fun onApiSuccess(data: ThreadDeleteResponse) {
                        onResult.invoke(data)
                    }

                    override fun onApiError(er: Throwable) {
                        onError.invoke(er)
                    }
                })
    }

    /**
     * type is forwarded unchanged; this method puts no limit on its values. LikeCommentResponse is
     * also the result type of fetchLikeThread.
     */
    fun fetchLikeComment(onResult: (LikeCommentResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,threadId:String,commentId:String,type:String) {
        api!!.fetchLikeComment(bookId,threadId,commentId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<LikeCommentResponse>(compositeDisposable) {
                    override fun onApiSuccess(data:LikeCommentResponse) {
                        onResult.invoke(data)
                    }

                    override fun onApiError(er: Throwable) {
                        onError.invoke(er)
                    }
                })
    }

    /**
     * Thread-level counterpart of fetchLikeComment, taking no commentId and returning the same
     * response type.
     */
    fun fetchLikeThread(onResult: (LikeCommentResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,threadId:String,type:String) {
        api!!.fetchLikeThread(bookId,threadId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ApiObserver<LikeCommentResponse>(compositeDisposable) {
                    override fun onApiSuccess(data: LikeCommentResponse) {
                        onResult.invoke(data)
                    }

                    override fun onApiError(er: Throwable) {
                        onError.invoke(er)
                    }
                })
    }

    /**
     * Paged thread list for one book, with page and perPage passed through as given.
     */
    fun fetchThreads(onResult: (ThreadListResponse) -> Unit, onError: (Throwable) -> Unit,bookId: String,page:Int,perPage:Int) {
        api!!.fetchThreads(bookId,page,perPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<ThreadListResponse>(compositeDisposable) {
                override fun onApiSuccess(data: ThreadListResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * Builds the same body as fetchCreateComment; commentId chooses which comment the server
     * updates.
     */
    fun fetchUpdateComment(onResult: (CreateCommentResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String, threadId:String, commentId:String, text:String,image:String?) {
        val request = CreateCommentRequest()
        request.commentText = text

       try { request.imageUrl = image }catch (e:Exception){}

        api!!.fetchUpdateComment(bookId,threadId,commentId,request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<CreateCommentResponse>(compositeDisposable) {
                override fun onApiSuccess(data: CreateCommentResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * Here threadId comes after title and description, while the api takes (bookId, threadId,
     * request). Callers must keep this positional order, because swapped String arguments still
     * compile.
     */
    fun fetchUpdateThread(onResult: (CreateThreadResponse) -> Unit, onError: (Throwable) -> Unit,bookId:String,title:String,description:String,threadId:String,image:String?) {
        val request = CreateThreadRequest()
        request.title = title
        request.description = description
       try{ request.imageUrl = image }catch (e:Exception){}

        api!!.fetchUpdateThread(bookId,threadId,request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiObserver<CreateThreadResponse>(compositeDisposable) {
                override fun onApiSuccess(data: CreateThreadResponse) {
                    onResult.invoke(data)
                }

                override fun onApiError(er: Throwable) {
                    onError.invoke(er)
                }
            })
    }

    /**
     * Call this when the owner is finished. clear() disposes what the shared container holds but
     * leaves it open, so the repository can still be used afterwards.
     */
    fun onDestroy() {
        compositeDisposable.clear()
    }

}
