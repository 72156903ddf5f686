/*
 * Shows one review comment in a single-item list and lets the user reply to it, vote on it or its
 * replies, hide or block authors, and insert emoticons from a popup. onCreate reads the intent
 * extras and finds the base views, then setupViews builds the adapter, wires the listeners,
 * creates the emoticon popup, installs the keyboard-height listener and checks whether the user is
 * blocked. A posted reply triggers fetchComment, which replaces comment and reruns setupViews to
 * rebuild everything. The keyboard listener updates keyboardHeight and isKeyBoardVisible, and the
 * emoticon button reads both to size the popup and decide whether emoticonsCover reserves space
 * under it.
 */
package co.ralvafen.stark.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.EmoticonAdapter;
import co.ralvafen.stark.adapter.ReviewAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.listener.OnReviewClick;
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

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One instance of this class handles clicks on the send button, the reply field and the emoticon
 * button, and handles focus changes on the reply field; onClick and onFocusChange tell the views
 * apart by reference.
 */
public class ReviewReplyActivity extends BaseActvitiy implements View.OnClickListener, View.OnFocusChangeListener{

    private RecyclerView mRecyclerView;
    private EditText reply;
    private ImageView replyBtn;
    private ReviewAdapter mAdapter;
    private String chapter_id;
    private Comment comment;
    private ProgressBar loading;
    private View parent;
    private LinearLayout emoticonsCover;
    private View popUpView;
    private PopupWindow popupWindow;
    /**
     * Height in pixels used for the popup and emoticonsCover; it starts from
     * R.dimen.keyboard_height and is replaced only by measured values above 200.
     */
    private int keyboardHeight;
    /**
     * Set on each layout pass by the keyboard listener: true while the measured bottom gap exceeds
     * 200 px.
     */
    private boolean isKeyBoardVisible;
    private ImageView emoticon;
    private EmoticonAdapter emoticonAdapter;
    private String accesLevel;
    /**
     * Bottom gap from the previous layout pass; a drop of more than 50 px from it dismisses the
     * popup.
     */
    private int previousHeightDiffrence = 0;
    /**
     * -1 means no gap has been measured yet.
     */
    private int dif = -1;
    /**
     * Creator member id passed to getBlockStatus; the CREATOR_MEMBER_ID extra wins over the
     * chapter detail's value.
     */
    private String getCreatorId;
    /**
     * Kept so that a rerun of checkKeyboardHeight can unregister the previous listener before
     * adding a new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    ChapterDetailNew chapterDetail;
    @BindView(R.id.txtBlokirDesc)
    TextView txtBlokirDesc;

    /**
     * Emoticon taps append the emoticon text to the end of the reply, wherever the cursor was,
     * then move the cursor to the end.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            // position indexes the list of the emoticonAdapter created by the latest
            // enablePopUpView call.
            Emoticon emoticon = emoticonAdapter.getmList().get(position);
            reply.setText(reply.getText().toString() + emoticon.getText());
            reply.setSelection(reply.getText().length());
        }
    };

    /**
     * Callbacks from ReviewAdapter rows; replies (CommentChild) are converted with asComment
     * before hide and block, so both kinds share one dialog path.
     */
    private OnReviewClick reviewListener = new OnReviewClick() {
        @Override
        public void onVoteUp(Comment review) {
            TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
            if (data != null) {
                if (data.getUserData() != null) {
                    // Names are compared case-insensitively; a match shows a dialog instead of
                    // voting, and with no stored token or user data the tap does nothing.
                    if (review.getMember().getMemberName().equalsIgnoreCase(data.getUserData().getName())) {
                        AlertDialog d = new AlertDialog.Builder(ReviewReplyActivity.this)
                                .setMessage(getString(R.string.text_popup_likesendiri))
                                .setPositiveButton("Ok", (dialog, which) -> {

                                }).create();
                        d.show();
                    } else {
                        voteUpComment(review);
                    }
                }
            }

        }

        @Override
        public void onVoteDown(Comment review) {
            // Down votes go straight to the API without the own-comment check.
            voteDownComment(review);
        }

        @Override
        public void onVoteUp(CommentChild review) {
            TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
            if (data != null) {
                if (data.getUserData() != null) {
                    if (review.getMember().getMemberName().equalsIgnoreCase(data.getUserData().getName())) {
                        AlertDialog d = new AlertDialog.Builder(ReviewReplyActivity.this)
                                .setMessage(getString(R.string.text_popup_likesendiri))
                                .setPositiveButton("Ok", (dialog, which) -> {

                                }).create();
                        d.show();
                    } else {
                        voteUpChild(review);
                    }
                }
            }

        }

        @Override
        public void onVoteDown(CommentChild review) {
            voteDownChild(review);
        }

        @Override
        public void onReply(Comment review) {
            // Every reply is posted against the top-level comment in postReply, so this only
            // focuses the field and asks for the soft keyboard.
            reply.requestFocus();
            InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(reply, InputMethodManager.SHOW_IMPLICIT);
        }

        @Override
        public void onReply(CommentChild comment) {
            reply.requestFocus();
            InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(reply, InputMethodManager.SHOW_IMPLICIT);
        }


        @Override
        public void onEmoticon(EditText editText) {

        }

        @Override
        public void onHideComment(Comment review) {
            hideComment(review);
        }

        @Override
        public void onBlockComment(Comment review) {
            blockComment(review);
        }

        @Override
        public void onHideCommentChild(CommentChild comment) {
            hideComment(asComment(comment));
        }

        @Override
        public void onBlockCommentChild(CommentChild comment) {
            blockComment(asComment(comment));
        }
    };

