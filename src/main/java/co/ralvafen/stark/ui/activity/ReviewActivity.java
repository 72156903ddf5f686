/*
 * Shows the comments for one book chapter, or the single comment named by a notification, and lets
 * the user post, reply, vote, hide and block from the list. onCreate reads the chapter from the
 * intent extras, builds the list and the emoticon popup, loads the first page and checks the block
 * status. Every network result comes back through a Retrofit callback that updates the shared
 * commentList and redraws the ReviewAdapter. A global layout listener measures the soft keyboard,
 * and the emoticon popup and its footer are sized from that measurement. Posting, hiding and
 * blocking all end by reloading from the first page, or by reloading the single comment in
 * notification mode.
 */
package co.ralvafen.stark.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.EmoticonAdapter;
import co.ralvafen.stark.adapter.ReviewAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.listener.OnReviewClick;
import co.ralvafen.stark.listener.OnSaveReviewWallClick;
import co.ralvafen.stark.model.Comment;
import co.ralvafen.stark.model.CommentChild;
import co.ralvafen.stark.model.Emoticon;
import co.ralvafen.stark.model.ResultGetComment;
import co.ralvafen.stark.model.ResultReplyReviewChapter;
import co.ralvafen.stark.model.ResultVote;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.block.ResponseBlockUser;
import co.ralvafen.stark.model.comentar.HideCommentResponse;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The row callbacks come in through reviewListener and listener, which the adapter receives in
 * onCreate. Most of them open a dialog or start a request, and the request's callback then changes
 * the rows.
 */
public class ReviewActivity extends BaseActvitiy {

    private SwipeRefreshLayout mContainer;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the rows the adapter shows. A first-page load replaces this reference with the
     * server's list, so code must not keep an older reference to it.
     */
    private List<Comment> commentList;
    /**
     * Starts from the extras and may be overwritten in onCreate or by loadReviewDetail. Loads and
     * new posts both use whatever value it holds at the time of the call.
     */
    private String chapterId = "";
    String chapterIndex;
    String bookId;
    String creatorMemberId;
    private ReviewAdapter mAdapter;
    private EmoticonAdapter emoticonAdapter;
    private PopupWindow popupWindow;
    private View popUpView;
    private View parent;
    /**
     * Holds the height in pixels for both the emoticon popup and its footer cover.
     * changeKeyboardHeight only ever stores values above 200.
     */
    private int keyboardHeight;
    private LinearLayout emoticonsCover;
    /**
     * Is true while the last layout pass measured a gap above 200 pixels. onEmoticon reads it to
     * decide whether to show the footer cover.
     */
    private boolean isKeyBoardVisible;
    String creatorMemberIdExtra;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Holds the gap measured on the previous layout pass, so a sudden drop of more than 50 pixels
     * can be spotted as the keyboard closing.
     */
    private int previousHeightDiffrence = 0;
    /**
     * Arms the scroll listener to fetch the next page. It is set only when the server returns a
     * lastId other than "-1", and it is cleared as soon as a fetch starts.
     */
    private boolean loadmore = false;
    /**
     * Uses -1 as an "unset" sentinel until the first layout pass stores its baseline gap here.
     */
    private int dif = -1;
    private boolean firstload = false;

    /**
     * A non-empty value puts the screen in notification mode. In that mode it is the comment id
     * that loadReviewDetail fetches in place of the paged chapter list.
     */
    private String fromNotif = "";
    /**
     * Is the paging cursor; null means "first page". It is reset to null before every full reload,
     * so that loadReviews replaces the list instead of appending to it.
     */
    private String lastId = null;

