/*
 * Declares the app's HTTP API as a Retrofit 1 interface, so Retrofit builds the implementation at
 * runtime and nothing here holds state. Each method is one request. Its verb annotation gives the
 * path relative to the adapter's endpoint. Its parameter annotations put values into the path,
 * query string, form body, JSON body or multipart parts. Its result type decides how the reply is
 * parsed. The void methods are asynchronous and deliver either the parsed model or a RetrofitError
 * to their trailing Callback. getTokenSync blocks and returns its model, and the Observable
 * methods send nothing until subscribed.
 */
package co.ralvafen.stark.network;

import androidx.annotation.Nullable;

import co.ralvafen.stark.model.FindMemberResponse;
import co.ralvafen.stark.model.ResultAddAuthor;
import co.ralvafen.stark.model.ResultAddBook;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.ResultAuthorStatus;
import co.ralvafen.stark.model.ResultBookPopularEditor;
import co.ralvafen.stark.model.ResultBuyChapter;
import co.ralvafen.stark.model.ResultCheckPaid;
import co.ralvafen.stark.model.ResultContinueReading;
import co.ralvafen.stark.model.ResultCredit;
import co.ralvafen.stark.model.ResultData;
import co.ralvafen.stark.model.ResultDoTopup;
import co.ralvafen.stark.model.ResultEmailVerification;
import co.ralvafen.stark.model.ResultFinalize;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.ResultForgotPassword;
import co.ralvafen.stark.model.ResultGetAuthor;
import co.ralvafen.stark.model.ResultGetBook;
import co.ralvafen.stark.model.ResultGetBookByCategory;
import co.ralvafen.stark.model.ResultGetBookByTag;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.ResultGetCategory;
import co.ralvafen.stark.model.ResultGetChapterDetail;
import co.ralvafen.stark.model.ResultGetComment;
import co.ralvafen.stark.model.ResultGetCountNotif;
import co.ralvafen.stark.model.ResultGetFollow;
import co.ralvafen.stark.model.ResultGetHistoryTransaction;
import co.ralvafen.stark.model.ResultGetHome;
import co.ralvafen.stark.model.ResultGetMyBook;
import co.ralvafen.stark.model.ResultGetNewsData;
import co.ralvafen.stark.model.ResultGetNotifAsRead;
import co.ralvafen.stark.model.ResultGetNotificationData;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.model.ResultGetRate;
import co.ralvafen.stark.model.ResultGetSubscribedBook;
import co.ralvafen.stark.model.ResultGetToken;
import co.ralvafen.stark.model.ResultGetWall;
import co.ralvafen.stark.model.ResultGetWallDetailData;
import co.ralvafen.stark.model.ResultGetWallReplyData;
import co.ralvafen.stark.model.ResultGetWithdrawData;
import co.ralvafen.stark.model.ResultHomeBookContent;
import co.ralvafen.stark.model.ResultMessage;
import co.ralvafen.stark.model.ResultPostTopUp;
import co.ralvafen.stark.model.ResultPremiumBook;
import co.ralvafen.stark.model.ResultRate;
import co.ralvafen.stark.model.ResultReadingBonus;
import co.ralvafen.stark.model.ResultRegister;
import co.ralvafen.stark.model.ResultReplyRate;
import co.ralvafen.stark.model.ResultReplyReviewChapter;
import co.ralvafen.stark.model.ResultReport;
import co.ralvafen.stark.model.ResultSaveToken;
import co.ralvafen.stark.model.ResultSearch;
import co.ralvafen.stark.model.ResultSearchBook;
import co.ralvafen.stark.model.ResultSearchMember;
import co.ralvafen.stark.model.ResultSetPaidUnpaidData;
import co.ralvafen.stark.model.ResultSubscribe;
import co.ralvafen.stark.model.ResultTopup;
import co.ralvafen.stark.model.ResultUploadImage;
import co.ralvafen.stark.model.ResultUsername;
import co.ralvafen.stark.model.ResultVerificationData;
import co.ralvafen.stark.model.ResultVote;
import co.ralvafen.stark.model.ResultVoteChapter;
import co.ralvafen.stark.model.ResultWithdrawData;
import co.ralvafen.stark.model.SearchFollowers;
import co.ralvafen.stark.model.auth.logout.ResultLogout;
import co.ralvafen.stark.model.baseresponsedata.ModelBaseResponse;
import co.ralvafen.stark.model.block.ResponseBlockUser;
import co.ralvafen.stark.model.block.blockuser.ResponseDaftarBlockUser;
import co.ralvafen.stark.model.comentar.HideCommentResponse;
import co.ralvafen.stark.model.comentar.active.ResultUpdateActiveComment;
import co.ralvafen.stark.model.content.ContinueReadingResponse;
import co.ralvafen.stark.model.historyroyalti.ModelListHistoryRoyalty;
import co.ralvafen.stark.model.modelaudioplay.ResponsePlaying;
import co.ralvafen.stark.model.modelbanner.ResponseBannerNew;
import co.ralvafen.stark.model.modelbookaudiostory.ResponseAudioStory;
import co.ralvafen.stark.model.modeldetailchapternew.ResponseDetailNew;
import co.ralvafen.stark.model.modelkompetisi.ResponseDataKompetisi;
import co.ralvafen.stark.model.modelkompetisi.detailkompetisi.ResponseDetail;
import co.ralvafen.stark.model.modelpricebook.ModelPriceBook;
import co.ralvafen.stark.model.modelpricediscount.ModelPriceDiscount;
import co.ralvafen.stark.model.modeltopupmelon.ResponseTopupMelon;
import co.ralvafen.stark.model.modelversion.ResponseVersion;
import co.ralvafen.stark.model.modelvirtualaccount.ResponseModelVaBcaTopup;
import co.ralvafen.stark.model.modelvotes.ResponseVotes;
import co.ralvafen.stark.model.publlisher.ResponsePublisher;
import co.ralvafen.stark.model.raklist.ModelRakList;
import co.ralvafen.stark.model.registernew.ResponseRegisterNew;
import co.ralvafen.stark.model.storieshome.ModelStoriesHome;
import co.ralvafen.stark.model.withdraw.ModelListWithdraw;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import retrofit2.Response;

import rx.Observable;

public interface RalvafenAPI {

    /**
     * A plain GET with no arguments. Retrofit parses the reply into ModelStoriesHome and calls
     * callback.success, or calls callback.failure with a RetrofitError on network, HTTP or parse
     * errors.
     */
    @GET("/content/stories")
    void getListStoriesHome(Callback<ModelStoriesHome> callback);

    /**
     * Takes no arguments, so the request is the bare path, and the parsed ResultGetCountNotif goes
     * to the callback.
     */
    @GET("/notification/total-unread")
    void getCountNotification(Callback<ResultGetCountNotif> callback);

