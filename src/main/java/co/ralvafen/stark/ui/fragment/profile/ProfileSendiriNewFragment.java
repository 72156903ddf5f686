/*
 * Builds the signed-in user's own profile screen. It reads the stored token for the username,
 * requests the profile, then fills the header and starts the coin and royalty balance requests
 * from that response. Two RecyclerView menus are built from fixed ModelMenu entries whose ids, not
 * positions, decide what each tap opens; menu 1 is rebuilt when a Firestore query returns a title
 * for an extra id 0 entry. When the fragment's arguments carry a SCREEN_NAME from a notification,
 * onViewCreated forwards it to ProfileActivity with the ids that screen needs. Pull-to-refresh
 * reruns the profile request and so the balance requests too, and the logout entry clears stored
 * session data and restarts at LoginActivity.
 */
package co.ralvafen.stark.ui.fragment.profile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterAddMenu;
import co.ralvafen.stark.adapter.AdapterActionMenu;
import co.ralvafen.stark.basedata.BaseFragment;
import co.ralvafen.stark.component.dialog.ImagePreview;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.constants.adjust.Content;
import co.ralvafen.stark.constants.adjust.ScreenName;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.BookData;
import co.ralvafen.stark.model.EmailVerification;
import co.ralvafen.stark.model.ModelMenu;
import co.ralvafen.stark.model.ResultCredit;
import co.ralvafen.stark.model.ResultEmailVerification;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.auth.logout.ResultLogout;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.CustomeWebView;
import co.ralvafen.stark.ui.activity.KoinGratisActivity;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.ui.activity.ProfileActivity;
import co.ralvafen.stark.ui.activity.SettingActivity;
import co.ralvafen.stark.ui.activity.RalvafenApplication;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.ui.activity.kompetisi.KompetisiActivity;
import co.ralvafen.stark.ui.activity.referal.ReferalNewActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.EventRefresh;
import co.ralvafen.stark.util.RxBus;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.login.LoginManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.aviran.cookiebar2.CookieBar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements View.OnClickListener itself so the header views share one onClick; views are matched
 * by identity, so a view only reacts once it has been registered with setOnClickListener(this).
 */
