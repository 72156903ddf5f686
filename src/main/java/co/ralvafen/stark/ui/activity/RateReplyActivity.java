/*
 * Shows one rating (a Rate) with its replies in a detail list, and lets the user post a reply,
 * vote, hide a comment or block its author. onCreate reads the rate, book id, access level and
 * creator id from the intent. It then builds the list and input bar in setupViews and calls
 * validasiBlock, which disables input when the server says the user is blocked. A sent reply goes
 * through postReply, and fetchRateDetail then reloads the rate and runs setupViews again to
 * rebuild the adapter. Votes, hides and blocks start from adapter callbacks in rateListener, and a
 * successful vote patches the item in the list in place. An emoticon popup, sized to the measured
 * keyboard height, is toggled by the emoticon button, and a global layout listener tracks whether
 * the keyboard is open and how tall it is.
 */
package co.ralvafen.stark.ui.activity;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import co.ralvafen.stark.adapter.RateAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.listener.OnRateClick;
import co.ralvafen.stark.model.Child;
import co.ralvafen.stark.model.Emoticon;
import co.ralvafen.stark.model.Rate;
import co.ralvafen.stark.model.ResultGetRate;
import co.ralvafen.stark.model.ResultReplyRate;
import co.ralvafen.stark.model.ResultVote;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.block.ResponseBlockUser;
import co.ralvafen.stark.model.comentar.HideCommentResponse;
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
 * Listens for clicks on the send button, the reply field and the emoticon button, and for focus on
 * the reply field, so that bringing up the keyboard closes the emoticon popup.
 */
public class RateReplyActivity extends BaseActvitiy implements View.OnClickListener,View.OnFocusChangeListener {

    /**
     * The single Rate on screen, read from the intent and replaced by the reloaded copy after each
     * successful reply; postReply always replies to its rate id.
     */
    private Rate rate;
    private String book_id;
    private ImageView emoticon;
    private EmoticonAdapter emoticonAdapter;
    private LinearLayout emoticonsCover;
    private EditText reply;
    private View parent, popUpView;
    /**
     * Set by the layout listener, true while the measured gap is above 200 px; onClick reads it to
     * decide whether the emoticonsCover footer is shown.
     */
    private boolean isKeyBoardVisible;


    String accessLevel;
    String creatorId, userId;
    /**
     * Created by enablePopUpView inside setupViews; onClick and onFocusChange call it directly, so
     * setupViews must run before either of them.
     */
    private PopupWindow popupWindow;
    private RecyclerView mRecyclerView;
    private ImageView replyBtn;
    private ProgressBar loading;
    /**
     * Seeded from R.dimen.keyboard_height in setupViews, then replaced by measured values through
     * changeKeyboardHeight, which only accepts values above 200.
     */
    private int keyboardHeight;
    private RateAdapter mAdapter;
    /**
     * The gap seen on the previous layout pass; a drop of more than 50 from it closes the popup.
     */
    private int previousHeightDiffrence = 0;
    /**
     * Holds the first gap measured, -1 until then. It is a baseline that is subtracted from later
     * gaps, so the space already taken before the keyboard opens is not counted.
     */
    private int dif = -1;

    @BindView(R.id.txtBlokirDesc)
    TextView txtBlokirDesc;