    @GET("/notification/list")
    void getNotification(@Query("last_id") @Nullable String last_id, Callback<ResultGetNotificationData> callback);

    /**
     * With encode = false the username is inserted without escaping, so a '/' or '?' in it alters
     * the URL structure. A null username makes Retrofit throw before any request is sent.
     */
    @GET("/member/{username}/profile")
    void getProfile(@retrofit.http.Path(value = "username", encode = false) String username, Callback<ResultGetProfile> cb);

    /**
     * Uses the same last_id cursor rule as getNotification. The member id is inserted unescaped
     * because of encode = false.
     */
    @GET("/member/{memberID}/followers")
    void getFollower(@retrofit.http.Path(value = "memberID", encode = false) String memberID, @Query("last_id") @Nullable String lastID, Callback<ResultGetFollow> cb);

    /**
     * Hits the same followings path as getFollowing, but filters by keyword and pages by page
     * number instead of a last_id cursor. page is a String sent as given, e.g. "2" gives
     * ?keyword=...&page=2.
     */
    @GET("/member/{memberid}/followings")
    void searchFollowers(@retrofit.http.Path(value = "memberid", encode = false) String memberid, @Query("keyword") String keyword, @Query("page") String page, Callback<SearchFollowers> cb);

    /**
     * Same path as searchFollowers without the keyword. lastID null asks for the first page
     * because the parameter is then omitted.
     */
    @GET("/member/{memberID}/followings")
    void getFollowing(@retrofit.http.Path(value = "memberID", encode = false) String memberID, @Query("last_id") @Nullable String lastID, Callback<ResultGetFollow> cb);

    /**
     * Synchronous variant: it blocks the calling thread until the reply is parsed and throws
     * RetrofitError on failure, so on Android it must not run on the main thread. Null fields are
     * left out of the form body. For example, passing only refresh_token with username, password,
     * google_code and facebook_token null sends just grant_type, client_id, client_secret and
     * refresh_token.
     */
    @FormUrlEncoded
    @POST("/token")
    ResultGetToken getTokenSync(@Field("grant_type") String grant_type,
                                @Field("client_id") String client_id,
                                @Field("client_secret") String client_secret,
                                @Field("username") @Nullable String username,
                                @Field("password") @Nullable String password,
                                @Field("google_code") @Nullable String google_code,
                                @Field("facebook_token") @Nullable String facebook_token,
                                @Field("refresh_token") @Nullable String refresh_token);


    @FormUrlEncoded
    @POST("/token")
    void getToken(@Field("grant_type") String grant_type,
                  @Field("client_id") String client_id,
                  @Field("client_secret") String client_secret,
                  @Field("no_encrypt") String no_encrypt,
                  @Field("username") String username,
                  @Field("password") String password,
                  @Field("google_code") String google_code,
                  @Field("facebook_token") String facebook_token,
                  @Field("refresh_token") String refresh_token,
                  @Field("device_id") String device_id,
                  @Field("device_token") String device_token,
                  Callback<ResultGetToken> cb);

    /**
     * Reads a dedicated v2 continue-reading path. getContinueReading instead reads section 1 of
     * the home content and parses into a different model.
     */
    @GET("/v2/content/continue-reading")
    void fetchContinueReading(Callback<ContinueReadingResponse> cb);


    /**
     * Feed paging with the same optional last_id cursor as the notification list.
     */
    @GET("/feed/new")
    void getNews(@Query("last_id") @Nullable String last_id, Callback<ResultGetNewsData> cb);

    /**
     * Sends no parameters. Comparing the returned ResponseVersion with the installed build is not
     * done here.
     */
    @GET("/checkversion")
    void ForceUpdate(Callback<ResponseVersion> cb);

    /**
     * DELETE carries no body here, so device_id travels in the query string. A null device_id
     * drops it and sends a bare DELETE /auth/logout.
     */
    @DELETE("/auth/logout")
    void logoout(@Query("device_id") String device_id, Callback<ResultLogout> callback);

    /**
     * Plain GET with no arguments, parsed into ResultGetCategory.
     */
    @GET("/books/categories")
    void getCategory(Callback<ResultGetCategory> cb);

    /**
     * Query values are appended in parameter order and a null sort is omitted. For example, page
     * "1", url "my-book" and sort null give /rate/list?page=1&url=my-book.
     */
    @GET("/rate/list")
    void getRate(@Query("page") String page, @Query("url") String url, @Query("sort") @Nullable String sort, Callback<ResultGetRate> cb);

    /**
     * The chapter id goes unescaped into the path. sort and last_id are optional and are skipped
     * when null.
     */
    @GET("/chapter/{id}/comment")
    void getReviewChapter(@retrofit.http.Path(value = "id", encode = false) String chapter_id, @Query("sort") @Nullable String sort, @Query("last_id") @Nullable String last_id, Callback<ResultGetComment> callback);

    /**
     * The argument, although named chapter_id, fills the comment_id segment, so it must be a
     * comment id. The reply reuses the ResultGetComment model of the list call.
     */
    @GET("/comment/{comment_id}/detail")
    void getReviewChapterDetail(@retrofit.http.Path(value = "comment_id", encode = false) String chapter_id, Callback<ResultGetComment> callback);

    /**
     * Detail of one rate, parsed into the same ResultGetRate model that getRate returns for lists.
     */
    @GET("/rate/{rate_id}/detail")
    void getRateDetail(@retrofit.http.Path(value = "rate_id", encode = false) String rate_id, Callback<ResultGetRate> cb);

    /**
     * Wall posts of one member, with the same optional sort and last_id cursor as the chapter
     * comments.
     */
    @GET("/member/{id}/post")
    void getWall(@retrofit.http.Path(value = "id", encode = false) String member_id, @Query("sort") @Nullable String sort, @Query("last_id") @Nullable String last_id, Callback<ResultGetWall> cb);

    /**
     * Both page and sort are Strings sent verbatim. A null in either simply omits that parameter.
     */
    @GET("/author/list")
    void getAuthor(@Query("page") String page, @Query("sort") String sort, Callback<ResultGetAuthor> cb);

    /**
     * Unversioned list path. getBookList and getFreeBookKoinGratis use /v2/book/list with the same
     * ResultGetBook model.
     */
    @GET("/book/list")
    void getBook(@Query("page") String page, @Query("sort") String sort, Callback<ResultGetBook> cb);

    /**
     * No paging parameters, so the whole reply arrives in one ResultGetBook.
     */
    @GET("/book/premium")
    void getPremiumBook(Callback<ResultGetBook> cb);

    /**
     * page is an Integer, so null omits it and 3 is sent as page=3. type adds a filter that
     * getBook does not send.
     */
    @GET("/v2/book/list")
    void getBookList(@Query("page") Integer page, @Query("sort") String sort, @Query("type") String type, Callback<ResultGetBook> cb);