public class ProfileSendiriNewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Extra keys put on every ProfileActivity intent this fragment starts, carrying the latest
     * full name and username held here.
     */
    public static final String ARG_FULLNAME = "ARG_FULLNAME";
    public static final String ARG_USERNAME = "ARG_USERNAME";

    /**
     * Extra key under which ProfileActivity reads the screen a notification asks to open; ARG_DATA
     * is not read in this class.
     */
    public static final String FROM_NOTIF = "FROM_NOTIF";
    public static final String ARG_DATA = "ARG_DATA";

    /**
     * Taken from the SCREEN_NAME argument; it stays null when the fragment has no arguments, and
     * then notificationHandler opens nothing.
     */
    private String screenName;

    /**
     * Both adapters are replaced each time their menu is rebuilt, and the RecyclerView is then
     * pointed at the new instance.
     */
    AdapterAddMenu adapterMenu1;
    AdapterActionMenu adapterMenu2;
    /**
     * Used only by loadBannerTitle; it is obtained in onViewCreated, so loadBannerTitle must not
     * run before that assignment.
     */
    FirebaseFirestore firestore;
    @BindView(R.id.txtUsername)
    TextView txtUsername;

    @BindView(R.id.txtLihatProfile)
    TextView txtLihatProfile;
    @BindView(R.id.imgProfile)
    CircleImageView imgProfile;

    @BindView(R.id.llProfile)
    LinearLayout llProfile;

    /**
     * Application-wide bus taken from RalvafenApplication; the logout success path posts an
     * EventRefresh on it.
     */
    RxBus rxBus;

    @Override
    public void onClick(View v) {
        // Starts ProfileActivity with whatever name and username the last profile response stored;
        // before that response arrives, memberFullname is still null.
        if (v == txtLihatProfile) {
            Intent profile = new Intent(getActivity(), ProfileActivity.class);
            profile.putExtra(ARG_FULLNAME, memberFullname);
            profile.putExtra(ARG_USERNAME, memberUsername);
            startActivity(profile);
        } else if (v == imgSettings) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        } else if (v == imgProfile) {
            // The image URL comes from the author stored by loadProfile's success callback, and
            // the preview closes itself through its own close callback.
            ImagePreview preview = ImagePreview.newInstance(author.getProfileImage());
            if (getFragmentManager() != null) {
                preview
                        .setOnClickClose(v1 -> preview.dismiss())
                        .show(getFragmentManager(), "ImageLoad");
            }
        } else if (v == llKoin) {
            // FrameLayoutAcitivity chooses its content from the "pos" extra; the coin row passes 6
            // and the help row passes 5.
            Intent frameCoins = new Intent(getActivity(), FrameLayoutAcitivity.class);
            frameCoins.putExtra("pos",6);
            startActivity(frameCoins);
        } else if (v == llMenuBantuan) {
            Intent frameHelp = new Intent(getActivity(), FrameLayoutAcitivity.class);
            frameHelp.putExtra("pos",5);
            startActivity(frameHelp);
        }
    }

    /**
     * Registers only four of the clickable views; llMenuBantuan gets this fragment as listener at
     * the end of reCreateMenu2 instead, so that call must have run for help taps to reach onClick.
     */
    private void initOnclick() {
        txtLihatProfile.setOnClickListener(this);
        imgSettings.setOnClickListener(this);
        imgProfile.setOnClickListener(this);
        llKoin.setOnClickListener(this);
    }


    @BindView(R.id.txtTitleProfile)
    TextView txtTitleProfile;
    @BindView(R.id.imgSettings)
    ImageView imgSettings;

    /**
     * Starts empty, is set from the stored token in onViewCreated and is then overwritten with the
     * server's username each time a profile response arrives.
     */
    private String memberUsername = "";
    private String memberFullname;
    private String memberBadgesName = "";

    @BindView(R.id.txtTotalKoin)
    TextView txtTotalKoin;
    @BindView(R.id.txtTotalRoyalti)
    TextView txtTotalRoyalti;
    @BindView(R.id.llMenuBantuan)
    LinearLayout llMenuBantuan;
    @BindView(R.id.llKoin)
    LinearLayout llKoin;

    @BindView(R.id.rlProfile)
    RelativeLayout rlProfile;
    @BindView(R.id.shimmerProfile)
    ShimmerFrameLayout shimmerProfile;

    /**
     * Last coin balance string received by loadCredit, used to build the coin label.
     */
    private String totalcredit = "";

    // tab menu 1
    ModelMenu menu1Item;
    @BindView(R.id.rvList1)
    RecyclerView rvList1;
    /**
     * Backing list for menu 1; reCreateMenu1 clears it first, so entries from the previous build
     * are dropped before new ones are added.
     */
    List<ModelMenu> menuList1 = new ArrayList<>();
    // tab menu 2
    ModelMenu menu2Item;
    @BindView(R.id.rvList2)
    RecyclerView rvList2;
    List<ModelMenu> menuList2 = new ArrayList<>();

    @BindView(R.id.srl_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Creates the fragment with no arguments, so unless the caller sets some, screenName stays
     * null and no notification branch is taken.
     */
    public static ProfileSendiriNewFragment newInstance() {
        return new ProfileSendiriNewFragment();
    }

    /**
     * Filled only by the profile success callback; until then author is null.
     */
    private Author author;
    private BookData book;

    static {
        // Runs once when the class is loaded, before any instance exists, so vector drawables
        // referenced from resources, such as the menu icons, can be inflated through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tells the host that this fragment adds no options menu items.
        setHasOptionsMenu(false);
        View view = inflater.inflate(R.layout.fragment_profile_sendiri_new, container, false);
        // Binds every @BindView field to the inflated layout; the fields are null until this call,
        // so onViewCreated and the menu builders depend on it having run.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the token saved at login; its username drives the first profile request until the
        // server's own value replaces it.
        TokenData user = Hawk.get(Constant.KEY_TOKEN_DATA);
        memberUsername = user.getUserData().getUsername();

        // Requires the host activity's application to be RalvafenApplication, since the cast fails
        // otherwise.
        rxBus = ((RalvafenApplication) getActivity().getApplication()).getRxBus();

        //--------------Create-Shimmer--------------//
        shimmerProfile.startShimmerAnimation();

        firestore = FirebaseFirestore.getInstance();

        //--------------Untuk-Notifikasi-------------//
        try {
            // When getArguments() returns null, as it does for newInstance(), the call throws, the
            // catch prints the trace and screenName stays null.
            screenName = getArguments().getString("SCREEN_NAME");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs before the profile request returns, so on first creation memberUsername comes from
        // the token and memberFullname has not been set yet.
        notificationHandler();

        // The Firestore query in loadBannerTitle completes later and rebuilds menu 1 then, adding
        // the id 0 item once a title is held.
        loadProfile(memberUsername);
        loadBannerTitle();

        // Builds menu 1 at once, including the id 0 entry only if gratisTitle already holds a
        // title from an earlier query on this instance; menu 2 is fixed.
        reCreateMenu1();
        reCreateMenu2();

        initOnclick();

        //------------------------------Untuk Adjust------------------------------------//
        ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
        // Three parameters are sent as a single navbar event each time the view is created: the
        // current time, the profile page as the current page, and the profile content tag.
        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getCurrent_page(), ScreenName.INSTANCE.getProfilePage()));
        adjustParameters.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getContent(), Content.INSTANCE.getProfile()));
        RalvafenAdjustTracking ralvafenAdjustTracking = new RalvafenAdjustTracking(adjustParameters);
        ralvafenAdjustTracking.putEventAdjustTracker(AdjustEventKey.INSTANCE.getNavbar());
        //------------------------------------------------------------------------------//

        //--------------------swipe refresh-----------------//
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh reloads only the profile; the balances follow from its success
                        // callback, and the Firestore title is not requested again.
                        loadProfile(memberUsername);
                    }
                }
        );

    }

    /**
     * Maps the notification's screen name to a ProfileActivity launch. Every branch forwards
     * ARG_FULLNAME, ARG_USERNAME and FROM_NOTIF plus the ids that screen needs; an unrecognised
     * value opens nothing.
     */
    private void notificationHandler() {
        if (screenName != null) {
            if (screenName.equals("screen_name")) {
                // Each branch reads its own keys from the arguments, and a key missing there is
                // forwarded as a null extra.
                String postId = getArguments().getString("POST_ID");
                Intent profile = new Intent(getActivity(), ProfileActivity.class);
                profile.putExtra(ARG_FULLNAME, memberFullname);
                profile.putExtra(ARG_USERNAME, memberUsername);

                profile.putExtra("POST_ID", postId);
                profile.putExtra(FROM_NOTIF, screenName);
                startActivity(profile);
            } else if (screenName.equals("book_review_list")) {
                String bookId = getArguments().getString("BOOK_ID");
                String bookUrl = getArguments().getString("BOOK_URL");
                String reviewId = getArguments().getString("REVIEW_ID");
                Intent book_review_list = new Intent(getActivity(), ProfileActivity.class);
                book_review_list.putExtra(ARG_FULLNAME, memberFullname);
                book_review_list.putExtra(ARG_USERNAME, memberUsername);

                book_review_list.putExtra(FROM_NOTIF, screenName);
                book_review_list.putExtra("BOOK_ID", bookId);
                book_review_list.putExtra("BOOK_URL", bookUrl);
                book_review_list.putExtra("REVIEW_ID", reviewId);
                startActivity(book_review_list);
            } else if (screenName.equals("profile")) {
                String username = getArguments().getString("USERNAME");
                Intent profile = new Intent(getActivity(), ProfileActivity.class);
                profile.putExtra(ARG_FULLNAME, memberFullname);
                profile.putExtra(ARG_USERNAME, memberUsername);
                profile.putExtra(FROM_NOTIF, screenName);
                profile.putExtra("USERNAME", username);
                startActivity(profile);
            } else if (screenName.equals("book_comment_list")) {
                String bookId = getArguments().getString("BOOK_ID");
                String bookUrl = getArguments().getString("BOOK_URL");
                String chapterId = getArguments().getString("CHAPTER_ID");
                Intent book_comment_list = new Intent(getActivity(), ProfileActivity.class);
                book_comment_list.putExtra(ARG_FULLNAME, memberFullname);
                book_comment_list.putExtra(ARG_USERNAME, memberUsername);

                book_comment_list.putExtra(FROM_NOTIF, screenName);
                book_comment_list.putExtra("BOOK_ID", bookId);
                book_comment_list.putExtra("BOOK_URL", bookUrl);
                book_comment_list.putExtra("CHAPTER_ID", chapterId);
                startActivity(book_comment_list);
            } else if (screenName.equals("book_comment_detail")) {
                String bookId = getArguments().getString("BOOK_ID");
                String bookUrl = getArguments().getString("BOOK_URL");
                String chapterId = getArguments().getString("CHAPTER_ID");
                String commentId = getArguments().getString("COMMENT_ID");
                String reviewId = getArguments().getString("REVIEW_ID");

                Intent book_comment_detail = new Intent(getActivity(), ProfileActivity.class);
                book_comment_detail.putExtra(ARG_FULLNAME, memberFullname);
                book_comment_detail.putExtra(ARG_USERNAME, memberUsername);

                book_comment_detail.putExtra(FROM_NOTIF, screenName);
                book_comment_detail.putExtra("BOOK_ID", bookId);
                book_comment_detail.putExtra("BOOK_URL", bookUrl);
                book_comment_detail.putExtra("CHAPTER_ID", chapterId);
                book_comment_detail.putExtra("COMMENT_ID", commentId);
                book_comment_detail.putExtra("REVIEW_ID", reviewId);
                startActivity(book_comment_detail);
            } else if (screenName.equals("thread_list")) {
                String bookId = getArguments().getString("BOOK_ID");
                Intent book_comment_list = new Intent(getActivity(), ProfileActivity.class);
                book_comment_list.putExtra(ARG_FULLNAME, memberFullname);
                book_comment_list.putExtra(ARG_USERNAME, memberUsername);

                book_comment_list.putExtra(FROM_NOTIF, screenName);
                book_comment_list.putExtra("BOOK_ID", bookId);
                startActivity(book_comment_list);
            } else if (screenName.equals("thread_detail")) {
                String bookId = getArguments().getString("BOOK_ID");
                String threadId = getArguments().getString("THREAD_ID");

                Intent thread_detail = new Intent(getActivity(), ProfileActivity.class);
                thread_detail.putExtra(ARG_FULLNAME, memberFullname);
                thread_detail.putExtra(ARG_USERNAME, memberUsername);

                thread_detail.putExtra(FROM_NOTIF, screenName);
                thread_detail.putExtra("BOOK_ID", bookId);
                thread_detail.putExtra("THREAD_ID", threadId);
                startActivity(thread_detail);
            }
        }
    }

    String gratisTitle;

    /**
     * Reads every document of the banner_storigratis collection; when several exist, the loop
     * leaves the title of the last one iterated in gratisTitle. On failure the listener does
     * nothing, so menu 1 keeps its entries without id 0.
     */
    void loadBannerTitle() {
        firestore.collection("banner_storigratis")
                .get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            gratisTitle = document.getString("title_stori_gratis");
                            Log.d("responTitlegratis", " tt " + gratisTitle);
                        }
                        // Rebuilds menu 1 on every successful query, even when gratisTitle did not
                        // change; a null title from the documents gives the same three entries as
                        // before.
                        reCreateMenu1();
                    }
                }).addOnFailureListener(e -> {

        });
    }

    /**
     * With a non-empty gratisTitle, the id 0 entry is added first, ahead of ids 1, 2 and 3. For
     * example, a title of "X" gives four entries in the order 0, 1, 2, 3, while a null or "" title
     * gives only 1 to 3.
     */
    private void reCreateMenu1() {
        menuList1.clear();
        if (gratisTitle != null && !gratisTitle.isEmpty()) {
            adapterMenu1 = new AdapterAddMenu(getActivity(), menuList1);
            menu1Item = new ModelMenu();
            menu1Item.setId(0);
            menu1Item.setTitle(gratisTitle);
            menu1Item.setImage(R.drawable.icon_thr_ralvafen);
            adapterMenu1.reCreate(menu1Item);
        }
        // Second adapter, built over the same menuList1 the first one used; this is the instance
        // attached to rvList1 and given the click action.
        adapterMenu1 = new AdapterAddMenu(getActivity(), menuList1);
        menu1Item = new ModelMenu();
        menu1Item.setId(1);
        menu1Item.setTitle("Kompetisi");
        menu1Item.setImage(R.drawable.icon_kompetisi_black);
        adapterMenu1.reCreate(menu1Item);

        menu1Item = new ModelMenu();
        menu1Item.setId(2);
        menu1Item.setTitle("Undang Teman");
        menu1Item.setImage(R.drawable.icon_undang_teman_black);
        adapterMenu1.reCreate(menu1Item);

        menu1Item = new ModelMenu();
        menu1Item.setId(3);
        menu1Item.setTitle("Blog");
        menu1Item.setImage(R.drawable.icon_blog_black);
        adapterMenu1.reCreate(menu1Item);

        // A new LinearLayoutManager and adapter are set on every rebuild so the list shows the
        // latest menuList1; setHasFixedSize tells the RecyclerView that item changes do not alter
        // its own size.
        rvList1.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList1.setAdapter(adapterMenu1);
        rvList1.setHasFixedSize(true);

        // Dispatches by menu id; entry 0 passes the current gratisTitle to KoinGratisActivity
        // under "title".
        adapterMenu1.clickAction((view, menu) -> {
            if (menu.getId() == 1) {
                Intent intentKomp = new Intent(getActivity(), KompetisiActivity.class);
                startActivity(intentKomp);
            } else if (menu.getId() == 3) {
                Intent blog = new Intent(getActivity(), CustomeWebView.class);
                blog.putExtra(Constant.URL, "https://blog.pustaka.example/");
                startActivity(blog);
            } else if (menu.getId() == 2) {
                Intent inviteFriend = new Intent(getActivity(), ReferalNewActivity.class);
                startActivity(inviteFriend);
            }else if(menu.getId() == 0){
                Intent gratisActivity = new Intent(getActivity(), KoinGratisActivity.class);
                gratisActivity.putExtra("title", gratisTitle);
                startActivity(gratisActivity);
            }
        });
    }

    /**
     * Builds seven fixed entries. Display order follows the reCreate calls (ids 1, 2, 3, 4, 7, 5,
     * 6), while taps are routed by id, so FAQ keeps id 7 even though it sits fifth.
     */
    private void reCreateMenu2() {
        menuList2.clear();
        adapterMenu2 = new AdapterActionMenu(getActivity(), menuList2);
        menu2Item = new ModelMenu();
        menu2Item.setId(1);
        menu2Item.setTitle("Pengaturan");
        menu2Item.setImage(R.drawable.icon_settings_black);
        adapterMenu2.reCreate(menu2Item);

        menu2Item = new ModelMenu();
        menu2Item.setId(2);
        menu2Item.setTitle("Tentang Kami");
        menu2Item.setImage(R.drawable.icon_about_us_black);
        adapterMenu2.reCreate(menu2Item);

        menu2Item = new ModelMenu();
        menu2Item.setId(3);
        menu2Item.setTitle("Kebijakan Privasi");
        menu2Item.setImage(R.drawable.icon_privacy_policy_black);
        adapterMenu2.reCreate(menu2Item);

        menu2Item = new ModelMenu();
        menu2Item.setId(4);
        menu2Item.setTitle("Syarat & Ketentuan");
        menu2Item.setImage(R.drawable.icon_terms_condition_black);
        adapterMenu2.reCreate(menu2Item);

        menu2Item = new ModelMenu();
        menu2Item.setId(7);
        menu2Item.setTitle("FAQ");
        menu2Item.setImage(R.drawable.ic_baseline_help_24);
        adapterMenu2.reCreate(menu2Item);

        menu2Item = new ModelMenu();
        menu2Item.setId(5);
        menu2Item.setTitle("Review Aplikasi Pustaka");
        menu2Item.setImage(R.drawable.icon_review_black);
        adapterMenu2.reCreate(menu2Item);

        menu2Item = new ModelMenu();
        menu2Item.setId(6);
        menu2Item.setTitle("Keluar Akun");
        menu2Item.setImage(R.drawable.icon_log_out);
        // Only the logout entry sets a colour, passed as a colour resource id.
        menu2Item.setColor(R.color.red);
        adapterMenu2.reCreate(menu2Item);

        rvList2.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList2.setAdapter(adapterMenu2);
        rvList2.setHasFixedSize(true);

        // Logout (id 6) asks for confirmation first; only the positive button sends the request,
        // and the negative button just dismisses the dialog.
        adapterMenu2.clickAction((view, menu) -> {
            if (menu.getId() == 6) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.logout_detail)
                        .setPositiveButton(R.string.yes, (dialog1, which) -> {
                            // Sends the device id stored under KEY_DEVICE_ID to the logout
                            // endpoint through Connection.onConnectionAudio, not the
                            // Connection.getInstance used by the other requests.
                            String deviceId = Hawk.get(Constant.KEY_DEVICE_ID);
                            Connection.onConnectionAudio.getInstance(getContext()).getAPI().logoout(deviceId, new Callback<ResultLogout>() {
                                @Override
                                public void failure(RetrofitError error) {
                                    dialogLoading().dismiss();
                                    Utils.toastError(getContext(), error);
                                }

                                @Override
                                public void success(ResultLogout resultLogout, Response response) {
                                    TokenData user = Hawk.get(Constant.KEY_TOKEN_DATA);
                                    deleteDataLogout();
                                    String grantType = Hawk.get(Constant.KEY_GRANT_TYPE_DATA);
                                    // Logs out of the Facebook SDK as well, but only when the
                                    // stored grant type equals GRANT_TYPE_FACEBOOK; calling equals
                                    // on the constant also copes with a null grant type.
                                    if (Constant.GRANT_TYPE_FACEBOOK.equals(grantType)) {
                                        LoginManager.getInstance().logOut();
                                    }
                                    // Posts an EventRefresh with value true on the shared bus for
                                    // its subscribers.
                                    rxBus.send(new EventRefresh().setValue(true));
                                    if (getActivity() != null) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        // NEW_TASK together with CLEAR_TASK drops every activity
                                        // in the task, so pressing back from LoginActivity cannot
                                        // return here; the getActivity() check skips this when the
                                        // fragment is detached by the time the response arrives.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                }
                            });
                        })
                        .setNegativeButton(R.string.no, (dialog12, which) -> dialog12.dismiss())
                        .show();
            } else if (menu.getId() == 1) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            } else if (menu.getId() == 2) {
                Intent aboutUs = new Intent(getActivity(), CustomeWebView.class);
                aboutUs.putExtra(Constant.URL, "https://www.pustaka.example/about-us");
                startActivity(aboutUs);
            } else if (menu.getId() == 5) {
                // Passes the store details URL prefix to shareMyPlaystore, which opens the review
                // entry.
                shareMyPlaystore("https://play.google.com/store/apps/details?id=");
            } else if (menu.getId() == 4) {
                Intent syaratKetentuan = new Intent(getActivity(), CustomeWebView.class);
                syaratKetentuan.putExtra(Constant.URL, "https://www.pustaka.example/tnc");
                startActivity(syaratKetentuan);
            } else if (menu.getId() == 3) {
                Intent kebijakanPrivasi = new Intent(getActivity(), CustomeWebView.class);
                kebijakanPrivasi.putExtra(Constant.URL, "https://www.pustaka.example/pnp");
                startActivity(kebijakanPrivasi);
            } else if (menu.getId() == 7) {
                Intent faq = new Intent(getActivity(), CustomeWebView.class);
                faq.putExtra(Constant.URL, "https://www.pustaka.example/faq/pembaca");
                startActivity(faq);
            }
        });

        // Registers the help row here rather than in initOnclick, so help taps reach onClick only
        // after menu 2 has been built.
        llMenuBantuan.setOnClickListener(this);
    }

    /**
     * Asks the server to send a verification email while a progress dialog is shown; the dialog is
     * dismissed on failure and on success alike.
     */
    private void sendEmailVerication() {
        ProgressDialog dialog = Utils.showProgressDialog(getActivity(), "", getString(R.string.loading));
        Connection.getInstance(getContext()).getAPI().sendEmailVerification(new Callback<ResultEmailVerification>() {
            @Override
            public void failure(RetrofitError error) {
                // Disini untuk yg errornya
                dialog.dismiss();
            }

            @Override
            public void success(ResultEmailVerification resultEmailVerification, Response response) {
                // Disini buat yg sukses-sukses
                if (resultEmailVerification.getData() != null) {
                    EmailVerification emailVerification = resultEmailVerification.getData();
                    // A code of has_verified, in any letter case, marks the email as verified in
                    // Hawk and any other code stores false; a response without data leaves the
                    // flag unchanged and shows no toast.
                    if (emailVerification.getCode().equalsIgnoreCase("has_verified")) {
                        Hawk.put(Constant.EMAIL_VERIFIED, true);
                    } else {
                        Hawk.put(Constant.EMAIL_VERIFIED, false);
                    }
                    Toast.makeText(getActivity(), emailVerification.getMessage(), Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the royalty balance with an empty string argument and shows the value unchanged in
     * txtTotalRoyalti; it is started only from loadProfile's success path.
     */
    void loadCreditRoyalty() {
        Connection.getInstance(getActivity()).getAPI().getCreditRoyalty("", new Callback<ResultCredit>() {
            @Override
            public void failure(RetrofitError error) {
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(ResultCredit resultCredit, Response response) {
                // Skips the label update when the fragment is no longer attached to an activity.
                if (getActivity() != null)
                    txtTotalRoyalti.setText(resultCredit.getCredit().getCredit());

            }
        });
    }

    /**
     * Follows the same pattern for the coin balance; the try/catch covers exceptions thrown while
     * starting the request, not those in the callbacks, which run later.
     */
    void loadCredit() {
        try {
            Connection.getInstance(getContext()).getAPI().getCredit("", new Callback<ResultCredit>() {
                @Override
                public void failure(RetrofitError error) {
                    Utils.toastError(getActivity(), error);
                }

                @SuppressLint("SetTextI18n")
                @Override
                public void success(ResultCredit resultCredit, Response response) {
                    // Stored before the attachment check, so the field updates even when the label
                    // cannot. For example, a credit string of "120" gives "120" followed by the
                    // n_coins string formatted with an empty argument.
                    totalcredit = resultCredit.getCredit().getCredit();

                    if (getActivity() != null)
                        txtTotalKoin.setText(totalcredit + String.format(getContext().getString(R.string.n_coins), ""));
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success, hides the shimmer, reveals llProfile, ends any refresh spinner, stores the
     * member fields, fills the header and then starts both balance requests. On failure, it also
     * stops the shimmer and spinner but leaves llProfile as it was.
     */
    void loadProfile(String username) {
        try {
            Connection.getInstance(getActivity()).getAPI().getProfile(username, new Callback<ResultGetProfile>() {
                @Override
                public void failure(RetrofitError error) {
                    // Stopping the spinner here ends any pull-to-refresh that triggered this
                    // request.
                    shimmerProfile.stopShimmerAnimation();
                    shimmerProfile.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    // 422: login is no longer valid, send the user back to login
                    if (error.getResponse() != null && error.getResponse().getStatus() == 422) {
                        Intent login = new Intent(getActivity(), LoginActivity.class);
                        startActivity(login);
                        deleteDataLogout();
                    } else
                        Utils.toastError(getContext(), error);
                }

                @Override
                public void success(ResultGetProfile resultGetProfile, Response response) {
                    shimmerProfile.stopShimmerAnimation();
                    shimmerProfile.setVisibility(View.GONE);
                    llProfile.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setRefreshing(false);

                    // The member fields are set before the attachment check, so they hold the new
                    // values even if the view is gone.
                    author = resultGetProfile.getProfileData().getMember();
                    book = resultGetProfile.getProfileData().getBooks();
                    memberUsername = author.getMemberUsername();
                    memberFullname = author.getMemberName();
                    memberBadgesName = author.getBadgesName();
                    // Returns early when detached, which also means the balance requests are not
                    // started.
                    if (getActivity() == null)
                        return;
                    txtTitleProfile.setText(memberFullname);
                    if (getActivity() != null)
                        txtUsername.setText(String.format(getContext().getString(R.string.at_username), memberUsername));

                    // Loads the avatar with a 14 pixel corner radius into the circular image view.
                    Glide.with(getContext()).load(author.getProfileImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(14))).into(imgProfile);

                    // A verified email is saved as true. An unverified one shows a bottom bar that
                    // stays until swiped away, and its action calls sendEmailVerication; this path
                    // does not write false to the flag.
                    if (resultGetProfile.getProfileData().getMember().getEmailVerified()) {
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

                    // Balances are requested only after a successful profile load, so each refresh
                    // updates the profile and both balances together.
                    loadCredit();

                    loadCreditRoyalty();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
