/*
 * Signs a user in by username and password, Facebook or Google, then routes them either to the
 * main screen or straight into a requested book chapter. Every sign-in path first needs a Firebase
 * device token and device ID, fetched in onCreate, because each token request sends both. A
 * successful token response is persisted with Hawk and announced over the application's RxBus. If
 * the launching intent carried both bookId and chapterId, the book detail is loaded, the chapter
 * detail is fetched, and DetailChapterChaceActivity opens in audio or reading mode. Google results
 * come back through onActivityResult, and Facebook results come through the registered callback
 * manager.
 */
package co.ralvafen.stark.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.DrawerAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.Book;
import co.ralvafen.stark.model.Chapter;
import co.ralvafen.stark.model.ResultGetBookDetail;
import co.ralvafen.stark.model.ResultGetToken;
import co.ralvafen.stark.model.modelbookaudiostory.ChapterDetailNew;
import co.ralvafen.stark.model.modeldetailchapternew.ResponseDetailNew;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.detailchapter.DetailChapterChaceActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.EventRefresh;
import co.ralvafen.stark.util.RxBus;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.adjust.sdk.Adjust;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.List;

import org.aviran.cookiebar2.CookieBar;
import org.parceler.Parcels;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as its own listener for button clicks, Facebook login callbacks and GoogleApiClient
 * connection events, so each of those results is handled by a method of this class.
 */
