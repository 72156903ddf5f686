/*
 * Hosts the app's main screen, where one container swaps between home, library, wall, profile and
 * other fragments in response to bottom-navigation taps, toolbar buttons and a screen name passed
 * in the launching intent. onCreate builds the fragments, binds views and subscribes to the
 * application's event bus so that notification events refresh the unread badge. It then routes any
 * deep-link extras. onResume re-shows the fragment recorded in selectedMenu, checks the username
 * and email-verification state, and retries chapter and book drafts kept in Hawk storage.
 * showFragment is the only place that replaces the container and adjusts the toolbar widgets for
 * each fragment type.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.DrawerAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.component.dialog.PopUpRewardDialog;
import co.ralvafen.stark.constants.DateTime;
import co.ralvafen.stark.constants.adjust.AdjustEventKey;
import co.ralvafen.stark.constants.adjust.AdjustParemeterKey;
import co.ralvafen.stark.constants.adjust.Content;
import co.ralvafen.stark.constants.adjust.ScreenName;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.EmailVerification;
import co.ralvafen.stark.model.ProfileData;
import co.ralvafen.stark.model.ResultAddBook;
import co.ralvafen.stark.model.ResultAddChapter;
import co.ralvafen.stark.model.ResultEmailVerification;
import co.ralvafen.stark.model.ResultGetCountNotif;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.model.ResultReadingBonus;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.model.UserData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.ui.fragment.BookTabFragment;
import co.ralvafen.stark.ui.fragment.CreditFragment;
import co.ralvafen.stark.ui.fragment.HomeFragment;
import co.ralvafen.stark.ui.fragment.NewsNotificationFragment;
import co.ralvafen.stark.ui.fragment.ReferralFragment;
import co.ralvafen.stark.ui.fragment.WallListFragment;
import co.ralvafen.stark.ui.fragment.profile.ProfileSendiriNewFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.EventNotification;
import co.ralvafen.stark.util.RxBus;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;
import co.ralvafen.stark.views.forum.threadList.ThreadListActivity;

import com.facebook.FacebookSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.orhanobut.hawk.Hawk;
import com.robertlevonyan.views.customfloatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;

import org.aviran.cookiebar2.CookieBar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Subscriber;
import rx.Subscription;

/**
 * Handles clicks on the add-book button and the notification icon through onClick, and listens for
 * bottom-navigation selections through a lambda set in initListener.
 */