    /**
     * Same path as getBookList, filtered by free and limit instead of type. Any null Integer is
     * left out of the URL.
     */
    @GET("/v2/book/list")
    void getFreeBookKoinGratis(@Query("page") Integer page, @Query("sort") String sort, @Query("free") Integer free, @Query("limit") Integer limit, Callback<ResultGetBook> cb);

    /**
     * Unversioned path. getSubscribedBookV2 requests the v2 path with the same response type.
     */
    @GET("/book/subscribe/list")
    void getSubscribedBook(Callback<ResultGetSubscribedBook> cb);

    @GET("/v2/book/subscribe/list")
    void getSubscribedBookV2(Callback<ResultGetSubscribedBook> cb);

    /**
     * The path ends with a slash, unlike getBookList's /v2/book/list, so the two calls build
     * different URLs. This one also adds the key parameter.
     */
    @GET("/v2/book/list/")
    void getBookByCategoryNew(@Query("key") String key, @Query("page") String page, @Query("sort") String sort, @Query("type") String type, Callback<ResultGetBookByCategory> cb);

    /**
     * The category is chosen by its url query value, not by a path segment.
     */
    @GET("/book/category/detail_by_url")
    void getBookByCategory(@Query("page") String page, @Query("sort") String sort, @Query("url") String url, Callback<ResultGetBookByCategory> cb);

    /**
     * Books matching a label. page and sort are passed as Strings.
     */
    @GET("/book/tags")
    void getBookByTag(@Query("page") String page, @Query("sort") String sort, @Query("label") String label, Callback<ResultGetBookByTag> cb);

    /**
     * is_array is a String flag sent exactly as given. The book is looked up by url rather than by
     * id.
     */
    @GET("/v2/book/detail_by_url")
    void getBookDetail(@Query("url") String url, @Query("is_array") String is_array, Callback<ResultGetBookDetail> cb);

    /**
     * v2.1 path. chapter_index is a String, so callers format the index themselves, e.g. "0".
     */
    @GET("/v2.1/chapter/detail_by_url")
    void getChapterDetail(@Query("url") String url, @Query("chapter_index") String chapter_index, Callback<ResultGetChapterDetail> cb);

    /**
     * Sends the post text as the form field txt. The wall owner's id goes unescaped into the path.
     */
    @POST("/member/{id}/post")
    @FormUrlEncoded
    void wall(@retrofit.http.Path(value = "id", encode = false) String member_id, @Field("txt") String txt,
              Callback<ResultGetWall> cb);

    /**
     * The String body is serialized by the adapter's converter and becomes the whole request body.
     * The member to unfollow is identified only by the path.
     */
    @POST("/member/{id}/unfollow")
    void unfollow(@retrofit.http.Path(value = "id", encode = false) String member_id, @Body String data, Callback<ResultFollow> cb);

    /**
     * Mirrors unfollow: same body handling and response type, different final path segment.
     */
    @POST("/member/{id}/follow")
    void follow(@retrofit.http.Path(value = "id", encode = false) String member_id, @Body String data, Callback<ResultFollow> cb);

    /**
     * The book id sits in the path and the String body is converted as for follow.
     */
    @POST("/book/{id}/subscribe")
    void subscribe(@retrofit.http.Path(value = "id", encode = false) String book_id, @Body String data, Callback<ResultSubscribe> cb);

    /**
     * Counterpart of subscribe with an identical request shape.
     */
    @POST("/book/{id}/unsubscribe")
    void unsubscribe(@retrofit.http.Path(value = "id", encode = false) String book_id, @Body String data, Callback<ResultSubscribe> cb);

    /**
     * This path uses /writers/ while publishBook uses /writer/, and both forms occur in this
     * interface. Paths have to be copied letter for letter when new calls are added.
     */
    @POST("/writers/book/{id}/delete")
    void deleteBook(@retrofit.http.Path(value = "id", encode = false) String book_id, @Body String data, Callback<ResultUploadImage> cb);

    @GET("/v2/book/recommends/{book_id}")
    void getRecommends(@retrofit.http.Path("book_id") String book_id, Callback<ResultGetBook> cb);

    /**
     * Publishes through the singular /writer/ prefix and returns ResultUploadImage like the other
     * book state calls.
     */
    @POST("/writer/book/{id}/publish")
    void publishBook(@retrofit.http.Path(value = "id", encode = false) String book_id, @Body String data, Callback<ResultUploadImage> cb);

    /**
     * Same shape as publishBook with the unpublish segment.
     */
    @POST("/writer/book/{id}/unpublish")
    void unpublishBook(@retrofit.http.Path(value = "id", encode = false) String book_id, @Body String data, Callback<ResultUploadImage> cb);

    /**
     * Plural /books/ prefix, with device_id as a form field. The reply is parsed into
     * ModelRakList, the model shared with the readlist calls.
     */
    @FormUrlEncoded
    @POST("/books/{id_book}/reindex")
    void reIndextBookPublish(@retrofit.http.Path(value = "id_book") String id_book, @Field("device_id") String device_id, Callback<ModelRakList> callback);

    /**
     * Marks the book finished. The body and response handling match publishBook.
     */
    @POST("/writer/book/{id}/finish")
    void setFinish(@retrofit.http.Path(value = "id", encode = false) String book_id, @Body String data, Callback<ResultUploadImage> cb);

    /**
     * Reverses setFinish with an identical request shape.
     */
    @POST("/writer/book/{id}/unfinish")
    void setUnfinish(@retrofit.http.Path(value = "id", encode = false) String book_id, @Body String data, Callback<ResultUploadImage> cb);

    /**
     * rt is a primitive int, so it is always sent, e.g. 4 becomes rt=4. A null txt leaves only the
     * rating in the body.
     */
    @FormUrlEncoded
    @POST("/book/{id}/rate")
    void rate(@retrofit.http.Path(value = "id", encode = false) String book_id, @Field("rt") int rt, @Field("txt") String txt, Callback<ResultRate> cb);

    /**
     * Although the argument is named rate_id, it fills the book/{id}/reply-rate path. The paid and
     * txt form fields are sent as given.
     */
    @FormUrlEncoded
    @POST("/book/{id}/reply-rate")
    void rateReply(@retrofit.http.Path(value = "id", encode = false) String rate_id, @Field("paid") String paid, @Field("txt") String txt, Callback<ResultReplyRate> cb);

    /**
     * The path value is URL-encoded, because no encode = false is set. The report text goes in the
     * field named text, not txt.
     */
    @FormUrlEncoded
    @POST("/books/{id}/report")
    void report(@retrofit.http.Path(value = "id") String book_id, @Field("text") String text, Callback<ResultReport> cb);

    /**
     * Same endpoint as postReviewChapter plus a paid field. With paid null, Retrofit omits it and
     * the request matches postReviewChapter byte for byte.
     */
    @FormUrlEncoded
    @POST("/chapter/{id}/comment")
    void commentReply(@retrofit.http.Path(value = "id", encode = false) String chapter_id, @Field("paid") String paid, @Field("txt") String txt, Callback<ResultReplyReviewChapter> cb);