public class LoginActivity extends BaseActvitiy implements GoogleApiClient.OnConnectionFailedListener,
        FacebookCallback<LoginResult>, View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks {
    private static final String TAG = "LoginActivity";
    /**
     * These three request codes (100, 101 and 102) must stay distinct, because onActivityResult
     * chooses its branch by comparing against them.
     */
    int requestCodeGoogleSignIn = 100;
    int requestCodeGoogleSignedInAccount = 102;
    int requestCodeRegister = 101;
    private CallbackManager mCallbackManager;

    private ProgressDialog dialog;
    private TextView forgot, register;
    private EditText usernameInput, password;
    private Button login;
    private RxBus rxBus;
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Both stay null until fetchDeviceToken succeeds; every login path checks deviceToken before
     * sending a token request.
     */
    private String deviceToken, deviceId;
    /**
     * Set only by getDetailChapterNew, just before intentTo reads it.
     */
    ChapterDetailNew chapterDetail = null ;
    private Book book = null;
    Typeface typeface;
    /**
     * Filled from the book detail response and passed on as ACCESS_LEVEL to the chapter screen.
     */
    private String accessLevel = null;
    /**
     * True only when the launching intent carried isAudio equal to "y"; it selects the branch in
     * intentTo.
     */
    private boolean isAudio = false;
    @BindView(R.id.rlFacebook)
    RelativeLayout rlFacebook;
    @BindView(R.id.checkBoxPass)
    CheckBox checkBoxPass;
    @BindView(R.id.rlGoogle)
    RelativeLayout rlGoogle;
    /**
     * Starts as the launching intent's chapterId extra, which getBook treats as a 1-based chapter
     * number, then is overwritten with the real chapter ID from the chapter list.
     */
    private String chapterId = null ;
    private String bookId = null ;
    /**
     * Loads the book and its chapter list, converts the 1-based chapterNumber into a list index
     * and continues to getDetailChapterNew. chapterNumber must parse as an integer; for example,
     * "3" selects index 2.
     */
    private void getBook(String bookId,String chapterNumber){
        Connection.getInstance(this).getAPI().getBookDetail(bookId, "1", new Callback<ResultGetBookDetail>() {
            @Override
            public void success(ResultGetBookDetail resultGetBookDetail, Response response) {
                book = resultGetBookDetail.getBookDetailData().getData().getBookDetail();
                List<Chapter> chapterList = resultGetBookDetail.getBookDetailData().getData().getChapterList();
                // get index chapter
                int getIndexChapter = Integer.parseInt(chapterNumber) - 1;
                // An out-of-range number, such as "0" or anything above the list size, falls back
                // to the book's own screen instead of a chapter.
                if (getIndexChapter < 0 || getIndexChapter >= chapterList.size()) {
                    Intent intent = new Intent(getApplicationContext(), BookActivity.class);
                    intent.putExtra("ARG_BOOK_URL", bookId);
                    // Derives a display title from the book slug, so "the-lost-city" becomes "the
                    // lost city".
                    intent.putExtra("ARG_BOOK_TITLE", bookId.replace("-", " "));
                    startActivity(intent);
                    finish();
                    return;
                }
                chapterId = chapterList.get(getIndexChapter).getChapterId();
                accessLevel = resultGetBookDetail.getBookDetailData().getData().getBookAccessLevel();
                // Uses the ID reported in the book detail rather than the bookId argument when
                // fetching the chapter.
                getDetailChapterNew(book.getBookId(),chapterId);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the activity stays open with only a toast, so the user remains signed
                // in on the login screen.
                Toast.makeText(LoginActivity.this, R.string.something_wrong, Toast.LENGTH_LONG).show();
            }
        });
    }
    @BindView(R.id.tvValidEmail)
    TextView tvValidEmail;
    @BindView(R.id.tvValidPassword)
    TextView tvValidPassword;
    /**
     * Second step of the deep-link chain: it fetches the chapter detail through the audio
     * connection and, on success, opens the chapter screen.
     */
    private void getDetailChapterNew(String bookId, String chapterId) {
        Connection.onConnectionAudio.getInstance(LoginActivity.this).getAPI().getDetailChapterNew(bookId, chapterId, new Callback<ResponseDetailNew>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void success(ResponseDetailNew responseDetailNew, Response response) {
                chapterDetail = responseDetailNew.getData().getData().getChapterDetail();
                intentTo(isAudio);
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(LoginActivity.this, R.string.something_wrong, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Handles results from the Task-based Google API (request code 102). If the device token is
     * not ready yet, it starts fetching it instead of logging in, and the user must sign in again
     * afterwards.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);

            if (account != null) {
                if (deviceToken != null)
                    loginWithGoogle(account.getIdToken());
                else
                    fetchDeviceToken();
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode() + " " + e.getMessage());
            Toast.makeText(LoginActivity.this, R.string.something_wrong, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Both modes pass the wrapped book, the chapter detail, the access level and the chapter ID.
     * Audio mode adds the audio payload, and reading mode adds detail="read". The login screen
     * then finishes so Back does not return to it.
     */
    private void intentTo(boolean isAudio){
        Intent intent = new Intent(this, DetailChapterChaceActivity.class);
        if (isAudio){
            intent.putExtra("ARG_AUDIO", chapterDetail.getAudio());
            intent.putExtra("ARG_BOOK", Parcels.wrap(this.book));
            intent.putExtra("CHAPTER_DETAIL_OBJECT", chapterDetail);
            intent.putExtra("ACCESS_LEVEL",accessLevel);
            intent.putExtra("ARG_CHAPTER_ID",chapterId);
        }else{
            intent.putExtra("ARG_BOOK", Parcels.wrap(this.book));
            intent.putExtra("detail", "read");
            intent.putExtra("CHAPTER_DETAIL_OBJECT", chapterDetail);
            intent.putExtra("ACCESS_LEVEL",accessLevel);
            intent.putExtra("ARG_CHAPTER_ID",chapterId);
        }
        startActivity(intent);
        finish();
    }
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Assumes the layout provides a toolbar; without one, getSupportActionBar depends on the
        // theme's own action bar.
        getSupportActionBar().setTitle(R.string.login_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Receives results for Facebook, both Google sign-in flows and registration.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to the Facebook callback manager first is what lets LoginManager deliver
        // onSuccess, onError or onCancel to this activity.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);

        // Request code 100 comes from the legacy Auth.GoogleSignInApi intent started in onClick.
        if (requestCode == requestCodeGoogleSignIn) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        } else if (requestCode == requestCodeRegister) {
            if (resultCode == RESULT_OK) {
                // A successful registration only refreshes subscribers and shows a green top
                // banner for 5000 ms; it does not sign the user in.
                rxBus.send(new EventRefresh().setValue(true));

                CookieBar.build(this)
                        .setBackgroundColor(R.color.green)
                        .setTitleColor(R.color.white)
                        .setMessageColor(R.color.white)
                        .setCookiePosition(Gravity.TOP)
                        .setTitle(R.string.register_title)
                        .setMessage(R.string.register_success)
                        .setDuration(5000)
                        .show();
            }
        } else if (requestCode == requestCodeGoogleSignedInAccount) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    /**
     * Dispatches by comparing the clicked view against the stored view references.
     */
    @Override
    public void onClick(View view) {
        if (view == login) {
            String username = usernameInput.getText().toString();
            String passwordText = password.getText().toString();
            // Validation checks only for empty fields, and only one error label is shown at a
            // time, with the email label checked first.
            if (username.isEmpty()){
                tvValidEmail.setVisibility(View.VISIBLE);
            }else if (passwordText.isEmpty()){
                tvValidPassword.setVisibility(View.VISIBLE);
            }else{
                // Without a device token the tap only starts fetching the token, so the user has
                // to tap again once the buttons are re-enabled.
                if (deviceToken != null)
                    loginWithUsername(usernameInput.getText().toString(), password.getText().toString());
                else
                    fetchDeviceToken();
                // The password field is cleared in both cases, including when only the token fetch
                // was started.
                password.setText("");
            }

        } else if (view == rlFacebook) {
            // Requests the profile and email read permissions; the outcome arrives through
            // mCallbackManager in onActivityResult.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else if (view == rlGoogle) {
            // Signing out first makes Google show the account chooser instead of silently reusing
            // the last account. If signOut throws IllegalStateException, the exception is only
            // printed so the sign-in intent still launches.
            try {
                Auth.GoogleSignInApi.signOut(mGoogleApiClient);

            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            }
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, requestCodeGoogleSignIn);
        } else if (view == forgot) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (view == register) {
            startActivityForResult(new Intent(this, RegisterActivity.class), requestCodeRegister);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * With enableAutoManage, GoogleApiClient reports unresolved connection errors here; they are
     * only logged.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnectionFailed: " + connectionResult);
    }

    static {
        // Lets AppCompat load vector drawables from resources, such as the checkbox icons set at
        // runtime.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the Facebook callback before any login can start, so no result is missed.
        initFacebookCallback();
        setContentView(R.layout.activity_login);
        // Binding must come before the bound views (rlFacebook, rlGoogle, checkBoxPass and the
        // validation labels) are used below.
        ButterKnife.bind(LoginActivity.this);
        setUpToolbar();
        setUpGoogleSignIn();
        // Assumes the Application is RalvafenApplication; the cast throws otherwise.
        rxBus = ((RalvafenApplication) getApplication()).getRxBus();

        forgot = (TextView) findViewById(R.id.forgot);
        register = (TextView) findViewById(R.id.register);
        usernameInput = (EditText) findViewById(R.id.tvUsername);
        password = (EditText) findViewById(R.id.password);
        login = (Button) findViewById(R.id.login);

        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forgot.setOnClickListener(this);
        rlFacebook.setOnClickListener(this);
        rlGoogle.setOnClickListener(this);

        Intent i = getIntent();
        // Any value other than "y" makes this a reading request, and an absent extra leaves
        // isAudio false.
        String isAudioExtra = i.getStringExtra("isAudio");
        if (isAudioExtra != null)
            isAudio = isAudioExtra.equals("y");
        // Both extras must be present to open a chapter after login; notChapter sends the user to
        // MainActivity if either is missing.
        chapterId = i.getStringExtra("chapterId");
        bookId = i.getStringExtra("bookId");

        // Starts the token fetch at once so it is usually ready before the user submits.
        fetchDeviceToken();

        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the error label as soon as the field has text, but deleting back to empty
                // does not show it again.
                if (s.length() > 0){
                    tvValidEmail.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0){
                    tvValidPassword.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // An unchecked box masks the password, and a checked box shows it as plain text.
        checkBoxPass.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked){
                checkBoxPass.setButtonDrawable(R.drawable.ic_password_hide);
                // Changing the input type resets the typeface and cursor, so the font and cursor
                // position are restored right after. Loading fonts from resources with getFont
                // needs API 26 (O).
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                password.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    Typeface typeface = getResources().getFont(R.font.montserrat_light);
                    password.setTypeface(typeface);
                }
                // Keeps the cursor at the end of the text after the input type change.
                password.setSelection(password.getText().length());
            }else{
                checkBoxPass.setButtonDrawable(R.drawable.ic_password_show);
                password.setInputType(InputType.TYPE_CLASS_TEXT);
                password.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    typeface = getResources().getFont(R.font.montserrat_light);
                    password.setTypeface(typeface);
                }
                password.setSelection(password.getText().length());
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onError(FacebookException error) {
        Toast.makeText(LoginActivity.this, R.string.something_wrong, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause and resume below to the Adjust SDK for its session tracking.
        Adjust.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Adjust.onResume();
    }

    /**
     * Facebook success callback; like the other paths, it only sends the login when a device token
     * is already available.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        if (deviceToken != null)
            loginWithFacebook(loginResult.getAccessToken().getToken());
        else
            fetchDeviceToken();
    }

    /**
     * Builds a Google client that requests email scope, an ID token and a server auth code. The ID
     * token is what loginWithGoogle sends to the backend.
     */
    void setUpGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("email"))
                .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", false)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and routes failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Exchanges a Google ID token for an app token. On status 200 it stores the session and routes
     * onward; any other status shows the server's description.
     */
    void loginWithGoogle(String googleToken) {
        dialogLoading().show();
        Log.e("grant_type", Constant.GRANT_TYPE_GOOGLE);
        Log.e("client_id", "android");
        Log.e("no_encrypt","1");

        // Passes the literal "android" as client ID and "1" in the fourth slot. The username,
        // password and Facebook slots stay null while the Google token fills its slot.
        Connection.getInstance(this).getAPI().getToken(
                Constant.GRANT_TYPE_GOOGLE,
                "android",
                getResources().getString(R.string.client_secret),
                "1",
                null,
                null,
                googleToken,
                null,
                null,
                deviceId,
                deviceToken,
                new Callback<ResultGetToken>() {
                    @Override
                    public void success(ResultGetToken token, Response response) {
                        // A response with no status is treated as a generic failure.
                        if (token.getStatus() != null) {
                            if (token.getStatus().getCode() == 200) {
                                Hawk.put(Constant.KEY_GRANT_TYPE_DATA, Constant.GRANT_TYPE_GOOGLE);
                                Hawk.put(Constant.KEY_TOKEN_DATA, token.getData());
                                Hawk.put("member_id", token.getData().getUserData().getId());
                                Hawk.put(Constant.KEY_DEVICE_ID, deviceId);
                                Hawk.put(Constant.KEY_DEVICE_TOKEN, deviceToken);

                                Toast.makeText(LoginActivity.this, String.format(getString(R.string.welcome_n), token.getData().getUserData().getName()), Toast.LENGTH_LONG).show();
                                dialogLoading().dismiss();
                                DrawerAdapter.selectedIndex = Constant.SELECTED_INDEX_HOME;
                                rxBus.send(new EventRefresh().setValue(true));
                                // Without a requested chapter, the main screen replaces the whole
                                // task; otherwise the book and chapter load chain opens the
                                // chapter screen.
                                if (notChapter(bookId,chapterId)){
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    // NEW_TASK together with CLEAR_TASK removes the login screen
                                    // and everything under it from the back stack.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    // chapterId still holds the chapter number from the intent at
                                    // this point; getBook replaces it with the real ID.
                                    getBook(bookId, chapterId) ;
                                }
                            } else {
                                dialogLoading().dismiss();
                                Toast.makeText(LoginActivity.this, token.getStatus().getDescription(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            dialogLoading().dismiss();
                            Toast.makeText(LoginActivity.this, getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastErrorLogin(getApplicationContext(), error);
                    }
                });
    }

    /**
     * Must run before any Facebook login so that LoginManager results reach onSuccess, onError and
     * onCancel.
     */
    void initFacebookCallback() {
        mCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(mCallbackManager, this);
    }

    @Override
    public void onCancel() {

    }

    /**
     * Handles the legacy Auth API result (request code 100). Unlike the Task overload, it calls
     * loginWithGoogle without checking the device token.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();

            if (acct != null) {
                // A successful result with a null account does nothing, with no message.
                loginWithGoogle(acct.getIdToken());
            }
        } else {
            Log.d("DEBUG", result.getStatus().toString() + " " + result.isSuccess());
            Toast.makeText(LoginActivity.this, R.string.something_wrong, Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Fetches the Firebase instance ID and token and stores them in deviceId and deviceToken. On
     * success it enables the three login controls; on failure it leaves both values null and only
     * logs.
     */
    void fetchDeviceToken() {
        // Loading starts here and is hidden on both success and failure.
        loading();
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("SignIn", "getInstanceId failed", task.getException());
                            hideLoading();
                            return;
                        }

                        hideLoading();

                        deviceToken = task.getResult().getToken();
                        deviceId = task.getResult().getId();

                        login.setEnabled(true);
                        rlFacebook.setEnabled(true);
                        rlGoogle.setEnabled(true);
                    }
                });


    }

    /**
     * Password login using the member grant type and the app's client ID. On status 200 it stores
     * the same session keys as the other paths, plus the username and password, and logs an Adjust
     * LOGIN event.
     */
    void loginWithUsername(String username, String password) {
        dialogLoading().show();

        Connection.getInstance(this).getAPI().getToken(
                Constant.GRANT_TYPE_MEMBER,
                getString(R.string.client_id),
                getResources().getString(R.string.client_secret),
                "1",
                username,
                password,
                null,
                null,
                null,
                deviceId,
                deviceToken,
                new Callback<ResultGetToken>() {
                    @Override
                    public void success(ResultGetToken resultGetToken, Response response) {
                        // Only code 200 counts as success; any other code shows the status
                        // description and keeps the user on this screen.
                        if (resultGetToken.getStatus().getCode() == 200) {

                            Hawk.put(Constant.KEY_GRANT_TYPE_DATA, Constant.GRANT_TYPE_MEMBER);
                            Hawk.put("member_id", resultGetToken.getData().getUserData().getId());
                            Hawk.put(Constant.KEY_TOKEN_DATA, resultGetToken.getData());
                            Hawk.put(Constant.KEY_USERNAME, username);
                            Hawk.put(Constant.KEY_PASSWORD, password);
                            Hawk.put(Constant.KEY_DEVICE_ID, deviceId);
                            Hawk.put(Constant.KEY_DEVICE_TOKEN, deviceToken);

                            //AdJust tracking
                            new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.LOGIN);

                            Toast.makeText(LoginActivity.this, String.format(getString(R.string.welcome_n), resultGetToken.getData().getUserData().getName()), Toast.LENGTH_LONG).show();
                            dialogLoading().dismiss();
                            DrawerAdapter.selectedIndex = Constant.SELECTED_INDEX_HOME;
                            rxBus.send(new EventRefresh().setValue(true));
                            // Routing starts before the JSON copy below is stored, but both happen
                            // in the same callback.
                            if (notChapter(bookId,chapterId)){
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }else {
                                getBook(bookId, chapterId) ;
                            }
                            // Also keeps a JSON copy of the token data under SAVE_OBJECT_DATA in
                            // addition to the object stored under KEY_TOKEN_DATA.
                            Gson gson = new Gson();
                            Hawk.put("SAVE_OBJECT_DATA",gson.toJson(resultGetToken.getData()));
                            Log.d("responDatauser"," " + gson.toJson(resultGetToken.getData()));
                        } else {
                            dialogLoading().dismiss();
                            Toast.makeText(LoginActivity.this, resultGetToken.getStatus().getDescription(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastErrorLogin(getApplicationContext(), error);
                    }
                });
    }

    /**
     * Exchanges a Facebook access token for an app token with the Facebook grant type. It sends an
     * empty string in the fourth slot, where the other logins send "1".
     */
    void loginWithFacebook(String fbToken) {
        dialogLoading().show();

        Connection.getInstance(this).getAPI().getToken(
                Constant.GRANT_TYPE_FACEBOOK,
                getString(R.string.client_id),
                getResources().getString(R.string.client_secret),
                "",
                null,
                null,
                null,
                fbToken,
                null,
                deviceId,
                deviceToken,
                new Callback<ResultGetToken>() {
                    @Override
                    public void success(ResultGetToken token, Response response) {
                        // The success handling matches Google's, without the null-status check and
                        // without an Adjust event.
                        if (token.getStatus().getCode() == 200) {
                            Hawk.put(Constant.KEY_GRANT_TYPE_DATA, Constant.GRANT_TYPE_FACEBOOK);
                            Hawk.put(Constant.KEY_TOKEN_DATA, token.getData());
                            Hawk.put("member_id", token.getData().getUserData().getId());
                            Hawk.put(Constant.KEY_DEVICE_ID, deviceId);
                            Hawk.put(Constant.KEY_DEVICE_TOKEN, deviceToken);

                            Toast.makeText(LoginActivity.this, String.format(getString(R.string.welcome_n), token.getData().getUserData().getName()), Toast.LENGTH_LONG).show();
                            dialogLoading().dismiss();
                            DrawerAdapter.selectedIndex = Constant.SELECTED_INDEX_HOME;
                            rxBus.send(new EventRefresh().setValue(true));
                            if (notChapter(bookId,chapterId)){
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }else {
                                getBook(bookId, chapterId) ;
                            }
                        } else {
                            dialogLoading().dismiss();
                            Toast.makeText(LoginActivity.this, token.getStatus().getDescription(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        dialogLoading().dismiss();
                        Utils.toastErrorLogin(getApplicationContext(), error);
                    }
                });
    }
    /**
     * Returns true when either the book or the chapter is missing, meaning there is no chapter to
     * open after login.
     */
    private boolean notChapter(String book_id, String chapter_id){
        return book_id == null || chapter_id == null;
    }
}
