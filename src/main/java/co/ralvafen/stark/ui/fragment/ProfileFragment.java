/*
 * Shows the signed-in user's profile. onViewCreated takes the username from the stored token. Each
 * onResume calls loadProfile and loadCredit, and loadProfile fills the header views, rebuilds the
 * two pager tabs (books and wall) and sets up the follow button and the email-verification bar.
 * The static author field set by loadProfile is shared state: click handlers, the follow and
 * unfollow callbacks and postComment read it and do nothing useful until a load has succeeded.
 * Views bound by ButterKnife in onCreateView must exist before onViewCreated wires their
 * listeners, so the lifecycle order matters.
 */
package co.ralvafen.stark.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.EmoticonAdapter;
import co.ralvafen.stark.adapter.PagerAdapter;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.BookData;
import co.ralvafen.stark.model.EmailVerification;
import co.ralvafen.stark.model.Emoticon;
import co.ralvafen.stark.model.ResultCredit;
import co.ralvafen.stark.model.ResultEmailVerification;
import co.ralvafen.stark.model.ResultFollow;
import co.ralvafen.stark.model.ResultGetMyBook;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.model.ResultGetWall;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.AuthorListActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.MainActivity;
import co.ralvafen.stark.ui.activity.SettingActivity;
import co.ralvafen.stark.ui.activity.SettingBookActivity;
import co.ralvafen.stark.ui.activity.UpdateProfileActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.MateiClickableSpan;
import co.ralvafen.stark.util.Utils;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import org.aviran.cookiebar2.CookieBar;
import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One onClick handles every header view by comparing the clicked view with the stored view fields,
 * so each of those fields must be assigned before its listener is set.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Argument read in loadProfile: the int value 1 opens the books tab and hides the post bar,
     * and any other value opens the wall tab.
     */
    public static final String ARG_DATA = "ARG_DATA";
    public static final String ARG_USERNAME = "ARG_USERNAME";
    public static final String ARG_FULLNAME = "ARG_FULLNAME";
    /**
     * Key of a string extra read from the host activity's intent, not from the fragment arguments,
     * and passed on to WallListFragment.
     */
    public static final String FROM_NOTIF = "FROM_NOTIF";
    private TextView name, cerita, following, follower, tvFollow, badgesName, credit, tvUsername;
    private RelativeLayout loading;
    private LinearLayout llUpdate;
    private CardView llWallet;
    private PagerAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView image, badgesIcon;
    /**
     * Static, so every ProfileFragment instance shares it. It stays null until a profile load
     * succeeds, and each later load replaces it with a new Author.
     */
    public static Author author;
    /**
     * memberUsername is first taken from the token, then replaced by the username the server
     * returns. The empty defaults keep the format calls from printing "null" before the first
     * load.
     */
    private String memberUsername = "", memberFullname, memberBadgesName = "", fromNotif = "";
    /**
     * Created on the first successful load and only updated in place after that.
     */
    private AuthorDescriptionFragment authorDescriptionFragment;
    private BookData book;
    private LinearLayout kelola, followButton;
    /**
     * Created once with the member id of the first load. Later loads only call refreshUI, so the
     * id it was built with is kept.
     */
    private WallListFragment wallListFragment;
    ReadMoreTextView detailText;
    private TextView editProfile;
    /**
     * isDestroyed is set in onDestroy and checked before the Glide loads that call requireContext.
     */
    private boolean isDestroyed,isKeyBoardVisible;
    private int keyboardHeight;
    /**
     * popupWindow is built by enablePopUpView, and its visible content is a separate inflation of
     * the emoticon layout, not popUpView.
     */
    private PopupWindow popupWindow;
    private View popUpView;
    private EmoticonAdapter emoticonAdapter;
    private int previousHeightDiffrence = 0;
    /**
     * Holds the raw credit string from the last successful loadCredit.
     */
    private String totalcredit = "";
    /**
     * pageChangeListener and tabSelectedListener are kept so each reload can remove the old
     * listener before adding a new one, which leaves exactly one active.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    // Binding
    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    /**
     * Injected when onCreateView calls ButterKnife.bind. They are null before that, and
     * onViewCreated depends on imgShare, imgSettings, rlPost, imgEmot and bottomLayout already
     * being bound.
     */
    @BindView(R.id.etPost)
    EditText etPost;
    @BindView(R.id.imgEmot)
    ImageView imgEmot;
    @BindView(R.id.imgUserComment)
    CircleImageView imgUserComment;
    @BindView(R.id.rlPost)
    RelativeLayout rlPost;
    @BindView(R.id.imgShare)
    ImageView imgShare;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;

    /**
     * Copies the spanned text into a builder and puts a clickable span over the first occurrence
     * of spanableText. Tapping it puts back the full text saved in the view's tag. If the text has
     * no occurrence, the copy comes back unchanged.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {


            // The span covers only the first match: from indexOf(spanableText) to that index plus
            // its length.
            ssb.setSpan(new MateiClickableSpan(true) {
                @Override
                public void onClick(View widget) {


                    // Setting the same layout params again makes the view request a new layout, so
                    // it resizes to fit the restored full text.
                    tv.setLayoutParams(tv.getLayoutParams());
                    // The tag holds the untruncated text saved by makeTextViewResizable. toString
                    // drops any styling it had.
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    if (viewMore) {

                    } else {


                    }
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }

    /**
     * Generate TextView with Read more.
     *
     * @param tv                text view for Read more
     * @param maxLine           Maximum line to show.
     * @param spanableText      Text to show.
     * @param viewMore          for Read more or Read less
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String spanableText, final boolean viewMore) {

        // The full text is saved only on the first call. Later calls see the truncated text in the
        // view, and overwriting the tag with it would lose the original.
        if (tv.getTag() == null) {

            tv.setTag(tv.getText());
        }
        // Line counts and getLayout are only valid after a layout pass, so the truncation waits
        // for the next global layout.
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                String text;

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself first so it runs once. The setText calls below
                // trigger another layout, and a listener left in place would truncate again each
                // time.
                obs.removeGlobalOnLayoutListener(this);
                int lineEndIndex;
                // With maxLine 0 the text is cut at the end of the first line, leaving room for
                // the marker. Example: the line ends at 40 and the marker is 9 characters, so
                // subSequence(0, 32) plus a space and the marker gives 42 characters.
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - spanableText.length() + 1) + " " + spanableText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - spanableText.length() + 1) + " " + spanableText;
                } else {
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + spanableText;
                }
                tv.setText(text);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // The plain string is parsed as HTML to get a Spanned to attach the clickable span
                // to. The LinkMovementMethod set just above is what makes that span respond to
                // taps.
                Spanned spannedString = Html.fromHtml(tv.getText().toString());
                SpannableStringBuilder ssb = addClickablePartTextViewResizable(spannedString, tv, lineEndIndex, spanableText, viewMore);
                tv.setText(ssb, TextView.BufferType.SPANNABLE);

            }
        });

    }

    /**
     * Sets no arguments, so getArguments() stays null and the tab-selection block in loadProfile
     * is skipped unless a caller adds a bundle.
     */
    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    /**
     * Does nothing until a profile has loaded. It posts the message to the loaded member's wall,
     * and on success clears the field and reloads the whole profile so the wall tab refreshes.
     */
    private void postComment(final EditText editText, String message) {
        if (author == null) {
            return;
        }
        Connection.getInstance(getActivity()).getAPI().wall(author.getMemberId(), message, new Callback<ResultGetWall>() {
            @Override
            public void failure(RetrofitError error) {
                // On failure the input keeps its text, so the user can send again.
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultGetWall result, Response response) {
                Toast.makeText(getActivity(), R.string.wall_success, Toast.LENGTH_LONG).show();
                editText.setText(null);
                loadProfile(memberUsername);
            }
        });
    }


    /**
     * Shows a loading dialog and dismisses it on both the failure and the success path.
     */
    private void sendEmailVerication() {
        dialogLoading().show();
        Connection.getInstance(requireContext()).getAPI().sendEmailVerification(new Callback<ResultEmailVerification>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
            }

            @Override
            public void success(ResultEmailVerification result, Response response) {
                // When the response has no data, nothing is stored or shown and the dialog is just
                // dismissed.
                if (result.getData() != null) {
                    EmailVerification data = result.getData();
                    // Only the code "has_verified", in any letter case, stores true. Any other
                    // code stores false, and the server's message is shown either way.
                    if (data.getCode().equalsIgnoreCase("has_verified")) {
                        Hawk.put(Constant.EMAIL_VERIFIED, true);
                    } else {
                        Hawk.put(Constant.EMAIL_VERIFIED, false);
                    }

                    Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_LONG).show();
                }

                dialogLoading().dismiss();
            }
        });
    }


    /**
     * An offscreen limit of 1 keeps one page on each side alive, so with two tabs both pages stay
     * created. The adapter starts empty and loadProfile fills it.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPager.setOffscreenPageLimit(1);
        adapter = new PagerAdapter(getFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Both the follower and following counts open the same author list screen. Only the type
        // constant differs, and the member id says whose list to show.
        if (view == follower) {
            if (author != null) {
                Intent intent = new Intent(getActivity(), AuthorListActivity.class);
                intent.putExtra("ARG_TYPE", Constant.PROFILE_TYPE_FOLLOWERS);
                intent.putExtra("ARG_MEMBER_ID", author.getMemberId());
                startActivity(intent);
            }
        } else if (view == following) {
            if (author != null) {
                Intent intent = new Intent(getActivity(), AuthorListActivity.class);
                intent.putExtra("ARG_TYPE", Constant.PROFILE_TYPE_FOLLOWINGS);
                intent.putExtra("ARG_MEMBER_ID", author.getMemberId());
                startActivity(intent);
            }
        } else if (view == followButton) {
            // A null isFollowing counts as not following, so the tap sends a follow request.
            if (author != null && author != null) {
                if (author.getIsFollowing() != null && author.getIsFollowing()) {
                    unfollowAuthor(author);
                } else {
                    followAuthor(author);
                }
            }

        } else if (view == editProfile) {
            if (author != null && author != null) {
                Intent intent = new Intent(getActivity(), UpdateProfileActivity.class);
                intent.putExtra(UpdateProfileActivity.ARG_AUTHOR, Parcels.wrap(author));
                startActivity(intent);
            }

        } else if (view == llWallet) {
            // Replaces whatever is in R.id.container with CreditFragment and adds the change to
            // the back stack, so Back returns here. executePendingTransactions applies the commit
            // at once instead of on a later frame.
            if (author != null && author != null) {
                Fragment fragment = CreditFragment.newInstance();
                Bundle extras = new Bundle();
                extras.putString("data", "ok");
                fragment.setArguments(extras);
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                fragmentManager.executePendingTransactions();
            }
        } else if (view == kelola) {
            // Needs no loaded author, unlike most other branches.
            Intent intent = new Intent(getContext(), SettingBookActivity.class);
            startActivity(intent);

        } else if (view == imgShare) {
            // The shared text comes from profile_n_url filled with the member's name and
            // BASE_PROFILE_URL followed by the username.
            if (author != null) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.profile_n_url), author.getMemberName(), Constant.BASE_PROFILE_URL + author.getMemberUsername()));
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, requireContext().getText(R.string.share_to)));
            }
        }else if(view == imgSettings) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Needs popUpView to be inflated first, because the PopupWindow constructor takes it.
     * setContentView then replaces it with a new inflation of the same layout, and that copy is
     * the one that shows the emoticon grid.
     */
    private void enablePopUpView() {
        popupWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View popUpViewTree = layoutInflater.inflate(R.layout.emoticon_popup, null);
        popupWindow.setContentView(popUpViewTree);
        RecyclerView rv = popUpViewTree.findViewById(R.id.emoticonList);
        // In a horizontal GridLayoutManager the span count of 2 means two rows that scroll
        // sideways.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.HORIZONTAL, false));
        // Taps on emoticons go to onEmotClick, which appends the chosen text to etPost.
        emoticonAdapter = new EmoticonAdapter(onEmotClick);
        rv.setAdapter(emoticonAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(false);
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding has to happen here so the @BindView fields exist before onViewCreated uses them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // From here on, loadProfile skips its Glide loads, which need requireContext.
        isDestroyed = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including return from UpdateProfileActivity, SettingActivity or
        // the share chooser, so the header and credit are fetched again each time. It uses
        // memberUsername, which onViewCreated set before the first resume.
        loadProfile(memberUsername);
        loadCredit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isDestroyed = false;
        // Requires a TokenData with user data in Hawk. The signed-in user's username is the
        // profile that gets loaded.
        memberUsername = ((TokenData)Hawk.get(Constant.KEY_TOKEN_DATA)).getUserData().getUsername();
        try {
            // getStringExtra returns null when the extra is absent. Any exception is only logged,
            // and fromNotif then keeps its previous value.
            fromNotif = getActivity().getIntent().getStringExtra(FROM_NOTIF);
        }catch (Exception e){
            e.printStackTrace();
        }
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Profil");
        ((MainActivity) getActivity()).setSupportActionBar(toolbar);
        ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The pager is linked to the tabs while its adapter is still empty. loadProfile links them
        // again after adding pages, so the tabs are rebuilt from the page titles.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        AppBarLayout appbar = (AppBarLayout) view.findViewById(R.id.appbar);
        name = (TextView) view.findViewById(R.id.name);
        tvUsername = (TextView) view.findViewById(R.id.tvUsername);
        following = (TextView) view.findViewById(R.id.following);
        follower = (TextView) view.findViewById(R.id.follower);
        cerita = (TextView) view.findViewById(R.id.story);
        llUpdate = (LinearLayout) view.findViewById(R.id.llUpdate);
        llWallet = (CardView) view.findViewById(R.id.llWallet);
        credit = (TextView) view.findViewById(R.id.walletCount);
        tvFollow = (TextView) view.findViewById(R.id.tv_follow);
        detailText = (ReadMoreTextView) view.findViewById(R.id.tv_detailProfile);
        editProfile = (TextView) view.findViewById(R.id.editButton);
        badgesName = (TextView) view.findViewById(R.id.badges_name);
        ImageView cover = (ImageView) view.findViewById(R.id.cover);
        image = (ImageView) view.findViewById(R.id.image);
        badgesIcon = (ImageView) view.findViewById(R.id.badges_icon);
        followButton = (LinearLayout) view.findViewById(R.id.buttonFollow);
        kelola = (LinearLayout) view.findViewById(R.id.kelola_cerita);
        loading = (RelativeLayout) view.findViewById(R.id.profile_data_loading);
        LinearLayout menuContainer = (LinearLayout) view.findViewById(R.id.footer_for_emoticons);

        // Must come before enablePopUpView, which passes popUpView to the PopupWindow constructor.
        popUpView = this.getLayoutInflater().inflate(R.layout.emoticon_popup, null);
        enablePopUpView();

        following.setOnClickListener(this);
        follower.setOnClickListener(this);
        followButton.setOnClickListener(this);
        editProfile.setOnClickListener(this);
        llWallet.setOnClickListener(this);
        kelola.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgSettings.setOnClickListener(this);

        // Until loadProfile finishes, the header shows whatever these fields hold, which is the
        // previous load's values on a recreated view, or blanks on a first view.
        name.setText(memberFullname);
        tvUsername.setText(String.format(requireContext().getString(R.string.at_username), memberUsername));
        badgesName.setText(String.format(requireContext().getString(R.string.at_badges_name), memberBadgesName));


        // Posting and the emoticon picker are wired only for a signed-in user. Otherwise the whole
        // post bar is hidden.
        if (isLogin()) {
            //post comment
            rlPost.setOnClickListener(v -> {
                String message = etPost.getText().toString().trim();
                postComment(etPost,message);
            });

            //emoticon list
            imgEmot.setOnClickListener(v -> {
                // The emoticon button toggles the popup. Showing it anchors it at the bottom of
                // the window that v belongs to and keeps the soft keyboard hidden. Tapping again
                // dismisses it.
                if (!popupWindow.isShowing()) {
                    getActivity().runOnUiThread(() -> {
                        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    });
                } else {
                    popupWindow.dismiss();
                }
            });

        }
        else
        {
            bottomLayout.setVisibility(View.GONE);
        }
    }


    void loadCredit() {
        try{
            // The try block covers requireContext, which throws when the fragment is detached.
            Connection.getInstance(requireContext()).getAPI().getCredit("", new Callback<ResultCredit>() {
                @Override
                public void failure(RetrofitError error) {
                    Utils.toastError(getActivity(), error);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void success(ResultCredit resultCredit, Response response) {
                    // The credit value is stored before the attach check, so it is kept even when
                    // the view can no longer be updated.
                    totalcredit = resultCredit.getCredit().getCredit();
                    if(getActivity()!= null){
                        // Shows the raw credit string followed by n_coins formatted with an empty
                        // argument.
                        credit.setText(totalcredit + String.format(requireContext().getString(R.string.n_coins), ""));
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    void loadProfile(final String username) {
        // The spinner is hidden again in both callbacks.
        loading.setVisibility(View.VISIBLE);
        try{
            Connection.onConnectionAudio.getInstance(getContext()).getAPI().getProfile(username, new Callback<ResultGetProfile>() {
                @Override
                public void failure(RetrofitError error) {
                    loading.setVisibility(View.GONE);
                    // HTTP status 411 sends the user to LoginActivity. Any other failure shows a
                    // toast.
                    if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Utils.toastError(getContext(), error);
                    }
                }

                @Override
                public void success(ResultGetProfile resultProfile, Response response) {
                    loading.setVisibility(View.GONE);
                    // Replaces the shared author and book data. memberUsername and the other
                    // header fields take the server's values, which later reloads then use.
                    author = resultProfile.getProfileData().getMember();
                    book = resultProfile.getProfileData().getBooks();
                    memberUsername = author.getMemberUsername();
                    memberFullname = author.getMemberName();
                    memberBadgesName = author.getBadgesName();

                    // The story count is the number of books in the returned list.
                    cerita.setText(String.valueOf(book.getBookList().size()));
                    following.setText(author.getTotalFollowings());
                    follower.setText(author.getTotalFollowers());
                    name.setText(memberFullname);
                    badgesName.setText(memberBadgesName);

                    if (getActivity() != null) {
                        Glide.with(getActivity())
                                .load(author.getProfileImage())
                                .error(R.drawable.ic_user)
                                .into(imgUserComment);
                    }

                    String badgesIconUrl = author.getIconUrl();

                    if(getActivity()!= null){
                        tvUsername.setText(String.format(requireContext().getString(R.string.at_username), memberUsername));
                    }

                    if (author.getMemberDescription() != null) {
                        detailText.setText(Html.fromHtml(author.getMemberDescription()));
                    }
                    else {
                        detailText.setText("-");
                    }

                    // Both images are skipped once onDestroy has run, because requireContext would
                    // throw after the fragment is gone.
                    if (!isDestroyed) {
                        Glide.with(requireContext())
                                .load(author.getProfileImage())
                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                                .into(image);

                        Glide.with(requireContext())
                                .load(badgesIconUrl)
                                .apply(RequestOptions.overrideOf(35,35).placeholder(R.drawable.image_placeholder))
                                .into(badgesIcon);
                    }

                    // On the first load the fragment is created; on later loads the existing one
                    // gets the new author and redraws.
                    if (authorDescriptionFragment == null) {
                        authorDescriptionFragment = AuthorDescriptionFragment.newInstance(author);
                    } else {
                        authorDescriptionFragment.setAuthor(author);
                        authorDescriptionFragment.updateUI();
                    }

                    if (wallListFragment == null) {
                        wallListFragment = WallListFragment.newInstance(author.getMemberId(), fromNotif, false);
                    } else {
                        wallListFragment.refreshUI();
                    }

                    // The previous listener is removed so reloads don't stack duplicates.
                    if (pageChangeListener != null) {
                        viewPager.removeOnPageChangeListener(pageChangeListener);
                    }
                    pageChangeListener = new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Only page 0, the books page, shows the manage-stories button. Every
                            // other page hides it.
                            if (i == 0) {
                                kelola.setVisibility(View.VISIBLE);
                            } else {
                                kelola.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    };
                    viewPager.addOnPageChangeListener(pageChangeListener);

                    if(getActivity()!= null){
                        // The pages are rebuilt on every load: clear, then add the book list and
                        // the wall. Reassigning the adapter and notifying it, then linking the
                        // tabs again, recreates the tabs with the new titles. Page 1, the wall, is
                        // selected by default.
                        adapter.clearAll();
                        adapter.addFragment(ProfileBookListFragment.newInstance(resultProfile.getProfileData().getBooks().getBookList(), username), String.format(requireContext().getString(R.string.book_creation_n), ""));
                        adapter.addFragment(wallListFragment, String.format(requireContext().getString(R.string.wall_n), ""));
                        viewPager.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(1);
                        tabLayout.setupWithViewPager(viewPager);
                        tabLayout.invalidate();
                    }

                    if(getActivity()!= null){
                        // Runs only when arguments exist. A value of 1 selects the books tab. Any
                        // other value, including 0 from getInt when the key is missing, selects
                        // the wall tab and shows the post bar.
                        if (getArguments() != null){
                            if(getArguments().getInt(ARG_DATA) == 1){
                                tabLayout.getTabAt(0).select();
                                bottomLayout.setVisibility(View.GONE);
                            }
                            else {
                                tabLayout.getTabAt(1).select();
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    if (tabSelectedListener != null) {
                        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
                    }
                    tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Tab 0 always hides the post bar. Tab 1 shows it only when the user
                            // is signed in and MainActivity.userProfile is set. When signed in
                            // without a userProfile, the bar is left as it was.
                            if(tab.getPosition() == 0){
                                bottomLayout.setVisibility(View.GONE);
                            }
                            else if (tab.getPosition() == 1){
                                if(isLogin())
                                {
                                    if(MainActivity.userProfile != null){
                                        bottomLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                                else
                                {
                                    bottomLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    };
                    tabLayout.addOnTabSelectedListener(tabSelectedListener);

                    // A null isFollowing is passed as false.
                    updateFollowButton(author.getIsFollowing() != null && author.getIsFollowing());
                    if(getActivity()!= null){
                        getActivity().invalidateOptionsMenu();
                    }

                    // A verified email is recorded in Hawk. Otherwise a bottom bar stays up until
                    // swiped away, and its action calls sendEmailVerication. This branch does not
                    // store false.
                    if(resultProfile.getProfileData().getMember().getEmailVerified()){
                        Hawk.put(Constant.EMAIL_VERIFIED, true);
                    } else {
                        CookieBar.build(getActivity())
                                .setBackgroundColor(R.color.yellow)
                                .setTitleColor(R.color.black)
                                .setMessageColor(R.color.black)
                                .setCookiePosition(Gravity.BOTTOM)
                                .setTitle("Peringatan!")
                                .setMessage("Email kamu belum terverifikasi!")
                                .setEnableAutoDismiss(false)
                                .setSwipeToDismiss(true)
                                .setAction("Verikasi Sekarang", () -> {
                                    sendEmailVerication();
                                })
                                .setActionColor(R.color.black)
                                .show();
                    }
                }
            });

        } catch (Exception e){
            // Any exception thrown while making the call is only logged. The spinner shown above
            // stays visible in that case.
            e.printStackTrace();
        }

    }

    /**
     * Compares the stored token's username with memberUsername. On a match the follow button is
     * hidden and the other controls are left alone. Otherwise the button is shown and the update,
     * wallet and manage controls are hidden.
     */
    void updateFollowButton(boolean isFollowing) {
        TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
        if(data!= null && data.getUserData() != null && data.getUserData().getUsername() != null &&data.getUserData().getUsername().equals(memberUsername)) {
            followButton.setVisibility(View.GONE);

        } else {
            followButton.setVisibility(View.VISIBLE);
            llUpdate.setVisibility(View.GONE);
            llWallet.setVisibility(View.GONE);
            kelola.setVisibility(View.GONE);
            // Not following gives a filled blue button with white "follow" text. Following gives
            // an outlined button with blue_light "unfollow" text.
            if (!isFollowing) {
                followButton.setBackgroundResource(R.drawable.bg_round_blue_fill);
                tvFollow.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                tvFollow.setText(getString(R.string.follow));
            } else {
                followButton.setBackgroundResource(R.drawable.blue_line_curve_bg);
                tvFollow.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_light));
                tvFollow.setText(getString(R.string.unfollow));
            }
        }
    }

    void unfollowAuthor(Author author) {
        // Posts the unfollow with the member id. Status 411 leads to login, as in loadProfile.
        Connection.getInstance(getContext()).getAPI().unfollow(author.getMemberId(), "", new Callback<ResultFollow>() {
            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    if (getContext() != null) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.toastError(getContext(), error);
                }
            }

            @Override
            public void success(ResultFollow resultFollow, Response response) {
                Toast.makeText(getContext(), R.string.unfollow_success, Toast.LENGTH_LONG).show();
                // Updates the static field rather than the parameter. onClick passes that same
                // field, but if a reload finishes first, the change lands on the newer Author.
                ProfileFragment.author.setIsFollowing(false);
                ProfileFragment.author.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                updateFollowButton(ProfileFragment.author.getIsFollowing());
            }
        });
    }

    /**
     * Same as unfollowAuthor, with the follow flag set to true.
     */
    void followAuthor(Author author) {
        Connection.getInstance(getContext()).getAPI().follow(author.getMemberId(), "", new Callback<ResultFollow>() {
            @Override
            public void failure(RetrofitError error) {
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    if (getContext() != null) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Utils.toastError(getContext(), error);
                }
            }

            @Override
            public void success(ResultFollow resultFollow, Response response) {
                Toast.makeText(getContext(), R.string.follow_success, Toast.LENGTH_LONG).show();
                ProfileFragment.author.setIsFollowing(true);
                // The follower total comes from the server response instead of being incremented
                // locally.
                ProfileFragment.author.setTotalFollowers(resultFollow.getFollowData().getTotalFollowers());
                updateFollowButton(ProfileFragment.author.getIsFollowing());
            }
        });
    }

    /**
     * The position passed in is an index into the adapter's current list.
     */
    private OnItemClick onEmotClick = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            appendEmoticon(position);
        }
    };

    /**
     * Always appends the emoticon text at the end, not at the cursor, then moves the cursor to the
     * end and closes the popup. Example: "Hi" plus an emoticon of two characters gives four
     * characters, with the cursor at 4.
     */
    private void appendEmoticon(int position) {
        Emoticon emot = emoticonAdapter.getmList().get(position);
        etPost.setText(etPost.getText().toString() + emot.getText());
        etPost.setSelection(etPost.getText().length());
        popupWindow.dismiss();
    }

    /**
     * Callback for ResultGetMyBook: success ignores the result, and failure shows a toast through
     * the activity of the fragment stored in profileFragment.
     */
    static class MyBooksCallback implements Callback<ResultGetMyBook> {
        ProfileFragment profileFragment;

        @Override
        public void failure(RetrofitError error) {
            Utils.toastError(profileFragment.getActivity(), error);
        }

        @Override
        public void success(ResultGetMyBook resultMyBook, Response response) {
        }

    }
}