    /**
     * Top-level chapter comment that sends only txt.
     */
    @FormUrlEncoded
    @POST("/chapter/{chapter_id}/comment")
    void postReviewChapter(@retrofit.http.Path(value = "chapter_id", encode = false) String chapter_id, @Field("txt") String txt, Callback<ResultReplyReviewChapter> cb);

    /**
     * Records the vote with device_id in the form body. The chapter id is URL-encoded in the path.
     */
    @FormUrlEncoded
    @POST("/chapter/{chapter_id}/vote-up")
    void voteUpChapter(@retrofit.http.Path(value = "chapter_id") String chapter_id, @Field("device_id") String device_id, Callback<ResultVoteChapter> cb);

    /**
     * ri is optional and is omitted from the body when null. The argument named chapter_id fills
     * the comment id path segment.
     */
    @FormUrlEncoded
    @POST("/comment/{id}/vote-up")
    void voteUpComment(@retrofit.http.Path(value = "id", encode = false) String chapter_id, @Field("ri") @Nullable String ri, Callback<ResultVote> cb);

    /**
     * Same form shape as voteUpComment, applied to a rate.
     */
    @FormUrlEncoded
    @POST("/rate/{id}/vote-up")
    void voteUpRate(@retrofit.http.Path(value = "id", encode = false) String rate_id, @Field("ri") @Nullable String ri, Callback<ResultVote> cb);

    /**
     * Same form shape as voteUpComment, applied to a wall post.
     */
    @FormUrlEncoded
    @POST("/post/{id}/vote-up")
    void voteUpWall(@retrofit.http.Path(value = "id", encode = false) String wall_id, @Field("ri") @Nullable String ri,
                    Callback<ResultVote> cb);

    /**
     * Down-vote twin of voteUpComment: same field and same response type.
     */
    @FormUrlEncoded
    @POST("/comment/{id}/vote-down")
    void voteDownComment(@retrofit.http.Path(value = "id", encode = false) String chapter_id, @Field("ri") @Nullable String ri, Callback<ResultVote> cb);

    /**
     * Down-vote twin of voteUpRate.
     */
    @FormUrlEncoded
    @POST("/rate/{id}/vote-down")
    void voteDownRate(@retrofit.http.Path(value = "id", encode = false) String rate_id, @Field("ri") @Nullable String ri, Callback<ResultVote> cb);

    /**
     * Down-vote twin of voteUpWall.
     */
    @FormUrlEncoded
    @POST("/post/{id}/vote-down")
    void voteDownWall(@retrofit.http.Path(value = "id", encode = false) String wall_id, @Field("ri") @Nullable String ri,
                      Callback<ResultVote> cb);

    /**
     * Uses the /writers/ prefix. The chapter id is passed through the argument named book_id.
     */
    @POST("/writers/chapter/{id}/delete")
    void deleteChapter(@retrofit.http.Path(value = "id", encode = false) String book_id, @Body String data, Callback<ResultAddChapter> cb);

    /**
     * Uses the /writer/ prefix, unlike deleteChapter, with a converted String body.
     */
    @POST("/writer/chapter/{id}/publish")
    void publishChapter(@retrofit.http.Path(value = "id", encode = false) String chapter_id, @Body String data, Callback<ResultAddChapter> cb);

    /**
     * Counterpart of publishChapter with the same request shape.
     */
    @POST("/writer/chapter/{id}/unpublish")
    void unpublishChapter(@retrofit.http.Path(value = "id", encode = false) String chapter_id, @Body String data, Callback<ResultAddChapter> cb);

    @GET("/books/{book_id}/price")
    void getPriceBook(@Path("book_id") String book_id, Callback<ModelPriceBook> callback);

    /**
     * GET on the same v2.1 topup path that postTopUpVoucher, postTopUp and postTopupNew POST to.
     * Only the verb tells the calls apart.
     */
    @GET("/v2.1/smpsm/topup")
    void getTopUps(Callback<ResultTopup> cb);

    /**
     * A read-style call sent as POST. Its only input is the converted String body.
     */
    @POST("/smpsm/credits")
    void getCredit(@Body String data, Callback<ResultCredit> cb);

    /**
     * Same shape as getCredit on the royalty-credits path. It is parsed into the same
     * ResultCredit.
     */
    @POST("/smpsm/royalty-credits")
    void getCreditRoyalty(@Body String data, Callback<ResultCredit> cb);

    /**
     * The explicit Content-Type header value is sent with the JsonObject body, which the adapter's
     * converter serializes. Passing a different header value changes how the server is told to
     * read the same body.
     */
    @POST("/smpsm/buy")
    void buyChapter(@Header("Content-Type") String contentType,
                    @Body JsonObject myCustomJson,
                    Callback<ResultBuyChapter> callback);

    /**
     * Same body-only POST shape as getCredit.
     */
    @POST("/smpsm/history")
    void getHistoryTransaction(@Body String data, Callback<ResultGetHistoryTransaction> cb);

    /**
     * It takes parameters, so it overloads Object.finalize() rather than overriding it, and the
     * garbage collector never calls it. The server expects the short form keys (nm, usrnm, pswrd,
     * gndr, dsr, bd) exactly.
     */
    @FormUrlEncoded
    @POST("/member/finalize")
    void finalize(@Field("nm") String full_name, @Field("usrnm") String username, @Field("pswrd") String password, @Field("gndr") String gender,
                  @Field("dsr") String description, @Field("bd") String date, Callback<ResultFinalize> cb);

    /**
     * Multipart upload: the TypedFile becomes the part named picture, carrying its own MIME type
     * and file name.
     */
    @Multipart
    @POST("/member/upload-profile-image")
    void uploadProfileImage(@Part("picture") TypedFile file, Callback<ResultUploadImage> callback);

    /**
     * Same part layout as uploadProfileImage on the cover path.
     */
    @Multipart
    @POST("/member/upload-cover-image")
    void uploadProfileCover(@Part("picture") TypedFile file, Callback<ResultUploadImage> callback);

    /**
     * section=1 is fixed in the path and Retrofit appends page after it, e.g. page 2 gives
     * /v2/content/home?section=1&page=2. page is a primitive int, so it is always present.
     */
    @GET("/v2/content/home?section=1")
    public void getContinueReading(@Query("page") int page, Callback<ResultContinueReading> callback);

    /**
     * Same home path as getContinueReading with section=2 and its own result model.
     */
    @GET("/v2/content/home?section=2")
    public void getHomeBookContent(@Query("page") int page, Callback<ResultHomeBookContent> callback);

    /**
     * Unversioned home content with no section or paging.
     */
    @GET("/content/home")
    public void getHomeContent(Callback<ResultGetHome> callback);

