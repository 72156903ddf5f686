/*
 * Declares the app's REST calls as a Retrofit interface, where each method maps its arguments onto
 * URL path segments, query parameters, a header or a request body. All methods except the two
 * /token ones return an RxJava Observable, and Retrofit2 issues that request when the Observable
 * is subscribed. The /token methods use the older retrofit package's annotations: one returns its
 * result directly and the other delivers it to a Callback. Paths starting with "/" resolve from
 * the host root, while the others are appended to the base URL's path.
 */
package co.ralvafen.stark.data.network

import co.ralvafen.stark.model.ResultAddChapter
import co.ralvafen.stark.model.ResultBuyChapter
import co.ralvafen.stark.model.ResultGetToken
import co.ralvafen.stark.model.ResultSubscribe
import co.ralvafen.stark.model.book.SaveReadResponse
import co.ralvafen.stark.model.book.lastread.LastReadResponse
import co.ralvafen.stark.model.content.ContinueReadingResponse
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
import co.ralvafen.stark.model.modelaudioplay.ResponsePlaying
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory
import co.ralvafen.stark.model.modeldetailchapternew.ResponseDetailNew
import co.ralvafen.stark.model.modelvotes.ResponseVotes

import com.google.gson.JsonObject

import io.reactivex.Observable

import java.util.HashMap

