/*
 * Shows a book's reviews in one of two modes: a paged list fetched from url, or a single rate
 * fetched by the id in fromNotif when that is non-empty. rateList and mAdapter hold the shown
 * data; every load, vote, post and hide callback rewrites them or triggers a reload in the current
 * mode. The adapter reports reply, vote, block, hide and emoticon actions through rateListener,
 * which routes them to confirmation dialogs, other activities or network calls. A form posts a
 * rating with text, and an emoticon popup sized from the measured keyboard height appends emoticon
 * text to the EditText that last opened it. newInstance must be used, because it also sets
 * listener, creatorId and accessLevel directly on the instance rather than in the arguments
 * Bundle.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.EmoticonAdapter;
import co.ralvafen.stark.adapter.RateAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.listener.OnRateClick;
import co.ralvafen.stark.listener.OnSaveReviewClick;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Child;
import co.ralvafen.stark.model.Emoticon;
import co.ralvafen.stark.model.MyRate;
import co.ralvafen.stark.model.Rate;
import co.ralvafen.stark.model.ResultGetRate;
import co.ralvafen.stark.model.ResultRate;
import co.ralvafen.stark.model.ResultVote;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.block.ResponseBlockUser;
import co.ralvafen.stark.model.comentar.HideCommentResponse;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.RateReplyActivity;
import co.ralvafen.stark.ui.activity.ReviewListActivity;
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

public class ReviewListFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate. ARG_MY_RATE and ARG_BOOK hold
     * Parceler-wrapped objects, and the see-all intent reuses the same literal key strings.
     */
    public static final String ARG_URL = "ARG_URL";
    public static final String ARG_BOOK = "ARG_BOOK";
    public static final String ARG_BOOK_ID = "ARG_BOOK_ID";
    public static final String ARG_MY_RATE = "ARG_MY_RATE";
    public static final String ARG_NOTIF = "ARG_NOTIF";
    /**
     * Endpoint value passed to getRate on every page request and forwarded unchanged to
     * ReviewListActivity.
     */
    private String url;
    private String book_id;
    private LinearLayoutManager mLayoutManager;
    private RateAdapter mAdapter;
    public Book book;
    private MyRate myRate;
    private OnSaveReviewClick listener;
    /**
     * Next page to request. Only the scroll listener increments it, and loadRatePage receives it
     * as a parameter.
     */
    private int page;
    /**
     * Rate id from a notification. Empty or null selects paged list mode; any other value selects
     * single-rate detail mode in onViewCreated, postComment, hitApiHide and refreshUI.
     */
    private String fromNotif;
    private PopupWindow popupWindow;
    /**
     * Popup and cover height in pixels. It is seeded from R.dimen.keyboard_height and later
     * replaced by measured keyboard heights, and changeKeyboardHeight only accepts values above
     * 200.
     */
    private int keyboardHeight;
    private boolean isKeyBoardVisible;
    /**
     * Target of emoticon insertion, set each time onEmoticon runs. The popup is only shown from
     * onEmoticon, so by the time an emoticon is tapped this has been assigned.
     */
    private EditText etPostWall;
    private LinearLayout emoticonsCover;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private View popUpView;
    private EmoticonAdapter emoticonAdapter;
    private View parent;
    View seeAllButton;
    /**
     * Height difference captured on the first layout pass, with -1 meaning not yet captured. Later
     * readings subtract it, so only growth beyond that first reading counts as keyboard height.
     */
    private int dif = -1;
    /**
     * Height difference from the previous layout pass, used to detect the keyboard shrinking.
     */
    private int previousHeightDiffrence = 0;
    /**
     * Rate list shared with the adapter by reference. It is replaced on page 1 and in detail mode
     * and appended to on later pages, and the reply handlers search it.
     */
    private List<Rate> rateList;

    @BindView(R.id.post)
    RelativeLayout post;

    @BindView(R.id.ratingBar)
    RatingBar ratingText;

    @BindView(R.id.erReview)
    EditText review;

    @BindView(R.id.saveComment)
    Button save;

    @BindView(R.id.devider)
    View devider;

    @BindView(R.id.editUlasan)
    Button editUlasan;

    @BindView(R.id.llPostRatingNew)
    LinearLayout llPostRatingNew;

    @BindView(R.id.emoticon)
    ImageView emoticon;
    /**
     * Gate for scroll paging. It is true only after a page loads that is not the last page, and it
     * is cleared before the next request so further scrolling cannot start a duplicate request.
     */
    private boolean loadmore = false;

    @BindView(R.id.txtnotUlasan)
    TextView txtnotUlasan;

    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.progressUlasan)
    ProgressBar progressUlasan;

    String accessLevel;
    String creatorId;
    String userId;

    /**
     * book must be non-null because its id is read here. notif may be null or empty to get list
     * mode.
     */
    public static ReviewListFragment newInstance(String url, Book book, MyRate myRate, OnSaveReviewClick listener, String notif
            , String accessLevel, String creatorId) {
        ReviewListFragment fragment = new ReviewListFragment();
        fragment.listener = listener;
        fragment.creatorId = creatorId;
        fragment.accessLevel = accessLevel;
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_BOOK_ID, book.getBookId());
        args.putString(ARG_NOTIF, notif);
        args.putParcelable(ARG_MY_RATE, Parcels.wrap(myRate));
        args.putParcelable(ARG_BOOK, Parcels.wrap(book));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url, book and the other values stay null, and onViewCreated
        // dereferences book.
        if (getArguments() != null) {
            this.fromNotif = getArguments().getString(ARG_NOTIF);
            this.url = getArguments().getString(ARG_URL);
            this.book_id = getArguments().getString(ARG_BOOK_ID);
            this.myRate = Parcels.unwrap(getArguments().getParcelable(ARG_MY_RATE));
            this.book = Parcels.unwrap(getArguments().getParcelable(ARG_BOOK));
        }
        // Paging always starts at page 1. The scroll listener increments it; refreshUI, a posted
        // review and a hide reset it.
        this.page = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_review_list, container, false);
        // Binds the @BindView fields to the inflated layout. They are null until this runs, so
        // onViewCreated must come after it.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parent = view.findViewById(R.id.parent);
        emoticonsCover = view.findViewById(R.id.footer_for_emoticons);

        // Inflated before enablePopUpView, which builds the PopupWindow around this view and looks
        // up its emoticon list.
        popUpView = getLayoutInflater().inflate(R.layout.emoticon_popup, null);
        RecyclerView list = view.findViewById(R.id.list);
        seeAllButton = view.findViewById(R.id.btnSeeAll);
        rateList = new ArrayList<>();
        // The adapter receives the same rateList reference, and its last argument is true only in
        // list mode.
        mAdapter = new RateAdapter(book, rateList, myRate, getActivity(), TextUtils.isEmpty(fromNotif));
        // Limit of 3 passed to the adapter. This fragment pages through the full list via the
        // scroll listener regardless.
        mAdapter.setLimit(3);
        mAdapter.setRateOnly(true);
        mAdapter.setListener(listener);
        mAdapter.setRateListener(rateListener);
        list.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(mLayoutManager);
        list.addItemDecoration(new LineItemDivider(getActivity()));
        list.setAdapter(mAdapter);
        mAdapter.setAccesLevel(accessLevel);
        // The same activeReview flag also decides in actionComment whether the typed text is sent
        // with the rating.
        if (book.getActiveReview().equals("1")) {
            post.setVisibility(View.VISIBLE);
        } else {
            post.setVisibility(View.GONE);
        }

        // Requests the next page once the last item is visible. Example: 5 visible children
        // starting at position 15 of 20 gives 5 + 15 >= 20, so page goes from 1 to 2 and loadmore
        // is cleared until that page returns.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (loadmore) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loadmore = false;
                        page++;
                        loadRatePage(page, url);
                    }
                }
            }
        });
        // Seeds keyboardHeight and the cover height before the popup is created. The order
        // matters: emoticonsCover must already be found, and enablePopUpView reads keyboardHeight.
        changeKeyboardHeight((int) getResources().getDimension(R.dimen.keyboard_height));
        enablePopUpView();
        // Registered after enablePopUpView because the layout listener dismisses popupWindow.
        checkKeyboardHeight(parent);
        if (TextUtils.isEmpty(fromNotif)) {
            loadRatePage(page, url);
        } else {
            loadRateDetail(fromNotif);
        }
        // Opens the full review list with the same mode, url, book id and access values. The extra
        // keys are literals that equal the ARG_ constants.
        seeAllButton.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), ReviewListActivity.class);
            intent.putExtra("ARG_NOTIF", fromNotif);
            intent.putExtra("ARG_URL", url);
            intent.putExtra("ARG_BOOK_ID", book_id);
            intent.putExtra("ACCESS_LEVEL", accessLevel);
            intent.putExtra(Constant.ACCESS_CREATOR_ID, creatorId);
            startActivity(intent);
        });

        validasiBlock();
        actionComment();
    }

    /**
     * Validates in order: empty text, then a zero rating, then, only when reviews are active, a
     * minimum of 5 characters. For example, "good" (4) shows the red error and "great" (5) posts.
     * When reviews are inactive the text must still be non-empty, but an empty comment is sent.
     */
    private void actionComment() {
        save.setOnClickListener(v -> {
            if(review.getText().toString().equals("")){
                Toast.makeText(getActivity(), R.string.review_empty, Toast.LENGTH_LONG).show();
            }else{
                if (ratingText.getRating() == 0) {
                    Toast.makeText(getActivity(), R.string.rating_empty, Toast.LENGTH_LONG).show();
                } else {
                    if (book.getActiveReview().equals("1")) {
                        if (review.getText().length() < 5) {
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText(R.string.text_error_post_min_5);
                            devider.setBackgroundResource(R.color.red);
                        } else {
                            // The float rating is truncated by the int cast, so a rating of 3.5 is
                            // sent as 3.
                            postComment(((int) ratingText.getRating()), review.getText().toString(), review, ratingText);
                        }
                    } else {
                        postComment(((int) ratingText.getRating()), "", review, ratingText);
                    }
                }
            }
        });


    }

    /**
     * Shows the progress bar while the block status for this creator and the logged-in user is
     * fetched. Without stored token or user data it only hides the progress bar and leaves the
     * adapter's block flag unset.
     */
    private void validasiBlock() {
        progressUlasan.setVisibility(View.VISIBLE);
        TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
        if(tokenData != null && tokenData.getUserData() != null){
            userId = tokenData.getUserData().getId();
            Connection.onConnectionAudio.getInstance(getActivity()).getAPI().getBlockStatus(creatorId, userId, new Callback<ResponseBlockUser>() {
                @Override
                public void success(ResponseBlockUser blockStatus, Response response) {
                    // A meta status of true marks the user as not blocked and false marks them
                    // blocked. A code other than 200 leaves the progress bar visible.
                    if (blockStatus.getMeta().getCode() == 200) {
                        if (blockStatus.getMeta().isStatus()) {
                            progressUlasan.setVisibility(View.GONE);
                            mAdapter.setBlock(false);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            progressUlasan.setVisibility(View.GONE);
                            mAdapter.setBlock(true);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    progressUlasan.setVisibility(View.GONE);
                    Utils.toastError(getActivity(), error);

                }
            });
        }else {
            progressUlasan.setVisibility(View.GONE);
        }

    }

    /**
     * The tracking event fires before the request, whatever its outcome. et and rb are cleared
     * only on success.
     */
    public void postComment(int rating, String comment, final EditText et, final RatingBar rb) {
        new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.MAKE_COMMENT);
        // After a successful post, the form is cleared and the same view mode is reloaded from
        // page 1.
        Connection.getInstance(getActivity()).getAPI().rate(book.getBookId(), rating, comment, new Callback<ResultRate>() {
            @Override
            public void success(ResultRate result, Response response) {
                Toast.makeText(getActivity(), R.string.review_success, Toast.LENGTH_LONG).show();
                et.setText(null);
                rb.setRating(0f);
                page = 1;
                if (TextUtils.isEmpty(fromNotif)) {
                    loadRatePage(page, url);
                } else {
                    loadRateDetail(fromNotif);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }
        });
    }

    /**
     * Adapter callbacks. Vote, block and hide actions become network calls or confirmation
     * dialogs, and reply actions open RateReplyActivity.
     */
    private OnRateClick rateListener = new OnRateClick() {
        @Override
        public void onReply(Rate rate) {
            Intent intent = new Intent(getActivity(), RateReplyActivity.class);
            // Passes the element of rateList that equals rate, found through indexOf and equals.
            Rate rate1 = rateList.get(rateList.indexOf(rate));
            intent.putExtra(RateReplyActivity.ARG_RATE, Parcels.wrap(rate1));
            intent.putExtra(RateReplyActivity.ARG_BOOK_ID, book_id);
            intent.putExtra("ACCESS_LEVEL", accessLevel);
            intent.putExtra(Constant.ACCESS_CREATOR_ID, creatorId);
            startActivity(intent);
        }

        @Override
        public void onReply(Child child) {
            Intent intent = new Intent(getActivity(), RateReplyActivity.class);
            Rate rate = null;
            for (int i = 0; i < rateList.size(); i++) {
                if (rateList.get(i).getChilds().indexOf(child) != -1) {
                    rate = rateList.get(i);
                    break;
                }
            }
            intent.putExtra(RateReplyActivity.ARG_BOOK_ID, book_id);
            intent.putExtra(RateReplyActivity.ARG_RATE, Parcels.wrap(rate));
            intent.putExtra(Constant.ACCESS_CREATOR_ID, creatorId);
            startActivity(intent);
        }

        @Override
        public void onEmoticon(EditText editText) {
            if (!popupWindow.isShowing()) {
                popupWindow.setHeight(keyboardHeight);
                if (isKeyBoardVisible) {
                    emoticonsCover.setVisibility(LinearLayout.GONE);
                } else {
                    emoticonsCover.setVisibility(LinearLayout.VISIBLE);
                }
                getActivity().runOnUiThread(() -> popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0));
            } else {
                popupWindow.dismiss();
            }
            etPostWall = editText;
            editText.setOnClickListener(view -> {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            });

            editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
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
        public void onVoteDown(Rate rate) {
            voteDown(rate);
        }

        // A vote is refused with a dialog when the rate's member name equals the logged-in user's
        // name, ignoring case. Without stored token or user data, nothing happens.
        @Override
        public void onVoteUp(Rate rate) {
            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            if(tokenData != null && tokenData.getUserData() != null) {
                if (rate.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())) {
                    new AlertDialog.Builder(getContext()).setMessage("Anda tidak bisa like punya Anda sendiri ")
                            .setPositiveButton("Ok", (dialogInterface, i) -> {

                            }).create().show();
                }else{
                    voteUp(rate);
                }
            }

        }

        @Override
        public void onVoteUp(Child child) {
            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
            if(tokenData != null && tokenData.getUserData() != null){
                if (child.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())) {
                    new AlertDialog.Builder(getContext()).setMessage("Anda tidak bisa like punya Anda sendiri ")
                            .setPositiveButton("Ok", (dialogInterface, i) -> {

                            }).create().show();
                }else{
                    voteUp(child);
                }
            }
        }

        @Override
        public void onVoteDown(Child child) {
            voteDown(child);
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

    // Derives the soft keyboard height from the visible display frame and closes the popup when the keyboard shrinks.
    private void checkKeyboardHeight(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    Rect r = new Rect();
                    view.getWindowVisibleDisplayFrame(r);
                    int screenHeight = view.getRootView().getHeight();
                    int heightDifference = screenHeight - r.bottom;
                    if (dif == -1) {
                        dif = heightDifference;
                    }
                    if ((previousHeightDiffrence - heightDifference) > 50) {
                        popupWindow.dismiss();
                    }
                    previousHeightDiffrence = heightDifference;
                    if (heightDifference > 200) {
                        isKeyBoardVisible = true;
                        changeKeyboardHeight(heightDifference - dif);
                    } else {
                        isKeyBoardVisible = false;
                    }
                });
    }

    /**
     * Heights of 200 or less are ignored and the previous value is kept. The cover's layout height
     * is kept equal to keyboardHeight.
     */
    private void changeKeyboardHeight(int height) {
        if (height > 200) {
            keyboardHeight = height;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
            emoticonsCover.setLayoutParams(params);
        }
    }

    /**
     * Appends the tapped emoticon's text to the end of the target field and moves the cursor to
     * the end.
     */
    private OnItemClick onEmotClick = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            Emoticon icon = emoticonAdapter.getmList().get(position);
            etPostWall.setText(etPostWall.getText().toString() + icon.getText());
            etPostWall.setSelection(etPostWall.getText().length());
        }
    };

    private void enablePopUpView() {
        // Created non-focusable, so the EditText keeps input focus while the popup shows. The
        // height set here is the seeded value, and onEmoticon resets it before each show.
        popupWindow = new PopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight, false);
        RecyclerView emoticonList = popUpView.findViewById(R.id.emoticonList);
        // Two rows that scroll horizontally.
        emoticonList.setLayoutManager(new GridLayoutManager(getActivity()
                , 2, GridLayoutManager.HORIZONTAL, false));
        emoticonAdapter = new EmoticonAdapter(onEmotClick);
        emoticonList.setAdapter(emoticonAdapter);
        // Dismissing the popup by any route also hides the cover reserved below it.
        popupWindow.setOnDismissListener(() -> emoticonsCover.setVisibility(LinearLayout.GONE));
    }

    /**
     * Asks for confirmation with the member's name, then blocks that member through hitApiBlock.
     */
    private void blockComment(Rate rate) {
        new AlertDialog.Builder(getContext()).setMessage(getString(R.string.text_popup_block) + " " + rate.getMember().getMemberName())
                .setPositiveButton("Ya", (dialogInterface, i) -> {
                    hitApiBlock(rate, false, null);

                }).setNegativeButton("Tidak", (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
    }

    private void blockCommentChild(Child child) {
        new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.text_popup_block) + child.getMember().getMemberName())
                .setPositiveButton("Ya", (dialogInterface, i) -> {
                    hitApiBlock(null, true, child);
                }).setNegativeButton("Tidak", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).create().show();
    }

    /**
     * isRateChild chooses which object is read, and the other may be null. Both branches send the
     * member id and "android". A 200 meta code shows a success toast. A 400 failure shows the
     * generic error toast and then the text_done_blokir message with the member name.
     */
    private void hitApiBlock(Rate rate, boolean isRateChild, Child child) {
        if (dialogLoading() != null) {
            dialogLoading().show();
        }

        if (isRateChild) {
            Connection.onConnectionAudio.getInstance(getContext()).getAPI().blockUserComment(
                    child.getMember().getMemberId()
                    , "android"
                    , new Callback<ResponseBlockUser>() {
                        @Override
                        public void success(ResponseBlockUser result, Response response) {
                            dialogLoading().dismiss();
                            if (result.getMeta().getCode() == 200) {
                                showToast(getString(R.string.text_succes_blokir) + " " + child.getMember().getMemberName());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dialogLoading().dismiss();
                            Utils.toastError(getActivity(), error);
                            if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                                showToast(child.getMember().getMemberName() + " " + getString(R.string.text_done_blokir));
                                dialogLoading().dismiss();
                            }
                        }
                    });
        } else {
            Connection.onConnectionAudio.getInstance(getContext()).getAPI().blockUserComment(
                    rate.getMember().getMemberId()
                    , "android"
                    , new Callback<ResponseBlockUser>() {
                        @Override
                        public void success(ResponseBlockUser result, Response response) {
                            dialogLoading().dismiss();
                            if (result.getMeta().getCode() == 200) {
                                showToast(getString(R.string.text_succes_blokir) + " " + rate.getMember().getMemberName());
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dialogLoading().dismiss();
                            Utils.toastError(getActivity(), error);
                            if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                                showToast(rate.getMember().getMemberName() + " " + getString(R.string.text_done_blokir));
                                dialogLoading().dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Asks for confirmation before hiding. hitApiHide then reloads the current view.
     */
    private void hideComment(Rate rate) {
        new android.app.AlertDialog.Builder(getContext()).setMessage(getString(R.string.text_popup_hide) + " " + rate.getMember().getMemberName())
                .setPositiveButton("Ya", (dialogInterface, i) -> hitApiHide(rate, false, null))
                .setNegativeButton("Tidak", (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
    }

    private void hideCommentChild(Child child) {
        new android.app.AlertDialog.Builder(getActivity()).setMessage(getString(R.string.text_popup_hide) + " " + child.getMember().getMemberName())
                .setPositiveButton("Ya", (dialogInterface, i) -> hitApiHide(null, true, child))
                .setNegativeButton("Tidak", (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
    }

    /**
     * Only the object matching isChild is read. On a 200 status, the list (from page 1) or the
     * single rate is reloaded to match the current mode.
     */
    private void hitApiHide(Rate rate, boolean isChild, Child child) {
        if (dialogLoading() != null) {
            dialogLoading().show();
        }

        // A reply is hidden by sending its own getRateId value to the same endpoint used for a
        // top-level rate.
        if (isChild) {
            Connection.getInstance(getContext()).getAPI().hideCommentRate(
                    child.getRateId()
                    , "android"
                    , new Callback<HideCommentResponse>() {
                        @Override
                        public void success(HideCommentResponse result, Response response) {
                            dialogLoading().dismiss();
                            if (result.getStatus().getCode() == 200) {
                                showToast(getString(R.string.text_sukses_delete_user) + " " + child.getMember().getMemberName());
                                page = 1;
                                if (TextUtils.isEmpty(fromNotif)) {
                                    loadRatePage(page, url);
                                } else {
                                    loadRateDetail(fromNotif);
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dialogLoading().dismiss();
                            Utils.toastError(getActivity(), error);
                        }
                    });
        } else {
            Connection.getInstance(getContext()).getAPI().hideCommentRate(
                    rate.getRateId()
                    , "android"
                    , new Callback<HideCommentResponse>() {
                        @Override
                        public void success(HideCommentResponse result, Response response) {
                            dialogLoading().dismiss();
                            if (result.getStatus().getCode() == 200) {
                                showToast(getString(R.string.text_sukses_delete_user) + " " + rate.getMember().getMemberName());
                                page = 1;
                                if (TextUtils.isEmpty(fromNotif)) {
                                    loadRatePage(page, url);
                                } else {
                                    loadRateDetail(fromNotif);
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            dialogLoading().dismiss();
                            Utils.toastError(getActivity(), error);
                        }
                    });
        }

    }

    /**
     * Returns early before onViewCreated has built the adapter and list. In detail mode it only
     * resets page and does not reload.
     */
    public void refreshUI() {
        if (mAdapter == null || rateList == null) return;
        page = 1;
        if (TextUtils.isEmpty(fromNotif)) {
            loadRatePage(page, url);
        }
    }

    /**
     * Only updates fields. The adapter keeps the myRate and accessLevel it already received, and a
     * later reload uses the new notif to choose the mode.
     */
    public void setMyRate(MyRate myRate, String notif, String accessLevel) {
        this.myRate = myRate;
        this.fromNotif = notif;
        this.accessLevel = accessLevel;
    }

    /**
     * Replaces rateList with a new list holding at most one rate, so the reply lookups then search
     * only that rate. A null row shows a non-cancelable dialog whose OK finishes the host
     * activity. loadmore is cleared, so scrolling never pages in this mode.
     */
    void loadRateDetail(String rateId) {
        Connection.getInstance(getActivity()).getAPI().getRateDetail(rateId, new Callback<ResultGetRate>() {
            @Override
            public void success(ResultGetRate result, Response response) {
                rateList = new ArrayList<>();
                if (result.getGetRateData().getRateRow() != null) {
                    rateList.add(result.getGetRateData().getRateRow());
                    mAdapter.setList(rateList);
                    llPostRatingNew.setVisibility(View.VISIBLE);
                } else {
                    new AlertDialog.Builder(getActivity()).setCancelable(false).setMessage("Ulasan sudah dihapus")
                            .setPositiveButton("Ok", (dialogInterface, i) -> {
                                getActivity().finish();
                            }).create().show();


                }
                mAdapter.notifyDataSetChanged();
                loadmore = false;
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }
        });
    }

    /**
     * The page parameter shadows the field. Results are requested sorted by "time". Nothing is
     * updated when the rate data or paging is null, and a failed request only shows a toast,
     * leaving loadmore false so scroll paging stops.
     */
    void loadRatePage(int page, String url) {
        Connection.getInstance(getActivity()).getAPI().getRate("" + page, url, "time", new Callback<ResultGetRate>() {
            @Override
            public void success(ResultGetRate result, Response response) {
                if (result.getGetRateData().getRate() != null) {
                    if (result.getGetRateData().getRate().getRatePaging() != null) {
                        // Page "1" replaces rateList with the server's list, and the adapter is
                        // given that same reference. Later pages append to the existing list.
                        if (result.getGetRateData().getRate().getRatePaging().getCurrentPage().equals("1")) {
                            rateList = result.getGetRateData().getRate().getRateList();
                            llPostRatingNew.setVisibility(View.VISIBLE);
                            if (rateList != null) {
                                mAdapter.setList(rateList);
                                seeAllButton.setVisibility(View.VISIBLE);
                                txtnotUlasan.setVisibility(View.GONE);
                            } else {
                                seeAllButton.setVisibility(View.GONE);
                                txtnotUlasan.setVisibility(View.VISIBLE);
                                txtnotUlasan.setText("Tidak ada ulasan");
                            }

                        } else {
                            if(rateList != null){
                                rateList.addAll(result.getGetRateData().getRate().getRateList());
                                mAdapter.setList(rateList);
                                seeAllButton.setVisibility(View.VISIBLE);
                                txtnotUlasan.setVisibility(View.GONE);
                            }else{
                                seeAllButton.setVisibility(View.GONE);
                                txtnotUlasan.setVisibility(View.VISIBLE);
                                txtnotUlasan.setText("Tidak ada ulasan");
                            }
                        }
                        // Compared as strings. For example, current page "2" of 5 keeps loadmore
                        // true, and current page "5" of 5 sets it false.
                        loadmore = !result.getGetRateData().getRate().getRatePaging().getCurrentPage().equals("" + result.getGetRateData().getRate().getRatePaging().getTotalPages());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }
        });
    }

    /**
     * Marks the rate as voted up and not down, then takes the new up-vote total from the response.
     * Integer.parseInt throws if that total is not numeric.
     */
    void voteUp(final Rate rate) {
        Connection.getInstance(getActivity()).getAPI().voteUpRate(rate.getRateId(), null, new Callback<ResultVote>() {
            @Override
            public void success(ResultVote result, Response response) {
                rate.getIsVoted().setVoteUp("1");
                rate.getIsVoted().setVoteDown("0");
                rate.setTotalVoteUp(Integer.parseInt(result.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }
        });
    }

    /**
     * Updates the reply's vote flags and up-vote total from the response, then writes the same
     * object back at its indexOf position in the adapter's list before refreshing.
     */
    void voteUp(final Child child) {
        Connection.getInstance(getActivity()).getAPI().voteUpRate(child.getRateId(), child.getReplyId(), new Callback<ResultVote>() {
            @Override
            public void success(ResultVote result, Response response) {
                child.getIsVoted().setVoteUp("1");
                child.getIsVoted().setVoteDown("0");
                child.setTotalVoteUp(Integer.parseInt(result.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(child), child);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }
        });
    }

    /**
     * The up-vote total is also refreshed after a down-vote, taken from the response's vote-up
     * count.
     */
    void voteDown(final Rate rate) {
        Connection.getInstance(getActivity()).getAPI().voteDownRate(rate.getRateId(), null, new Callback<ResultVote>() {
            @Override
            public void success(ResultVote result, Response response) {
                rate.getIsVoted().setVoteDown("1");
                rate.getIsVoted().setVoteUp("0");
                rate.setTotalVoteUp(Integer.parseInt(result.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(rate), rate);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }
        });
    }


    /**
     * Same as the Rate overload, but the request also sends the reply id, and the reply is written
     * back into the adapter's list by indexOf.
     */
    void voteDown(final Child child) {
        Connection.getInstance(getActivity()).getAPI().voteDownRate(child.getRateId(), child.getReplyId(), new Callback<ResultVote>() {
            @Override
            public void success(ResultVote result, Response response) {
                child.getIsVoted().setVoteUp("0");
                child.getIsVoted().setVoteDown("1");
                child.setTotalVoteUp(Integer.parseInt(result.getVoteData().getTotalVote().getVoteUp()));
                mAdapter.getList().set(mAdapter.getList().indexOf(child), child);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }
        });
    }
}
