/*
 * Shows one member's profile. onCreate reads the username and display fields from the launching
 * intent and may forward a notification launch to another screen. It then binds the views and sets
 * up an empty pager. Each onResume calls loadProfile, whose success callback stores the member in
 * the static author field, fills in counts and images, rebuilds the two pager tabs and redraws the
 * follow button. follow and unfollow change that same static author and then call
 * updateFollowButton. The static makeTextViewResizable pair collapses or expands a TextView by
 * swapping its text after layout.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.EmoticonAdapter;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.BookData;
import co.ralvafen.stark.model.Emoticon;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.model.ResultGetWall;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.forum.threads.Topic;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.profile.EditProfileActivity;
import co.ralvafen.stark.ui.fragment.AuthorDescriptionFragment;
import co.ralvafen.stark.ui.fragment.ProfileBookListFragment;
import co.ralvafen.stark.ui.fragment.ProfileFragment;
import co.ralvafen.stark.ui.fragment.WallListFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.MateiClickableSpan;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;
import co.ralvafen.stark.views.forum.threadList.ThreadListActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileActivity extends BaseActvitiy implements View.OnClickListener {

    /**
     * Keys for the intent extras read in onCreate; the extra stored under FROM_NOTIF holds the
     * screen name that notificationHandler routes on.
     */
    public static final String ARG_USERNAME = "ARG_USERNAME";
    public static final String ARG_FULLNAME = "ARG_FULLNAME";
    public static final String ARG_BADGES_ICON = "ARG_BADGES_ICON";
    public static final String ARG_BADGES_NAME = "ARG_BADGES_NAME";
    public static final String FROM_NOTIF = "FROM_NOTIF";


    TextView nameText;
    TextView followText;

    ImageView coverImage;
    ImageView profileImage;

    RelativeLayout loadingLayout;
    WallListFragment wallListFragment;

    /**
     * Overwritten in onCreate by the ARG_USERNAME extra. It is then used as the key for
     * loadProfile and compared with the signed-in username to decide whether this is the user's
     * own profile.
     */
    String username = "";
    String fullName;
    String badgesName, badgesIconUrl;
    /**
     * Replaced on each successful loadProfile; the size of its book list becomes the story count.
     */
    BookData profileBooks;

    @BindView(R.id.tvEmailProfile)
    TextView tvEmailProfile;
    @BindView(R.id.txtPerbaruiProfile)
    TextView txtEditProfile;
    @BindView(R.id.txtIkuti)
    TextView txtIkuti;
    @BindView(R.id.imgIkuti)
    ImageView imgIkuti;
    @BindView(R.id.rlIkuti)
    RelativeLayout rlIkuti;
    @BindView(R.id.llFollowing)
    LinearLayout llFollowing;
    @BindView(R.id.llFollowers)
    LinearLayout llFollowers;
    TextView followingCountText;
    TextView followerCountText;
    TextView storyCountText;
    TextView walletCountText;
    TextView usernameText;
    TextView badgesNameText;

    AppBarLayout appBarLayout;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView badgesIconImage;

    /**
     * Static, so it is shared by every instance of this activity and stays null until a profile
     * load succeeds. loadProfile assigns it, follow and unfollow change its follow state, and
     * onBackPressed clears its description.
     */
    public static Author author;

    @BindView(R.id.shareProfile)
    ImageView shareProfile;
    @BindView(R.id.kelola_cerita)
    LinearLayout kelolaCerita;
    @BindView(R.id.bottomLayoutProfile)
    RelativeLayout bottomLayout;

    @BindView(R.id.etPost)
    EditText etPost;
    @BindView(R.id.rlPost)
    RelativeLayout rlPost;
    @BindView(R.id.imgUserComment)
    CircleImageView imgUserComment;

    @BindView(R.id.imgEmot)
    ImageView imgEmot;
    @BindView(R.id.imgCover)
    ImageView imgCover;
    /**
     * Built once by enablePopUpView, then shown or dismissed by the imgEmot listener and dismissed
     * again by getEmoticon after a pick.
     */
    PopupWindow popupWindow;
    private View popUpView;
    private EmoticonAdapter emoticonAdapter;

    /**
     * Set only when the notification screen name is "screen_name". It is handed to
     * WallListFragment, and when it is non-empty the pager opens on the wall tab.
     */
    String postId;
    private int keyboardHeight;
    private int previousHeightDiffrence = 0;

    private String screenName;

    TabLayout tabLayout;
    /**
     * Kept so the next loadProfile can remove this listener before it registers a new one.
     */
    TabLayout.OnTabSelectedListener tabSelectedListener;
    ViewPager viewPager;
    AuthorDescriptionFragment authorDescriptionFragment;
    /**
     * Reset to false in onCreate and set to true in onDestroy; asynchronous callbacks check it
     * before starting image loads.
     */
    boolean isDestroyed;
    /**
     * Read from Hawk once in onCreate; onCreateOptionsMenu relies on this snapshot, while
     * updateFollowButton reads Hawk again.
     */
    TokenData tokenData;
    PagerAdapter pagerAdapter;

    private boolean isKeyBoardVisible;

    /**
     * Copies the spanned text and, when it contains spanableText, makes the first occurrence of
     * that label clickable. A tap restores the full text saved in the view's tag and calls
     * makeTextViewResizable again with the opposite state: viewMore true expands the text (maxLine
     * -1, label "Sembunyikan"), false collapses it to 2 lines with "Lebih lanjut". If the label is
     * missing, the builder is returned unchanged, with no span.
     */
    private static SpannableStringBuilder
    addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                      final int maxLine, final String spanableText,
                                      final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new MateiClickableSpan(true) {
                            @Override
                            public void onClick(View widget) {
                                tv.setLayoutParams(tv.getLayoutParams());
                                // The tag holds the original full text that makeTextViewResizable
                                // saved on its first call, so every toggle starts again from the
                                // untruncated text.
                                tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                                tv.invalidate();
                                if (viewMore) {
                                    makeTextViewResizable(tv, -1, "Sembunyikan", false);
                                } else {
                                    makeTextViewResizable(tv, 2, "Lebih lanjut", true);
                                }
                            }
                        }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(),
                    0);

        }
        return ssb;

    }

    /**
     * Saves the original text in the tag only when the tag is null, so later calls keep the first
     * full text. Line positions exist only after layout, so the truncation runs in a global layout
     * listener. For example, with maxLine 2, a second line ending at index 80 and the 12-character
     * label "Lebih lanjut", it keeps characters 0 to 69 (80 - 12 + 1) and appends a space and the
     * label, giving 82 characters.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine,
                                             final String expandText,
                                             final boolean viewMore) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself first because the setText below triggers another
                // layout pass; left registered, it would fire again and cut the text once more.
                obs.removeGlobalOnLayoutListener(this);

                String text;
                int lineEndIndex;
                // maxLine 0 cuts at the end of the first line. A positive maxLine cuts only when
                // the view has at least that many lines. Any other case, such as -1 or a shorter
                // text, keeps all of the text and just appends the label.
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1)
                            + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " "
                            + expandText;
                } else {
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }
                // Joining the CharSequence with strings produces a plain String, so any spans in
                // the original are dropped here. LinkMovementMethod lets link spans in the view's
                // text respond to taps.
                tv.setText(text);
                tv.setMovementMethod(LinkMovementMethod.getInstance());

            }
        });

    }


    /**
     * Routes a launch that came from a notification, keyed by FROM_NOTIF. A null or unknown screen
     * name does nothing. This runs in onCreate before this profile is loaded, so the "profile"
     * branch lists the followers of the signed-in member.
     */
    private void notificationHandler() {
        if (screenName != null) {
            if (screenName.equals("screen_name")) {
                postId = getIntent().getStringExtra("POST_ID");
            } else if (screenName.equals("book_review_list")) {
                String bookUrl = getIntent().getStringExtra("BOOK_URL");
                String reviewsId = getIntent().getStringExtra("REVIEW_ID");
                Intent in = new Intent(ProfileActivity.this, BookActivity.class);
                in.putExtra("ARG_BOOK_URL", bookUrl);
                in.putExtra("ARG_BOOK_TITLE", reviewsId);
                in.putExtra("REVIEW_ID", reviewsId);
                in.putExtra("SCREEN_NAME", screenName);
                startActivity(in);
            } else if (screenName.equals("profile")) {
                Intent in = new Intent(ProfileActivity.this, AuthorListActivity.class);
                in.putExtra("ARG_TYPE", Constant.PROFILE_TYPE_FOLLOWERS);
                in.putExtra("ARG_MEMBER_ID", getToken().getUserData().getId());
                startActivity(in);
            } else if (screenName.equals("book_comment_list")) {
                String bookUrl = getIntent().getStringExtra("BOOK_URL");
                String chapterId = getIntent().getStringExtra("CHAPTER_ID");
                Intent in = new Intent(ProfileActivity.this, BookActivity.class);
                in.putExtra("ARG_BOOK_URL", bookUrl);
                in.putExtra("ARG_BOOK_TITLE", chapterId);
                in.putExtra("CHAPTER_ID", chapterId);
                in.putExtra("SCREEN_NAME", screenName);
                startActivity(in);
            } else if (screenName.equals("book_comment_detail")) {
                String bookUrl = getIntent().getStringExtra("BOOK_URL");
                String chapterId = getIntent().getStringExtra("CHAPTER_ID");
                String bookId = getIntent().getStringExtra("BOOK_ID");
                String commentId = getIntent().getStringExtra("COMMENT_ID");
                String reviewId = getIntent().getStringExtra("REVIEW_ID");
                Intent in = new Intent(ProfileActivity.this, BookActivity.class);
                in.putExtra("ARG_BOOK_URL", bookUrl);
                in.putExtra("ARG_BOOK_TITLE", bookId);
                in.putExtra("BOOK_ID", bookId);
                in.putExtra("CHAPTER_ID", chapterId);
                in.putExtra("COMMENT_ID", commentId);
                in.putExtra("REVIEW_ID", reviewId);
                in.putExtra("SCREEN_NAME", screenName);
                startActivity(in);
            } else if (screenName.equals("thread_list")) {
                String bookId = getIntent().getStringExtra("BOOK_ID");
                ThreadListActivity.Companion.startActivity(ProfileActivity.this, bookId);
            } else if (screenName.equals("thread_detail")) {
                String bookId = getIntent().getStringExtra("BOOK_ID");
                String threadId = getIntent().getStringExtra("THREAD_ID");
                ThreadListActivity.Companion.startActivity(ProfileActivity.this, bookId, threadId, "");
            }
        }
    }

    /**
     * Hands the tapped adapter position to getEmoticon.
     */
    private OnItemClick onEmotClick = position -> {
        getEmoticon(position);
    };

    /**
     * The popup is created with popUpView at full width and wrapping height, then its content is
     * replaced by a freshly inflated emoticon_popup. That second layout holds the two-row
     * horizontal grid backed by EmoticonAdapter.
     */
    private void enablePopUpView() {
        popupWindow = new PopupWindow(
                popUpView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
        );

        View view = LayoutInflater.from(ProfileActivity.this).inflate(R.layout.emoticon_popup, null);
        popupWindow.setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.emoticonList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        emoticonAdapter = new EmoticonAdapter(onEmotClick);
        recyclerView.setAdapter(emoticonAdapter);
    }

    /**
     * Appends the chosen emoticon's text to the end of the post field rather than at the cursor,
     * moves the cursor to the end and closes the popup.
     */
    private void getEmoticon(int position) {
        Emoticon emoticon = emoticonAdapter.getmList().get(position);
        etPost.setText(etPost.getText().toString() + emoticon.getText());
        etPost.setSelection(etPost.getText().length());
        popupWindow.dismiss();
    }

    /**
     * Posts the message to the wall of the static author's member id. On success it shows a toast,
     * clears the given field and refreshes the wall fragment if one has been created. On failure
     * it only shows an error toast, so the typed text stays in the field.
     */
    final void postComment(final EditText editText, String message) {
        Connection.getInstance(this).getAPI().wall(
                author.getMemberId(),
                message,
                new Callback<ResultGetWall>() {
                    @Override
                    public void failure(RetrofitError error) {
                        Utils.toastError(getApplicationContext(), error);
                    }

                    @Override
                    public void success(ResultGetWall resultGetWall, Response response) {
                        Toast.makeText(ProfileActivity.this, R.string.wall_success, Toast.LENGTH_LONG).show();
                        editText.setText(null);
                        if (wallListFragment != null) {
                            wallListFragment.refreshUI();
                        }
                    }
                });
    }

    /**
     * Keeps one page on each side of the current page alive. The adapter starts empty; loadProfile
     * fills it once the profile arrives.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setTitle("Profil Penulis");

        isDestroyed = false;

        // Any of these extras may be absent, leaving the field null; fullName and badgesName are
        // replaced later from the server response.
        username = getIntent().getStringExtra(ARG_USERNAME);
        fullName = getIntent().getStringExtra(ARG_FULLNAME);
        badgesIconUrl = getIntent().getStringExtra(ARG_BADGES_ICON);
        badgesName = getIntent().getStringExtra(ARG_BADGES_NAME);

        try {
            screenName = getIntent().getStringExtra(FROM_NOTIF);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Runs after ButterKnife binding but before the views and the profile are set up. Any
        // activity it starts opens on top of this one, which keeps building, so going back returns
        // to this profile.
        notificationHandler();

        // Snapshot of the stored token, used later by onCreateOptionsMenu.
        tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Profil Penulis");
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_shadow_white);

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        List<Topic> thread = new ArrayList<>();
        Topic topic = new Topic();
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        appBarLayout = findViewById(R.id.appbar);
        // Shows fullName as the collapsed title only when the app bar is fully collapsed, and a
        // blank title otherwise. For example, with a scroll range of 400, an offset of -400 shows
        // the name and -399 clears it. The lambda reads the field, so it picks up the name that
        // loadProfile stores.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {

            if (Math.abs(verticalOffset) >= appBarLayout1.getTotalScrollRange()) {
                if (!collapsingToolbar.getTitle().equals(fullName)) {
                    collapsingToolbar.setTitle(fullName);
                }
            } else {
                if (!collapsingToolbar.getTitle().toString().equals("")) {
                    collapsingToolbar.setTitle("");
                }
            }
        });

        nameText = findViewById(R.id.name);
        usernameText = findViewById(R.id.tvUsername);

        followingCountText = findViewById(R.id.following);
        followerCountText = findViewById(R.id.follower);
        storyCountText = findViewById(R.id.story);
        walletCountText = findViewById(R.id.walletCount);

        followText = findViewById(R.id.tv_follow);

        coverImage = findViewById(R.id.cover);
        profileImage = findViewById(R.id.image);
        badgesIconImage = findViewById(R.id.badges_icon);
        badgesNameText = findViewById(R.id.badges_name);

        loadingLayout = findViewById(R.id.profile_data_loading);

        profileImage.setOnClickListener(this);
        llFollowing.setOnClickListener(this);
        llFollowers.setOnClickListener(this);
        shareProfile.setOnClickListener(this);
        kelolaCerita.setOnClickListener(this);

        nameText.setText(fullName);
        // Fills the at_username format string with the username from the intent.
        usernameText.setText(String.format(getResources().getString(R.string.at_username), username));
        if (badgesName != null) {
            badgesNameText.setText(String.format(getResources().getString(R.string.at_badges_name), badgesName));
        }

        /**
         *emoticon
         */

        LinearLayout rootView = findViewById(R.id.footer_for_emoticons);

        // Passed to the PopupWindow constructor in enablePopUpView.
        popUpView = getLayoutInflater().inflate(R.layout.emoticon_popup, null); // Inflating the layout

        enablePopUpView();

        // On the user's own profile this shows the edit and kelolaCerita controls and hides the
        // follow box. The edit listener wraps the static author when tapped, so it sends whatever
        // member the last successful load stored.
        if (getToken() != null && getToken().getUserData() != null && getToken().getUserData().getUsername().equals(username)) {
            txtEditProfile.setVisibility(View.VISIBLE);
            kelolaCerita.setVisibility(View.VISIBLE);
            txtEditProfile.setText("Perbarui Profile");
            rlIkuti.setVisibility(View.GONE);
            txtEditProfile.setOnClickListener(v -> {
                Intent intent = new Intent(this, EditProfileActivity.class);
                intent.putExtra(Constant.ARG_AUTHOR, Parcels.wrap(author));
                startActivity(intent);
            });
        }
    }

    /**
     * Reads the token from Hawk again rather than using the tokenData field. In every branch the
     * click listener chooses follow or unfollow from author.getIsFollowing(), not from the
     * following argument, so the label and the action agree only when callers pass that same flag,
     * as loadProfile, follow and unfollow do.
     */
    void updateFollowButton(boolean following) {
        TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);


        // On the signed-in user's own profile the button stays hidden, styled as unfollow
        // regardless of `following`.
        if (tokenData != null && tokenData.getUserData() != null && tokenData.getUserData().getUsername() != null && tokenData.getUserData().getUsername().equals(username)) {
            rlIkuti.setVisibility(View.GONE);
            rlIkuti.setBackgroundResource(R.drawable.blue_line_curve_bg);
            txtIkuti.setTextColor(getResources().getColor(R.color.blue_light));
            txtIkuti.setText(getString(R.string.unfollow));
            imgIkuti.setImageResource(R.drawable.ic_person_cyan);
            rlIkuti.setOnClickListener(v -> {
                if (author != null) {
                    if (author.getIsFollowing() != null && author.getIsFollowing()) {
                        unfollow(author);
                    } else {
                        follow(author);
                    }
                }
            });
        } else {
            // Not following: the cyan outline, white text and add-person icon offer the follow
            // action.
            if (!following) {
                rlIkuti.setBackgroundResource(R.drawable.bg_curve_line_jk_cyan);
                txtIkuti.setTextColor(getResources().getColor(R.color.white));
                imgIkuti.setImageResource(R.drawable.ic_person_add_black_24dp);
                txtIkuti.setText(getString(R.string.follow));
                rlIkuti.setOnClickListener(v -> {
                    if (author != null) {
                        if (author.getIsFollowing() != null && author.getIsFollowing()) {
                            unfollow(author);
                        } else {
                            follow(author);
                        }
                    }
                });
            } else {
                // Following: the blue outline and the cyan person icon show the unfollow label.
                imgIkuti.setImageResource(R.drawable.ic_person_cyan);
                rlIkuti.setBackgroundResource(R.drawable.blue_line_curve_bg);
                txtIkuti.setTextColor(getResources().getColor(R.color.blue_light));
                txtIkuti.setText(getString(R.string.unfollow));
                rlIkuti.setOnClickListener(v -> {
                    if (author != null) {
                        if (author.getIsFollowing() != null && author.getIsFollowing()) {
                            unfollow(author);
                        } else {
                            follow(author);
                        }
                    }
                });
            }
        }

    }

    /**
     * Shows the loading dialog and layout, and both callbacks hide them again. On failure a 411
     * status opens LoginActivity and any other error shows a toast. On success it refreshes the
     * static author, the header views, the pager tabs, the tab listeners, the follow button and
     * the menu.
     */
    void loadProfile(final String username) {
        dialogLoading().show();
        loadingLayout.setVisibility(View.VISIBLE);

        Connection.onConnectionAudio.getInstance(this).getAPI().getProfile(
                username,
                new Callback<ResultGetProfile>() {
                    @Override
                    public void failure(RetrofitError error) {

                        loadingLayout.setVisibility(View.GONE);
                        dialogLoading().dismiss();
                        if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                            Intent intent = new Intent(ProfileActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Utils.toastError(getApplicationContext(), error);
                        }
                    }

                    @Override
                    public void success(ResultGetProfile resultGetProfile, Response response) {
                        loadingLayout.setVisibility(View.GONE);
                        dialogLoading().dismiss();

                        // Replaces the shared author and overwrites fullName and badgesName with
                        // the server's values, so the collapsed title and the header follow the
                        // latest data.
                        author = resultGetProfile.getProfileData().getMember();
                        profileBooks = resultGetProfile.getProfileData().getBooks();
                        fullName = author.getMemberName();
                        badgesName = author.getBadgesName();

                        // The story count is the number of books returned, not a counter from the
                        // member record.
                        storyCountText.setText(String.valueOf(profileBooks.getBookList().size()));
                        followingCountText.setText(author.getTotalFollowings());
                        followerCountText.setText(author.getTotalFollowers());
                        nameText.setText(fullName);
                        tvEmailProfile.setText(author.getMemberEmail());
                        if (badgesName != null) {
                            badgesNameText.setText(String.format(getResources().getString(R.string.at_badges_name), badgesName));
                        }

                        // The response can arrive after onDestroy, and Glide rejects loads for a
                        // destroyed activity, so every image load is skipped in that case.
                        if (!isDestroyed) {
                            Glide.with(ProfileActivity.this)
                                    .load(author.getCoverImage())
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                                    .into(imgCover);
                            Glide.with(ProfileActivity.this)
                                    .load(author.getProfileImage())
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                                    .into(profileImage);

                            // The badge icon is requested at 35 by 35 pixels, with a placeholder
                            // shown while it loads.
                            Glide.with(ProfileActivity.this)
                                    .load(author.getIconUrl())
                                    .apply(RequestOptions
                                            .overrideOf(35, 35)
                                            .placeholder(R.drawable.image_placeholder))
                                    .into(badgesIconImage);

                        }

                        // Created on the first successful load; later loads reuse the same
                        // instance and push the new author into it.
                        if (authorDescriptionFragment == null) {
                            authorDescriptionFragment = AuthorDescriptionFragment.newInstance(author);
                        } else {
                            authorDescriptionFragment.setAuthor(author);
                            authorDescriptionFragment.updateUI();
                        }

                        // Created once, with the postId from the notification; later loads only
                        // refresh it, so postId affects only the first load.
                        if (wallListFragment == null) {
                            wallListFragment = WallListFragment.newInstance(author.getMemberId(), postId, false);
                        } else {
                            wallListFragment.refreshUI();
                        }
                        // The pager is rebuilt on every load: tab 0 is the book list titled
                        // "Tentang" and tab 1 is the wall. Setting the adapter again and relinking
                        // the TabLayout makes the tabs show the new titles.
                        pagerAdapter.clearAll();
                        pagerAdapter
                                .addFragment(ProfileBookListFragment.newInstance(resultGetProfile.getProfileData().getBooks().getBookList(),
                                        username), "Tentang");
                        pagerAdapter.addFragment(wallListFragment, String.format(getResources().getString(R.string.wall_n), ""));
                        viewPager.setAdapter(pagerAdapter);
                        pagerAdapter.notifyDataSetChanged();
                        // A launch from a wall-post notification opens the wall tab, at index 1.
                        if (!TextUtils.isEmpty(postId)) {
                            viewPager.setCurrentItem(1);
                        }
                        tabLayout.setupWithViewPager(viewPager);

                        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {


                                // Returning to page 0 shows kelolaCerita again when the profile
                                // belongs to the signed-in user.
                                if (position == 0) {

                                    if (getToken() != null && getToken().getUserData() != null && getToken().getUserData().getUsername().equals(username)) {
                                        kelolaCerita.setVisibility(View.VISIBLE);
                                    }
                                }

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // The previous load's listener is removed, so handlers do not pile up.
                        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
                        // Selecting a tab expands the app bar and reselecting it collapses the app
                        // bar. The listener is stored so the next load can remove it.
                        tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                appBarLayout.setExpanded(true);

                                // The book tab never shows the post box.
                                if (tab.getPosition() == 0) {
                                    bottomLayout.setVisibility(View.GONE);
                                    if (getToken() != null && getToken().getUserData() != null && getToken().getUserData().getUsername().equals(username)) {
                                        kelolaCerita.setVisibility(View.VISIBLE);
                                    }
                                } else if (tab.getPosition() == 1) {
                                    // The post box needs both a login and a non-null
                                    // MainActivity.userProfile, whose profile image fills
                                    // imgUserComment; otherwise the box stays hidden.
                                    if (isLogin()) {

                                        if (MainActivity.userProfile != null) {
                                            bottomLayout.setVisibility(View.VISIBLE);

                                            Glide.with(getApplicationContext())
                                                    .load(MainActivity.userProfile.getProfileImage())
                                                    .error(R.drawable.ic_user)
                                                    .into(imgUserComment);

                                            // Trims the text and posts it to this member's wall
                                            // through postComment.
                                            rlPost.setOnClickListener(v -> {
                                                String message = etPost.getText().toString().trim();
                                                postComment(etPost, message);
                                            });

                                            // Toggles the emoticon popup: when it is closed, it
                                            // opens at the bottom and the soft keyboard is set to
                                            // hidden; when it is open, it is dismissed.
                                            imgEmot.setOnClickListener(v -> {
                                                if (!popupWindow.isShowing()) {
                                                    runOnUiThread(() -> {
                                                        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                                                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                                    });
                                                } else {
                                                    popupWindow.dismiss();
                                                }
                                            });
                                        }

                                        // kelolaCerita is hidden on the wall tab for every user,
                                        // including the owner.
                                        kelolaCerita.setVisibility(View.GONE);
                                    } else {
                                        bottomLayout.setVisibility(View.GONE);
                                        kelolaCerita.setVisibility(View.GONE);
                                    }

                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {
                                appBarLayout.setExpanded(false);

                            }
                        });

                        Log.d("responAutohorFollow", "  " + author.getIsFollowing());

                        // A missing follow flag counts as not following.
                        updateFollowButton(author.getIsFollowing() != null && author.getIsFollowing());
                        // Makes the system rebuild the menu now that author is set.
                        invalidateOptionsMenu();
                    }
                });
    }

    /**
     * The follower list, following list and share actions need a loaded author and do nothing
     * before the first successful load; kelolaCerita opens SettingBookActivity without that check.
     */
    @Override
    public void onClick(View v) {
        if (v == llFollowers) {
            if (author != null) {
                Intent in = new Intent(this, AuthorListActivity.class);
                in.putExtra("ARG_TYPE", Constant.PROFILE_TYPE_FOLLOWERS);
                in.putExtra("ARG_MEMBER_ID", author.getMemberId());
                startActivity(in);
            }
        } else if (v == llFollowing) {
            if (author != null) {
                Intent in = new Intent(this, AuthorListActivity.class);
                in.putExtra("ARG_TYPE", Constant.PROFILE_TYPE_FOLLOWINGS);
                in.putExtra("ARG_MEMBER_ID", author.getMemberId());
                startActivity(in);
            }
        } else if (v == shareProfile) {
            if (author != null) {
                shared("Proflie ralvafen ", author.getMemberName());
            }
        } else if (v == kelolaCerita) {
            startActivity(new Intent(this, SettingBookActivity.class));
        }
    }

    /**
     * The setting item is hidden in every branch, whichever user is signed in; only the share item
     * stays as the menu defines it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        MenuItem item = menu.findItem(R.id.setting);
        if (tokenData != null && tokenData.getUserData() != null && author != null) {
            if (tokenData.getUserData().getUsername().equals(username)) {
                item.setVisible(false);
            } else {
                item.setVisible(false);
            }
        } else {
            item.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears the description on the shared static author as this screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (author != null)
            author.setMemberDescription(null);
    }

    /**
     * Sets the flag that the profile callback checks before it starts image loads.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * Home finishes the activity. Share sends plain text built from the profile_n_url format
     * string with the member name and BASE_PROFILE_URL plus the username, offered through a
     * chooser.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        if (id == R.id.share) {
            if (author != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.profile_n_url), author.getMemberName(), Constant.BASE_PROFILE_URL + author.getMemberUsername()));
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getResources().getText(R.string.share_to)));
            }
        } else if (id == R.id.setting) {
            startActivity(new Intent(this, SettingActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads on every resume, including the first display after onCreate and any return from
     * another screen such as EditProfileActivity, so changes made there appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadProfile(username);


    }

    /**
     * The parameter supplies only the member id; on success the static author gets the new follow
     * flag and follower total and the button is redrawn. When the call comes from the follow
     * button, the parameter is that same static object.
     */
    void unfollow(final Author author) {
        Connection.getInstance(this).getAPI().unfollow(author.getMemberId(), "", new Callback<ResultFollow>() {
            @Override
            public void failure(RetrofitError error) {

                // As in loadProfile, a 411 status sends the user to LoginActivity instead of
                // showing a toast.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    Intent intent = new Intent(ProfileActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toastError(ProfileActivity.this.getApplicationContext(), error);
                }
            }

            @Override
            public void success(ResultFollow resultFollow, Response response) {
                Toast.makeText(ProfileActivity.this, R.string.unfollow_success, Toast.LENGTH_LONG).show();
                ProfileActivity.author.setIsFollowing(false);
                ProfileActivity.author.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                updateFollowButton(ProfileActivity.author.getIsFollowing());
            }
        });
    }

    /**
     * Same as unfollow, with the static author updated on success. The tracking event is sent
     * only after the server confirms the follow.
     */
    void follow(final Author author) {
        Connection.getInstance(this).getAPI().follow(author.getMemberId(), "", new Callback<ResultFollow>() {
            @Override
            public void failure(RetrofitError error) {

                // A 411 status opens LoginActivity; any other failure shows an error toast and
                // leaves the button unchanged.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    Intent intent = new Intent(ProfileActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Utils.toastError(ProfileActivity.this.getApplicationContext(), error);
                }
            }

            @Override
            public void success(ResultFollow resultFollow, Response response) {
                new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.FOLLOW_THE_AUTHOR);
                Toast.makeText(ProfileActivity.this, R.string.follow_success, Toast.LENGTH_LONG).show();
                ProfileActivity.author.setIsFollowing(true);
                ProfileActivity.author.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                updateFollowButton(ProfileActivity.author.getIsFollowing());
            }
        });
    }
}