    /**
     * Is the field most recently passed to onEmoticon; onEmotClick appends emoticon text to it.
     */
    private EditText etPostWall;
    ChapterDetailNew chapterDetail;
    String chapterName;
    String accessLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // chapterDetail, when present, overrides the separate id extras read below. A
        // CREATOR_MEMBER_ID extra then overrides the creator from chapterDetail. For example,
        // chapterDetail creator 12 and an extra of "34" give creatorMemberId "34".
        chapterDetail = getIntent().getParcelableExtra("ARG_CHAPTER_DETAIL_NEW");
        accessLevel = getIntent().getStringExtra("ACCESS_LEVEL");
        chapterIndex = getIntent().getStringExtra("ARG_CHAPTER_INDEX");
        chapterId = getIntent().getStringExtra("ARG_CHAPTER_ID");
        bookId = getIntent().getStringExtra("ARG_BOOK_ID");
        creatorMemberIdExtra = getIntent().getStringExtra("CREATOR_MEMBER_ID");
        if (chapterDetail != null){
            chapterIndex = String.valueOf(chapterDetail.getChapterIndex());
            creatorMemberId = String.valueOf(chapterDetail.getCreatorMemberId());
            chapterId = String.valueOf(chapterDetail.getChapterId());
            bookId = String.valueOf(chapterDetail.getBookId());
            chapterName = chapterDetail.getChapterName();
        }
        if (creatorMemberIdExtra != null) creatorMemberId = creatorMemberIdExtra;


        if (getIntent().getStringExtra("ACCESS_LEVEL") != null) {
            if (getIntent().getStringExtra("ACCESS_LEVEL").equals("creator")) {

            }
        }