    /**
     * Same home path with section=3. The page handling matches getContinueReading.
     */
    @GET("/v2/content/home?section=3")
    public void getBookPopularEditor(@Query("page") int page, Callback<ResultBookPopularEditor> callback);

    /**
     * No parameters, parsed into ResultReadingBonus.
     */
    @GET("/v2/member/reading-bonus")
    public void readingBonus(Callback<ResultReadingBonus> callback);

    /**
     * Uses the same keys as finalize without usrnm and pswrd. Any null optional argument leaves
     * its key out of the body.
     */
    @FormUrlEncoded
    @POST("/member/edit")
    public void updateProfile(@Field("nm") String full_name, @Field("gndr") @Nullable String gender,
                              @Field("dsr") @Nullable String description, @Field("bd") @Nullable String bdate,
                              Callback<ResultFinalize> cb);

    /**
     * Usernames change through their own endpoint, separate from updateProfile.
     */
    @FormUrlEncoded
    @POST("/member/edit/username")
    public void updateUsername(@Field("usrnm") String username, Callback<ResultUsername> cb);

    /**
     * Shares its name with the five-argument postTopUp, and Java picks the overload by argument
     * count. This one posts invoice and status to the v2 path.
     */
    @FormUrlEncoded
    @POST("/v2/smpsm/topup")
    public void postTopUp(@Field("invoice") String invoice, @Field("status") String status, Callback<ResultData> cb);

    /**
     * Sends only credit_id. doTopUpGopay posts to the same path and adds payment_method.
     */
    @FormUrlEncoded
    @POST("/v2/smpsm/get-snap-token")
    public void doTopUp(@Field("credit_id") String credit_id, Callback<ResultDoTopup> cb);

    /**
     * Identical to doTopUp plus the payment_method field. A null paymentmethod makes its body the
     * same as doTopUp's.
     */
    @FormUrlEncoded
    @POST("/v2/smpsm/get-snap-token")
    public void doTopUpGopay(@Field("credit_id") String credit_id, @Field("payment_method") String paymentmethod, Callback<ResultDoTopup> cb);

    /**
     * Form registration on the v2 path. requestRegister instead posts a JSON body to
     * /auth/registrations.
     */
    @FormUrlEncoded
    @POST("/v2/member/register")
    public void register(@Field("nm") String full_name, @Field("usrnm") String username, @Field("eml") String email,
                         @Field("pswrd") String password, @Field("gndr") String gender, Callback<ResultRegister> cb);

    /**
     * Same path as wall. It adds paid, takes the id argument named wall_id, and parses into a
     * reply-specific model.
     */
    @FormUrlEncoded
    @POST("/member/{id}/post")
    public void wallReply(@retrofit.http.Path(value = "id", encode = false) String wall_id, @Field("paid") String paid, @Field("txt") String txt, Callback<ResultGetWallReplyData> cb);

    /**
     * The post id is inserted unescaped.
     */
    @GET("/post/{post_id}/detail")
    public void wallDetail(@retrofit.http.Path(value = "post_id", encode = false) String post_id, Callback<ResultGetWallDetailData> cb);

    /**
     * GET with no parameters, parsed into ModelListHistoryRoyalty.
     */
    @GET("/royalties")
    void getLstHistoryRoyalty(Callback<ModelListHistoryRoyalty> cb);

    /**
     * The readlist is identified only by its path segment. No form or body parameter is declared.
     */
    @POST("/member/readlists/{id_rak}/follow")
    void postFollowRak(@retrofit.http.Path(value = "id_rak") String id_rak, Callback<ModelRakList> callback);

    /**
     * All three segments are URL-encoded. updown is inserted as the final segment exactly as the
     * caller passes it.
     */
    @POST("/books/{book_id}/chapters/{chapter_id}/votes/{updown}")
    void postVoteUp(@retrofit.http.Path(value = "book_id") String book_id,
                    @retrofit.http.Path(value = "chapter_id") String chapter_id,
                    @retrofit.http.Path(value = "updown") String updown, Callback<ResponseVotes> callback);

    /**
     * Counterpart of postFollowRak.
     */
    @POST("/member/readlists/{id_rak}/unfollow")
    void postUnfollowRak(@retrofit.http.Path(value = "id_rak") String id_rak, Callback<ModelRakList> callback);

    /**
     * Same path-only shape as postFollowRak.
     */
    @POST("/member/readlists/{id_rak}/delete")
    void postDeleteRak(@retrofit.http.Path(value = "id_rak") String id_rak, Callback<ModelRakList> callback);

    /**
     * Two path values: the readlist first and the book second, both URL-encoded.
     */
    @POST("/member/readlists/{id_rak}/delete_book/{id_book}")
    void postDeleteBookRak(@retrofit.http.Path(value = "id_rak") String id_rak,
                           @retrofit.http.Path(value = "id_book") String id_book, Callback<ModelRakList> callback);

    /**
     * Same path as getListRakProfile without the member filter.
     */
    @GET("/member/readlists/list")
    void getRakList(Callback<ModelRakList> callback);

    /**
     * The argument named id_rak is sent as the member_username query parameter.
     */
    @GET("/member/readlists/list")
    void getListRakProfile(@Query("member_username") String id_rak, Callback<ModelRakList> callback);

    /**
     * The readlist id is URL-encoded into the path.
     */
    @GET("/member/readlists/{id_rak}/list_book")
    void getBookRakList(@retrofit.http.Path(value = "id_rak") String id_rak, Callback<ModelRakList> callback);

    /**
     * The HashMap is converted as the request body, so its keys and values become the body's
     * entries.
     */
    @POST("/member/readlists/create")
    void postAddRakList(@Body HashMap<String, String> params, Callback<ModelRakList> callback);

    /**
     * Sends a contact message. The message text goes under txt alongside nm, eml and category.
     */
    @POST("/content/message")
    @FormUrlEncoded
    void message(@Field("nm") String full_name, @Field("eml") String email,
                 @Field("txt") String message, @Field("category") String category, Callback<ResultMessage> cb);

    @POST("/member/readlists/{id_rak}/add_book")
    void postAddRakBook(@Body HashMap<String, String> params, @retrofit.http.Path(value = "id_rak") String id_rak, Callback<ModelRakList> callback);

    /**
     * Same HashMap body handling as postAddRakList, with the readlist id in the path.
     */
    @POST("/member/readlists/{id_rak}/edit")
    void postEditRak(@retrofit.http.Path(value = "id_rak") String id_rak, @Body HashMap<String, String> params, Callback<ModelRakList> callback);

    /**
     * page and per_page are primitive ints, so both are always sent, e.g. 1 and 20 give
     * /payments/history?page=1&per_page=20.
     */
    @POST("/payments/history")
    void getHistoriCoin(@Query("page") int page, @Query("per_page") int per_page, Callback<ResultGetHistoryTransaction> callback);

