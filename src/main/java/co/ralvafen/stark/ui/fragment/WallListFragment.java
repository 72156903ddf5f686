/*
 * A paged list of wall posts for one profile. It supports voting, replying, posting, blocking,
 * hiding, and an emoticon picker that sits where the soft keyboard would be. onViewCreated builds
 * the adapter and popup, then loads either the paged wall via loadWall or a single post via
 * loadWallDetail, depending on the notification argument. Server callbacks update the shared mList
 * and tell the adapter to redraw. refreshUI restarts from the first page after any change. The
 * keyboard listener and the popup share keyboardHeight and emoticonsCover, and the emoticon popup
 * writes into whichever EditText last asked for it.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterListComment;
import co.ralvafen.stark.adapter.EmoticonAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.view.LineItemDivider;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.constants.adjust.Content;
import co.ralvafen.stark.constants.adjust.ScreenName;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.listener.OnSaveReviewWallClick;
import co.ralvafen.stark.listener.OnWallClick;
import co.ralvafen.stark.model.Emoticon;
import co.ralvafen.stark.model.ResultGetWall;
import co.ralvafen.stark.model.ResultGetWallDetailData;
import co.ralvafen.stark.model.ResultVote;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.Wall;
import co.ralvafen.stark.model.WallChild;
import co.ralvafen.stark.model.block.ResponseBlockUser;
import co.ralvafen.stark.model.comentar.HideCommentResponse;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.WallReplyActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Create instances through newInstance. It fills the arguments that onCreate reads and sets
 * isReviewMode, which onCreateView uses to choose the layout.
 */
public class WallListFragment extends BaseFragment {