    /**
     * Appends the tapped emoticon's text to the end of the reply, whatever the cursor position
     * was, then moves the cursor to the end.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            Emoticon item = emoticonAdapter.getmList().get(position);
            reply.setText(reply.getText().toString() + item.getText());
            reply.setSelection(reply.getText().length());
        }
    };

    /**
     * Passed to RateAdapter. Both onReply variants only focus the reply field and ask for the
     * keyboard; the clicked item is not used, and the reply is still posted against this.rate.
     */
    private OnRateClick rateListener = new OnRateClick() {
        @Override
        public void onReply(Rate rate) {
            reply.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(reply, InputMethodManager.SHOW_IMPLICIT);
        }

        @Override
        public void onReply(Child child) {
            reply.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(reply, InputMethodManager.SHOW_IMPLICIT);
        }

        @Override
        public void onVoteUp(Rate rate) {

            // With no stored token or user data, nothing happens. When the item's member name
            // equals the signed-in user's name, ignoring case, only an info dialog is shown and no
            // vote is sent.
            TokenData token = Hawk.get(Constant.KEY_TOKEN_DATA);
            if(token!=null && token.getUserData()!=null){
                if(rate.getMember().getMemberName().equalsIgnoreCase(token.getUserData().getName())){
                    new AlertDialog.Builder(RateReplyActivity.this)
                            .setMessage(getString(R.string.text_popup_likesendiri))
                    .setPositiveButton("Ok", (dialog, which) -> {

                    }).create().show();
                }else {
                    voteUp(rate);
                }
            }



        }

        @Override
        public void onVoteUp(Child child) {
            TokenData token = Hawk.get(Constant.KEY_TOKEN_DATA);
            if(token!=null && token.getUserData()!=null){
                if(child.getMember().getMemberName().equalsIgnoreCase(token.getUserData().getName())){
                    new AlertDialog.Builder(RateReplyActivity.this)
                            .setMessage(getString(R.string.text_popup_likesendiri))
                            .setPositiveButton("Ok", (dialog, which) -> {

                            }).create().show();
                }else {
                    voteUp(child);
                }
            }
        }

        @Override
        public void onVoteDown(Rate rate) {
            // Down votes have no own-comment check, unlike onVoteUp.
            voteDown(rate);
        }

        @Override
        public void onVoteDown(Child child) {
            voteDown(child);
        }

        @Override
        public void onEmoticon(EditText reply) {

        }


        @Override
        public void onHideCommentChild(Child child) {
            hideCommentChild(child);
        }

        @Override
        public void onBlockCommentChild(Child child) {
            blockCommentChild(child);
        }

        @Override
        public void onHideComment(Rate rate) {
            hideComment(rate);
        }

        @Override
        public void onBlockComment(Rate rate) {
            blockComment(rate);
        }
    };