    /**
     * page is a String and is sent verbatim.
     */
    @GET("/members/publishers")
    void getPenerbit(@Query("page") String page, Callback<ResponsePublisher> callback);

    /**
     * Singular /writer/book/add path, while addBook uses /writers/book/add. tags[] is a single
     * String here, so at most one tag value is sent.
     */
    @FormUrlEncoded
    @POST("/writer/book/add")
    void addCompetition(@Field("name") String name, @Field("category") String category, @Field("description") String description, @Field("tags[]") String tags
            , @Field("is_published") String is_published, @Field("competition") String competition, Callback<ResultAddBook> cb);


    /**
     * Each element of tags becomes a separate tags[] field, e.g. ["a","b"] sends tags[]=a and
     * tags[]=b. An empty list sends no tags[] field.
     */
    @FormUrlEncoded
    @POST("/writers/book/add")
    void addBook(@Field("name") String name, @Field("category") String category, @Field("description") String description, @Field("tags[]") ArrayList<String> tags
            , @Field("is_published") String is_published, Callback<ResultAddBook> cb);

    /**
     * Overload of addBook that also sends adult_content and active_review. It is chosen by the
     * extra String arguments.
     */
    @FormUrlEncoded
    @POST("/writers/book/add")
    void addBook(@Field("name") String name, @Field("category") String category, @Field("description") String description, @Field("tags[]") ArrayList<String> tags,
                 @Field("is_published") String is_published, @Field("adult_content") String adult_content, @Field("active_review") String active_review, Callback<ResultAddBook> cb);

    /**
     * is_published comes before tags here. Form fields are written in parameter order, so the body
     * order differs from the other editBook.
     */
    @FormUrlEncoded
    @POST("/writers/book/{id}/edit")
    void editBook(@retrofit.http.Path(value = "id", encode = false) String book_id, @Field("name") String name, @Field("category") String category, @Field("description") String description,
                  @Field("is_published") String is_published, @Field("tags[]") ArrayList<String> tags, Callback<ResultAddBook> cb);

    /**
     * Overload that adds adult_content and active_review. Its argument order differs from the
     * first editBook, so callers must match this signature's order.
     */
    @FormUrlEncoded
    @POST("/writers/book/{id}/edit")
    void editBook(@retrofit.http.Path(value = "id", encode = false) String book_id, @Field("name") String name, @Field("category") String category, @Field("description") String description,
                  @Field("tags[]") ArrayList<String> tags, @Field("adult_content") String adult_content,
                  @Field("is_published") String is_published, @Field("active_review") String active_review, Callback<ResultAddBook> cb);

    /**
     * The book id is inserted unescaped, and the image is sent as the picture part.
     */
    @Multipart
    @POST("/writer/book/{id}/upload-cover-image")
    public void uploadCover(@retrofit.http.Path(value = "id", encode = false) String id, @Part("picture") TypedFile file, Callback<ResultUploadImage> callback);

    /**
     * Same upload shape as uploadCover on the front-image path.
     */
    @Multipart
    @POST("/writer/book/{id}/upload-front-image")
    public void uploadFront(@retrofit.http.Path(value = "id", encode = false) String id, @Part("picture") TypedFile file, Callback<ResultUploadImage> callback);

    /**
     * publish and premium_request are Strings sent as given. Null values are dropped from the form
     * body.
     */
    @FormUrlEncoded
    @POST("/writers/chapter/{id}/add_chapter")
    void addChapter(@retrofit.http.Path(value = "id", encode = false) String chapter_id, @Field("name") String name, @Field("content") String content, @Field("comment") String comment,
                    @Field("publish") String publish, @Field("premium_request") String premium_request, Callback<ResultAddChapter> cb);

    /**
     * Same endpoint and fields as addChapter, but declared to return an Observable of
     * Response<ResultAddChapter> instead of taking a Callback.
     */
    @FormUrlEncoded
    @POST("/writers/chapter/{id}/add_chapter") Observable<Response<ResultAddChapter>> addChapterKillApps(@retrofit.http.Path(value = "id", encode = false) String chapter_id,
                                             @Field("name") String name,
                                             @Field("content") String content,
                                             @Field("comment") String comment,
                                             @Field("publish") String publish,
                                             @Field("premium_request") String premium_request);

    /**
     * Edits a chapter with the same six form fields as addChapter.
     */
    @FormUrlEncoded
    @POST("/writers/chapter/{id}/edit")
    void editChapter(@retrofit.http.Path(value = "id", encode = false) String chapter_id, @Field("name") String name, @Field("content") String content, @Field("comment") String comment,
                     @Field("publish") String publish, @Field("premium_request") String premium_request, Callback<ResultAddChapter> cb);


    /**
     * Sends opwd, npwd and cnpwd. Checking that the new password and its confirmation match is not
     * done in this interface.
     */
    @FormUrlEncoded
    @POST("/member/change-password")
    void changePassword(@Field("opwd") String old_pass, @Field("npwd") String new_pass, @Field("cnpwd") String confirm_pass,
                        Callback<ResultForgotPassword> cb);

    /**
     * Only the email field is sent.
     */
    @FormUrlEncoded
    @POST("/member/recover")
    void forgotPassword(@Field("email") String email,
                        Callback<ResultForgotPassword> cb);

    /**
     * Plural /members/ prefix. The member id is URL-encoded.
     */
    @GET("/members/{id_member}/blocks")
    void getDaftarBlock(@retrofit.http.Path(value = "id_member") String id_member, Callback<ResponseDaftarBlockUser> cb);

    /**
     * Two path values give the member and the user whose block status is checked.
     */
    @GET("/members/{id_member}/blocks/{id_block_user}")
    void getBlockStatus(@retrofit.http.Path(value = "id_member") String id_member, @retrofit.http.Path(value = "id_block_user") String id_block_user, Callback<ResponseBlockUser> cb);

    /**
     * The user to block goes in the path and device_id in the form body.
     */
    @FormUrlEncoded
    @POST("/members/{id_member}/blocks")
    void blockUserComment(@retrofit.http.Path(value = "id_member") String id_member, @Field("device_id") String device_id, Callback<ResponseBlockUser> cb);

    /**
     * Same shape as blockUserComment on the unblocks segment.
     */
    @FormUrlEncoded
    @POST("/members/{id_member}/unblocks")
    void unBlockUserComment(@retrofit.http.Path(value = "id_member") String id_member, @Field("device_id") String device_id, Callback<ResponseBlockUser> cb);

    /**
     * The argument named id_member fills the comment id segment. device_id is sent as a form
     * field.
     */
    @FormUrlEncoded
    @POST("/comment/{id_member}/hide")
    void hideComment(@retrofit.http.Path(value = "id_member") String id_member, @Field("device_id") String device_id, Callback<HideCommentResponse> cb);

