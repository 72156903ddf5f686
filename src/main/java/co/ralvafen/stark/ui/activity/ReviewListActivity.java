/*
 * Shows the reviews of one book as a paged list, each review (Rate) carrying nested replies
 * (Child), and lets the user vote on, reply to, block or hide entries. onCreate reads the intent
 * extras, wires a RateAdapter into the RecyclerView with a scroll listener, builds the emoticon
 * popup and then loads either the first page or, when ARG_NOTIF is set, a single review by id.
 * Retrofit callbacks write the results back into rateList and the adapter, and they also reset
 * page and loadmore, which the scroll listener reads to decide when to ask for the next page. Item
 * actions arrive through rateListener: votes change the item in place, replies open
 * RateReplyActivity, and block or hide first ask for confirmation and then call the API. A global
 * layout listener measures the keyboard so the emoticon popup takes its height, and emoticon taps
 * append text to the EditText that last opened the popup.
 */
package co.ralvafen.stark.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.EmoticonAdapter;
import co.ralvafen.stark.adapter.RateAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.listener.OnRateClick;
import co.ralvafen.stark.listener.OnSaveReviewClick;
import co.ralvafen.stark.model.Child;
import co.ralvafen.stark.model.Emoticon;
import co.ralvafen.stark.model.Rate;
import co.ralvafen.stark.model.ResultGetRate;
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

public class ReviewListActivity extends BaseActvitiy {
    /**
     * All three come from intent extras in onCreate. url is sent with every page request, and a
     * non-empty fromNotif switches the screen to showing one review loaded by id.
     */
    private String book_id, url, fromNotif;
    private RateAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;
    private List<Rate> rateList;
    /**
     * 1-based page of the last request. The scroll listener increments it before asking for the
     * next page, and loadRates steps it back when that request fails.
     */
    private int page = 1;
    String accessLevel;
    /**
     * Gates the scroll trigger. It is cleared when a page request starts, so only one request is
     * made per threshold crossing. It is set again from the paging data on success, or restored
     * when a page above 1 fails.
     */
    private boolean loadmore = false;

    /**
     * dif stays -1 until the first layout reading becomes the baseline. previousHeightDiffrence
     * keeps the last reading so that a sudden drop can be detected.
     */
    private int dif = -1, previousHeightDiffrence = 0;
    /**
     * Set by the layout listener whenever the height difference exceeds 200 px. onEmoticon reads
     * it to decide whether the footer cover is shown.
     */
    private boolean isKeyBoardVisible;
    private LinearLayout emoticonsCover;
    private PopupWindow popupWindow;
    private EmoticonAdapter emoticonAdapter;
    /**
     * Starts from the keyboard_height dimension and is then replaced by each measured height above
     * 200 px. Both the popup and the cover use it.
     */
    private int keyboardHeight;
    /**
     * The EditText passed to the most recent onEmoticon call. Emoticon clicks append their text to
     * it.
     */
    private EditText etPostWall;
    private View parent, popUpView;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private OnSaveReviewClick listener = (i, s, text, bar) -> {

    };
    /**
     * Forwarded unchanged to RateReplyActivity, together with accessLevel.
     */
    String creatorId;
    /**
     * Handles the adapter's per-item callbacks. Each method either delegates to a request or
     * dialog method of the activity or starts RateReplyActivity.
     */
    private OnRateClick rateListener = new OnRateClick() {
        @Override
        public void onVoteUp(Rate rate) {
            // Returns null when no token data is stored. Without user data, an up vote does
            // nothing: no dialog and no request.
            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            if (tokenData != null && tokenData.getUserData() != null) {
                // A user cannot like their own review. Names are compared ignoring case, so "ABC"
                // against "abc" shows the dialog and sends no vote.
                if (rate.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReviewListActivity.this);
                    builder.setMessage(getString(R.string.text_popup_likesendiri))
                            .setPositiveButton("Ok", (di, i) -> {
                            })
                            .create().show();
                } else {
                    voteUpRate(rate);
                }
            }
        }