    /** A reply as a Comment for hide and block, which read only its id and member. */
    private static Comment asComment(CommentChild child) {
        Comment comment = new Comment();
        comment.setCommentId(child.getCommentId());
        comment.setMember(child.getMember());
        return comment;
    }

    /**
     * Asks for confirmation; only the positive button reaches hitApiBlock.
     */
    private void blockComment(Comment review) {
        AlertDialog d = new AlertDialog.Builder(ReviewReplyActivity.this)
                .setMessage("Apakah Anda yakin ingin block " + review.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, which) -> {
                    //block
                    hitApiBlock(review);
                }).setNegativeButton("Tidak", (dialog, which) -> {
                    dialog.dismiss();
                }).create();
        d.show();
    }

    private void changeKeyboardHeight(int height) {
        // Gaps of 200 px or less are ignored, so a closed keyboard never shrinks the stored
        // height; for example 850 sets the cover to 850 px high.
        if (height > 200) {
            keyboardHeight = height;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
            emoticonsCover.setLayoutParams(params);
        }
    }

    /**
     * Registers a layout listener on parentLayout that measures the keyboard as the gap below the
     * visible window frame on every layout pass.
     */
    private void checkKeyboardHeight(final View parentLayout) {
        if (keyboardListener != null) {
            parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        keyboardListener = () -> {
                    Rect r = new Rect();
                    parentLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = parentLayout.getRootView().getHeight();
                    // Root height minus the visible frame's bottom; for example root 2000 and
                    // r.bottom 1150 give a gap of 850.
                    int heightDifference = screenHeight - r.bottom;

                    // The first gap measured, 0 included, becomes a fixed baseline that later
                    // gaps are reduced by.
                    if (dif == -1) dif = heightDifference;

                    // Positive when the gap shrinks; going from 850 to 0 gives 850, which is over
                    // 50, so the popup closes together with the keyboard.
                    int diff = previousHeightDiffrence - heightDifference;

                    if (diff > 50) {
                        popupWindow.dismiss();
                    }

                    previousHeightDiffrence = heightDifference;

                    // The stored height is the gap minus the baseline; with a baseline of 0 and a
                    // gap of 850, keyboardHeight becomes 850.
                    if (heightDifference > 200) {
                        isKeyBoardVisible = true;
                        changeKeyboardHeight(heightDifference - dif);
                    } else {
                        isKeyBoardVisible = false;
                    }
                };
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }
    /**
     * Builds a new popup from popUpView; the false flag makes it non-focusable so the reply field
     * can keep focus and the keyboard.
     */
    private void enablePopUpView() {
        popupWindow = new PopupWindow(
                popUpView,
                WindowManager.LayoutParams.MATCH_PARENT,
                keyboardHeight,
                false
        );
        RecyclerView emoticonList = (RecyclerView) popUpView.findViewById(R.id.emoticonList);
        // Two rows of emoticons that scroll sideways.
        GridLayoutManager glm = new GridLayoutManager(this,2,GridLayoutManager.HORIZONTAL,false);
        emoticonList.setLayoutManager(glm);
        emoticonAdapter = new EmoticonAdapter(listener);
        emoticonList.setAdapter(emoticonAdapter);

        // Hiding the cover when the popup closes gives the reserved footer space back to the
        // layout.
        popupWindow.setOnDismissListener(() -> emoticonsCover.setVisibility(View.GONE));
    }

    /**
     * Confirmation dialog; only the positive button calls hitApiHide.
     */
    private void hideComment(Comment review){
        AlertDialog d = new AlertDialog.Builder(ReviewReplyActivity.this)
                .setMessage(getString(R.string.text_popup_hide)+" "+review.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, which) -> hitApiHide(review)).setNegativeButton("Tidak", (dialog, which) -> dialog.dismiss()).create();
        d.show();


    }

    /**
     * Blocks the comment's author by member id through the onConnectionAudio API, showing the
     * loading dialog while the request runs.
     */
    private void hitApiBlock(Comment comment) {

        if (dialogLoading() != null) {
            dialogLoading().show();
        }
        Connection.onConnectionAudio.getInstance(this).getAPI()
                .blockUserComment(comment.getMember().getMemberId(),"android" , new Callback<ResponseBlockUser>() {
                    @Override
                    public void success(ResponseBlockUser responseBlockUser, Response response) {
                        dialogLoading().dismiss();
                        // A reply with any other meta code just closes the loading dialog with no
                        // message.
                        if (responseBlockUser.getMeta().getCode() == 200){
                            showToast(getString(R.string.text_succes_blokir)+" "+comment.getMember().getMemberName());
                            dialogLoading().dismiss();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        // network errors carry no response
                        if (error.getResponse() != null && error.getResponse().getStatus() == 400){
                            showToast(comment.getMember().getMemberName()+" "+getString(R.string.text_done_blokir));
                            dialogLoading().dismiss();
                        } else {
                            Utils.toastError(ReviewReplyActivity.this, error);
                        }
                    }
                });
    }

    /**
     * Hides a single comment by its comment id through the main Connection API.
     */
    private void hitApiHide(Comment review) {
        if (dialogLoading() != null) {
            dialogLoading().show();
        }
        Connection.getInstance(this).getAPI()
                .hideComment(review.getCommentId(), "android",new Callback<HideCommentResponse>() {
                    @Override
                    public void success(HideCommentResponse hideCommentResponse, Response response) {
                        dialogLoading().dismiss();
                        if (hideCommentResponse.getStatus().getCode()==200){
                            showToast("Succes hide user "+review.getMember().getMemberName());
                            dialogLoading().dismiss();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(ReviewReplyActivity.this, error);
                    }
                });

    }

    /**
     * Asks the server whether the signed-in user may comment on the creator's content; it needs
     * stored token data with user data.
     */
    private void validasiBlock(){
        if (dialogLoading() != null) {
            dialogLoading().show();
        }
        TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
        Connection.onConnectionAudio.getInstance(this).getAPI()
                .getBlockStatus(getCreatorId, tokenData.getUserData().getId(), new Callback<ResponseBlockUser>() {
                    @Override
                    public void success(ResponseBlockUser responseBlockUser, Response response) {
                        dialogLoading().dismiss();
                        if (responseBlockUser.getMeta().getCode() == 200){
                            // Status true leaves the screen usable; false disables the field, the
                            // emoticon button and the send button and shows the notice. Non-200
                            // codes change nothing.
                            if (responseBlockUser.getMeta().isStatus()){
                                dialogLoading().dismiss();
                                mAdapter.setBlock(false);
                                mAdapter.notifyDataSetChanged();
                            }else{
                                dialogLoading().dismiss();
                                mAdapter.setBlock(true);
                                mAdapter.notifyDataSetChanged();
                                reply.setEnabled(false);
                                emoticon.setEnabled(false);
                                replyBtn.setEnabled(false);
                                txtBlokirDesc.setVisibility(View.VISIBLE);
                                txtBlokirDesc.setText("Anda tidak dapat menulis komentar karena diblokir");
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(ReviewReplyActivity.this, error);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v== replyBtn){
            // Only exactly empty text is skipped; whitespace-only text is still sent.
            if (!reply.getText().toString().equals("")) {
                postReply(reply.getText().toString());
            }
        }else if (v== reply){
            // Tapping the field closes the popup so the keyboard can take its place.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }else if (v == emoticon) {

            // Toggles the popup. The cover is shown only while the keyboard is hidden, so that the
            // popup at the bottom sits over reserved space rather than over the list.
            if (!popupWindow.isShowing()) {
                // Set again on each show because keyboardHeight may have changed since the popup
                // was built.
                popupWindow.setHeight(keyboardHeight);
                if (isKeyBoardVisible) {
                    emoticonsCover.setVisibility(View.GONE);
                } else {
                    emoticonsCover.setVisibility(View.VISIBLE);
                }
                runOnUiThread(() -> popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0));
            } else {
                popupWindow.dismiss();
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_reply);
        ButterKnife.bind(this);
        // The review arrives wrapped with Parceler and the chapter detail as a plain Parcelable;
        // missing extras leave these fields null.
        comment = Parcels.unwrap(getIntent().getParcelableExtra("ARG_REVIEW_CHAPTER"));
        chapter_id = getIntent().getStringExtra("ARG_CHAPTER_ID");
        accesLevel = getIntent().getStringExtra("ACCESS_LEVEL");
        chapterDetail = getIntent().getParcelableExtra("ARG_CHAPTER_DETAIL_NEW");
        String creatorId = getIntent().getStringExtra("CREATOR_MEMBER_ID");
        if (chapterDetail != null){
            getCreatorId = String.valueOf(chapterDetail.getCreatorMemberId());
        }
        // When neither extra is present, getCreatorId stays null.
        if (creatorId != null){
            getCreatorId = creatorId;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(R.string.reply_message);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parent = findViewById(R.id.parent);
        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        loading = (ProgressBar) findViewById(R.id.loading);

        // setupViews needs parent, mRecyclerView and loading, so it must come after these lookups.
        setupViews();

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus closes the popup, matching the click handling for the same field.
        if (v == reply) {
            if (hasFocus) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The super call below still runs after finish.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Swaps the send button for the progress bar, so a second send cannot start while one is
     * pending.
     */
    void setLoading(Boolean isLoading) {
        if (isLoading) {
            loading.setVisibility(View.VISIBLE);
            replyBtn.setVisibility(View.GONE);
        } else {
            loading.setVisibility(View.GONE);
            replyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs from onCreate and again after each successful fetch; each run rebuilds the adapter, the
     * emoticon popup and the keyboard listener, and checks the block status again.
     */
    void setupViews() {
        List<Comment> reviews = new ArrayList<Comment>();
        // The list holds only the top-level comment.
        reviews.add(comment);
        mAdapter = new ReviewAdapter(reviews, this, false, true);
        mAdapter.setReviewListener(reviewListener);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);
        // Guard so repeated runs do not stack extra dividers.
        if (mRecyclerView.getItemDecorationCount() == 0)
        mRecyclerView.addItemDecoration(new LineItemDivider(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setAccesLevel(accesLevel);
        reply = (EditText) findViewById(R.id.reply);
        replyBtn = (ImageView) findViewById(R.id.replyBtn);
        emoticon = (ImageView)findViewById(R.id.emoticon);
        replyBtn.setOnClickListener(this);
        emoticon.setOnClickListener(this);
        reply.setOnClickListener(this);
        reply.setOnFocusChangeListener(this);
        emoticonsCover = (LinearLayout) findViewById(R.id.footer_for_emoticons);

        popUpView = getLayoutInflater().inflate(R.layout.emoticon_popup, null);
        // Starting height until a keyboard is measured; it passes through the same above-200
        // filter.
        changeKeyboardHeight((int) getResources().getDimension(R.dimen.keyboard_height));
        enablePopUpView();
        // Replaces any listener added by an earlier run.
        checkKeyboardHeight(parent);
        validasiBlock();
    }
    /**
     * Posts the text as a reply to comment under chapter_id. Loading stays on through the refetch
     * and is turned off only when fetchComment succeeds.
     */
    void postReply(String review) {
        setLoading(true);

        Connection.getInstance(this).getAPI()
                .commentReply(chapter_id, comment.getCommentId(), review, new Callback<ResultReplyReviewChapter>() {
            @Override
            public void success(ResultReplyReviewChapter resultReplyReviewChapter, Response response) {
                String msg = reply.getText().toString();
                reply.setText("");
                fetchComment(comment.getCommentId());


            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewReplyActivity.this, error);
                setLoading(false);
            }
        });

    }

    /**
     * Reloads the comment by id and rebuilds the screen from the fresh data; any failure closes
     * the activity.
     */
    void fetchComment(String commentId) {
        Connection.getInstance(this).getAPI().getReviewChapterDetail(commentId, new Callback<ResultGetComment>() {
            @Override
            public void success(ResultGetComment resultGetComment, Response response) {
                setLoading(false);
                comment = resultGetComment.getCommentData().getComment();
                setupViews();

            }

            @Override
            public void failure(RetrofitError error) {
                finish();
            }
        });
    }

    /**
     * On success, marks the comment as down-voted and takes the up-vote total from the server's
     * count.
     */
    void voteDownComment(Comment review) {

        Connection.getInstance(this).getAPI().voteDownComment(review.getCommentId(), null, new Callback<ResultVote>() {
            @Override
            public void success(ResultVote resultVote, Response response) {

                review.getIsVoted().setVoteDown("1");
                review.getIsVoted().setVoteUp("0");
                // The total is the server's up-vote count parsed from a string, not a value
                // computed here.
                review.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));

                // review is already at that index, so this replacement only positions the item for
                // the redraw.
                mAdapter.getList().set(mAdapter.getList().indexOf(review), review);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewReplyActivity.this, error);
            }
        });
    }

    /**
     * Mirror of voteDownComment, with the up and down flags swapped.
     */
    void voteUpComment(Comment review) {

        Connection.getInstance(this).getAPI().voteUpComment(review.getCommentId(), null, new Callback<ResultVote>() {
            @Override
            public void success(ResultVote resultVote, Response response) {
                review.getIsVoted().setVoteUp("1");
                review.getIsVoted().setVoteDown("0");
                review.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(review), review);
                mAdapter.notifyDataSetChanged();


            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewReplyActivity.this, error);
            }
        });

    }
    /**
     * Same handling as for top-level comments, but the reply is looked up in getList by identity.
     */
    void voteDownChild(CommentChild review) {
        // Uses the same vote endpoint as top-level comments, keyed by the reply's comment id.
        Connection.getInstance(this).getAPI().voteDownComment(review.getCommentId(), null, new Callback<ResultVote>() {
            @Override
            public void success(ResultVote resultVote, Response response) {
                review.getIsVoted().setVoteUp("0");
                review.getIsVoted().setVoteDown("1");
                review.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));

                mAdapter.getList().set(mAdapter.getList().indexOf(review), review);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewReplyActivity.this, error);
            }
        });

    }

    /**
     * Mirror of voteDownChild, with the up and down flags swapped.
     */
    void voteUpChild(CommentChild review) {
        Connection.getInstance(this).getAPI().voteUpComment(review.getCommentId(), null, new Callback<ResultVote>() {
            @Override
            public void success(ResultVote resultVote, Response response) {
                review.getIsVoted().setVoteUp("1");
                review.getIsVoted().setVoteDown("0");
                review.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));

                mAdapter.getList().set(mAdapter.getList().indexOf(review), review);
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewReplyActivity.this, error);
            }
        });

    }
}