import retrofit.Callback
import retrofit.http.Field
import retrofit.http.FormUrlEncoded

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RalvafenApi {

    /**
     * device_type is dropped from the query when null. The path is relative, so a base URL ending
     * in /api/ gives /api/books/{book_id}/last_read.
     */
    @GET("books/{book_id}/last_read")
    fun fetchLastRead(
        @Path("book_id")
        bookId:String?, @Query("device_type")
        deviceType:String?): Observable<LastReadResponse>

    /**
     * The leading slash makes this resolve from the host root and ignore any path in the base URL.
     * With a base ending in /api/, it still hits /v2/content/continue-reading.
     */
    @GET("/v2/content/continue-reading")
    fun fetchContinueReading(): Observable<ContinueReadingResponse>

    /**
     * Blocking variant that makes the calling thread wait for the response. Unlike getToken, it
     * sends no no_encrypt, device_id or device_token fields.
     */
    @FormUrlEncoded
    @retrofit.http.POST("/token")
    fun getTokenSync(@Field("grant_type") grant_type: String?,
                     @Field("client_id") client_id: String?, @Field("client_secret") client_secret: String?,
                     @Field("username") username: String?, @Field("password") password: String?,
                     @Field("google_code") google_code: String?, @Field("facebook_token") facebook_token: String?,
                     @Field("refresh_token") refresh_token: String?): ResultGetToken?

    @FormUrlEncoded
    @retrofit.http.POST("/token")
    fun getToken(@Field("grant_type") grant_type: String?,
                 @Field("client_id") client_id: String?, @Field("client_secret") client_secret: String?,
                 @Field("no_encrypt") no_encrypt: String?,
                 @Field("username") username: String?, @Field("password") password: String?,
                 @Field("google_code") google_code: String?, @Field("facebook_token") facebook_token: String?,
                 @Field("refresh_token") refresh_token: String?,
                 @Field("device_id")deviceId: String?,
                 @Field("device_token")deviceToken: String?,
                 callback: Callback<ResultGetToken>?)
    // PLAY AUDIO---------------//GET AUDIO PLAY
    @GET("books/{book_id}/chapters/{chapterid}/audios")
    fun fetchPlayAudio(@Path("book_id") bookId: String?,@Path("chapterid") chapterid: String?):Observable<ResponsePlaying>

    //VOTES
    @POST("books/{book_id}/chapters/{chapter_id}/votes/{updown}")
    fun fetchVotes(@Path("book_id") book_id: String, @Path("chapter_id") chapter_id:String,@Path("updown") updown: String):Observable<ResponseVotes>

    // GET BOOK ALL CHAPTERS
    @GET("books/{book_id}/chapters")
    fun fetchBookAllChapters(@Path("book_id") bookId: String?, @Query("page") page: Int, @Query("per_page") per_page: Int):Observable<ResponseAudioStory>

    // GET BOOK BY CHAPTER
    @GET("books/{book_id}/chapters/{chapterid}")
    fun fetchBookByChapter(@Path("book_id") bookId: String, @Path("chapterid") chapterid: String): Observable<ResponseDetailNew>

    // BOOK SAVE
    @GET("books/{book_id}/chapters/{chapter_id}/save_read")
    fun fetchSaveRead(@Path("book_id") bookId: String?, @Path("chapter_id") chapterId:String?): Observable<SaveReadResponse>

    /**
     * fetchSaveRead is a bodiless GET, but this one POSTs the map as the request body through the
     * configured converter.
     */
    @POST("books/{book_id}/chapters/{chapter_id}/set_last_read")
    fun fetchSaveLastRead(@Path("book_id") bookId: String?, @Path("chapter_id") chapterId:String?, @Body body: HashMap<String, String>): Observable<SaveReadResponse>

    // Buy Chapter
    @POST("/smpsm/buy")
    fun fetchBuyChapter(@Header("Content-Type") header:String?, @Body body: JsonObject?):Observable<ResultBuyChapter>

    /**
     * The body is a plain String, so its wire form depends on the converter. The id follows /book/
     * (singular) at the host root, unlike the relative books/ paths above.
     */
    @POST("/book/{id}/subscribe")
    fun fetchSubscribe(@Path("id") id: String,
                       @Body body:String):Observable<ResultSubscribe>
    /**
     * thread API
     * @param id String
     * @return ThreadListResponse
     */
    @GET("/api/v1/book/{id}/threads")
    fun fetchThreads(
        @Path("id") id: String?,
        @Query("page") page: Int,
        @Query("page_size") per_size: Int
    ): Observable<ThreadListResponse>


    /**
     * Returns the same response type as fetchThreads, but the page size goes out as per_page
     * instead of page_size. For example, page=2 and per_size=20 yield ?page=2&per_page=20.
     */
    @GET("/api/v1/book/{bookId}/thread/{threadId}/comments")
    fun fetchComments(
        @Path("bookId") id: String?,
        @Path("threadId") threadId: String?,
        @Query("page") page: Int,
        @Query("per_page") per_size: Int
    ): Observable<ThreadListResponse>

    /**
     * Adds the comment id as a further path segment, with paging sent as in fetchComments.
     */
    @GET("/api/v1/book/{bookId}/thread/{threadId}/comments/{commentId}")
    fun fetchCommentDetail(
        @Path("bookId") id: String?,
        @Path("threadId") threadId: String?,
        @Path("commentId") commentId:String?,
        @Query("page") page: Int,
        @Query("per_page") per_size: Int
    ): Observable<ThreadListResponse>

    /**
     * Only the comment id is in this path; book and thread ids are not sent.
     */
    @GET("/api/v1/comment_tree/{commentId}")
    fun fetchCommentTree(
        @Path("commentId") commentId:String?): Observable<CommentTreeResponse>


    @POST("writers/chapter/{id}/delete")
    fun fetchDeleteChapter(@Path("id") id:String?, @Body body:String?):Observable<ResultAddChapter>

    /**
     * Has the same signature as fetchUnpublishChapter; only the last path segment differs.
     */
    @POST("/writer/chapter/{id}/publish")
    fun fetchPublishChapter(@Path("id") id:String?, @Body body:String?):Observable<ResultAddChapter>

    @POST("/writer/chapter/{id}/unpublish")
    fun fetchUnpublishChapter(@Path("id") id:String?, @Body body:String?):Observable<ResultAddChapter>

    /**
     * The request object is serialized as the POST body, and bookId is the only path value.
     */
    @POST("/api/v1/book/{bookId}/active_forum")
    fun fetchActiveForum(@Path("bookId") id: String?, @Body body:ActiveForumRequest):Observable<ActiveForumResponse>

    /**
     * Posts to the same URL that fetchThreads reads from. Update and delete use the singular
     * /thread/{threadId} instead.
     */
    @POST("/api/v1/book/{bookId}/threads")
    fun fetchCreateThread(@Path("bookId") id: String?,
                          @Body body:CreateThreadRequest):Observable<CreateThreadResponse>

    /**
     * Posts to the URL that fetchComments reads from. The body is nullable in the signature but
     * must be non-null at call time.
     */
    @POST("/api/v1/book/{bookId}/thread/{threadId}/comments")
    fun fetchCreateComment(@Path("bookId") id: String?,
                          @Path("threadId") threadId: String?,
                          @Body body:CreateCommentRequest?):Observable<CreateCommentResponse>

    /**
     * Uses the same body and response types as fetchCreateComment, posted one level deeper under
     * {commentId}.
     */
    @POST("/api/v1/book/{bookId}/thread/{threadId}/comments/{commentId}")
    fun fetchCreateCommentTree(
        @Path("bookId") id: String?,
        @Path("threadId") threadId: String?,
        @Path("commentId") commentId: String?,
        @Body body:CreateCommentRequest?): Observable<CreateCommentResponse>

    /**
     * type becomes the last path segment, URL-encoded. Comment likes and thread likes both return
     * LikeCommentResponse.
     */
    @POST("/api/v1/book/{bookId}/thread/{threadId}/comments/{commentId}/likes/{type}")
    fun fetchLikeComment(@Path("bookId") id: String?,
                         @Path("threadId") threadId: String?,
                         @Path("commentId") commentId:String?,
                         @Path("type") type:String?):Observable<LikeCommentResponse>

    @POST("/api/v1/book/{bookId}/thread/{threadId}/likes/{type}")
    fun fetchLikeThread(@Path("bookId") id: String?, @Path("threadId") threadId: String?, @Path("type") type:String?):Observable<LikeCommentResponse>

    /**
     * Reuses CreateThreadRequest as the PUT body. This call and fetchDeleteThread share one path
     * and differ only by HTTP method.
     */
    @PUT("/api/v1/book/{bookId}/thread/{threadId}")
    fun fetchUpdateThread(@Path("bookId") id: String?,
                          @Path("threadId") threadId: String?,
                          @Body body:CreateThreadRequest):Observable<CreateThreadResponse>

    @DELETE("/api/v1/book/{bookId}/thread/{threadId}")
    fun fetchDeleteThread(@Path("bookId") id: String?,
                          @Path("threadId") threadId: String?):Observable<ThreadDeleteResponse>

    // DELETE with a request body
    @HTTP(method = "DELETE", path = "/api/v1/book/{bookId}/thread/{threadId}/comments/{commentId}", hasBody = true)
    fun fetchDeleteComment(@Path("bookId") id: String?,
                          @Path("threadId") threadId: String?,
                          @Path("commentId") commentId: String?,
                          @Body body: CreateCommentRequest): Observable<CreateCommentResponse>

    /**
     * Targets the same URL as fetchDeleteComment, using PUT. The nullable body must be non-null
     * when called.
     */
    @PUT("/api/v1/book/{bookId}/thread/{threadId}/comments/{commentId}")
    fun fetchUpdateComment(@Path("bookId") id: String?,
                           @Path("threadId") threadId: String?,
                           @Path("commentId") commentId: String?,
                           @Body body: CreateCommentRequest?): Observable<CreateCommentResponse>

}