        @Override
        public void onVoteDown(Rate rate) {
            // Unlike onVoteUp, a down vote has no login or own-review check here.
            voteDownRate(rate);
        }

        @Override
        public void onReply(Rate rate) {
            Intent i = new Intent(ReviewListActivity.this, RateReplyActivity.class);
            // indexOf matches by equals, so rate must be in rateList; otherwise get(-1) throws.
            Rate rate1 = rateList.get(rateList.indexOf(rate));
            // Parceler's Parcels.wrap turns the Rate into a Parcelable so it can travel as an
            // intent extra.
            i.putExtra(RateReplyActivity.ARG_RATE, Parcels.wrap(rate1));
            i.putExtra(RateReplyActivity.ARG_BOOK_ID, book_id);
            i.putExtra("ACCESS_LEVEL", accessLevel);
            i.putExtra(Constant.ACCESS_CREATOR_ID, creatorId);
            startActivity(i);
        }

        @Override
        public void onEmoticon(EditText editText) {
            // Works as a toggle: a call while the popup is hidden shows it, and a call while it is
            // showing dismisses it.
            if (!popupWindow.isShowing()) {
                // The height is refreshed on every show so the popup matches the latest measured
                // keyboard height.
                popupWindow.setHeight(keyboardHeight);
                // With the keyboard open the popup overlays it, so the cover is hidden. With the
                // keyboard closed the cover is shown at the same height, so the layout leaves room
                // at the bottom.
                if (isKeyBoardVisible) {
                    emoticonsCover.setVisibility(LinearLayout.GONE);
                } else {
                    emoticonsCover.setVisibility(LinearLayout.VISIBLE);
                }
                runOnUiThread(() -> popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0));

            } else {
                popupWindow.dismiss();
            }