    /**
     * Asks for confirmation first, and only the positive button calls hitApiBlock; isReply is
     * false, so the top-level Rate's member is blocked.
     */
    private void blockComment(Rate selectedRate){
        new AlertDialog.Builder(RateReplyActivity.this)
                .setMessage(getString(R.string.text_popup_block) + " " + selectedRate.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, which) -> {
                    hitApiBlock(selectedRate,false,null);
                })
                .setNegativeButton("Tidak",(dialog, which) -> dialog.dismiss()).create().show();
    }

    private void blockCommentChild(Child child){
        new AlertDialog.Builder(RateReplyActivity.this)
                .setMessage(getString(R.string.text_popup_block) + " " + child.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, which) -> {

                    hitApiBlock(null,true,child);
                })
                .setNegativeButton("Tidak",(dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * Heights of 200 or less are ignored, so a small gap cannot shrink the footer. Example: 720
     * sets keyboardHeight to 720 and gives emoticonsCover full width and 720 px height.
     */
    private void changeKeyboardHeight(int height) {
        if (height > 200) {
            keyboardHeight = height;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
            emoticonsCover.setLayoutParams(params);
        }
    }
    /**
     * The gap is the root view height minus the bottom of the visible frame. Example: root 1920
     * and r.bottom 1824 on the first pass give a gap of 96, which becomes dif. With the keyboard
     * open, r.bottom 1104 gives a gap of 816, which is above 200, so the keyboard counts as
     * visible and the height becomes 816 - 96 = 720.
     */
    private void checkKeyboardHeight(final View parentLayout) {
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            parentLayout.getWindowVisibleDisplayFrame(r);
            int screenHeight = parentLayout.getRootView().getHeight();
            int heightDifference = screenHeight - (r.bottom);
            if (dif == -1) {
                dif = heightDifference;
            }

            // A shrinking gap, such as 816 falling to 96, means the bottom of the window came back
            // into view, so the popup is closed with it.
            if (previousHeightDiffrence - heightDifference > 50) {
                popupWindow.dismiss();
            }
            previousHeightDiffrence = heightDifference;
            // The 200 threshold is tested on the raw gap, but the height passed on has dif taken
            // off, so it can itself fall to 200 or below and be ignored.
            if (heightDifference > 200) {
                isKeyBoardVisible = true;
                changeKeyboardHeight(heightDifference - dif);
            } else {
                isKeyBoardVisible = false;
            }
        });
    }

    /**
     * The popup is created non-focusable (the last argument), so the reply field keeps text input
     * while emoticons are tapped. Its starting height is the current keyboardHeight, and onClick
     * sets it again before each show.
     */
    private void enablePopUpView() {
        popupWindow = new PopupWindow(popUpView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                keyboardHeight, false);
        RecyclerView list = (RecyclerView) popUpView.findViewById(R.id.emoticonList);
        // Two rows that scroll sideways.
        list.setLayoutManager(new GridLayoutManager(RateReplyActivity.this, 2, GridLayoutManager.HORIZONTAL, false));
        emoticonAdapter = new EmoticonAdapter(listener);
        list.setAdapter(emoticonAdapter);

        // Closing the popup in any way also hides the footer that held its space.
        popupWindow.setOnDismissListener(() -> emoticonsCover.setVisibility(View.GONE));
    }

    /**
     * Same confirmation flow as blockComment, but the positive button sends a hide request for the
     * top-level Rate.
     */
    private void hideComment(Rate selectedRate){
        new AlertDialog.Builder(RateReplyActivity.this)
                .setMessage(getString(R.string.text_popup_hide) + " " + selectedRate.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, which) -> {
                    hitApiHide(selectedRate,false,null);
                })
                .setNegativeButton("Tidak",(dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * Like hideComment, but for a reply, and with a fixed message text instead of a string
     * resource.
     */
    private void hideCommentChild(Child child){
        new AlertDialog.Builder(RateReplyActivity.this)
                .setMessage("Apakah Anda yakin ingin hide " + child.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, which) -> {
                    hitApiHide(null,true,child);
                })
                .setNegativeButton("Tidak",(dialog, which) -> dialog.dismiss()).create().show();
    }

    /**
     * isReply picks which of selectedRate or child is read; the other one may be null. Unlike hide, this
     * call goes through the onConnectionAudio client.
     */
    private void hitApiBlock(Rate selectedRate , boolean isReply , Child child){
        // The loading dialog stays up until the request returns, and each callback dismisses it.
        if(dialogLoading()!=null)
            dialogLoading().show();
        if(isReply){
            Connection.onConnectionAudio.getInstance(RateReplyActivity.this).getAPI().blockUserComment(child.getMember().getMemberId(), "android", new Callback<ResponseBlockUser>() {
                @Override
                public void success(ResponseBlockUser responseBlockUser, Response response) {
                    dialogLoading().dismiss();
                    if(responseBlockUser.getMeta().getCode() == 200){
                        showToast(getString(R.string.text_succes_blokir) + " " + child.getMember().getMemberName());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dialogLoading().dismiss();
                    Utils.toastError(RateReplyActivity.this, error);
                    // A 400 response gets a second toast, with the member name and
                    // text_done_blokir, on top of the general error toast.
                    if(error.getResponse() != null && error.getResponse().getStatus() == 400){
                        showToast(child.getMember().getMemberName() + " " + getString(R.string.text_done_blokir));
                        dialogLoading().dismiss();
                    }
                }
            });
        }else{
            Connection.onConnectionAudio.getInstance(RateReplyActivity.this).getAPI().blockUserComment(selectedRate.getMember().getMemberId(), "android", new Callback<ResponseBlockUser>() {
                @Override
                public void success(ResponseBlockUser responseBlockUser, Response response) {
                    dialogLoading().dismiss();
                    if(responseBlockUser.getMeta().getCode() == 200){
                        showToast(getString(R.string.text_succes_blokir) + " " + selectedRate.getMember().getMemberName());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dialogLoading().dismiss();
                    Utils.toastError(RateReplyActivity.this, error);
                    if(error.getResponse() != null && error.getResponse().getStatus() == 400){
                        showToast(selectedRate.getMember().getMemberName() + " " + getString(R.string.text_done_blokir));
                        dialogLoading().dismiss();
                    }
                }
            });
        }

    }

    /**
     * isReply chooses between child and selectedRate. Both paths send a rate id (child.getRateId()
     * for a reply) to hideCommentRate through the default Connection client. On success a toast
     * appears only when the status code is 200, and the list is not changed.
     */
    private void hitApiHide(Rate selectedRate , boolean isReply , Child child){
        if(dialogLoading()!=null)
            dialogLoading().show();
        if(isReply){
            Connection.getInstance(RateReplyActivity.this).getAPI().hideCommentRate(child.getRateId(), "android", new Callback<HideCommentResponse>() {
                @Override
                public void success(HideCommentResponse hideCommentResponse, Response response) {
                    dialogLoading().dismiss();
                    if(hideCommentResponse.getStatus().getCode() == 200){
                        showToast(getString(R.string.text_sukses_delete_user) + " " + child.getMember().getMemberName());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dialogLoading().dismiss();
                    Utils.toastError(RateReplyActivity.this, error);
                }
            });
        }else{
            Connection.getInstance(RateReplyActivity.this).getAPI().hideCommentRate(selectedRate.getRateId(), "android", new Callback<HideCommentResponse>() {
                @Override
                public void success(HideCommentResponse hideCommentResponse, Response response) {
                    dialogLoading().dismiss();
                    if(hideCommentResponse.getStatus().getCode() == 200){
                        showToast(getString(R.string.text_sukses_delete_user) + " " + selectedRate.getMember().getMemberName());
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    dialogLoading().dismiss();
                    Utils.toastError(RateReplyActivity.this, error);
                }
            });
        }
    }


    /**
     * Asks the server whether the signed-in user may comment for creatorId. A true meta status
     * lifts block mode in the adapter; false puts the adapter in block mode, disables the reply
     * field, the emoticon button and the send button, and shows the block message. Without a token
     * nothing is requested, and input stays enabled.
     */
    private void validasiBlock(){
        TokenData token = Hawk.get(Constant.KEY_TOKEN_DATA);
        if(token!=null && token.getUserData()!=null && dialogLoading()!=null)
            dialogLoading().show();
        if(token!=null && token.getUserData()!=null) {
            userId = token.getUserData().getId();
            Connection.onConnectionAudio.getInstance(RateReplyActivity.this).getAPI().getBlockStatus(creatorId, token.getUserData().getId(), new Callback<ResponseBlockUser>() {
                @Override
                public void success(ResponseBlockUser responseBlockUser, Response response) {
                    if(responseBlockUser.getMeta().getCode() == 200){
                        if(responseBlockUser.getMeta().isStatus()){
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
                    Utils.toastError(RateReplyActivity.this, error);
                }
            });
        }
    }

    /**
     * Intent extra keys: ARG_RATE must hold a Parceler-wrapped Rate, and ARG_BOOK_ID the book id
     * sent with each reply.
     */
    public static String ARG_RATE = "ARG_RATE";
    public static String ARG_BOOK_ID = "ARG_BOOK_ID";

    @Override
    public void onClick(View view) {
        if(view == replyBtn){
            // Only an exactly empty text is skipped; text made only of spaces is still posted.
            if(!reply.getText().toString().equals("")){
                postReply(reply.getText().toString());
            }
        }else if(view == reply){
            // Tapping the field makes room for the keyboard by closing the popup.
            if(popupWindow.isShowing())
                popupWindow.dismiss();
        }else if(view == emoticon){
            if(!popupWindow.isShowing()){
                // Uses the latest measured keyboard height each time the popup opens.
                popupWindow.setHeight(keyboardHeight);
                // With the keyboard open the popup sits over it and the footer stays hidden; with
                // it closed, the footer (keyboard height) is shown to take up the space under the
                // popup.
                if(isKeyBoardVisible){
                    emoticonsCover.setVisibility(LinearLayout.GONE);
                }else {
                    emoticonsCover.setVisibility(LinearLayout.VISIBLE);
                }
                runOnUiThread(() -> popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0));

            }else{
                popupWindow.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_reply);
        ButterKnife.bind(this);
        // Parcels.unwrap returns the Rate that setupViews puts in the list as its only starting
        // item.
        rate = Parcels.unwrap(getIntent().getParcelableExtra(ARG_RATE));
        book_id = getIntent().getStringExtra(ARG_BOOK_ID);
        accessLevel = getIntent().getStringExtra("ACCESS_LEVEL");
        creatorId = getIntent().getStringExtra(Constant.ACCESS_CREATOR_ID);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(R.string.reply_message);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parent = findViewById(R.id.parent);
        mRecyclerView = findViewById(R.id.list);
        loading = (ProgressBar) findViewById(R.id.loading);
        // setupViews must come before validasiBlock, because its success callback uses mAdapter,
        // reply, emoticon and replyBtn, which setupViews sets.
        setupViews();
        validasiBlock();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if(view == reply && b){
            if(popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The home button closes the screen, and the item is still passed on to the
                // superclass.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the send button for the progress bar, so the button cannot be tapped again while a
     * reply is posting.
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
     * Runs from onCreate and again after each reply, each time with a fresh adapter holding only
     * the current rate. The divider is added only when none exists, so repeated runs don't stack
     * dividers. The layout listener is added only on the first run (popupWindow still null), so
     * listeners are not piled up. Any popup already showing is dismissed before enablePopUpView
     * replaces the reference to it.
     */
    void setupViews() {
        List<Rate> mList = new ArrayList<>();
        mList.add(rate);


        mAdapter = new RateAdapter(null, mList, null, this, false);
        mAdapter.setIsDetail(true);
        mAdapter.setRateListener(rateListener);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layout);
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new LineItemDivider(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setAccesLevel(accessLevel);

        reply = findViewById(R.id.reply);
        replyBtn = findViewById(R.id.replyBtn);
        emoticon = findViewById(R.id.emoticon);
        replyBtn.setOnClickListener(this);
        emoticon.setOnClickListener(this);
        reply.setOnClickListener(this);
        reply.setOnFocusChangeListener(this);
        emoticonsCover = findViewById(R.id.footer_for_emoticons);
        popUpView = getLayoutInflater().inflate(R.layout.emoticon_popup, null);
        // Gives keyboardHeight a starting value before any keyboard has been measured; it only
        // takes effect when the dimension is above 200 px.
        changeKeyboardHeight((int)getResources().getDimension(R.dimen.keyboard_height));
        boolean firstSetup = popupWindow == null;
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        enablePopUpView();
        if (firstSetup)
            checkKeyboardHeight(parent);
    }


    /**
     * A failure closes the activity. A success turns off loading, stores the reloaded rate and
     * rebuilds the list around it.
     */
    void fetchRateDetail(String idnya) {
        Connection.getInstance(RateReplyActivity.this).getAPI().getRateDetail(idnya, new Callback<ResultGetRate>() {
            @Override
            public void success(ResultGetRate resultGetRate, Response response) {
                setLoading(false);
                rate = resultGetRate.getGetRateData().getRateRow();
                setupViews();
            }

            @Override
            public void failure(RetrofitError error) {
                finish();
            }
        });
    }

    /**
     * Sets the local flags to voted down, then takes totalVoteUp from the server's response.
     */
    void voteDown(Rate rates) {
        Connection.getInstance(RateReplyActivity.this).getAPI().voteDownRate(rates.getRateId(), null, new Callback<ResultVote>() {
            @Override
            public void success(ResultVote resultVote, Response response) {
                rates.getIsVoted().setVoteDown("1");
                rates.getIsVoted().setVoteUp("0");
                // parseInt throws NumberFormatException when the returned count is not an integer
                // string, for example null or empty.
                rates.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                // rates must already be in getList(); the item is put back at its own index, then
                // the whole list is refreshed.
                mAdapter.getList().set(mAdapter.getList().indexOf(rates), rates);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(RateReplyActivity.this, error);
            }
        });
    }
    /**
     * The reply always goes to this.rate with book_id. On success the field is cleared and the
     * rate is reloaded, and loading stays on until fetchRateDetail's success turns it off. On
     * failure an error toast shows and loading ends.
     */
    void postReply(String text) {
        setLoading(true);
        Connection.getInstance(RateReplyActivity.this).getAPI().rateReply(book_id, rate.getRateId(), text, new Callback<ResultReplyRate>() {
            @Override
            public void success(ResultReplyRate result, Response response) {
                reply.setText("");
                fetchRateDetail(rate.getRateId());
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(RateReplyActivity.this, error);
                setLoading(false);
            }
        });
    }

    void voteDown(Child rates) {
        // For a reply, both the parent rate id and the reply id are sent; for a top-level rate the
        // reply id is null.
        Connection.getInstance(RateReplyActivity.this).getAPI().voteDownRate(rates.getRateId(), rates.getReplyId(), new Callback<ResultVote>() {
            @Override
            public void success(ResultVote resultVote, Response response) {
                rates.getIsVoted().setVoteUp("0");
                rates.getIsVoted().setVoteDown("1");
                rates.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(rates), rates);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(RateReplyActivity.this, error);
            }
        });
    }

    /**
     * Reached only through rateListener.onVoteUp, after the own-comment check. It sets the local
     * flags to voted up and takes the up-vote total from the response.
     */
    void voteUp(final Rate rates) {
        Connection.getInstance(RateReplyActivity.this).getAPI().voteUpRate(rates.getRateId(), null, new Callback<ResultVote>() {
            @Override
            public void success(ResultVote resultVote, Response response) {
                rates.getIsVoted().setVoteUp("1");
                rates.getIsVoted().setVoteDown("0");
                rates.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(rates), rates);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(RateReplyActivity.this, error);
            }
        });
    }

    /**
     * Same as voteUp for a Rate, but the request also carries the reply id.
     */
    void voteUp(final Child rates) {
        Connection.getInstance(RateReplyActivity.this).getAPI().voteUpRate(rates.getRateId(), rates.getReplyId(), new Callback<ResultVote>() {
            @Override
            public void success(ResultVote resultVote, Response response) {
                rates.getIsVoted().setVoteUp("1");
                rates.getIsVoted().setVoteDown("0");
                rates.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(rates), rates);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(RateReplyActivity.this, error);
            }
        });
    }
}
