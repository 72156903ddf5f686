/*
 * Shows one wall post with its replies in a single-item list, lets the user send a reply and vote
 * on the post or its child replies, and offers an emoticon picker in a popup laid over the
 * keyboard area. onCreate reads the post and profile id from the intent, builds the list and popup
 * in initViews, then starts a layout listener that measures the keyboard. That listener, the
 * emoticon button and the reply field share keyboardHeight, isKeyBoardVisible and popupWindow.
 * Each network result arrives in a Retrofit callback: a posted reply triggers a reload of the
 * post, which rebuilds the views, and a vote updates the item's counts in place.
 */
package co.ralvafen.stark.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.EmoticonAdapter;
import co.ralvafen.stark.adapter.WallAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.listener.OnWallClick;
import co.ralvafen.stark.model.Emoticon;
import co.ralvafen.stark.model.ResultGetWallDetailData;
import co.ralvafen.stark.model.ResultGetWallReplyData;
import co.ralvafen.stark.model.ResultVote;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.Wall;
import co.ralvafen.stark.model.WallChild;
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

public class WallReplyActivity extends BaseActvitiy implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * The post on screen; each successful reload replaces it.
     */
    private Wall wall;
    /**
     * Read from the intent and sent with each reply.
     */
    private String profile_id;
    public static String ARG_WALL_PROFILE = "ARG_WALL_PROFILE";
    public static String ARG_PROFILE_ID = "ARG_PROFILE_ID";
    public static String FROM_NOTIF = "FROM_NOTIF";

    /**
     * Static, so every instance of this activity shares the adapter created most recently by
     * initViews; the vote callbacks update items through it.
     */
    public static WallAdapter mAdapter;
    @BindView(R.id.txtBlokirDesc)
    TextView txtBlokirDesc;
    private View parent;
    private EditText reply;
    private ImageView emoticon;
    private View popUpView;
    private PopupWindow popupWindow;
    private EmoticonAdapter emoticonAdapter;
    private CardView blueLine;

    /**
     * Height given to the emoticon popup and its spacer; it starts from the keyboard_height
     * dimension and is later replaced by measured heights above 200 pixels.
     */
    private int keyboardHeight;
    /**
     * Set by the layout listener: true while the measured gap exceeds 200 pixels.
     */
    private boolean isKeyBoardVisible;
    private LinearLayout emoticonsCover;
    private RecyclerView mRecyclerView;
    private ProgressBar loading;
    /**
     * Gap measured on the previous layout pass; a drop of more than 50 pixels from it is read as
     * the keyboard closing.
     */
    private int previousHeightDiffrence = 0;
    /**
     * Baseline gap with no keyboard; the first measurement becomes this value.
     */
    private int keyboardOffset = -1;
    private ImageView replyBtn;
    /**
     * Appends the tapped emoticon's text to the reply field and moves the cursor to the end, so
     * typing continues after it.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            Emoticon emoticon1 = emoticonAdapter.getmList().get(position);
            reply.setText(reply.getText().toString() + emoticon1.getText());
            reply.setSelection(reply.getText().length());
        }
    };


    /**
     * Receives actions from the adapter's items; a reply only focuses the shared input field,
     * because postReply always sends the opened post's id, and votes go to the network methods
     * below.
     */
    private OnWallClick reviewListener = new OnWallClick() {

        @Override
        public void onReply(Wall wall) {
            // Focus comes first so the soft keyboard opens for this field.
            reply.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(reply, InputMethodManager.SHOW_IMPLICIT);
        }

        @Override
        public void onVoteUp(Wall wall) {
            // Votes need a signed-in user stored in Hawk; with none stored the tap does nothing.
            final TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            if (tokenData != null && tokenData.getUserData() != null) {
                // Names are compared ignoring case; a match means the user wrote the post, so a
                // message is shown instead of a vote.
                if (wall.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())) {
                    new AlertDialog.Builder(WallReplyActivity.this)
                            .setMessage(getString(R.string.text_popup_likesendiri))
                            .setPositiveButton("Ok", (dialog12, which) -> {

                            }).create().show();
                } else {
                    voteUp(wall);
                }
            }
        }

        @Override
        public void onVoteDown(Wall wall) {
            // Down votes skip the own-post check that up votes make.
            voteDown(wall);
        }

        @Override
        public void onReply(WallChild wall) {
            reply.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(reply, InputMethodManager.SHOW_IMPLICIT);
        }

        @Override
        public void onVoteUp(WallChild wall) {
            final TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            if (tokenData != null && tokenData.getUserData() != null) {
                if (wall.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())) {
                    new AlertDialog.Builder(WallReplyActivity.this)
                            .setMessage(getString(R.string.text_popup_likesendiri))
                            .setPositiveButton("Ok", (dialog12, which) -> {

                            }).create().show();
                } else {
                    voteUp(wall);
                }
            }
        }

        @Override
        public void onVoteDown(WallChild wall) {
            voteDown(wall);
        }

        @Override
        public void OnEmoticon(EditText editText) {

        }

        @Override
        public void onDeleteComment(Wall wall, int pos) {

        }

        @Override
        public void onBlockUser(Wall wall, int pos) {

        }

        @Override
        public void onDeleteCommentChild(WallChild wall, int pos) {

        }

        @Override
        public void onBlockUserChild(WallChild wall, int pos) {

        }
    };

    /**
     * Heights of 200 pixels or less are ignored and the last value is kept; a larger one is stored
     * and also sizes the spacer, so it reserves the same room as the keyboard.
     */
    private void changeKeyboardHeight(int height) {
        if (height > 200) {
            keyboardHeight = height;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    keyboardHeight);
            emoticonsCover.setLayoutParams(params);
        }
    }

    /**
     * Runs on every layout pass of the window: the gap between the root view's height and the
     * visible frame's bottom is the room covered by the keyboard plus a fixed offset. For example,
     * with a 1920-pixel root and a first frame bottom of 1800, the offset becomes 120; when the
     * keyboard opens and the bottom falls to 1000, the gap is 920, the keyboard counts as visible,
     * and the stored height becomes 920 - 120 = 800.
     */
    private void checkKeyboardHeight(final View parentLayout) {

        parentLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect r = new Rect();
                    parentLayout.getWindowVisibleDisplayFrame(r);

                    int screenHeight = parentLayout.getRootView()
                            .getHeight();
                    int heightDifference = screenHeight - (r.bottom);

                    if (keyboardOffset < 0) {
                        keyboardOffset = heightDifference;
                    }
                    // A gap that shrinks by more than 50 pixels, for example from 920 back to 120,
                    // means the keyboard closed, so the popup sized to it is dismissed.
                    if ((previousHeightDiffrence - heightDifference) > 50) {
                        popupWindow.dismiss();
                    }

                    previousHeightDiffrence = heightDifference;
                    if (heightDifference > 200) {
                        isKeyBoardVisible = true;
                        changeKeyboardHeight(heightDifference - keyboardOffset);
                    } else {
                        isKeyBoardVisible = false;
                    }
                });

    }

    /**
     * Builds a fresh popup around popUpView. initViews calls this again after each reload, so any
     * previous popup is dismissed first; otherwise the old window would stay on screen.
     */
    private void enablePopUpView() {

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The popup is not focusable, so the reply field keeps focus and the keyboard can stay up
        // while the picker is shown.
        popupWindow = new PopupWindow(
                popUpView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                keyboardHeight, false
        );

        RecyclerView recyclerView = popUpView.findViewById(R.id.emoticonList);
        // Emoticons are laid out in two rows that scroll sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        emoticonAdapter = new EmoticonAdapter(listener);
        recyclerView.setAdapter(emoticonAdapter);

        // However the picker closes, the spacer that stood in for the keyboard is removed with it.
        popupWindow.setOnDismissListener(() -> {
            // on pop up dismiss
            emoticonsCover.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, which looks up txtBlokirDesc in it.
        setContentView(R.layout.activity_rate_reply);
        ButterKnife.bind(this);
        // The post arrives as a Parceler-wrapped extra and seeds the list until a reload replaces
        // it.
        wall = Parcels.unwrap(getIntent().getParcelableExtra(ARG_WALL_PROFILE));
        profile_id = getIntent().getStringExtra(ARG_PROFILE_ID);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // Requires an action bar, either from the toolbar just set or from the theme.
        getSupportActionBar().setTitle(R.string.detail_comment);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parent = findViewById(R.id.parent);
        mRecyclerView = findViewById(R.id.list);
        loading = findViewById(R.id.loading);
        blueLine = findViewById(R.id.cardView);
        mRecyclerView.addItemDecoration(new LineItemDivider(this));

        initViews();
        // Registered after initViews, so popupWindow already exists before the listener can call
        // dismiss on it.
        checkKeyboardHeight(parent);
    }

    /**
     * Called from onCreate and again after each reload, so each time it rebuilds the adapter
     * around the current wall, rebinds the click listeners and inflates a new popup view.
     */
    void initViews() {
        List<Wall> wallList = new ArrayList<>();
        wallList.add(wall);
        mAdapter = new WallAdapter(wallList, this, false);
        mAdapter.setIsDetail(true);
        mAdapter.setWallListener(reviewListener);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);

        reply = findViewById(R.id.reply);
        replyBtn = findViewById(R.id.replyBtn);
        emoticon = findViewById(R.id.emoticon);

        replyBtn.setOnClickListener(this);
        emoticon.setOnClickListener(this);
        reply.setOnClickListener(this);
        reply.setOnFocusChangeListener(this);

        emoticonsCover = findViewById(R.id.footer_for_emoticons);

        popUpView = getLayoutInflater().inflate(R.layout.emoticon_popup, null);

        // Seeds keyboardHeight from a resource before any keyboard is measured, so the first popup
        // has a size.
        changeKeyboardHeight((int) getResources().getDimension(R.dimen.keyboard_height));
        enablePopUpView();
    }

    @Override
    public void onClick(View view) {

        if (view == replyBtn) {
            // Only non-empty text is sent; whitespace alone still counts as text.
            if (!reply.getText().toString().equals(""))
                postReply(reply.getText().toString());
        } else if (view == reply) {

            // Tapping the field to type hides the picker, so the keyboard takes its place.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

        } else if (view == emoticon) {

            // The emoticon button toggles the picker; blueLine is shown only while it is open.
            if (!popupWindow.isShowing()) {
                blueLine.setVisibility(View.VISIBLE);
                // The height is reapplied because keyboardHeight may have been measured after the
                // popup was built.
                popupWindow.setHeight(keyboardHeight);

                // With the keyboard up, the popup sits over it and no spacer is needed; with it
                // down, the spacer takes the popup's height at the bottom of the layout.
                if (isKeyBoardVisible) {
                    emoticonsCover.setVisibility(View.GONE);
                } else {
                    emoticonsCover.setVisibility(View.VISIBLE);
                }
                runOnUiThread(() -> popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0));
            } else {
                popupWindow.dismiss();
                blueLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == reply) {
            // Focus gained other than by a tap, as from onReply, also hides the picker.
            if (hasFocus && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen; the item is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the send button for the spinner, so the button cannot be tapped again while a request
     * runs.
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

    void postReply(String text) {
        setLoading(true);
        // The reply is posted under profile_id for the opened post; loading stays on until the
        // reload below succeeds.
        Connection.getInstance(this).getAPI().wallReply(profile_id, wall.getPostId(),
                text,
                new Callback<ResultGetWallReplyData>() {

                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(WallReplyActivity.this, error);
                        setLoading(false);
                    }

                    @Override
                    public void success(ResultGetWallReplyData result, Response response) {
                        // The field is cleared only on success, so the text is kept for another
                        // try when sending fails.
                        reply.setText("");
                        loadWall(wall.getPostId());
                    }
                });
    }

    void loadWall(String postId) {
        Connection.getInstance(this).getAPI().wallDetail(postId,
                new Callback<ResultGetWallDetailData>() {

                    @Override
                    public void failure(RetrofitError error) {
                        // If the reload fails, the activity finishes.
                        finish();
                    }

                    @Override
                    public void success(ResultGetWallDetailData result, Response response) {
                        setLoading(false);
                        // The fetched post replaces wall, and initViews rebuilds the list from it.
                        wall = result.getGetWallData().getPostRow();
                        initViews();
                    }
                });
    }

    /**
     * On success the item is marked as voted up and not down, and both totals are replaced by the
     * server's counts, parsed from strings with Integer.parseInt.
     */
    void voteUp(final Wall selected) {
        Connection.getInstance(this).getAPI().voteUpWall(selected.getPostId(), null,
                new Callback<ResultVote>() {

                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(WallReplyActivity.this, error);
                    }

                    @Override
                    public void success(ResultVote vote, Response response) {
                        selected.getIsVoted().setVoteUp("1");
                        selected.getIsVoted().setVoteDown("0");
                        selected.setTotalVoteUp(Integer.parseInt(vote.getVoteData().getTotalVote().getVoteUp()));
                        selected.setTotalVoteDown(Integer.parseInt(vote.getVoteData().getTotalVote().getVoteDown()));
                        // Writes the item back at its own index, then redraws the whole list.
                        mAdapter.getList().set(mAdapter.getList().indexOf(selected), selected);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Mirrors voteUp: the item is marked voted down and not up, and both totals are taken from the
     * response.
     */
    void voteDown(final Wall selected) {
        Connection.getInstance(this).getAPI().voteDownWall(selected.getPostId(), null,
                new Callback<ResultVote>() {

                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(WallReplyActivity.this, error);
                    }

                    @Override
                    public void success(ResultVote vote, Response response) {
                        selected.getIsVoted().setVoteDown("1");
                        selected.getIsVoted().setVoteUp("0");
                        selected.setTotalVoteUp(Integer.parseInt(vote.getVoteData().getTotalVote().getVoteUp()));
                        selected.setTotalVoteDown(Integer.parseInt(vote.getVoteData().getTotalVote().getVoteDown()));
                        mAdapter.getList().set(mAdapter.getList().indexOf(selected), selected);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The same steps as voteUp(Wall), for a child reply and its own post id.
     */
    void voteUp(final WallChild selected) {
        Connection.getInstance(this).getAPI().voteUpWall(selected.getPostId(), null,
                new Callback<ResultVote>() {

                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(WallReplyActivity.this, error);
                    }

                    @Override
                    public void success(ResultVote vote, Response response) {
                        selected.getIsVoted().setVoteUp("1");
                        selected.getIsVoted().setVoteDown("0");
                        selected.setTotalVoteUp(Integer.parseInt(vote.getVoteData().getTotalVote().getVoteUp()));
                        selected.setTotalVoteDown(Integer.parseInt(vote.getVoteData().getTotalVote().getVoteDown()));
                        mAdapter.getList().set(mAdapter.getList().indexOf(selected), selected);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * The same steps as voteDown(Wall), for a child reply and its own post id.
     */
    void voteDown(final WallChild selected) {
        Connection.getInstance(this).getAPI().voteDownWall(selected.getPostId(), null,
                new Callback<ResultVote>() {

                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(WallReplyActivity.this, error);
                    }

                    @Override
                    public void success(ResultVote vote, Response response) {
                        selected.getIsVoted().setVoteUp("0");
                        selected.getIsVoted().setVoteDown("1");
                        selected.setTotalVoteUp(Integer.parseInt(vote.getVoteData().getTotalVote().getVoteUp()));
                        selected.setTotalVoteDown(Integer.parseInt(vote.getVoteData().getTotalVote().getVoteDown()));
                        mAdapter.getList().set(mAdapter.getList().indexOf(selected), selected);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

}