    private static final String ARG_PROFILE_ID = "ARG_PROFILE_ID";
    private static final String ARG_URL = "ARG_URL";
    private static final String FROM_NOTIF = "FROM_NOTIF";

    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.etPost)
    EditText etPost;
    @BindView(R.id.imgUserComment)
    CircleImageView imgUserComment;
    @BindView(R.id.imgEmot)
    ImageView imgEmot;
    @BindView(R.id.rlPost)
    RelativeLayout rlPost;
    @BindView(R.id.llPostRatingNew)
    LinearLayout llPostRatingNew;


    @BindView(R.id.shimmerFeed)
    ShimmerFrameLayout shimmerFeed;


    public AdapterListComment mAdapter;
    @BindView(R.id.txtNotDinding)
    TextView txtNotDinding;

    /**
     * Wall owner whose posts are listed. When null, postComment posts to the logged-in user's own
     * id taken from the token.
     */
    private String profile_id;
    /**
     * Paging cursor sent to getWall. Null asks for the first page and makes loadWall replace the
     * list instead of appending to it.
     */
    private String lastId;
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list shared with mAdapter through setList. loadWall and loadWallDetail may swap it
     * for a new list object, so always go through this field rather than keeping a reference to
     * the list.
     */
    private List<Wall> mList;
    /**
     * These three are refreshed on every scroll event and compared to decide when the end of the
     * list is reached.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    private View parent;
    /**
     * Height in pixels used for emoticonsCover and for the popup. It only changes when
     * changeKeyboardHeight receives a value above 200.
     */
    private int keyboardHeight;
    private boolean isKeyBoardVisible;
    private LinearLayout emoticonsCover;
    private PopupWindow popupWindow;
    private View popUpView;
    /**
     * The EditText that the emoticon popup writes into. It is set by OnEmoticon, so onEmotClick
     * depends on OnEmoticon having run first.
     */
    private EditText etPostWall;
    /**
     * Baseline height gap taken from the first layout pass. -1 means it has not been recorded
     * yet.
     */
    private int dif = -1;
    private EmoticonAdapter emoticonAdapter;
    private int previousHeightDiffrence = 0;
    /**
     * Post id delivered from a notification. When it is empty the fragment shows the paged wall,
     * otherwise it shows only that post.
     */
    private String fromNotif = "";
    /**
     * Set true only after a page arrives with a cursor other than "-1". The scroll listener clears
     * it before requesting the next page, so one scroll burst cannot fire several requests for the
     * same cursor.
     */
    private boolean loadmore = false;
    private boolean isPostComment = false;
    /**
     * onCreate sets this whenever arguments exist. loadWallDetail clears it after opening the
     * reply screen once, so later refreshes do not open it again.
     */
    private boolean isFromNotif = false;


    /**
     * Lets the adapter submit text typed in one of its rows through the same postComment path as
     * the bottom input.
     */
    OnSaveReviewWallClick saveReviewListener = (text, editText) -> WallListFragment.this.postComment(editText, text);

    private OnWallClick wallListener = new OnWallClick() {
        @Override
        public void OnEmoticon(EditText etPostWall) {
            if (!popupWindow.isShowing()) {
                getActivity().runOnUiThread(() -> {
                    popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                });
            } else {
                popupWindow.dismiss();
            }
            // Remembered so that onEmotClick appends to the field that opened the popup.
            WallListFragment.this.etPostWall = etPostWall;
            // Tapping or focusing the text field closes the popup, so the popup and the keyboard
            // never stay open together.
            etPostWall.setOnClickListener(view -> {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                }
            });

            etPostWall.setOnFocusChangeListener((view, b) -> {
                if (b) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }

        @Override
        public void onBlockUser(Wall wall, int position) {
            blockComment(wall);
        }

        @Override
        public void onDeleteComment(Wall wall, int position) {
            hideComment(wall, position);

        }

        @Override
        public void onReply(Wall wall) {
            if (isLogin()) {
                Intent intent = new Intent(getActivity(), WallReplyActivity.class);
                // indexOf followed by get fetches the element in mList equal to the tapped wall,
                // so the reply screen receives the fragment's own instance.
                wall = mList.get(mList.indexOf(wall));
                intent.putExtra(WallReplyActivity.ARG_WALL_PROFILE, Parcels.wrap(wall));
                intent.putExtra(WallReplyActivity.ARG_PROFILE_ID, profile_id);
                startActivity(intent);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

        @Override
        public void onVoteDown(Wall wall) {
            if (isLogin()) {
                voteDown(wall);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

        @Override
        public void onBlockUserChild(WallChild child, int position) {

        }

        @Override
        public void onDeleteCommentChild(WallChild child, int position) {

        }


        @Override
        public void onVoteUp(Wall wall) {


            // Token data saved by Hawk identifies the logged-in user. Without it, or without its
            // user data, the tap does nothing.
            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);

            if (tokenData != null && tokenData.getUserData() != null) {


                // Own-post check compares the display names, ignoring case. A match shows a
                // dialog, "You cannot like your own", instead of calling voteUp.
                if (wall.getMember().getMemberName().equalsIgnoreCase(
                        tokenData.getUserData().getName())) {


                    new android.app.AlertDialog.Builder(getContext())
                            .setMessage("Anda tidak bisa like punya Anda sendiri ")
                            .setPositiveButton("Ok", (dialog, which) -> {
                            }).create()
                            .show();


                } else {


                    if (isLogin()) {
                        voteUp(wall);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            }
        }

        @Override
        public void onVoteDown(WallChild child) {
            if (isLogin()) {
                voteDown(child);
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        }

        @Override
        public void onReply(WallChild child) {
            // Opens the reply screen for the top-level wall that owns this child. The search stops
            // at the first wall whose child list contains it. Unlike onReply(Wall), this path does
            // not check login.
            Intent intent = new Intent(getActivity(), WallReplyActivity.class);
            Wall parentWall = null;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getChilds().indexOf(child) != -1) {
                    parentWall = mList.get(i);
                    break;
                }
            }
            intent.putExtra(WallReplyActivity.ARG_PROFILE_ID, profile_id);
            intent.putExtra(WallReplyActivity.ARG_WALL_PROFILE, Parcels.wrap(parentWall));
            startActivity(intent);
        }

        @Override
        public void onVoteUp(WallChild child) {

            TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);

            if (tokenData != null && tokenData.getUserData() != null) {

                // Same own-post name check as for a top-level wall, applied to the child's author.
                if (child.getMember().getMemberName().equalsIgnoreCase(tokenData.getUserData().getName())) {

                    new android.app.AlertDialog.Builder(getContext())
                            .setMessage("Anda tidak bisa like punya Anda sendiri ")
                            .setPositiveButton("Ok", (dialog, which) -> {
                            }).create()
                            .show();


                } else {

                    if (isLogin()) {
                        voteUp(child);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }

            }
        }
    };

    /**
     * Asks for confirmation with Yes/No buttons, then hitApiBlock sends the block request for the
     * post's author.
     */
    private void blockComment(Wall wall) {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.text_popup_block) + " " + wall.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, which) -> {
                    hitApiBlock(wall);
                })
                .setNegativeButton("Tidak", (dialog, which) -> dialog.dismiss()).create()
                .show();

    }


    private OnItemClick onEmotClick = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            // Appends the chosen emoticon's text to the stored field and moves the cursor to the
            // end, so typing continues after it. The popup then closes.
            Emoticon emoticon = emoticonAdapter.getmList().get(position);
            etPostWall.setText(etPostWall.getText().toString() + emoticon.getText());
            etPostWall.setSelection(etPostWall.getText().length());
            popupWindow.dismiss();
        }
    };


    /**
     * Values of 200 px or less are ignored, which filters out small layout changes. keyboardHeight
     * then keeps its previous value, which starts at 0. emoticonsCover must already be found
     * before the first call.
     */
    private void changeKeyboardHeight(int height) {
        if (height > 200) {
            keyboardHeight = height;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
            emoticonsCover.setLayoutParams(params);
        }
    }

    // Watches layout changes to detect the soft keyboard and size the emoticon area to it
    private void checkKeyboardHeight(View parent) {
        // Runs on every layout pass of the window. heightDifference is the root height minus the
        // bottom of the visible frame, so the keyboard covers the difference.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            parent.getWindowVisibleDisplayFrame(r);
            int screenHeight = parent.getRootView().getHeight();
            int heightDifference = screenHeight - (r.bottom);
            // The first pass records the gap present without a keyboard, such as a system bar.
            // Later heights subtract it. Example: root 2000 and bottom 1900 give dif 100. If a
            // keyboard later brings bottom to 1100, the gap is 900, which is over 200, so the
            // keyboard counts as visible and changeKeyboardHeight(800) sizes the cover to 800.
            if (dif == -1) {
                dif = heightDifference;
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
     * The popup takes its height from keyboardHeight once, at construction. That is why
     * onViewCreated seeds keyboardHeight from a dimension resource before calling this. The
     * two-row horizontal grid lists the emoticons, and closing the popup hides emoticonsCover.
     */
    private void enablePopUpView() {
        popupWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight, false);
        RecyclerView recyclerView = popUpView.findViewById(R.id.emoticonList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false));
        emoticonAdapter = new EmoticonAdapter(onEmotClick);
        recyclerView.setAdapter(emoticonAdapter);
        popupWindow.setOnDismissListener(() -> emoticonsCover.setVisibility(View.GONE));
    }


    /**
     * Same login check and lookup as onReply(Wall). loadWallDetail uses it to jump straight to
     * replies for the post opened from a notification.
     */
    private void goToWAllReply(Wall wall) {
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), WallReplyActivity.class);
            wall = mList.get(mList.indexOf(wall));
            intent.putExtra(WallReplyActivity.ARG_WALL_PROFILE, Parcels.wrap(wall));
            intent.putExtra(WallReplyActivity.ARG_PROFILE_ID, profile_id);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newInstance always supplies arguments, so when the fragment comes from newInstance
        // isFromNotif starts true even when fromNotif is empty. Only loadWallDetail reads the
        // flag.
        if (getArguments() != null) {
            profile_id = getArguments().getString(ARG_PROFILE_ID);
            fromNotif = getArguments().getString(FROM_NOTIF);
            isFromNotif = true;
        }
        lastId = null;
    }

    private void postComment(EditText etPost, String input) {
        // The loading dialog stays up until failure dismisses it, or success reaches refreshUI.
        dialogLoading().show();

        // The two branches differ only in the target id. One posts to the viewed profile's wall,
        // the other to the logged-in user's own wall. On success both clear the input and reload
        // from the first page.
        if (profile_id != null) {
            Connection.getInstance(getActivity()).getAPI().wall(profile_id, input, new Callback<ResultGetWall>() {
                @Override
                public void failure(RetrofitError error) {
                    Utils.toastError(getActivity(), error);
                    dialogLoading().dismiss();
                }

                @Override
                public void success(ResultGetWall resultGetWall, Response response) {
                    Toast.makeText(getActivity(), R.string.wall_success, Toast.LENGTH_LONG).show();
                    etPost.setText(null);
                    refreshUI();
                }
            });
        } else {
            Connection.getInstance(getActivity()).getAPI().wall(getToken().getUserData().getId(), input, new Callback<ResultGetWall>() {
                @Override
                public void failure(RetrofitError error) {
                    Utils.toastError(getActivity(), error);
                    dialogLoading().dismiss();
                }

                @Override
                public void success(ResultGetWall resultGetWall, Response response) {
                    Toast.makeText(getActivity(), R.string.wall_success, Toast.LENGTH_LONG).show();
                    etPost.setText(null);
                    refreshUI();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view;
        // Review mode uses a different layout and marks isPostComment. ButterKnife binds the
        // annotated views from whichever layout was inflated, so both layouts must provide those
        // ids.
        if (isReviewMode) {
            isPostComment = true;
            view = inflater.inflate(R.layout.fragment_review_list, container, false);
        } else {
            view = inflater.inflate(R.layout.layout_wall_fragment, container, false);
        }

        ButterKnife.bind(this, view);


        return view;
    }

    /**
     * Set directly by newInstance, not carried in the arguments Bundle, and read only in
     * onCreateView.
     */
    boolean isReviewMode = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // popupWindow is created in onViewCreated. Dismissing it here and in onPause stops the
        // popup from staying attached to a window that is going away.
        popupWindow.dismiss();

    }

    @Override
    public void onPause() {
        super.onPause();
        popupWindow.dismiss();

    }

    /**
     * fromNotif selects single-post mode when non-empty. profile_id may be null to mean the
     * current user's wall.
     */
    public static WallListFragment newInstance(String profile_id, String fromNotif, boolean isReviewMode) {
        WallListFragment fragment = new WallListFragment();
        fragment.isReviewMode = isReviewMode;

        Bundle arguments = new Bundle();
        arguments.putString(ARG_PROFILE_ID, profile_id);
        arguments.putString(FROM_NOTIF, fromNotif);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parent, emoticonsCover and popUpView must be set before changeKeyboardHeight,
        // enablePopUpView and checkKeyboardHeight run below, because each of those uses them.
        parent = view.findViewById(R.id.parent);
        emoticonsCover = view.findViewById(R.id.footer_for_emoticons);
        popUpView = getLayoutInflater().inflate(R.layout.emoticon_popup, null);


        // The shimmer placeholder shows until loadWall or loadWallDetail succeeds and hides it.
        shimmerFeed.startShimmerAnimation();
        shimmerFeed.setVisibility(View.VISIBLE);

        changeKeyboardHeight((int) getResources().getDimension(R.dimen.keyboard_height));
        enablePopUpView();
        checkKeyboardHeight(parent);

        final RecyclerView list = view.findViewById(R.id.list);

        View btnSeeAll = view.findViewById(R.id.btnSeeAll);


        // mList starts empty and is shared with the adapter. The adapter also receives both
        // listeners, so its rows route votes, replies, emoticons and posts back into this
        // fragment.
        mList = new ArrayList<>();
        mAdapter = new AdapterListComment(mList, getActivity(), TextUtils.isEmpty(fromNotif));
        mAdapter.setListener(saveReviewListener);
        mAdapter.setWallListener(wallListener);

        list.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(mLayoutManager);
        list.addItemDecoration(new LineItemDivider(getActivity()));
        list.setAdapter(mAdapter);


        btnSeeAll.setVisibility(View.GONE);

        // The scroll listener below only loads more once loadmore is true, which a successful
        // loadWall sets.
        if (saveReviewListener != null) {
            refreshUI();
        }


        list.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {


                // Loads the next page when the last visible position reaches the end. Example: 4
                // visible rows starting at position 6 out of 10 items gives 4 + 6 >= 10, so
                // loadWall(lastId) runs.
                visibleItemCount = mLayoutManager.getChildCount();
                totalItemCount = mLayoutManager.getItemCount();
                pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (loadmore) {
                    if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        loadmore = false;
                        loadWall(lastId);
                    }
                }
            }
        });


        // Single-post mode loads the notified post, otherwise the first page of the wall.
        if (TextUtils.isEmpty(fromNotif)) {
            loadWall(lastId);
        } else {
            loadWallDetail(fromNotif);
        }


        // The bottom input only appears for a logged-in user with a loaded profile. It shows their
        // picture and refuses blank text with a toast ("Text input must not be empty"). A
        // logged-in user without a profile hides the rating row, and a logged-out user gets no
        // input.
        if (isLogin()) {
            mAdapter.setRvComment(bottomLayout, rlPost, etPost, imgEmot);
            if (MainActivity.userProfile != null) {
                Glide.with(this)
                        .load(MainActivity.userProfile.getProfileImage())
                        .error(R.drawable.ic_user)
                        .into(imgUserComment);

                bottomLayout.setVisibility(View.VISIBLE);

                rlPost.setOnClickListener(view1 -> {
                    String postWall = etPost.getText().toString().trim();

                    if (postWall.isEmpty()) {
                        showToast("Text input tidak boleh kosong");
                    } else {
                        postComment(etPost, postWall);
                    }

                });


            } else {
                llPostRatingNew.setVisibility(View.GONE);
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }


        // Sends a navbar event to the Adjust tracker, tagged with the current time, the wall
        // screen name and the wall content type.
        ArrayList<AdjustParameter> parameterList = new ArrayList<>();
        parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
        parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getCurrent_page(), ScreenName.INSTANCE.getDindingPage()));
        parameterList.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getContent(), Content.INSTANCE.getWall()));
        RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking(parameterList);
        adjustTracking.putEventAdjustTracker(AdjustEventKey.INSTANCE.getNavbar());

    }

    /**
     * The null check skips the reload when the view has not been set up yet, because the adapter
     * and list only exist after onViewCreated. Clearing lastId makes loadWall replace the list
     * rather than append.
     */
    public void refreshUI() {
        if (mAdapter != null && mList != null) {
            lastId = null;
            // This closes the loading dialog that postComment shows. Its success path relies on
            // this to dismiss it.
            dialogLoading().dismiss();
            if (TextUtils.isEmpty(fromNotif)) {
                loadWall(lastId);
            } else {
                loadWallDetail(fromNotif);
            }
        }
    }

    void loadWall(final String cursor) {
        Connection.getInstance(getActivity()).getAPI().getWall("" + profile_id, "time", cursor, new Callback<ResultGetWall>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultGetWall resultGetWall, Response response) {

                // A null cursor means first page, so the server list becomes mList. Any other
                // cursor appends the new page to the existing list.
                if (cursor == null) {
                    mList = resultGetWall.getGetWallData().getWallList();
                    mAdapter.setList(mList);
                } else {
                    mList.addAll(resultGetWall.getGetWallData().getWallList());
                    mAdapter.setList(mList);
                }


                // "-1" from the server marks the last page and stops paging. Any other value
                // becomes the cursor for the next request.
                if (resultGetWall.getGetWallData().getLastId().equals("-1")) {
                    loadmore = false;
                } else {
                    loadmore = true;
                    lastId = resultGetWall.getGetWallData().getLastId();
                }

                // In notification mode, walks the posts and their children looking for the
                // notified post id, stopping at the first top-level match. Exceptions from the
                // child loop are swallowed, so a wall without a child list does not stop the
                // search.
                if (!TextUtils.isEmpty(fromNotif))
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).getPostId().equals(fromNotif)) {
                            mLayoutManager.findViewByPosition(i + 1);

                            break;
                        }

                        try {
                            for (int j = 0; j < mList.get(i).getChilds().size(); j++) {
                                if (mList.get(i).getChilds().get(j).equals(fromNotif)) {
                                    mLayoutManager.findViewByPosition(i + 1);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }


                shimmerFeed.stopShimmerAnimation();
                shimmerFeed.setVisibility(View.GONE);

                mAdapter.notifyDataSetChanged();

                // The empty-state text depends only on the size of the page just fetched, not on
                // the size of mList.
                if (resultGetWall.getGetWallData().getWallList().size() > 0) {
                    txtNotDinding.setVisibility(View.GONE);
                } else {
                    txtNotDinding.setVisibility(View.VISIBLE);
                }


            }
        });
    }


    void voteUp(Wall wall) {
        // On success the post is marked as voted up and not down, and both totals are taken from
        // the server response. parseInt throws if the server sends a non-numeric total. The entry
        // at the wall's index in the adapter list is then replaced and the list redrawn.
        Connection.getInstance(getActivity()).getAPI().voteUpWall(wall.getPostId(), null, new Callback<ResultVote>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
                Log.d("responLogvote", " " + error);
            }

            @Override
            public void success(ResultVote resultVote, Response response) {
                wall.getIsVoted().setVoteUp("1");
                wall.getIsVoted().setVoteDown("0");
                wall.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                wall.setTotalVoteDown(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteDown()));
                mAdapter.getList().set(mAdapter.getList().indexOf(wall), wall);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    void voteUp(WallChild child) {
        Connection.getInstance(getActivity()).getAPI().voteUpWall(child.getPostId(), null, new Callback<ResultVote>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultVote resultVote, Response response) {
                child.getIsVoted().setVoteUp("1");
                child.getIsVoted().setVoteDown("0");
                child.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                child.setTotalVoteDown(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteDown()));
                mAdapter.getList().set(mAdapter.getList().indexOf(child), child);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    void voteDown(Wall wall) {
        // Mirror of voteUp(Wall): marks the vote as down and not up, then copies the server's
        // totals.
        Connection.getInstance(getActivity()).getAPI().voteDownWall(wall.getPostId(), null, new Callback<ResultVote>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultVote resultVote, Response response) {
                wall.getIsVoted().setVoteDown("1");
                wall.getIsVoted().setVoteUp("0");
                wall.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                wall.setTotalVoteDown(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteDown()));
                mAdapter.getList().set(mAdapter.getList().indexOf(wall), wall);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    void voteDown(WallChild child) {
        Connection.getInstance(getActivity()).getAPI().voteDownWall(child.getPostId(), null, new Callback<ResultVote>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultVote resultVote, Response response) {
                child.getIsVoted().setVoteUp("0");
                child.getIsVoted().setVoteDown("1");
                child.setTotalVoteUp(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteUp()));
                child.setTotalVoteDown(Integer.parseInt(resultVote.getVoteData().getTotalVote().getVoteDown()));
                mAdapter.getList().set(mAdapter.getList().indexOf(child), child);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Failure closes the host activity, because this mode has nothing else to show. Success shows
     * only the notified post and turns off paging.
     */
    void loadWallDetail(String fromNotif) {
        Connection.getInstance(getActivity()).getAPI().wallDetail(fromNotif, new Callback<ResultGetWallDetailData>() {
            @Override
            public void failure(RetrofitError error) {
                getActivity().finish();
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultGetWallDetailData getWallDetailData, Response response) {
                mList = new ArrayList<>();
                mList.add(getWallDetailData.getGetWallData().getPostRow());


                mAdapter.setList(mList);

                shimmerFeed.stopShimmerAnimation();
                shimmerFeed.setVisibility(View.GONE);


                mAdapter.notifyDataSetChanged();

                loadmore = false;

                // Opens the reply screen for the notified post on the first successful load only.
                // Clearing the flag keeps later refreshUI calls from opening it again.
                if (isFromNotif) {
                    isFromNotif = false;
                    goToWAllReply(getWallDetailData.getGetWallData().getPostRow());
                }

            }
        });
    }


    /**
     * Confirmation before hiding one post. position is the adapter position from the tap and is
     * passed through to hitApiHide.
     */
    private void hideComment(Wall wall, int position) {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.text_popup_hide) + " " + wall.getMember().getMemberName())
                .setPositiveButton("Ya", (dialog, which) -> {
                    hitApiHide(wall, position);
                })
                .setNegativeButton("Tidak", (dialog, which) -> dialog.dismiss()).create()
                .show();
    }


    private void hitApiBlock(Wall wall) {
        if (dialogLoading() != null) {
            dialogLoading().show();
        }

        // The block request sends the author's member id. Besides the 200 success case, a 400
        // failure is also treated as the user already being blocked: it shows the done message and
        // reloads the list.
        Connection.onConnectionAudio.getInstance(getActivity()).getAPI().blockUserComment(wall.getMember().getMemberId(),
                "android", new Callback<ResponseBlockUser>() {
                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(getActivity(), error);


                        if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                            showToast(wall.getMember().getMemberName() + " " + getString(R.string.text_done_blokir));
                            dialogLoading().dismiss();
                            refreshUI();
                        }

                    }

                    @Override
                    public void success(ResponseBlockUser res, Response response) {
                        dialogLoading().dismiss();
                        // Only a meta code of 200 confirms the block and reloads. Any other code
                        // only closes the dialog.
                        if (res.getMeta().getCode() == 200) {
                            showToast(getString(R.string.text_succes_blokir) + " " + wall.getMember().getMemberName());
                            dialogLoading().dismiss();
                            refreshUI();

                        }
                    }
                });
    }


    private void hitApiHide(Wall wall, int position) {
        if (dialogLoading() != null) {
            dialogLoading().show();
        }

        Connection.getInstance(getActivity()).getAPI().hideCommentWall(wall.getPostId(),
                "android", new Callback<HideCommentResponse>() {
                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastError(getActivity(), error);


                    }

                    @Override
                    public void success(HideCommentResponse hideCommentResponse, Response response) {
                        dialogLoading().dismiss();
                        // On status 200 the hidden post is removed locally without a reload.
                        // position must still point at the same wall in mList when the response
                        // arrives, because a reload in between would shift the indexes.
                        if (hideCommentResponse.getStatus().getCode() == 200) {
                            showToast(getString(R.string.text_sukses_delete_user) + " " + wall.getMember().getMemberName());
                            dialogLoading().dismiss();
                            mList.remove(position);
                            mAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }

}