public class MainActivity extends BaseActvitiy
    implements View.OnClickListener, AdapterView.OnItemClickListener {

  /**
   * Shared across the process; getMyProfile refreshes it from the stored token on every resume,
   * and it keeps its last value when no user data is stored.
   */
  public static UserData userProfile;

  /**
   * Static so other classes can reach the toolbar action icon; obtainViews assigns it, and
   * showFragment sets it to the search icon for the tabs that show it.
   */
  public static ImageView imgToolbar;

  @BindView(R.id.imgToolbarNotif)
  ImageView imgToolbarNotif;

  @BindView(R.id.txtToolbar)
  public TextView txtToolbar;

  @BindView(R.id.imgDev)
  ImageView imgDev;

  /**
   * Looked up in setUpToolbar and hidden whenever a library, profile or wall fragment is shown.
   */
  private ImageView toolbarImage;

  /**
   * Unread-notification badge; getCountNotification shows it only for a nonzero count.
   */
  @BindView(R.id.txtTotalNotif)
  TextView txtTotalNotif;

  /**
   * Event-bus subscription created in onCreate and released in onDestroy, so the bus does not keep
   * calling into a destroyed activity.
   */
  private Subscription disposable;

  private RxBus rxBus;

  /**
   * Gates the fragment switch in the bottom-nav handler; when false, a tap still refreshes the
   * badge and updates selectedMenu but shows no new fragment.
   */
  private Boolean isCan = true;

  private BottomNavigationView botomNav;
  /**
   * Two instances built with different indexes: index 0 backs the library tab and index 1 is shown
   * by goToBookTabFragment.
   */
  private BookTabFragment bookTabFragment, bookTabDrawer;
  private HomeFragment homeFragment;
  private NewsNotificationFragment newsNotificationDrawer;
  private ProfileSendiriNewFragment profileSendiriNewFragment;
  private ReferralFragment referralFragment;

  private CreditFragment creditFragment;

  /**
   * Built in onCreate with the logged-in user's id, or with a null id when no token with user data
   * is stored.
   */
  WallListFragment wallListFragment;

  private FloatingActionButton fab;
  String userId;
  String wallUserName;

  private Toolbar mToolbar;

  @BindView(R.id.rlCobaPremium)
  LinearLayout rlCobaPremium;

  /**
   * True for two seconds after a first back press; onBackPressed finishes the activity only while
   * it is set.
   */
  private Boolean doubleBackToExitPressedOnce = false;
  FirebaseFirestore firestoreDb;

  /**
   * The bottom-nav item last selected. Tab handlers compare against it to skip reselecting the
   * current tab, and onResume uses it to choose which fragment to show again.
   */
  private int selectedMenu = R.id.home;

  /**
   * True between onPause and onResume; the reward dialog is not shown then, because showing a
   * DialogFragment after the state is saved throws an IllegalStateException.
   */
  private boolean mIsStateAlreadySaved = false;

  /**
   * Count of draft uploads still in flight. The save methods increment it before a request and
   * decrement it on success or failure, and restoreSavedDrafts does nothing while it is above
   * zero.
   */
  private int pendingDraftRequests = 0;

  public MainActivity() {

  }

  /**
   * Order matters: obtainViews must run before initListener and before the imgToolbar listener,
   * since both use the views it looks up, and the fragments must exist before notificationHandler
   * shows one.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    FacebookSdk.sdkInitialize(getApplicationContext());
    setContentView(R.layout.activity_main);
    ButterKnife.bind(this);

    setUpToolbar();

    firestoreDb = FirebaseFirestore.getInstance();

    // Same bus instance that the subscription below reads from the application again.
    rxBus = ((RalvafenApplication) getApplication()).getRxBus();
    creditFragment = CreditFragment.newInstance();
    homeFragment = HomeFragment.newInstance();
    homeFragment.setBaseActvitiy(this);
    profileSendiriNewFragment = ProfileSendiriNewFragment.newInstance();
    bookTabFragment = BookTabFragment.newInstance(0);
    bookTabDrawer = BookTabFragment.newInstance(1);

    // Both the token and its user data must be present; otherwise userId stays null.
    if (getToken() != null && getToken().getUserData() != null) {
      userId = getToken().getUserData().getId();
    }
    wallListFragment = WallListFragment.newInstance(userId, wallUserName, true);


    newsNotificationDrawer = NewsNotificationFragment.newInstance(1);
    referralFragment = ReferralFragment.newInstance();
    obtainViews();
    initListener();


    // Fetches the badge once at start; the subscription below fetches it again for each event that
    // carries a true value.
    getCountNotification();
    disposable = ((RalvafenApplication) getApplication()).getRxBus().
        toObservable().
        cast(EventNotification.class)
        .subscribe(new Subscriber<EventNotification>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(EventNotification event) {
            // Events carrying false are ignored, so they leave the badge as it is.
            if (event.getValue())
              getCountNotification();
          }
        });


    imgToolbar.setOnClickListener(view -> startActivity(new Intent(getApplicationContext(), SearchRalvafenActivity.class)));

    // Runs after every fragment is built, so a deep link can replace the profile fragment and show
    // it at once.
    notificationHandler();


  }

  /**
   * Reads SCREEN_NAME from the launching intent. Seven of the recognized values rebuild the
   * profile fragment with a bundle that copies the related ids from the intent and then show it.
   * forum_comment_detail and book_detail start other activities instead. A missing or unknown name
   * does nothing. Example: SCREEN_NAME=thread_list with BOOK_ID=42 shows a profile fragment whose
   * arguments hold SCREEN_NAME=thread_list and BOOK_ID=42.
   */
  private void notificationHandler() {
    String screenName = getIntent().getStringExtra("SCREEN_NAME");
    if (screenName != null) {
      if (screenName.equals("screen_name")) {
        String postId = getIntent().getStringExtra("POST_ID");

        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_NAME", screenName);
        bundle.putString("POST_ID", postId);
        // Replaces the field itself, so later taps on the profile tab reuse this instance with its
        // deep-link arguments.
        profileSendiriNewFragment = ProfileSendiriNewFragment.newInstance();
        profileSendiriNewFragment.setArguments(bundle);

        goToProfileFragmentNew();
      } else if (screenName.equals("book_review_list")) {
        String bookId = getIntent().getStringExtra("BOOK_ID");
        String bookUrl = getIntent().getStringExtra("BOOK_URL");
        String reviewId = getIntent().getStringExtra("REVIEW_ID");

        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_NAME", screenName);
        bundle.putString("BOOK_ID", bookId);
        bundle.putString("BOOK_URL", bookUrl);
        bundle.putString("REVIEW_ID", reviewId);
        profileSendiriNewFragment = ProfileSendiriNewFragment.newInstance();
        profileSendiriNewFragment.setArguments(bundle);

        goToProfileFragmentNew();
      } else if (screenName.equals("profile")) {
        String username = getIntent().getStringExtra("USERNAME");

        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_NAME", screenName);
        bundle.putString("USERNAME", username);
        profileSendiriNewFragment = ProfileSendiriNewFragment.newInstance();
        profileSendiriNewFragment.setArguments(bundle);

        goToProfileFragmentNew();
      } else if (screenName.equals("book_comment_list")) {
        String bookId = getIntent().getStringExtra("BOOK_ID");
        String bookUrl = getIntent().getStringExtra("BOOK_URL");
        String chapterId = getIntent().getStringExtra("CHAPTER_ID");

        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_NAME", screenName);
        bundle.putString("BOOK_ID", bookId);
        bundle.putString("BOOK_URL", bookUrl);
        bundle.putString("CHAPTER_ID", chapterId);

        profileSendiriNewFragment = ProfileSendiriNewFragment.newInstance();
        profileSendiriNewFragment.setArguments(bundle);
        goToProfileFragmentNew();
      } else if (screenName.equals("book_comment_detail")) {
        String bookId = getIntent().getStringExtra("BOOK_ID");
        String bookUrl = getIntent().getStringExtra("BOOK_URL");
        String chapterId = getIntent().getStringExtra("CHAPTER_ID");
        String commentId = getIntent().getStringExtra("COMMENT_ID");
        String reviewId = getIntent().getStringExtra("REVIEW_ID");

        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_NAME", screenName);
        bundle.putString("BOOK_ID", bookId);
        bundle.putString("BOOK_URL", bookUrl);
        bundle.putString("CHAPTER_ID", chapterId);
        bundle.putString("COMMENT_ID", commentId);
        bundle.putString("REVIEW_ID", reviewId);

        profileSendiriNewFragment = ProfileSendiriNewFragment.newInstance();
        profileSendiriNewFragment.setArguments(bundle);
        goToProfileFragmentNew();
      } else if (screenName.equals("thread_list")) {
        String bookId = getIntent().getStringExtra("BOOK_ID");

        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_NAME", screenName);
        bundle.putString("BOOK_ID", bookId);

        profileSendiriNewFragment = ProfileSendiriNewFragment.newInstance();
        profileSendiriNewFragment.setArguments(bundle);
        goToProfileFragmentNew();
      } else if (screenName.equals("thread_detail")) {
        String bookId = getIntent().getStringExtra("BOOK_ID");
        String threadId = getIntent().getStringExtra("THREAD_ID");

        Bundle bundle = new Bundle();
        bundle.putString("SCREEN_NAME", screenName);
        bundle.putString("BOOK_ID", bookId);
        bundle.putString("THREAD_ID", threadId);

        profileSendiriNewFragment = ProfileSendiriNewFragment.newInstance();
        profileSendiriNewFragment.setArguments(bundle);
        goToProfileFragmentNew();
      } else if (screenName.equals("forum_comment_detail")) {
        String bookId = getIntent().getStringExtra("BOOK_ID");
        String threadId = getIntent().getStringExtra("THREAD_ID");
        String commentId = getIntent().getStringExtra("COMMENT_ID");

        // Opens the thread screen directly and leaves the container and selectedMenu unchanged.
        ThreadListActivity.Companion.startActivity(this, bookId, threadId, commentId);
      } else if (screenName.equals("book_detail")) {
        String bookUrl = getIntent().getStringExtra("BOOK_URL");

        Intent intent = new Intent(this, BookActivity.class);
        intent.putExtra("ARG_BOOK_URL", bookUrl);
        // Passes an empty title, since the notification supplies only the book URL.
        intent.putExtra("ARG_BOOK_TITLE", "");
        startActivity(intent);
      }
    }
  }

  /**
   * Shows the loading dialog and asks the server to send a verification email. On success with
   * data it stores the verification flag and toasts the server's message. The dialog is dismissed
   * on both success and failure.
   */
  private void sendEmailVerication() {
    dialogLoading().show();
    Connection.getInstance(this).getAPI().sendEmailVerification(new Callback<ResultEmailVerification>() {
      @Override
      public void failure(RetrofitError error) {
        dialogLoading().dismiss();
      }

      @Override
      public void success(ResultEmailVerification result, Response response) {
        if (result.getData() != null) {
          EmailVerification data = result.getData();
          // Only a code equal to has_verified, ignoring case, stores true; any other code stores
          // false, so the warning banner can appear again on the next resume.
          if (data.getCode().equalsIgnoreCase("has_verified")) {
            Hawk.put(Constant.EMAIL_VERIFIED, true);
          } else {
            Hawk.put(Constant.EMAIL_VERIFIED, false);
          }
          Toast.makeText(MainActivity.this, data.getMessage(), Toast.LENGTH_LONG).show();
        }

        dialogLoading().dismiss();
      }
    });
  }

  /**
   * Installs the layout toolbar as the action bar when it exists and clears the title, so only the
   * toolbar's own views show.
   */
  private void setUpToolbar() {
    mToolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbarImage = (ImageView) findViewById(R.id.toolbarImage);
    if (mToolbar != null) {
      setSupportActionBar(mToolbar);
    }
    getSupportActionBar().setTitle("");
  }

  /**
   * Wires the click listeners and the bottom-nav handler, then requests the reading bonus. Because
   * onCreate calls it once, the bonus is checked once per activity creation.
   */
  private void initListener() {
    fab.setOnClickListener(this);
    imgToolbarNotif.setOnClickListener(this);

    botomNav.setOnNavigationItemSelectedListener(item -> {

      // Refreshes the badge on every tap, before the isCan check and before any login redirect.
      getCountNotification();
      if (isCan) {
        switch (item.getItemId()) {
          case R.id.fab:
            // Returning false for a guest keeps the previous tab highlighted and leaves
            // selectedMenu unchanged. Example: a guest on home taps library, LoginActivity opens,
            // and selectedMenu stays home.
            if (isLogin()) {

              startActivity(new Intent(MainActivity.this, SettingBookActivity.class));
            } else {
              startActivity(new Intent(MainActivity.this, LoginActivity.class));
            }
            break;
          case R.id.home:
            if (selectedMenu != R.id.home) {
              goToHomeFragment();
            }
            break;
          case R.id.library:
            if (selectedMenu != R.id.library) {
              if (isLogin()) {
                goToStoryFragment();
              } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                return false;
              }
            }
            break;

          case R.id.profile:
            if (selectedMenu != R.id.profile) {
              if (isLogin()) {
                // Fills the profile arguments with the name and username from the stored token, so
                // the tab shows the logged-in user's own profile.
                TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);

                Bundle bundle = new Bundle();
                bundle.putString("ARG_FULLNAME", tokenData.getUserData().getName());
                bundle.putString("ARG_USERNAME", tokenData.getUserData().getUsername());
                profileSendiriNewFragment.setArguments(bundle);

                goToProfileFragmentNew();
              } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                return false;
              }
            }
            break;
          case R.id.notification:
            if (selectedMenu != R.id.notification) {
              if (isLogin()) {
                goToWallFeed();
              } else {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                return false;
              }
            }
            break;
        }
      }

      // Any item except none becomes selectedMenu and is highlighted, including fab. Example:
      // after a fab tap, selectedMenu is R.id.fab, so on return onResume matches no branch and
      // leaves the container as it was.
      if (item.getItemId() != R.id.none) {
        selectedMenu = item.getItemId();

        return true;
      }

      return false;

    });

    // Shows the reward popup only for a reward above zero and only while state is not saved; a
    // reward that arrives after onPause is not shown. Failures are ignored.
    Connection.getInstance(this).getAPI().readingBonus(new Callback<ResultReadingBonus>() {
      @Override
      public void success(ResultReadingBonus resultReadingBonus, Response response) {
        if (resultReadingBonus.getData().getReward() > 0) {
          DialogFragment dialogFragment = PopUpRewardDialog.newInstance(resultReadingBonus.getData().getReward(), resultReadingBonus.getData().getPer());
          if (!mIsStateAlreadySaved)
            dialogFragment.show(getSupportFragmentManager(), "PopUpRewardDialog");
        }
      }

      @Override
      public void failure(RetrofitError error) {
      }
    });
  }

  /**
   * Unsubscribes before the superclass teardown, so no bus event reaches this activity after
   * destruction.
   */
  @Override
  public void onDestroy() {

    if (disposable != null && !disposable.isUnsubscribed())
      disposable.unsubscribe();

    super.onDestroy();
  }

  /**
   * Must run before initListener, which sets listeners on fab and botomNav.
   */
  private void obtainViews() {
    fab = (FloatingActionButton) findViewById(R.id.fab);
    botomNav = (BottomNavigationView) findViewById(R.id.botomNav);
    imgToolbar = (ImageView) findViewById(R.id.imgToolbar);
  }

  /**
   * Sets the flag before the superclass pause and dismisses any CookieBar, so the persistent email
   * warning does not outlive the screen.
   */
  @Override
  protected void onPause() {
    mIsStateAlreadySaved = true;
    CookieBar.dismiss(this);
    super.onPause();
  }

  /**
   * Runs in this order: clear cached entries, refresh the profile and badge, check username and
   * email, show the current tab's fragment again, then retry drafts.
   */
  @Override
  protected void onResume() {
    super.onResume();
    mIsStateAlreadySaved = false;

    // Drops these cached entries on every resume.
    Hawk.delete("dataListKoin");
    Hawk.delete("isSaveLoadRoyalty");
    Hawk.delete("isSaveLoadWithdraw");

    getMyProfile();
    getCountNotification();

    TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);

    if (tokenData != null && tokenData.getUserData() != null) {

      // A null username opens FinalizeActivity and finishes. There is no return, so the rest of
      // this method still runs in the same call.
      if (tokenData.getUserData().getUsername() == null) {
        startActivity(new Intent(this, FinalizeActivity.class));
        finish();
      }
      // Asks the server only while the stored flag is false. Once true is stored, by this check or
      // by sendEmailVerication, no further profile request is made.
      boolean isEmailVerified = Hawk.get(Constant.EMAIL_VERIFIED, false);
      if (!isEmailVerified) {
        Connection.getInstance(MainActivity.this).getAPI().getProfile(tokenData.getUserData().getUsername(), new Callback<ResultGetProfile>() {
          @Override
          public void failure(RetrofitError error) {

          }

          @Override
          public void success(ResultGetProfile resultGetProfile, Response response) {
            ProfileData data = resultGetProfile.getProfileData();
            if (data != null) {
              Author member = data.getMember();
              if (member != null) {
                boolean emailVerified = member.getEmailVerified();
                if (emailVerified) {
                  Hawk.put(Constant.EMAIL_VERIFIED, true);
                } else {
                  // The warning banner has no auto-dismiss. Its action triggers
                  // sendEmailVerication, and onPause removes it.
                  CookieBar.build(MainActivity.this)
                      .setBackgroundColor(R.color.yellow)
                      .setTitleColor(R.color.black)
                      .setMessageColor(R.color.black)
                      .setCookiePosition(Gravity.TOP)
                      .setTitle(R.string.peringatan)
                      .setMessage(R.string.email_belum_verifikasi)
                      .setEnableAutoDismiss(false)
                      .setAction(R.string.verifikasi_sekarang, () -> sendEmailVerication())
                      .setActionColor(R.color.black)
                      .show();
                }
              }
            }
          }
        });
      }
    }

    // Resets DrawerAdapter.selectedIndex to 0 only when the launching intent has
    // from=notification.
    if (getIntent().hasExtra("from") && getIntent().getExtras().getString("from").equals("notification")) {
      DrawerAdapter.selectedIndex = 0;
    }
    // Each resume replaces the container and adds a back-stack entry, even when the same fragment
    // is already shown. A selectedMenu of fab or none matches no branch.
    if (selectedMenu == R.id.home) {
      showFragment(homeFragment);
    } else if (selectedMenu == R.id.notification) {
      showFragment(wallListFragment);
    } else if (selectedMenu == R.id.library) {
      showFragment(bookTabFragment);
    } else if (selectedMenu == R.id.profile) {
      showFragment(profileSendiriNewFragment);
    }

    // Runs last so that the drafts are retried after the screen has been restored.
    restoreSavedDrafts();


  }

  /**
   * Retries drafts saved in Hawk. For the chapter draft, a new chapter under saveBookIdData comes
   * first, then a new chapter under saveBookIdChapter, then an edit of saveIdChapterEdit. A book
   * edit is sent whenever saveBookIdData exists, even if a chapter was sent too. Example:
   * saveBookIdData, saveTitleBab and saveContentBab all set sends addChapter and editBook, the
   * counter reaches 2, and later resumes skip until both requests return.
   */
  void restoreSavedDrafts(){
    // While any earlier upload is still pending, the draft is not sent again.
    if (pendingDraftRequests > 0) return;
    String saveBookIdChapter = Hawk.get("saveBookIdChapter");
    String saveBookIdData = Hawk.get("saveBookIdData");
    String saveTitleBab = Hawk.get("saveTitleBab");
    String saveContentBab = Hawk.get("saveContentBab");
    String saveCommentBab = Hawk.get("saveCommentBab");
    String savePublished = Hawk.get("savePublished");
    String saveIdChapterEdit = Hawk.get("saveIdChapterEdit");

    Log.d("responContent bab ", " "+saveContentBab+" title "+saveTitleBab);
    // A new chapter needs a book id, a title and content; the edit branch below needs only
    // saveIdChapterEdit.
    if (saveBookIdData != null && saveTitleBab != null && saveContentBab != null) {
      saveNewChapter(saveBookIdData, saveTitleBab, saveContentBab, saveCommentBab);

    } else if (saveBookIdChapter!= null && saveTitleBab != null && saveContentBab != null){
      saveNewChapter(saveBookIdChapter, saveTitleBab, saveContentBab, saveCommentBab);

    } else if (saveIdChapterEdit != null) {
      // Only the exact string "true" or "1" maps to "1"; any other value sends "0".
      if (savePublished.equals("true") || savePublished.equals("1"))
      saveChapterEdit(saveIdChapterEdit, saveTitleBab, saveContentBab, saveCommentBab, "1");
      else saveChapterEdit(saveIdChapterEdit, saveTitleBab, saveContentBab, saveCommentBab, "0");
    }


    //save the unsaved book edit
    String titleBookAdd = Hawk.get("titleBookAdd");
    // Book-edit draft fields; Hawk returns null for any key that is not stored.
    String categoryBookAdd = Hawk.get("categoryBookAdd");
    String descBookAdd = Hawk.get("descBookAdd");
    String tagsBookAdd = Hawk.get("tagsBookAdd");
    String isadultBookAdd = Hawk.get("isadultBookAdd");
    String activeCommentAdd = Hawk.get("activeCommentAdd");

    // The book draft is keyed only by saveBookIdData, the same key the chapter branch checks
    // first.
    if (saveBookIdData != null) {
      saveBookEdit(saveBookIdData, titleBookAdd,
          categoryBookAdd, descBookAdd, tagsBookAdd, isadultBookAdd, activeCommentAdd);
    }
  }

  /**
   * Shows the unread count on the badge, or hides it. Example: a count of 5 shows "5", while a
   * count of 0 or a failed request hides the badge.
   */
  public void getCountNotification() {
    Connection.getInstance(this).getAPI().getCountNotification(new Callback<ResultGetCountNotif>() {
      @Override
      public void failure(RetrofitError error) {
        txtTotalNotif.setVisibility(View.GONE);
      }

      @Override
      public void success(ResultGetCountNotif resultGetCountNotif, Response response) {
        if (resultGetCountNotif.getData().getCount() != 0) {
          txtTotalNotif.setText(String.valueOf(resultGetCountNotif.getData().getCount()));
          txtTotalNotif.setVisibility(View.VISIBLE);
        } else {
          txtTotalNotif.setVisibility(View.GONE);
        }
      }
    });

  }

  /**
   * Does not change selectedMenu, so the next resume shows the current tab's fragment again
   * instead of credit; gotoReferal behaves the same way.
   */
  public void gotoCredit() {
    showFragment(creditFragment);

  }

  public void gotoReferal() {
    showFragment(referralFragment);

  }

  /**
   * Leaves userProfile untouched when there is no token or user data.
   */
  public void getMyProfile() {
    TokenData tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
    if (tokenData != null && tokenData.getUserData() != null) {
      userProfile = tokenData.getUserData();
    }
  }

  /**
   * The bottom-nav handler updates selectedMenu after this returns, so direct callers leave it
   * unchanged; goToStoryFragment and goToWallFeed work the same way.
   */
  public void goToHomeFragment() {
    showFragment(homeFragment);

  }

  public void goToStoryFragment() {
    showFragment(bookTabFragment);

  }

  public void goToWallFeed() {
    showFragment(wallListFragment);

  }

  /**
   * Unlike the other navigation helpers, this one sets selectedMenu itself, so a deep link to the
   * profile survives onResume.
   */
  public void goToProfileFragmentNew() {
    selectedMenu = R.id.profile;
    showFragment(profileSendiriNewFragment);

  }


  /**
   * Shows the drawer's notification fragment; the toolbar keeps its previous state because
   * showFragment has no branch for this type.
   */
  public void goToNewFragment() {
    showFragment(newsNotificationDrawer);

  }

  public void goToBookTabFragment() {
    showFragment(bookTabDrawer);
  }

  /**
   * The add-book button records a navbar tracking event with the current time, the home page and
   * the add-book content. It then opens book settings, or login for guests. The notification icon
   * opens FrameLayoutAcitivity at position 2, or login for guests.
   */
  @Override
  public void onClick(View view) {
    ignoreTwiceClick(view);
    if (view == fab) {

      ArrayList<AdjustParameter> p = new ArrayList<>();
      p.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
      p.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getCurrent_page(), ScreenName.INSTANCE.getHomePage()));
      p.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getContent(), Content.INSTANCE.getAddBook()));
      RalvafenAdjustTracking track = new RalvafenAdjustTracking(p);
      track.putEventAdjustTracker(AdjustEventKey.INSTANCE.getNavbar());

      if (isLogin()) {
        startActivity(new Intent(this, SettingBookActivity.class));
      } else {
        startActivity(new Intent(this, LoginActivity.class));
      }
    } else if (view == imgToolbarNotif) {
      if (isLogin()) {
        Intent intent = new Intent(this, FrameLayoutAcitivity.class);
        intent.putExtra("pos", 2);
        startActivity(intent);
      } else {
        startActivity(new Intent(this, LoginActivity.class));
      }
    }
  }

  /**
   * The first press shows a toast and arms the flag for 2000 ms, and a second press inside that
   * window finishes the activity. Example: presses at 0 s and 1.5 s exit, while presses at 0 s and
   * 2.5 s show the toast twice. The superclass is never called, so the fragment back stack is not
   * popped.
   */
  @Override
  public void onBackPressed() {

    if (doubleBackToExitPressedOnce) {
      finish();
      return;
    }
    this.doubleBackToExitPressedOnce = true;
    Toast.makeText(this, R.string.double_back, Toast.LENGTH_SHORT).show();
    new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

  }

  /**
   * Ignores null. Otherwise it replaces the container, adds a back-stack entry and runs the
   * transaction synchronously before adjusting the toolbar widgets for the fragment type. Types
   * with no branch, such as the credit or referral fragment, keep the toolbar state left by the
   * previous fragment.
   */
  void showFragment(Fragment fragment) {
    if (fragment != null) {
      getSupportFragmentManager()
          .beginTransaction()
          .replace(R.id.container,
              fragment)
          .addToBackStack(null)
          .commit();
      getSupportFragmentManager().executePendingTransactions();

      if (fragment instanceof HomeFragment) {
        rlCobaPremium.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.VISIBLE);
        txtToolbar.setVisibility(View.GONE);
        imgToolbar.setImageResource(R.drawable.ic_search_gray);
        imgToolbar.setVisibility(View.VISIBLE);
        imgToolbarNotif.setImageResource(R.drawable.ic_notifikasi);
        imgToolbarNotif.setVisibility(View.VISIBLE);

        // The listener is set again each time home is shown. It records a try-premium tracking
        // event and opens FrameLayoutAcitivity at position 7.
        rlCobaPremium.setOnClickListener(view -> {
          ArrayList<AdjustParameter> p = new ArrayList<>();
          p.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getDatetime(), DateTime.Companion.getDateTimeNow()));
          p.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getCurrent_page(), ScreenName.INSTANCE.getHomePage()));
          p.add(new AdjustParameter(AdjustParemeterKey.INSTANCE.getContent(), Content.INSTANCE.getTryPremium()));
          RalvafenAdjustTracking track = new RalvafenAdjustTracking(p);
          track.putEventAdjustTracker(AdjustEventKey.INSTANCE.getNavbar());

          Intent intent = new Intent(getApplicationContext(), FrameLayoutAcitivity.class);
          intent.putExtra("pos", 7);
          startActivity(intent);
        });


      } else if (fragment instanceof BookTabFragment) {
        mToolbar.setVisibility(View.VISIBLE);
        imgToolbarNotif.setImageResource(R.drawable.ic_notifikasi);
        imgToolbarNotif.setVisibility(View.VISIBLE);

        imgToolbar.setImageResource(R.drawable.ic_search_gray);
        imgToolbar.setVisibility(View.VISIBLE);
        rlCobaPremium.setVisibility(View.GONE);

        toolbarImage.setVisibility(View.GONE);
        txtToolbar.setVisibility(View.VISIBLE);
        txtToolbar.setText(R.string.book_list);

      } else if (fragment instanceof ProfileSendiriNewFragment) {
        rlCobaPremium.setVisibility(View.GONE);
        mToolbar.setVisibility(View.GONE);
        imgToolbar.setVisibility(View.GONE);
        toolbarImage.setVisibility(View.GONE);
        imgToolbarNotif.setVisibility(View.GONE);

      } else if (fragment instanceof WallListFragment) {
        mToolbar.setVisibility(View.VISIBLE);
        rlCobaPremium.setVisibility(View.GONE);
        toolbarImage.setVisibility(View.GONE);
        // Formats the wall title with an empty name.
        txtToolbar.setText(String.format(getResources().getString(R.string.wall_n), ""));
        txtToolbar.setVisibility(View.VISIBLE);
        imgToolbarNotif.setImageResource(R.drawable.ic_notifikasi);
        imgToolbarNotif.setVisibility(View.VISIBLE);
        imgToolbar.setImageResource(R.drawable.ic_search_gray);
        imgToolbar.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Uploads the saved book-edit draft with the published value "1". The tags are split on commas,
   * so "a,b" becomes [a, b], which means tags must be non-null. Success deletes every book-draft
   * key, including saveBookIdData. Failure only decrements the counter, leaving the draft for the
   * next resume.
   */
  void saveBookEdit(String idBook, String title, String category, String desc, String tags, String isadult, String activecomment){

    ArrayList<String> mTags = new ArrayList<>();
    Collections.addAll(mTags, tags.split(","));
    pendingDraftRequests++;

    Connection.onConnectionAudio.getInstance(this).getAPI().editBook(idBook, title, category,
            desc, mTags, isadult, "1", activecomment, new Callback<ResultAddBook>() {
              @Override
              public void success(ResultAddBook resultAddBook, Response response) {
                pendingDraftRequests--;
                Hawk.delete("saveBookIdData");
                Hawk.delete("titleBookAdd");
                Hawk.delete("categoryBookAdd");
                Hawk.delete("descBookAdd");
                Hawk.delete("tagsBookAdd");
                Hawk.delete("isadultBookAdd");
                Hawk.delete("activeCommentAdd");
              }

              @Override
              public void failure(RetrofitError error) {
                pendingDraftRequests--;
              }
            });
  }

  /**
   * Uploads a saved chapter as new. Success deletes the chapter keys plus saveBookIdData, which is
   * also the key for the book-edit draft. Failure keeps every key for another try on the next
   * resume.
   */
  void saveNewChapter(String idBook, String title, String content, String comment){

    pendingDraftRequests++;
    Connection.onConnectionAudio.getInstance(this).getAPI().addChapter(idBook,
            title, content, comment, "0","0", new Callback<ResultAddChapter>() {
              @Override
              public void success(ResultAddChapter resultAddChapter, Response response) {
                pendingDraftRequests--;
                Hawk.delete("saveBookIdDataEdit");
                Hawk.delete("saveBookIdData");
                Hawk.delete("saveTitleBab");
                Hawk.delete("saveContentBab");
                Hawk.delete("saveCommentBab");
              }

              @Override
              public void failure(RetrofitError error) {
                pendingDraftRequests--;
              }
            });
  }

  /**
   * Uploads an edit of an existing chapter, with published set to "1" or "0" by the caller.
   * Success clears the edit keys along with the shared chapter and book-id keys. Failure keeps
   * every key for another try on the next resume.
   */
  void saveChapterEdit(String idChapter, String title, String content, String comment, String published){

    pendingDraftRequests++;
    Connection.onConnectionAudio.getInstance(this).getAPI().editChapter(idChapter,
            title, content, comment, published,"0", new Callback<ResultAddChapter>() {
              @Override
              public void success(ResultAddChapter resultAddChapter, Response response) {
                pendingDraftRequests--;
                Hawk.delete("saveIdChapterEdit");
                Hawk.delete("savePublished");
                Hawk.delete("saveBookIdDataEdit");
                Hawk.delete("saveBookIdData");
                Hawk.delete("saveTitleBab");
                Hawk.delete("saveContentBab");
                Hawk.delete("saveCommentBab");
              }

              @Override
              public void failure(RetrofitError error) {
                pendingDraftRequests--;
              }
            });
  }


}