    /**
     * Same shape as hideComment on the rate path.
     */
    @FormUrlEncoded
    @POST("/rate/{id_member}/hide")
    void hideCommentRate(@retrofit.http.Path(value = "id_member") String id_member, @Field("device_id") String device_id, Callback<HideCommentResponse> cb);

    /**
     * Targets the post delete path with the same device_id field and HideCommentResponse model as
     * the hide calls.
     */
    @FormUrlEncoded
    @POST("/post/{id_member}/delete")
    void hideCommentWall(@retrofit.http.Path(value = "id_member") String id_member, @Field("device_id") String device_id, Callback<HideCommentResponse> cb);

    /**
     * active_comment is sent in the query string; no body is declared.
     */
    @PUT("/writers/chapter/{id}/comment_activation")
    void updateActiveComment(@retrofit.http.Path(value = "id") String id, @Query("active_comment") String active_comment, Callback<ResultUpdateActiveComment> cb);

    /**
     * chapter_index is a String filter. getChapterList reads the same path with paging instead.
     */
    @GET("/books/{book_id}/chapters")
    void getAudioBookChapter(@retrofit.http.Path(value = "book_id") String book_id, @Query("chapter_index") String chapter_index, Callback<ResponseAudioStory> callback);

    /**
     * Same path as requestTimespandAudio without the range parameters.
     */
    @GET("/books/{book_id}/chapters/{chapterid}/audios")
    void requestPlayAudio(@retrofit.http.Path(value = "book_id") String book_id, @retrofit.http.Path(value = "chapterid") String chapterid, Callback<ResponsePlaying> callback);

    /**
     * Appends member, start, end and length to the audio path. start is an int and end and length
     * are longs, so all three are always sent, e.g. start 0, end 30, length 60 gives
     * ?member=m&start=0&end=30&length=60.
     */
    @GET("/books/{book_id}/chapters/{chapterid}/audios")
    void requestTimespandAudio(@retrofit.http.Path(value = "book_id") String book_id, @retrofit.http.Path(value = "chapterid") String chapterid, @Query("member") String member, @Query("start") int start, @Query("end") long end, @Query("length") long length, Callback<ResponsePlaying> callback);

    /**
     * GET with no parameters, parsed into ResponseBannerNew.
     */
    @GET("/banners")
    void requestBannerHome(Callback<ResponseBannerNew> callback);

    /**
     * type is URL-encoded into the path.
     */
    @GET("/v2/competition/{type}")
    void requestCompetition(@retrofit.http.Path(value = "type") String type, Callback<ResponseDataKompetisi> callback);

    /**
     * The competition url is one URL-encoded path segment, so a '/' in it is escaped rather than
     * splitting the path.
     */
    @GET("/v2/competition/detail/{url}")
    void requestDetailCompetition(@retrofit.http.Path(value = "url") String url, Callback<ResponseDetail> callback);

    /**
     * page and per_page are ints and are always appended. The reply is parsed into the same
     * ResponseAudioStory as getAudioBookChapter.
     */
    @GET("/books/{book_id}/chapters")
    void getChapterList(@retrofit.http.Path(value = "book_id") String book_id, @Query("page") int page, @Query("per_page") int per_page, Callback<ResponseAudioStory> callback);

    /**
     * Both ids are URL-encoded path segments.
     */
    @GET("/books/{book_id}/chapters/{chapterid}")
    void getDetailChapterNew(@retrofit.http.Path(value = "book_id") String book_id, @retrofit.http.Path(value = "chapterid") String chapterid, Callback<ResponseDetailNew> callback);

    /**
     * Same shape as getPriceBook on the check_discount path, with its own discount model.
     */
    @GET("/books/{book_id}/check_discount")
    void getPriceDiscount(@Path("book_id") String book_id, Callback<ModelPriceDiscount> callback);

    /**
     * GET on the v2 withdraw path that postWithadraw POSTs to.
     */
    @GET("/v2/withdraw")
    void getWithdraw(Callback<ResultGetWithdrawData> cb);

    /**
     * page and per_page are always sent because they are primitive ints.
     */
    @GET("/withdraws")
    void getListHistoryWithdraw(@Query("page") int page, @Query("per_page") int per_page, Callback<ModelListWithdraw> callback);

    /**
     * Seven form fields. The amount is a String sent exactly as formatted by the caller.
     */
    @POST("/v2/withdraw")
    @FormUrlEncoded
    void postWithadraw(@Field("bank_id") String bank_id, @Field("branch") String branch, @Field("account_number") String account_number, @Field("name") String name,
                       @Field("npwp") String npwp, @Field("handphone") String handphone, @Field("ralvafen_royalty_amount") String ralvafen_royalty_amount, Callback<ResultWithdrawData> callback);

    /**
     * Sends the withdraw id with its validation code as two form fields.
     */
    @POST("/v2/withdraw/verification")
    @FormUrlEncoded
    void postWithdrawVerification(@Field("withdraw_id") String id, @Field("validation_code") String validation_code, Callback<ResultVerificationData> callback);

    /**
     * Same header-plus-JsonObject pattern as buyChapter.
     */
    @POST("/v2/chapter/set-paid")
    void setPaid(@Header("Content-Type") String contentType,
                 @Body JsonObject myCustomJson, Callback<ResultSetPaidUnpaidData> callback);

    /**
     * Mirror of setPaid on the set-free path with the same result model.
     */
    @POST("/v2/chapter/set-free")
    void setUnpaid(@Header("Content-Type") String contentType,
                   @Body JsonObject myCustomJson, Callback<ResultSetPaidUnpaidData> callback);

    /**
     * chapter_id is passed in the query string, not the path.
     */
    @GET("/v2/chapter/check-set-paid")
    void checkPaid(@Query("chapter_id") String chapter_id, Callback<ResultCheckPaid> callback);

    /**
     * POST on /withdraws, the path that getListHistoryWithdraw reads with GET. total is sent as a
     * String.
     */
    @POST("/withdraws")
    @FormUrlEncoded
    void requestTarikRoyalty(@Field("total") String total, Callback<ModelBaseResponse> callback);

    /**
     * Sends only book_id, in the form body, and parses a ModelBaseResponse.
     */
    @POST("/payments/buy-book")
    @FormUrlEncoded
    void requestBuyAllChapter(@Field("book_id") String book_id, Callback<ModelBaseResponse> callback);

    /**
     * The int ids are converted to text for the path, e.g. 12 and 345 give
     * /books/12/chapters/345/request_premium.
     */
    @POST("/books/{book_id}/chapters/{chapter_id}/request_premium")
    void requestPremiumChapter(@retrofit.http.Path(value = "book_id") int book_id,
                               @retrofit.http.Path(value = "chapter_id") int chapter_id,
                               Callback<ModelBaseResponse> callback);

