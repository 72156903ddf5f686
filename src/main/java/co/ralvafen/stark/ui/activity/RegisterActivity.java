/*
 * Collects sign-up details, checks them and posts them to the register API, or lets the user sign
 * in with Facebook or Google instead. onCreate binds the views, some through ButterKnife and some
 * through findViewById, sets up both social logins, and sends each click on the wired views to
 * onClick, which branches on the tapped view. A successful registration shows a popup that leads
 * to LoginActivity. A successful social token exchange stores the token with Hawk, posts a refresh
 * event on the RxBus and opens MainActivity. The gender field is filled by the gender tiles, and
 * the register branch will not submit until it is set.
 */
package co.ralvafen.stark.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterDomisili;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ModelDomisili;
import co.ralvafen.stark.model.ResultGetToken;
import co.ralvafen.stark.model.ResultRegister;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.EventRefresh;
import co.ralvafen.stark.util.RxBus;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterActivity extends BaseActvitiy implements
        GoogleApiClient.OnConnectionFailedListener, FacebookCallback<LoginResult>, View.OnClickListener {

    /**
     * Created in initFacebook before the layout is set; onActivityResult hands every result to it,
     * so it must exist before any result comes back.
     */
    private CallbackManager callbackManager;
    private ProgressDialog dialog;
    private Button register, facebook, google;
    private TextView login;
    private EditText username, fullname, email, password;
    private RxBus rxBus;
    /**
     * Request code that starts the Google sign-in intent and is matched again in onActivityResult
     * to pick out its result.
     */
    int googleSignInRequestCode = 100;
    private RadioButton radioSexButton;
    private GoogleApiClient mGoogleApiClient;
    @BindView(R.id.rlWanitaJk)
    RelativeLayout rlWanitaJk;
    @BindView(R.id.rlPriaJk)
    RelativeLayout rlPriaJk;
    @BindView(R.id.txtWanitaJk)
    TextView txtWanitaJk;
    @BindView(R.id.txtPriaJk)
    TextView txtPriaJk;
    @BindView(R.id.checkBoxPass)
    CheckBox checkBoxPass;
    @BindView(R.id.tvFullname)
    TextView tvFullname;
    @BindView(R.id.tvValidUsername)
    TextView tvValidUsername;
    @BindView(R.id.tvValidEmail)
    TextView tvValidEmail;
    @BindView(R.id.tvValidPassword)
    TextView tvValidPassword;
    @BindView(R.id.tvValidGender)
    TextView tvValidGender;
    @BindView(R.id.imgFemale)
    ImageView imgJkFemale;
    @BindView(R.id.imgMale)
    ImageView imgJkMale;
    /**
     * Set true by the female tile and false by the male tile, alongside the gender string.
     */
    boolean isFemale = false;
    int retryCount = 0;
    @BindView(R.id.tvValidTglLahir)
    TextView tvValidTglLahir;
    @BindView(R.id.etTglLahir)
    EditText etTglLahir;
    /**
     * Taken from the entry chosen in the domicile dialog.
     */
    int domisiliId;
    @BindView(R.id.etDomisili)
    EditText etDomisili;
    @BindView(R.id.tvValidDomisili)
    TextView tvValidDomisili;
    /**
     * Holds the domicile dialog most recently created by popupDomisili, so the item click listener
     * can dismiss it.
     */
    Dialog domisiliDialog;
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Keeps the entries whose name contains text, ignoring case, and hands the new list to the
     * adapter. Each pass starts again from the full dataListDomisili, so deleting characters
     * widens the results again. For example, "BAN" keeps "Bandung" because both sides are
     * lower-cased. An empty text keeps every entry, because contains("") is true.
     */
    private void filter(String text, AdapterDomisili adapter, List<ModelDomisili> dataListDomisili) {

        //new array list that will hold the filtered data
        ArrayList<ModelDomisili> filterdNames = new ArrayList<>();

        //looping through existing elements
        for (ModelDomisili s : dataListDomisili) {
            //if the existing elements contains the search input
            if (s.getDomisili().toLowerCase().contains(text.toLowerCase())) {
                //adding the element to filtered list
                filterdNames.add(s);
            }
        }


        //calling a method of the adapter class and passing the filtered list
        adapter.setFilterList(filterdNames);
    }

    /**
     * Builds one ModelDomisili per entry of the array_domisili resource, in resource order, shows
     * them in the recycler and hooks the search field to filter. The progress bar is shown and
     * hidden inside the same synchronous call.
     */
    private void getListDomisili(RecyclerView recyclerView, EditText editText, ProgressBar progressBarDomisili) {
        progressBarDomisili.setVisibility(View.VISIBLE);
        List<ModelDomisili> dataListDomisili = new ArrayList<>();
        String[] array = getResources().getStringArray(R.array.array_domisili);
        for (int i = 0; i < array.length; i++) {
            ModelDomisili modelDomisili =new ModelDomisili();
            modelDomisili.setDomisili(array[i]);
            dataListDomisili.add(modelDomisili);
        }
        progressBarDomisili.setVisibility(View.GONE);

        AdapterDomisili adapter = new AdapterDomisili(this, dataListDomisili);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);


        // Only afterTextChanged does work: it filters with the field's whole current text after
        // each edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //method filter
                filter(editable.toString(), adapter, dataListDomisili);
            }
        });


        // The dialog is dismissed first, then the chosen name is copied into etDomisili. The entry
        // is read by position from the list the adapter shows, filtered or not.
        adapter.click((view, position) -> {
            domisiliDialog.dismiss();
            etDomisili.setText(adapter.getItem(position).getDomisili());
            domisiliId = adapter.getItem(position).getId();
            // Hides the keyboard raised by the search field and keeps it hidden when focus returns
            // to the form.
            hideKeyboard(editText);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        });
    }

    /**
     * Acts only on a successful result; failed or cancelled sign-ins are dropped without a
     * message. On success the Google ID token requested in initGoogleSignIn is exchanged for an
     * app token, and the toast appears before that request has finished.
     */
    private void handleSignInResult(GoogleSignInResult result) {

        if (result.isSuccess()) {
            loginWithGoogleToken(result.getSignInAccount().getIdToken());
            Toast.makeText(this, "Anda telah berhasil mendaftar", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses the loading dialog, then shows a popup that cannot be cancelled, so its button is
     * the only way out. The button starts LoginActivity in a cleared task and finishes this screen
     * with RESULT_OK. It is called from the register success callback and from
     * RegisterNewCallback.
     */
    final void popUpSuksesReg() {
        dialogLoading().dismiss();

        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.pupop_succes_reg);
        dialog.show();
        TextView txtSuccesPopup = dialog.findViewById(R.id.txtSuccesPopup);
        Button btnSuccesPopup = dialog.findViewById(R.id.btnSuccesPopup);
        txtSuccesPopup.setText("Kamu berhasil daftar akun.");
        btnSuccesPopup.setOnClickListener(view -> {
            Intent mIntent = new Intent(this, LoginActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Opens a date picker set to today and writes the chosen date into etTglLahir as dd-MM-yyyy.
     * For example, 5 March 2000 arrives as month 2, and Calendar.set also counts months from zero,
     * so it becomes "05-03-2000" with no adjustment.
     */
    private void popUpTglLahir() {
        Calendar mCalendar = Calendar.getInstance();
        final SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar newDate = Calendar.getInstance();
            newDate.set(year, month, dayOfMonth);
            etTglLahir.setText(myFormat.format(newDate.getTime()));
        },

                mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));


        dialog.show();
    }

    /**
     * Builds a new full-screen dialog on each call, fills its list through getListDomisili before
     * showing it, and stores it in domisiliDialog.
     */
    private void popupDomisili() {


        domisiliDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.layout_dialog_domisili, null);
        domisiliDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        domisiliDialog.setContentView(viewDialog);
        ProgressBar progressBar = domisiliDialog.findViewById(R.id.progressBarDomisili);

        getListDomisili(domisiliDialog.findViewById(R.id.rvDomisili), domisiliDialog.findViewById(R.id.txtSearchDomisili), progressBar);

        domisiliDialog.show();

    }


    /**
     * Installs the layout's toolbar as the action bar when one is found, then sets the title and
     * the up arrow; onOptionsItemSelected handles that arrow by finishing the activity.
     */
    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setTitle(R.string.register_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Each watcher hides the matching error label as soon as its field holds at least one
     * character. Only the register branch of onClick shows a label again, so clearing a field does
     * not bring its label back.
     */
    private void validationErorForm() {

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {


                    hideView(tvValidUsername);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    hideView(tvValidPassword);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        fullname.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    hideView(tvFullname);

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    hideView(tvValidEmail);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Every result goes to the Facebook callback manager first; only results carrying
     * googleSignInRequestCode are then parsed as a Google sign-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == googleSignInRequestCode) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * A cancelled Facebook login leaves the screen as it was.
     */
    @Override
    public void onCancel() {

    }

    /**
     * Google API connection failures reported through enableAutoManage are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Facebook login errors are ignored without a message.
     */
    @Override
    public void onError(FacebookException error) {

    }

    /**
     * Null until a gender tile is tapped; afterwards it holds Constant.GENDER_MALE or
     * Constant.GENDER_FEMALE, and a null value blocks registration.
     */
    String gender;

    /**
     * Compares the tapped view by reference with the stored fields, so only views given this
     * listener in onCreate reach a branch.
     */
    @Override
    public void onClick(View v) {

        if (v == login) {
            finish();
        } else if (v == facebook) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else if (v == google) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, googleSignInRequestCode);
        } else if (v == rlPriaJk) {
            isFemale = false;
            rlPriaJk.setBackgroundResource(R.drawable.bg_curve_line_jk_cyan);
            rlWanitaJk.setBackgroundResource(R.drawable.bg_curved_line_jk);
            txtPriaJk.setTextColor(Color.WHITE);
            txtWanitaJk.setTextColor(Color.GRAY);
            gender = Constant.GENDER_MALE;
            imgJkMale.setBackgroundResource(R.drawable.icon_male_white_baru);
            hideView(tvValidGender);
        } else if (v == rlWanitaJk) {
            // Female tile: mirrors the male branch with the female drawables and the female gender
            // constant.
            isFemale = true;
            imgJkFemale.setBackgroundResource(R.drawable.icon_female_white_baru);
            rlPriaJk.setBackgroundResource(R.drawable.bg_curved_line_jk);
            rlWanitaJk.setBackgroundResource(R.drawable.bg_curve_line_female);
            gender = Constant.GENDER_FEMALE;
            txtWanitaJk.setTextColor(Color.WHITE);
            txtPriaJk.setTextColor(Color.GRAY);
            hideView(tvValidGender);
        } else if (v == etTglLahir) {
            popUpTglLahir();
        } else if (v == etDomisili) {
            popupDomisili();
        } else {

            // The checks stop at the first failure, so each tap shows at most one error. The order
            // is empty username, fullname, email and password, then email format, then gender. For
            // example, an empty fullname together with a malformed email shows only the fullname
            // label. The format check uses the trimmed email, while registerUser receives the text
            // as typed.
            if (v == register) {

                String mUsername = this.username.getText().toString();
                String mPassword = this.password.getText().toString();
                String mFullname = this.fullname.getText().toString();
                String mEmail = this.email.getText().toString();

                if (mUsername.isEmpty()) {
                    showView(tvValidUsername);


                } else if (mFullname.isEmpty()) {
                    showView(tvFullname);


                } else if (mEmail.isEmpty()) {
                    showView(tvValidEmail);


                } else if (mPassword.isEmpty()) {
                    showView(tvValidPassword);


                } else if (!Utils.getInstance().isEmailValid(email.getText().toString().trim())) {
                    Toast.makeText(this, R.string.email_not_valid, Toast.LENGTH_LONG).show();

                } else {

                    if (gender == null) {
                        showView(tvValidGender);

                    } else {

                        // the encrypted value is not used; the plain password is sent
                        Utils.encrypt(mPassword, Utils.getEncryptionKey(mUsername).toLowerCase());
                        // The birth date and domicile fields are not part of this request.
                        registerUser(mFullname, mUsername, mEmail, mPassword, gender);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFacebook();
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setUpToolbar();


        initGoogleSignIn();
        // Keeps the soft keyboard closed when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        register = (Button) findViewById(R.id.register);
        username = (EditText) findViewById(R.id.tvUsername);
        fullname = (EditText) findViewById(R.id.fullname);
        email = (EditText) findViewById(R.id.email);
        password = (EditText) findViewById(R.id.password);
        facebook = (Button) findViewById(R.id.facebook);
        google = (Button) findViewById(R.id.google);
        login = (TextView) findViewById(R.id.login);
        RadioGroup radioSexGroup = findViewById(R.id.radio);

        // Casts the application object, so it requires the app's Application class to be
        // RalvafenApplication.
        rxBus = (((RalvafenApplication) getApplication()).getRxBus());

        facebook.setOnClickListener(this);
        google.setOnClickListener(this);
        login.setOnClickListener(this);
        register.setOnClickListener(this);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        rlPriaJk.setOnClickListener(this);
        rlWanitaJk.setOnClickListener(this);
        etTglLahir.setOnClickListener(this);
        etDomisili.setOnClickListener(this);

        // Checked shows the password as plain text and switches the icon; unchecked restores the
        // masked password input type.
        checkBoxPass.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                checkBoxPass.setButtonDrawable(R.drawable.ic_password_hide);
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                checkBoxPass.setButtonDrawable(R.drawable.ic_password_show);
                password.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        });

        // Must run after the EditText fields are assigned above, because it attaches watchers to
        // them.
        validationErorForm();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Registers this activity as the FacebookCallback, so onSuccess, onCancel and onError receive
     * the outcome of the login started from the facebook button.
     */
    void initFacebook() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    /**
     * Asks Google for the email and an ID token for server_client_id. enableAutoManage ties the
     * client to this activity's lifecycle and sends connection failures to onConnectionFailed.
     */
    void initGoogleSignIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestScopes(new Scope("email"))
                .requestIdToken(getResources().getString(R.string.server_client_id))
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Passes the Facebook access token string to the token exchange.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {

        loginWithFacebookToken(loginResult.getAccessToken().getToken());
    }

    /**
     * Shows loading and calls getToken with the Google grant type and the ID token in its Google
     * slot. The client values "android" and "1" differ from the Facebook call, which sends
     * client_id and an empty string.
     */
    void loginWithGoogleToken(String googleToken) {
        dialogLoading().show();
        Connection.getInstance(this).getAPI().getToken(Constant.GRANT_TYPE_GOOGLE, "android",
                getResources().getString(R.string.client_secret), "1", null, null, googleToken, null, null,
                null, null, socialLoginCallback(Constant.GRANT_TYPE_GOOGLE));
    }

    void loginWithFacebookToken(String fbToken) {
        dialogLoading().show();
        Connection.getInstance(this).getAPI().getToken(Constant.GRANT_TYPE_FACEBOOK, getString(R.string.client_id),
                getResources().getString(R.string.client_secret), "", null, null, null, fbToken, null,
                null, null, socialLoginCallback(Constant.GRANT_TYPE_FACEBOOK));
    }

    /**
     * Keeps the token as LoginActivity does and opens MainActivity.
     */
    Callback<ResultGetToken> socialLoginCallback(String grantType) {
        // Both outcomes dismiss the loading dialog first. On success it stores the grant type, the
        // token data and the member id in Hawk, sends the refresh event on the RxBus, and starts
        // MainActivity in a cleared task. Failures are shown through Utils.toastErrorLogin.
        return new Callback<ResultGetToken>() {
            @Override
            public void success(ResultGetToken token, Response response) {
                dialogLoading().dismiss();
                Hawk.put(Constant.KEY_GRANT_TYPE_DATA, grantType);
                Hawk.put(Constant.KEY_TOKEN_DATA, token.getData());
                Hawk.put("member_id", token.getData().getUserData().getId());
                Toast.makeText(RegisterActivity.this, String.format(getString(R.string.welcome_n), token.getData().getUserData().getName()), Toast.LENGTH_LONG).show();
                rxBus.send(new EventRefresh().setValue(true));
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastErrorLogin(getApplicationContext(), error);
            }
        };
    }


    /**
     * On success it stores the member id, records an Adjust event, empties the four form fields
     * and logs a Firebase sign-up event built from the parameter values, then shows the success
     * popup. On failure it only dismisses loading and shows a toast.
     */
    void registerUser(final String fullname, final String username, final String email, final String password, final String gender) {
        dialogLoading().show();
        Connection.getInstance(this).getAPI().register(fullname, username, email, password, gender, new Callback<ResultRegister>() {

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getApplicationContext(), error);
            }

            @Override
            public void success(ResultRegister resultRegister, Response response) {
                Hawk.put("member_id", resultRegister.getRegisterData().getMemberId());

                new RalvafenAdjustTracking().putEventAdjustTracker(AdjustToken.REGISTER);
                // The parameters share names with the EditText fields, so the fields are reached
                // through RegisterActivity.this.
                RegisterActivity.this.username.setText("");
                RegisterActivity.this.password.setText("");
                RegisterActivity.this.fullname.setText("");
                RegisterActivity.this.email.setText("");
                dialogLoading().dismiss();

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, resultRegister.getRegisterData().getMemberId());
                params.putString("username", username);
                params.putString("email", email);
                params.putString("gender", gender);
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, fullname);
                params.putString(FirebaseAnalytics.Param.METHOD, "REGISTER");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);
                popUpSuksesReg();
            }
        });

    }

    /**
     * Closes the soft keyboard attached to the window of the given field.
     */
    protected void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