            // The field is remembered so onEmotClick knows where to insert. Both listeners are set
            // again on each call and replace any listeners set before on that view.
            ReviewListActivity.this.etPostWall = editText;
            // A tap or a focus gain on the text field dismisses the popup, so the keyboard and the
            // emoticon grid are not shown together.
            etPostWall.setOnClickListener(view -> {
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            });
            etPostWall.setOnFocusChangeListener((view, hasFocus) -> {
                if ((hasFocus) && (popupWindow.isShowing())) {
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public void onBlockComment(Rate rate) {
            blockComment(rate);
        }

        @Override
        public void onHideComment(Rate rate) {
            hideComment(rate);
        }

        @Override
        public void onVoteDown(Child child) {
            voteDownChild(child);
        }

        @Override
        public void onReply(Child child) {
            Intent i = new Intent(ReviewListActivity.this, RateReplyActivity.class);
            // Searches each review's child list for the reply; the first review that contains it
            // is the one sent. If no review contains it, rate stays null and null is wrapped.
            Rate rate = null;
            for (int ii = 0; ii < rateList.size(); ii++) {
                Rate rate1 = rateList.get(ii);
                if (rate1.getChilds().indexOf(child) != -1) {
                    rate = rateList.get(ii);
                    break;
                }
            }

            i.putExtra(RateReplyActivity.ARG_BOOK_ID, book_id);
            i.putExtra(RateReplyActivity.ARG_RATE, Parcels.wrap(rate));
            i.putExtra("ACCESS_LEVEL", accessLevel);
            i.putExtra(Constant.ACCESS_CREATOR_ID, creatorId);
            startActivity(i);
        }

        @Override
        public void onVoteUp(Child child) {
            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            if (tokenData != null && tokenData.getUserData() != null) {
                if (child.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReviewListActivity.this);
                    builder.setMessage(getString(R.string.text_popup_likesendiri))
                            .setPositiveButton("Ok", (di, i) -> {
                            })
                            .create().show();
                } else {
                    voteUpChild(child);
                }
            }
        }

        @Override
        public void onBlockCommentChild(Child child) {
            blockCommentChild(child);
        }

        @Override
        public void onHideCommentChild(Child child) {
            hideCommentChild(child);
        }
    };

    /**
     * Shows a confirmation dialog whose message ends with the member's name. Only the positive
     * button sends the block request, while the negative button just closes the dialog.
     */
    private void blockComment(Rate rate){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_popup_block) + " " + rate.getMember().getMemberName())
                .setPositiveButton("Ya", (di, i) -> {
                    hitApiBlock(rate,false,null);
                })
                .setNegativeButton("Tidak", (di,i) -> di.dismiss())
                .create().show();
    }

    /**
     * Same confirmation as blockComment, but the member comes from the reply, and the request is
     * sent with isChild true and a null rate.
     */
    private void blockCommentChild(Child child){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_popup_block) + " " + child.getMember().getMemberName())
                .setPositiveButton("Ya", (di, i) -> {
                    hitApiBlock(null,true,child);
                })
                .setNegativeButton("Tidak", (di,i) -> di.dismiss())
                .create().show();
    }

    /**
     * Confirmation before hiding a review. The positive button calls hitApiHide for the review
     * itself.
     */
    private void hideComment(Rate rate){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_popup_hide) + " " + rate.getMember().getMemberName())
                .setPositiveButton("Ya", (di, i) -> {
                    hitApiHide(rate,false,null);
                })
                .setNegativeButton("Tidak", (di,i) -> di.dismiss())
                .create().show();
    }

    private void hideCommentChild(Child child){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.text_popup_hide) + " " + child.getMember().getMemberName())
                .setPositiveButton("Ya", (di, i) -> {
                    hitApiHide(null,true,child);
                })
                .setNegativeButton("Tidak", (di,i) -> di.dismiss())
                .create().show();
    }

    /**
     * isChild picks where the member id comes from: child when true, where rate may be null, and
     * rate otherwise. This call goes through Connection.onConnectionAudio, whereas the other
     * requests here use Connection.getInstance.
     */
    private void hitApiBlock(Rate rate, boolean isChild, Child child){
        if(dialogLoading() != null){
            dialogLoading().show();
        }
        if(isChild){
            Connection.onConnectionAudio.getInstance(this).getAPI().blockUserComment(child.getMember().getMemberId(), "android", new Callback<ResponseBlockUser>() {
                @Override
                public void failure(RetrofitError error) {
                    dialogLoading().dismiss();
                    Utils.toastError(ReviewListActivity.this, error);
                    // On HTTP 400 a second toast follows the generic error toast, combining the
                    // member name with text_done_blokir. Other error statuses show only the
                    // generic toast.
                    if(error.getResponse() != null && error.getResponse().getStatus() == 400){
                        showToast(child.getMember().getMemberName() + " " + getString(R.string.text_done_blokir));
                        dialogLoading().dismiss();
                    }
                }

                @Override
                public void success(ResponseBlockUser responseBlockUser, Response response) {
                    dialogLoading().dismiss();
                    // Only meta code 200 shows the success toast and calls onResume. Any other
                    // code just closes the loading dialog.
                    if(responseBlockUser.getMeta().getCode() == 200){
                        showToast(getString(R.string.text_succes_blokir) + " " + child.getMember().getMemberName());
                        dialogLoading().dismiss();
                        // onResume is called directly so the base activity's resume logic runs
                        // again after the block.
                        onResume();
                    }
                }
            });
        }else{
            Connection.onConnectionAudio.getInstance(this).getAPI().blockUserComment(rate.getMember().getMemberId(), "android", new Callback<ResponseBlockUser>() {
                @Override
                public void failure(RetrofitError error) {
                    dialogLoading().dismiss();
                    Utils.toastError(ReviewListActivity.this, error);
                    if(error.getResponse() != null && error.getResponse().getStatus() == 400){
                        showToast(rate.getMember().getMemberName() + " " + getString(R.string.text_done_blokir));
                        dialogLoading().dismiss();
                    }
                }

                @Override
                public void success(ResponseBlockUser responseBlockUser, Response response) {
                    dialogLoading().dismiss();
                    if(responseBlockUser.getMeta().getCode() == 200){
                        showToast(getString(R.string.text_succes_blokir) + " " +  rate.getMember().getMemberName());
                        dialogLoading().dismiss();
                        onResume();
                    }
                }
            });
        }
    }


    /**
     * Follows the same pattern as hitApiBlock, but calls hideCommentRate with a rate id. For a
     * reply, the id sent is child.getRateId(). Success is read from getStatus() instead of
     * getMeta().
     */
    private void hitApiHide(Rate rate, boolean isChild, Child child){
        if(dialogLoading() != null){
            dialogLoading().show();
        }
        if(isChild){//child
            Connection.getInstance(this).getAPI().hideCommentRate(child.getRateId(), "android", new Callback<HideCommentResponse>() {
                @Override
                public void failure(RetrofitError error) {
                    dialogLoading().dismiss();
                    Utils.toastError(ReviewListActivity.this, error);
                }

                @Override
                public void success(HideCommentResponse hideCommentResponse, Response response) {
                    dialogLoading().dismiss();
                    if(hideCommentResponse.getStatus().getCode() == 200){
                        showToast(getString(R.string.text_sukses_delete_user) + " " +  child.getMember().getMemberName());
                        dialogLoading().dismiss();
                        onResume();
                    }
                }
            });
        }else{
            Connection.getInstance(this).getAPI().hideCommentRate(rate.getRateId(), "android", new Callback<HideCommentResponse>() {
                @Override
                public void failure(RetrofitError error) {
                    dialogLoading().dismiss();
                    Utils.toastError(ReviewListActivity.this, error);
                }

                @Override
                public void success(HideCommentResponse hideCommentResponse, Response response) {
                    dialogLoading().dismiss();
                    if(hideCommentResponse.getStatus().getCode() == 200){
                        showToast(getString(R.string.text_sukses_delete_user) + " " + rate.getMember().getMemberName());
                        dialogLoading().dismiss();
                        onResume();
                    }
                }
            });
        }
    }

    /**
     * Heights of 200 px or less are ignored, so small layout changes never shrink the popup. A
     * height of 800 gives the cover MATCH_PARENT x 800 FrameLayout params, so its parent must be a
     * FrameLayout.
     */
    private void changeKeyboardHeight(int height) {
        if (height > 200) {
            keyboardHeight = height;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
            this.emoticonsCover.setLayoutParams(params);
        }
    }

    private void checkKeyboardHeight(View parentLayout) {
        // The listener runs on every global layout pass of the parent view and is never removed.
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            parentLayout.getWindowVisibleDisplayFrame(r);
            // heightDifference is how much of the root view sits below the visible frame. The first reading is
            // kept in dif as a baseline, so a bar that is always present is not counted as
            // keyboard. Example: root 2000, r.bottom 1900 on first layout gives dif 100; with the
            // keyboard open r.bottom 1100 gives heightDifference 900 and a keyboard height of 800.
            int heightDifference = parentLayout.getRootView().getHeight() - r.bottom;
            if (dif == -1)
                dif = heightDifference;
            // A fall of more than 50 px between two readings, such as from 900 to 100, is treated
            // as the keyboard closing and dismisses the popup.
            if (previousHeightDiffrence - heightDifference > 50)
                popupWindow.dismiss();
            previousHeightDiffrence = heightDifference;
            // isKeyBoardVisible turns true even when the adjusted height is rejected. For example,
            // with dif 150 a reading of 300 passes 150, which changeKeyboardHeight ignores.
            if (heightDifference > 200) {
                isKeyBoardVisible = true;
                changeKeyboardHeight(heightDifference - dif);
            } else {
                isKeyBoardVisible = false;
            }
        });

    }

    /**
     * The order matters. emoticonsCover must be found before changeKeyboardHeight, and
     * keyboardHeight must be set before enablePopUpView builds the popup with it. Loading comes
     * last, once the adapter and listeners exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_review);

        Intent i = getIntent();
        // getExtras() must be non-null here; getString returns null for a missing key.
        fromNotif = i.getExtras().getString("ARG_NOTIF");
        url = i.getExtras().getString("ARG_URL");
        book_id = i.getStringExtra("ARG_BOOK_ID");
        accessLevel = i.getStringExtra("ACCESS_LEVEL");
        creatorId = i.getStringExtra(Constant.ACCESS_CREATOR_ID);
        parent = findViewById(R.id.parent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        popUpView = getLayoutInflater().inflate(R.layout.emoticon_popup, null);
        emoticonsCover = findViewById(R.id.footer_for_emoticons);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title shows "0" until the first page arrives and sets the real count.
        getSupportActionBar().setTitle(String.format(getResources().getString(R.string.all_review_n), "0"));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);

        rateList = new ArrayList<>();
        // The adapter starts with this empty list; loadRates later swaps lists in through setList.
        mAdapter = new RateAdapter(rateList, this);
        mAdapter.setListener(listener);
        mAdapter.setRateListener(rateListener);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineItemDivider(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setAccesLevel(accessLevel);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (loadmore) {
                    // Fires when the last item is reached. For example, 5 visible items from
                    // position 5 of 10 gives 5 + 5 >= 10, so page 2 is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // The flag is cleared before the request so that the following scroll
                        // events do not request the same page again.
                        loadmore = false;
                        page++;
                        loadRates(page, url);
                    }
                }
            }
        });

        // The dimension gives the popup a height before any keyboard has been measured; like any
        // other value, it must exceed 200 to be applied.
        changeKeyboardHeight((int) this.getResources().getDimension(R.dimen.keyboard_height));
        enablePopUpView();
        checkKeyboardHeight(parent);

        // A non-empty notification id loads only that review. loadmore then stays false, so
        // scrolling never starts paging.
        if (TextUtils.isEmpty(fromNotif))
            loadRates(page, url);
        else loadRateDetail(fromNotif);

    }


    private void enablePopUpView() {
        // The last argument makes the popup non-focusable, so the EditText keeps focus and the
        // keyboard stays usable.
        popupWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight, false);
        RecyclerView emoticonList = (RecyclerView) popUpView.findViewById(R.id.emoticonList);

        // A two-row grid that scrolls horizontally.
        emoticonList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        emoticonAdapter = new EmoticonAdapter(onEmotClick);
        emoticonList.setAdapter(emoticonAdapter);
        // Whichever path dismisses the popup, the cover is hidden with it.
        popupWindow.setOnDismissListener(() -> emoticonsCover.setVisibility(LinearLayout.GONE));

    }

    private OnItemClick onEmotClick = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            // position indexes the adapter's list. The text is appended and the cursor moved to
            // the end. onEmoticon, the only place the popup is shown, sets etPostWall before any
            // tap can happen.
            Emoticon emoticon = emoticonAdapter.getmList().get(position);
            etPostWall.setText(etPostWall.getText().toString() + emoticon.getText());
            etPostWall.setSelection(etPostWall.getText().length());
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen; the superclass still receives the event.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads from page 1 in list mode only, and does nothing in notification mode. The first-page
     * response replaces rateList and recomputes loadmore.
     */
    public void refreshUI() {
        if (mAdapter != null) {
            if (rateList != null) {
                page = 1;
                if (TextUtils.isEmpty(fromNotif))
                    loadRates(page, url);
            }
        }
    }

    /**
     * Has no self-vote check of its own; onVoteUp does that first. A null reply id targets the
     * review itself.
     */
    void voteUpRate(Rate rate) {
        Connection.getInstance(this).getAPI().voteUpRate(rate.getRateId(), null, new Callback<ResultVote>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewListActivity.this, error);
            }

            @Override
            public void success(ResultVote data, Response response) {
                // rate is changed in place. Vote flags are the strings
                // "1" and "0", and the up-vote total comes from the server as a string that must
                // parse as an int.
                rate.getIsVoted().setVoteUp("1");
                rate.getIsVoted().setVoteDown("0");
                rate.setTotalVoteUp(Integer.parseInt(data.getVoteData().getTotalVote().getVoteUp()));
                // rate must still be in the adapter's list when the response arrives, since
                // indexOf returning -1 would make set throw.
                mAdapter.getList().set(mAdapter.getList().indexOf(rate), rate);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    void voteUpChild(Child child) {
        // Uses the same endpoint as voteUpRate, but the reply id selects the reply instead of the
        // review.
        Connection.getInstance(this).getAPI().voteUpRate(child.getRateId(), child.getReplyId(), new Callback<ResultVote>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewListActivity.this, error);
            }

            @Override
            public void success(ResultVote data, Response response) {
                child.getIsVoted().setVoteUp("1");
                child.getIsVoted().setVoteDown("0");
                child.setTotalVoteUp(Integer.parseInt(data.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(child), child);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Marks the down vote and clears the up flag. The stored total is still the up-vote count,
     * taken from the response.
     */
    void voteDownRate(Rate rate) {
        Connection.getInstance(this).getAPI().voteDownRate(rate.getRateId(), null, new Callback<ResultVote>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewListActivity.this, error);
            }

            @Override
            public void success(ResultVote data, Response response) {
                rate.getIsVoted().setVoteDown("1");
                rate.getIsVoted().setVoteUp("0");
                rate.setTotalVoteUp(Integer.parseInt(data.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(rate), rate);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The reply counterpart of voteDownRate, sending the rate id and reply id of the child.
     */
    void voteDownChild(Child child) {
        Connection.getInstance(this).getAPI().voteDownRate(child.getRateId(), child.getReplyId(), new Callback<ResultVote>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewListActivity.this, error);
            }

            @Override
            public void success(ResultVote data, Response response) {
                child.getIsVoted().setVoteUp("0");
                child.getIsVoted().setVoteDown("1");
                child.setTotalVoteUp(Integer.parseInt(data.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(child), child);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The parameter page shadows the field. The page number is sent as a string, and results are
     * requested sorted by "time".
     */
    void loadRates(int page, String bookUrl) {
        Connection.getInstance(this).getAPI().getRate(page + "", bookUrl, "time", new Callback<ResultGetRate>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewListActivity.this, error);
                // Rolls back a failed next page. For example, if page 3 fails, the field returns
                // to 2 and loadmore turns true, so the next scroll retries page 3. A failed first
                // page changes nothing.
                if (page > 1) {
                    ReviewListActivity.this.page = page - 1;
                    loadmore = true;
                }
            }

            @Override
            public void success(ResultGetRate data, Response response) {
                // A response without rate or paging data returns early and leaves loadmore as it
                // was, so no later page is requested.
                if (data.getGetRateData().getRate() == null)
                    return;
                if (data.getGetRateData().getRate().getRatePaging() == null)
                    return;
                // Page "1" replaces rateList with the server's list and sets the title count.
                // Later pages are appended, and the title is not updated.
                if (data.getGetRateData().getRate().getRatePaging().getCurrentPage().equals("1")) {
                    rateList = data.getGetRateData().getRate().getRateList();
                    mAdapter.setList(rateList);
                    getSupportActionBar().setTitle(String.format(getResources().getString(R.string.all_review_n), "" + mAdapter.getItemCount()));
                } else {
                    rateList.addAll(data.getGetRateData().getRate().getRateList());
                    mAdapter.setList(rateList);
                }
                // The page strings are compared as text. Current page "2" of 5 compares "2" with
                // "5" and sets loadmore true, while "5" of 5 sets it false.
                loadmore = !data.getGetRateData().getRate().getRatePaging().getCurrentPage().equals("" + data.getGetRateData().getRate().getRatePaging().getTotalPages());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows exactly one review, the row returned for this id, in a fresh list. loadmore is set
     * false so scrolling never requests pages.
     */
    void loadRateDetail(String rateId) {
        Connection.getInstance(this).getAPI().getRateDetail(rateId, new Callback<ResultGetRate>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(ReviewListActivity.this, error);
            }

            @Override
            public void success(ResultGetRate data, Response response) {
                rateList = new ArrayList<>();
                rateList.add(data.getGetRateData().getRateRow());
                mAdapter.setList(rateList);
                mAdapter.notifyDataSetChanged();
                loadmore = false;
            }
        });
    }

}