    /**
     * A GET under a request path. The book id is URL-encoded.
     */
    @GET("/book/request/premium/{book_id}")
    void reqeustPremiumBook(@retrofit.http.Path(value = "book_id") String book_id, Callback<ResultPremiumBook> callback);

    /**
     * No parameters, parsed into ResultGetMyBook.
     */
    @GET("/writer/book/list")
    void getMyBook(Callback<ResultGetMyBook> callback);

    /**
     * Int path ids are formatted as in requestPremiumChapter. publish_date is sent as the caller
     * formats it.
     */
    @POST("/books/{book_id}/chapters/{chapter_id}/set_publish")
    @FormUrlEncoded
    void requestPublishSchedjule(@retrofit.http.Path(value = "book_id") int book_id,
                                 @retrofit.http.Path(value = "chapter_id") int chapter_id,
                                 @Field("publish_date") String date,
                                 Callback<ModelBaseResponse> callback);

    /**
     * The parameter named status fills the author_id field and the one named follow fills status,
     * so the author id is passed first.
     */
    @FormUrlEncoded
    @POST("/writer/book/{book_id}/set_author_status")
    void setAuthorStatus(@Path(value = "book_id") String book_id, @Field("author_id") String status, @Field("status") String follow, Callback<ResultAuthorStatus> callback);

    /**
     * Sends device, device_id and type as form fields to the v2 confirm path.
     */
    @FormUrlEncoded
    @POST("/v2/notification/confirm")
    void saveToken(@Field("device") String device, @Field("device_id") String device_id, @Field("type") String type, Callback<ResultSaveToken> callback);

    /**
     * The notification id is inserted unescaped. The String body is converted as in follow.
     */
    @POST("/notification/{mongo_id}/read")
    void setNotifRead(@retrofit.http.Path(value = "mongo_id", encode = false) String mongo_id, @Body String data, Callback<ResultGetNotifAsRead> callback);

    /**
     * Same body shape as setNotifRead, keyed by member id. It is parsed into ResultData.
     */
    @POST("/notification/{member_id}/mark-all-read")
    void setAllNotifRead(@retrofit.http.Path(value = "member_id", encode = false) String member_id, @Body String data, Callback<ResultData> callback);

    /**
     * search and searchBookNew build identical requests and parse the same ResultSearch.
     */
    @GET("/content/search")
    void search(@Query("keyword") String keyword, Callback<ResultSearch> callback);

    @GET("/content/search")
    void searchBookNew(@Query("keyword") String keyword, Callback<ResultSearch> callback);

    /**
     * Book-only search, with a String page sent verbatim.
     */
    @GET("/content/search/book")
    void searchBook(@Query("keyword") String keyword, @Query("page") String page, Callback<ResultSearchBook> callback);


    /**
     * Member-only search with the same keyword and page parameters as searchBook.
     */
    @GET("/content/search/member")
    void searchMember(@Query("keyword") String keyword, @Query("page") String page, Callback<ResultSearchMember> callback);


    /**
     * Returns an Observable, so the request runs only on subscription and its result or error is
     * emitted to the subscriber.
     */
    @GET("/content/find/member")
    Observable<FindMemberResponse> getFindMember(@Query("keyword") String keyword);

    /**
     * The same ResponseRegisterNew type is serialized as the JSON body and parsed from the reply.
     */
    @POST("/auth/registrations")
    void requestRegister(@Body ResponseRegisterNew data, Callback<ResponseRegisterNew> cb);


    /**
     * v3 GET with no parameters.
     */
    @GET("/v3/member/verify/email")
    void sendEmailVerification(Callback<ResultEmailVerification> cb);

    /**
     * Observable call: nothing is sent until it is subscribed. set is the only form field.
     */
    @FormUrlEncoded
    @POST("/writer/author/{author_id}/remove")
    Observable<ResultAddAuthor> removeAuthor(@Path(value = "author_id") String author_id,
                                             @Field("set") String set);

    /**
     * Adds a member to a book's authors. Like removeAuthor, it sends nothing until subscribed.
     */
    @FormUrlEncoded
    @POST("/writer/book/{book_id}/add_author")
    Observable<ResultAddAuthor> setAuthor(@Path(value = "book_id") String book_id,
                                          @Field("member_id") String member_id);

    /**
     * Same request shape as removeAuthor on the set_admin path.
     */
    @FormUrlEncoded
    @POST("/writer/author/{author_id}/set_admin")
    Observable<ResultAddAuthor> setAdmin(@Path(value = "author_id") String author_id,
                                         @Field("set") String set);

    /**
     * Same request shape as setAdmin on the remove_admin path.
     */
    @FormUrlEncoded
    @POST("/writer/author/{author_id}/remove_admin")
    Observable<ResultAddAuthor> removeAdmin(@Path(value = "author_id") String author_id,
                                            @Field("set") String set);


    /**
     * Posts to /payments/topups rather than the v2.1 path. A null operator_code Integer is omitted
     * from the body.
     */
    @FormUrlEncoded
    @POST("/payments/topups")
    void postTopUpTselMelon(@Field("payment_method_id") String payment_gateway, @Field("phone_number") String phone_number,
                            @Field("operator_code") Integer operator_code, @Field("credit_id") String credit_id, Callback<ResponseTopupMelon> callback);

    /**
     * Voucher variant on the v2.1 path. It sends only payment_method_id and voucher_code.
     */
    @FormUrlEncoded
    @POST("/v2.1/smpsm/topup")
    void postTopUpVoucher(@Field("payment_method_id") String payment_gateway,
                          @Field("voucher_code") String voucher_code, Callback<ResultPostTopUp> callback);

    /**
     * Overload resolved by its five arguments. Its fields match postTopupNew except that
     * operator_code is an Integer.
     */
    @FormUrlEncoded
    @POST("/v2.1/smpsm/topup")
    void postTopUp(@Field("payment_method_id") String payment_gateway, @Field("phone_number") String phone_number,
                   @Field("operator_code") Integer operator_code, @Field("credit_id") String credit_id, Callback<ResultPostTopUp> callback);


    /**
     * String operator_code gives the same form text as the Integer overload, e.g. 5 and "5" both
     * send operator_code=5.
     */
    @FormUrlEncoded
    @POST("/v2.1/smpsm/topup")
    void postTopupNew(@Field("payment_method_id") String payment_gateway, @Field("phone_number") String phone_number,
                      @Field("operator_code") String operator_code, @Field("credit_id") String credit_id, Callback<ResultPostTopUp> callback);

    /**
     * Same four fields as postTopupNew, but sent to /payments/topups and parsed into
     * ResponseModelVaBcaTopup.
     */
    @FormUrlEncoded
    @POST("/payments/topups")
    void postTopupNewVA(@Field("payment_method_id") String payment_gateway, @Field("phone_number") String phone_number,
                        @Field("operator_code") String operator_code, @Field("credit_id") String credit_id,
                        Callback<ResponseModelVaBcaTopup> callback);
}