        Log.d("responChapterId", " id " + chapterId + " index " + chapterIndex);
        try {
            // FROM_NOTIF decides the mode used by every later reload: empty means the paged
            // chapter list, and non-empty means a single comment.
            fromNotif = getIntent().getStringExtra("FROM_NOTIF");
        }catch (Exception e){

        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        mContainer = findViewById(R.id.srl_layout);
        RecyclerView mRecyclerView = findViewById(R.id.list);
        parent = findViewById(R.id.parent);
        emoticonsCover = findViewById(R.id.footer_for_emoticons);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // This calls getSupportActionBar() even when no toolbar was found. The call relies on the
        // theme to supply an action bar in that case.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mContainer.setColorSchemeColors(getResources().getIntArray(R.array.intarr_swipe_refresh_layout));
        // Pull-to-refresh clears the cursor, so loadReviews replaces the list rather than
        // appending to it.
        mContainer.setOnRefreshListener(() -> {
            lastId = null;
            if (TextUtils.isEmpty(fromNotif)) {
                loadReviews(lastId);
            } else {
                loadReviewDetail(fromNotif);
            }
        });
        // The order matters here. The popup view must exist before enablePopUpView uses it.
        // changeKeyboardHeight runs first so the popup is created with the resource height, and
        // emoticonsCover must already be found for changeKeyboardHeight to resize it.
        popUpView = getLayoutInflater().inflate(R.layout.emoticon_popup, null);
        changeKeyboardHeight((int) getResources().getDimension(R.dimen.keyboard_height));
        enablePopUpView();
        checkKeyboardHeight(parent);
        commentList = new ArrayList<>();
        // The third argument is true in list mode and false in notification mode.
        mAdapter = new ReviewAdapter(commentList, this, TextUtils.isEmpty(fromNotif), false);
        mAdapter.setListener(listener);
        mAdapter.setReviewListener(reviewListener);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new LineItemDivider(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setAccesLevel(accessLevel);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The last row counts as reached when the first visible position plus the number
                // of visible rows reaches the item count. For example, 20 items with first visible
                // 14 and 6 visible gives 14 + 6 = 20, which is at least 20, so the next page is
                // fetched.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                if (firstload) {
                    firstload = false;
                }

                if (loadmore) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Clearing the flag before the request stops later scroll events from
                        // starting duplicate fetches. Only a successful page with a further cursor
                        // sets it again.
                        loadmore = false;

                        loadReviews(lastId);
                    }
                }
            }
        });
        if (TextUtils.isEmpty(fromNotif)) {
            loadReviews(lastId);
        } else {
            loadReviewDetail(fromNotif);
        }

        // This runs last because its callback calls mAdapter.setBlock, and the adapter must
        // already exist.
        validasiBlock();

    }


    /**
     * Receives row actions from the adapter. Replies open ReviewReplyActivity, while hide and
     * block first ask for confirmation. Votes and the emoticon toggle are handled here directly.
     */
    private OnReviewClick reviewListener = new OnReviewClick() {
        @Override
        public void onReply(Comment comment) {
           // The element taken from commentList at the comment's index is wrapped with Parceler
           // and passed together with the chapter context, so the reply screen can show the thread
           // and post to the same chapter.
           startActivity(new Intent(ReviewActivity.this, ReviewReplyActivity.class)
                   .putExtra("ARG_CHAPTER_ID", chapterId)
                   .putExtra("ARG_REVIEW_CHAPTER", Parcels.wrap(commentList.get(commentList.indexOf(comment))))
                   .putExtra("ACCESS_LEVEL",accessLevel)
                   .putExtra("ARG_CHAPTER_DETAIL_NEW",chapterDetail)
                   .putExtra("CREATOR_MEMBER_ID",creatorMemberId)
           );
        }

        @Override
        public void onHideCommentChild(CommentChild commentChild) {
            hideCommentChild(commentChild);
        }

        @Override
        public void onHideComment(Comment comment) {
            hideComment(comment);
        }

        @Override
        public void onReply(CommentChild commentChild) {
            // The outer loop finds the top-level comment whose child list contains this reply. The
            // search stops at the first match, and the whole parent thread is sent to the reply
            // screen instead of the child.
            Comment comment = null;
            for (int x = 0; x < commentList.size(); x++) {
                if (commentList.get(x).getChilds().indexOf(commentChild) != -1) {
                    comment = commentList.get(x);
                    break;
                }
            }
            startActivity(new Intent(ReviewActivity.this, ReviewReplyActivity.class)
                    .putExtra("ARG_CHAPTER_ID", chapterId)
                    .putExtra("ARG_REVIEW_CHAPTER", Parcels.wrap(comment))
                    .putExtra("ACCESS_LEVEL",accessLevel)
                    .putExtra("ARG_CHAPTER_DETAIL_NEW",chapterDetail)
                    .putExtra("CREATOR_MEMBER_ID",creatorMemberId));
        }

        @Override
        public void onBlockCommentChild(CommentChild commentChild) {
            blockCommentChild(commentChild);
        }

        @Override
        public void onBlockComment(Comment comment) {
            blockComment(comment);
        }

        @Override
        public void onVoteUp(Comment comment) {
            TokenData token = getToken();
            // A vote is sent only when a token with user data exists. If the comment's member name
            // matches the logged-in user's name, ignoring case, a dialog is shown in place of the
            // vote.
            if(token != null && token.getUserData() != null) {
                if (comment.getMember().getMemberName().equalsIgnoreCase(getToken().getUserData().getName())){
                    new AlertDialog.Builder(ReviewActivity.this)
                            .setMessage(getString(R.string.text_popup_likesendiri))
                            .setPositiveButton("Ok", (dialogInterface, i) -> {})
                            .create()
                            .show();
                }else {
                    voteUpComment(comment);}

            }
        }


        @Override
        public void onVoteDown(Comment comment) {
            voteDownComment(comment);
        }

        @Override
        public void onVoteUp(CommentChild comment) {

            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            if(tokenData != null && tokenData.getUserData() != null) {
                if (comment.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())){
                    new AlertDialog.Builder(ReviewActivity.this)
                            .setMessage(getString(R.string.text_popup_likesendiri))
                            .setPositiveButton("Ok", (dialogInterface, i) -> {})
                            .create()
                            .show();
                }else {
                  voteUpCommentChild(comment);}
            }
        }

        @Override
        public void onVoteDown(CommentChild comment) {
            voteDownCommentChild(comment);
        }

        @Override
        public void onEmoticon(EditText editText) {
            // The call acts as a toggle: when the popup is hidden it is opened at the current
            // keyboardHeight, and when it is showing it is dismissed.
            if (!popupWindow.isShowing()) {
                popupWindow.setHeight(keyboardHeight);
                if (isKeyBoardVisible) {
                    // The footer cover is sized to keyboardHeight and shown only while the
                    // keyboard is hidden, so it fills the space the popup sits over. When the
                    // keyboard is up, the keyboard already takes that space.
                    emoticonsCover.setVisibility(View.GONE);
                } else {
                    emoticonsCover.setVisibility(View.VISIBLE);
                }
                runOnUiThread(() -> popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0));
            } else {
                popupWindow.dismiss();
            }
            // The field is remembered so that emoticon clicks append to it. Tapping the field or
            // giving it focus closes the popup, because the keyboard then comes back.
            etPostWall = editText;
            editText.setOnClickListener(view -> {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            });
            editText.setOnFocusChangeListener((view, isFocus) -> {
                if (isFocus && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            });
        }

    };
    /**
     * Post actions from the adapter are passed on to sendText along with the field to clear
     * afterwards.
     */
    private OnSaveReviewWallClick listener = (message, edittext) -> sendText(message, edittext);

    /**
     * On success the flags are stored as the strings "1" and "0", and the up-vote total is parsed
     * from the server's reply. The same object is written back at its own index before the whole
     * list is redrawn.
     */
    void voteDownComment(Comment comment) {
        Connection.getInstance(this).getAPI().voteDownComment(comment.getCommentId()
                , null, new Callback<ResultVote>() {
                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(ReviewActivity.this,error);

                    }

                    @Override
                    public void success(ResultVote resultVote, Response response) {

                        // A down vote clears any up vote on the comment, so the two flags stay
                        // mutually exclusive.
                        comment.getIsVoted().setVoteDown("1");
                        comment.getIsVoted().setVoteUp("0");
                        comment.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                        mAdapter.getList().set(
                                mAdapter.getList().indexOf(comment)
                                , comment);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * This works like voteDownComment for a reply, using the same down-vote endpoint with the
     * reply's comment id.
     */
    void voteDownCommentChild(CommentChild commentChild) {
        Connection.getInstance(this).getAPI().voteDownComment(commentChild.getCommentId()
                , null, new Callback<ResultVote>() {
                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(ReviewActivity.this,error);

                    }

                    @Override
                    public void success(ResultVote resultVote, Response response) {

                        commentChild.getIsVoted().setVoteUp("0");
                        commentChild.getIsVoted().setVoteDown("1");
                        commentChild.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                        mAdapter.getList().set(
                                mAdapter.getList().indexOf(commentChild)
                                , commentChild);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The index is looked up before the object changes. The up vote is then recorded as "1" with
     * the down vote cleared, and the total comes from the server response.
     */
    void voteUpComment(Comment comment) {
        Connection.getInstance(this).getAPI().voteUpComment(comment.getCommentId()
                , null, new Callback<ResultVote>() {
                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(ReviewActivity.this,error);

                    }

                    @Override
                    public void success(ResultVote resultVote, Response response) {
                        int index = mAdapter.getList().indexOf(comment);
                        comment.getIsVoted().setVoteUp("1");
                        comment.getIsVoted().setVoteDown("0");
                        comment.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                        mAdapter.getList().set(index, comment);
                        mAdapter.notifyDataSetChanged();

                    }
                });
    }

    /**
     * Like voteUpComment but for a reply. The only differences from the top-level flow are the
     * reply's comment id and the adapter lookup by that reply.
     */
    void voteUpCommentChild(CommentChild commentChild) {
        Connection.getInstance(this).getAPI().voteUpComment(commentChild.getCommentId()
                , null,
                new Callback<ResultVote>() {
                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(ReviewActivity.this,error);

                    }

                    @Override
                    public void success(ResultVote resultVote, Response response) {

                        commentChild.getIsVoted().setVoteUp("1");
                        commentChild.getIsVoted().setVoteDown("0");
                        commentChild.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                        mAdapter.getList().set(
                                mAdapter.getList().indexOf(commentChild)
                                , commentChild);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Shows the one comment fetched by the given id.
     * Callers pass the non-empty FROM_NOTIF value, so this method itself never starts the spinner.
     * A swipe refresh already shows it.
     */
    void loadReviewDetail(String commentId) {
        if (commentId == null) {
            mContainer.setRefreshing(true);
        }

        // The rows are cleared before the request starts, so a failed request leaves the list
        // empty.
        if (commentList.size() > 0) {
            commentList.clear();
        }
        Connection.getInstance(this).getAPI().getReviewChapterDetail(commentId,
                new Callback<ResultGetComment>() {
                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(ReviewActivity.this,error);

                        mContainer.setRefreshing(false);

                    }

                    @Override
                    public void success(ResultGetComment resultGetComment, Response response) {
                        if (resultGetComment.getCommentData() != null) {
                            if (resultGetComment.getCommentData().getComment() != null) {

                                // The comment's own chapterId replaces the field, so later posts
                                // from this screen go to that comment's chapter. The title is
                                // built from the comment's chapter index and name.
                                commentList.add(resultGetComment.getCommentData().getComment());

                                if (commentList.size()>0){
                                    chapterId = resultGetComment.getCommentData().getComment().getChapterId();
                                    getSupportActionBar().setTitle(String.format(getResources().getString(R.string.chapter_n_chapter_name), resultGetComment.getCommentData().getComment().getChapterRow().getChapterIndex(),
                                            resultGetComment.getCommentData().getComment().getChapterRow().getChapterName()));
                                    mAdapter.setList(commentList);
                                    mAdapter.notifyDataSetChanged();
                                }else {
                                    showToast("Tidak ada data");
                                }
                            }else {
                                showToast("Tidak ada data");
                            }
                        }
                        // The spinner is stopped on every successful reply, including one with no
                        // comment data.
                        mContainer.setRefreshing(false);

                    }
                });
    }

    /**
     * A null lastId starts from the first page, shows the spinner and replaces the list. Any other
     * lastId fetches the page after that cursor and appends it. Comments are requested with the
     * "time" order.
     */
    void loadReviews(String lastId) {
        if (lastId == null) {
            mContainer.setRefreshing(true);
        }

        Connection.getInstance(this).getAPI().getReviewChapter(chapterId, "time", lastId, new Callback<ResultGetComment>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewActivity.this,error);
                mContainer.setRefreshing(false);
            }

            @Override
            public void success(ResultGetComment result, Response response) {
                firstload = true;
                // The lastId tested here is the parameter, which hides the field of the same name.
                // The field is set to the new cursor further down, through ReviewActivity.this.
                if (lastId == null) {
                    commentList = result.getCommentData().getCommentList();
                    mAdapter.setList(commentList);
                } else {
                    commentList.addAll(result.getCommentData().getCommentList());
                    mAdapter.setList(commentList);
                }
                // A lastId of "-1" means the server has no further pages. For example, a returned
                // "42" sets loadmore and stores "42", so the next scroll to the end calls
                // loadReviews("42").
                if (result.getCommentData().getLastId().equals("-1")) {
                    ReviewActivity.this.loadmore = false;
                } else {
                    ReviewActivity.this.loadmore = true;
                    ReviewActivity.this.lastId = result.getCommentData().getLastId();
                }
                mAdapter.notifyDataSetChanged();

                mContainer.setRefreshing(false);
            }
        });
    }

    /**
     * The tracking event is sent before the request, so it is recorded whether or not the post
     * succeeds. On success the field is cleared and the view reloads according to the current
     * mode.
     */
    private void sendText(String msg, EditText editText) {
        new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.MAKE_COMMENT);
        Connection.getInstance(this).getAPI().postReviewChapter(chapterId, msg, new Callback<ResultReplyReviewChapter>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewActivity.this.getApplicationContext(),error);

            }

            @Override
            public void success(ResultReplyReviewChapter resultReplyReviewChapter, Response response) {
                Toast.makeText(ReviewActivity.this, R.string.comment_success, Toast.LENGTH_LONG).show();
                editText.setText(null);
                lastId = null;
                if (TextUtils.isEmpty(fromNotif)) {
                    loadReviews(lastId);
                } else {
                    loadReviewDetail(fromNotif);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Android reports a leaked window if a popup is still showing when the activity's window
        // is destroyed, so the popup is dismissed here before super.onDestroy().
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Appends the clicked emoticon's text to the end of the remembered field and moves the cursor
     * after it. The popup opens only through onEmoticon, and that method always sets etPostWall
     * first.
     */
    public OnItemClick onEmotClick = new OnItemClick() {
        @Override
        public void OnClick(int pos) {
            Emoticon emoticon = emoticonAdapter.getmList().get(pos);
            etPostWall.setText(etPostWall.getText().toString() + emoticon.getText());
            etPostWall.setSelection(etPostWall.getText().length());
        }
    };

    private void changeKeyboardHeight(int height) {
        // Heights of 200 pixels or less are ignored, so small layout shifts never shrink the
        // popup. An accepted height resizes both the popup's height source and the footer cover.
        if (height > 200) {
            keyboardHeight = height;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
            emoticonsCover.setLayoutParams(params);
        }
    }

    private void enablePopUpView() {
        // The popup is not focusable, so the edit text keeps input focus while emoticons are
        // shown. The emoticons are laid out in two rows and scroll sideways.
        popupWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight, false);
        RecyclerView emoticonRV = popUpView.findViewById(R.id.emoticonList);
        emoticonRV.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        emoticonAdapter = new EmoticonAdapter(onEmotClick);
        emoticonRV.setAdapter(emoticonAdapter);
        // Every dismissal also hides the footer cover, whichever path caused it.
        popupWindow.setOnDismissListener(() -> emoticonsCover.setVisibility(View.GONE));
    }

    private void checkKeyboardHeight(final View parentLayout) {

        // This runs on every global layout pass. The gap is the root view height minus the bottom
        // of the visible display frame, which is the space taken by the keyboard and other screen
        // insets.
        parentLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {

                    Rect r = new Rect();
                    parentLayout.getWindowVisibleDisplayFrame(r);

                    int screenHeight = parentLayout.getRootView()
                            .getHeight();
                    int heightDifference = screenHeight - (r.bottom);

                    // The first gap measured, 0 included, is kept in dif as a baseline and
                    // subtracted from every later gap. For example, a root height of 2000 with a
                    // visible bottom of 1900 gives a baseline of 100. A later bottom of 1100 gives
                    // 900, so the keyboard height becomes 800.
                    if (dif == -1) {
                        dif = heightDifference;
                    }
                    // A drop of more than 50 pixels since the last pass counts as the keyboard
                    // closing, and the popup is closed too. For example, 900 then 100 is a drop of
                    // 800.
                    if (previousHeightDiffrence - heightDifference > 50) {
                        popupWindow.dismiss();
                    }
                    previousHeightDiffrence = heightDifference;
                    // A gap above 200 pixels counts as a visible keyboard. The keyboard height is
                    // the gap minus the baseline, and changeKeyboardHeight accepts it only if it
                    // is also above 200.
                    if (heightDifference > 200) {
                        isKeyBoardVisible = true;
                        changeKeyboardHeight(heightDifference-dif);
                    } else {
                        isKeyBoardVisible = false;
                    }

                });
    }

    /**
     * The member's name is added to the confirmation text. "Ya" starts the hide request for this
     * top-level comment, and "Tidak" just closes the dialog.
     */
    private void hideComment(Comment comment) {
        new AlertDialog.Builder(this)
                   .setMessage(getString(R.string.text_popup_hide) + " " + comment.getMember().getMemberName())
                   .setPositiveButton("Ya", (dialog, i) -> hitApiHide(comment, false, null))
                   .setNegativeButton("Tidak", (dialog, i) -> dialog.dismiss())
                   .create()
                   .show();
    }

    /**
     * This is the same confirmation as hideComment, but for a reply; the reply is passed as the
     * child argument and the comment is null.
     */
    private void hideCommentChild(CommentChild commentChild) {
        new AlertDialog.Builder(this)
                   .setMessage(getString(R.string.text_popup_hide) + " " + commentChild.getMember().getMemberName())
                   .setPositiveButton("Ya", (dialog, i) -> hitApiHide(null, true, commentChild))
                   .setNegativeButton("Tidak", (dialog, i) -> dialog.dismiss())
                   .create()
                   .show();
    }

    /**
     * The member's name is added to the confirmation text. "Ya" blocks that member through
     * hitApiBlock, and "Tidak" just closes the dialog.
     */
    private void blockComment(Comment comment) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.text_popup_block) + " " + comment.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, i) -> hitApiBlock(comment, false, null))
                .setNegativeButton("Tidak", (dialog, i) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * This is the same confirmation as blockComment, but for a reply's author.
     */
    private void blockCommentChild(CommentChild commentChild) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.text_popup_block) + " " + commentChild.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, i) -> hitApiBlock(null, true, commentChild))
                .setNegativeButton("Tidak", (dialog, i) -> dialog.dismiss())
                .create()
                .show();
    }


    /**
     * isChild decides which argument is read: the reply when true, otherwise the comment. The
     * other one is passed as null by the callers. The request sends the comment id with the
     * "android" source string.
     */
    private void hitApiHide(Comment comment, boolean isChild, CommentChild commentChild) {
        if (dialogLoading() != null) {
            dialogLoading().show();
        }
        if (isChild) {
            Connection.getInstance(getApplicationContext()).getAPI()
                      .hideComment(commentChild.getCommentId(), "android", new Callback<HideCommentResponse>() {
                          @Override
                          public void failure(RetrofitError error) {
                              dialogLoading().dismiss();
                              Utils.toastError(getApplicationContext(), error);
                          }

                          @Override
                          public void success(HideCommentResponse hideCommentResponse, Response response) {
                              dialogLoading().dismiss();
                              // The view reloads only when the response status code is 200. Any
                              // other code just closes the loading dialog.
                              if (hideCommentResponse.getStatus().getCode() == 200) {
                                  showToast(getString(R.string.text_sukses_delete_user) + " " + commentChild.getMember().getMemberName());
                                  lastId = null;
                                  if (TextUtils.isEmpty(fromNotif)) {
                                      loadReviews(lastId);
                                  } else {
                                      loadReviewDetail(fromNotif);
                                  }
                              }
                          }
                      });
        } else {
            Connection.getInstance(getApplicationContext()).getAPI()
                      .hideComment(comment.getCommentId(), "android", new Callback<HideCommentResponse>() {
                          @Override
                          public void failure(RetrofitError error) {
                              dialogLoading().dismiss();
                              Utils.toastError(getApplicationContext(), error);
                          }

                          @Override
                          public void success(HideCommentResponse hideCommentResponse, Response response) {
                              dialogLoading().dismiss();
                              if (hideCommentResponse.getStatus().getCode() == 200) {
                                  showToast(getString(R.string.text_sukses_delete_user) + " " + comment.getMember().getMemberName());
                                  lastId = null;
                                  if (TextUtils.isEmpty(fromNotif)) {
                                      loadReviews(lastId);
                                  } else {
                                      loadReviewDetail(fromNotif);
                                  }
                              }
                          }
                      });

        }
    }

    /**
     * Blocking works by the author's member id, not by the comment id. isChild chooses which
     * object that id comes from, just as in hitApiHide.
     */
    private void hitApiBlock(Comment comment, boolean isChild, CommentChild commentChild) {
        if (dialogLoading() != null){
            dialogLoading().show();
        }
        if (isChild) {
            Connection.onConnectionAudio.getInstance(getApplicationContext()).getAPI()
                      .blockUserComment(commentChild.getMember().getMemberId(), "android", new Callback<ResponseBlockUser>() {
                          @Override
                          public void failure(RetrofitError error) {
                              dialogLoading().dismiss();
                              // network failures carry no response
                              if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                                  showToast(commentChild.getMember().getMemberName() +" " + getString(R.string.text_done_blokir));
                                  dialogLoading().dismiss();
                              }
                          }
                          @Override
                          public void success(ResponseBlockUser responseBlockUser, Response response) {
                              dialogLoading().dismiss();
                              // When the meta code is 200, the success message is shown and the
                              // view is reloaded from the first page, or the single comment is
                              // reloaded in notification mode.
                              if (responseBlockUser.getMeta().getCode() == 200) {
                                  showToast(getString(R.string.text_succes_blokir) +" "+ commentChild.getMember().getMemberName());
                                  lastId = null;
                                  if (TextUtils.isEmpty(fromNotif)) {
                                      loadReviews(lastId);
                                  } else {
                                      loadReviewDetail(fromNotif);
                                  }
                              }
                          }
                      });
        } else {
        Connection.onConnectionAudio.getInstance(getApplicationContext()).getAPI()
                  .blockUserComment(comment.getMember().getMemberId(), "android", new Callback<ResponseBlockUser>() {
                      @Override
                      public void failure(RetrofitError error) {
                          dialogLoading().dismiss();
                          // network failures carry no response
                          if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                              showToast(comment.getMember().getMemberName() +" "+ getString(R.string.text_done_blokir));
                              dialogLoading().dismiss();
                          }
                      }
                      @Override
                      public void success(ResponseBlockUser responseBlockUser, Response response) {
                          dialogLoading().dismiss();
                          if (responseBlockUser.getMeta().getCode() == 200) {
                              showToast(getString(R.string.text_succes_blokir)+" "+ comment.getMember().getMemberName());
                              lastId = null;
                              if (TextUtils.isEmpty(fromNotif)) {
                                  loadReviews(lastId);
                              } else {
                                  loadReviewDetail(fromNotif);
                              }
                          }
                      }
                  });
        }
    }


    /**
     * Asks for the block status between the chapter's creator and the logged-in user, using the
     * creator resolved in onCreate.
     */
    private void validasiBlock(){

        if (dialogLoading() != null) {
            dialogLoading().show();
        }
        TokenData tokenData =  Hawk.get(Constant.KEY_TOKEN_DATA);

    Connection.onConnectionAudio.getInstance(this).getAPI().getBlockStatus(
           creatorMemberId, tokenData.getUserData().getId(),  new Callback<ResponseBlockUser>() {
               @Override
               public void failure(RetrofitError error) {
                   dialogLoading().dismiss();
                   Utils.toastError(ReviewActivity.this,error);
               }

               @Override
               public void success(ResponseBlockUser responseBlockUser, Response response) {
                   dialogLoading().dismiss();
                   // Only a meta code of 200 changes the adapter. A true status calls
                   // setBlock(false), and a false status calls setBlock(true); the rows are
                   // redrawn in both cases.
                   if (responseBlockUser.getMeta().getCode() == 200){
                       if (responseBlockUser.getMeta().isStatus()){
                           mAdapter.setBlock(false);
                           mAdapter.notifyDataSetChanged();
                       } else {
                           mAdapter.setBlock(true);
                           mAdapter.notifyDataSetChanged();
                       }
                   }
               }
           });
     }
}
