/*
 * Collects bank payout details and a royalty amount for a withdrawal, checks them as the user
 * types, and sends them to the server. onCreate binds the views and builds one text-change stream
 * per checked field, each driving its own alert label. It then combines those streams with an
 * empty-field check into one validity flag that drives the withdraw button. The button also needs
 * withdrawConfig from loadWithdrawData and a real bank from the spinner, so the validity observer,
 * the spinner listener and the load callback share allFieldsValid, idBank and withdrawConfig. A
 * successful submit opens a verification screen for a result, and a returned VALUE of 1 closes
 * this screen.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.ralvafen.stark.R;
import co.ralvafen.stark.component.dialog.WithdrawVerificationDialog;
import co.ralvafen.stark.model.Bank;
import co.ralvafen.stark.model.ResultGetWithdrawData;
import co.ralvafen.stark.model.ResultWithdrawData;
import co.ralvafen.stark.model.WithdrawConfig;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Utils;

import com.jakewharton.rxbinding.widget.RxTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Observer;

public class WithdrawActivity extends AppCompatActivity {

    private final String TAG = WithdrawActivity.class.getSimpleName();
    /**
     * Stays null until loadWithdrawData succeeds. Both button checks require it to be non-null, so
     * the button stays disabled until the server config arrives. The royalty check uses a minimum
     * of 0 while it is null.
     */
    private WithdrawConfig withdrawConfig = null;

    private EditText etAccountOwner, etAccountNumber, etAccountBranch, etPhone, etNpwp, etRoyalty;
    private Spinner spinBank;
    private Button btnWithdraw;
    private ProgressBar loadingSpin, loadingWithdraw;
    /**
     * Each stream emits true when its field's alert should show, meaning text is present but
     * breaks the rule. For owner, number, phone and NPWP, empty text emits false here; empty
     * owner, number and phone are caught by the empty check in observeFormValidity instead.
     */
    private Observable<Boolean> accountOwnerStream;
    private Observable<Boolean> accountNumberStream;
    private Observable<Boolean> phoneStream;
    private Observable<Boolean> npwpStream;
    private Observable<Boolean> royaltyStream;
    private TextView tvAccountOwnerAlert, tvAccountNumberAlert, tvRoyaltyAlert, tvPhoneAlert, tvNpwpAlert;
    /**
     * An empty string means no bank is chosen. The placeholder spinner entry carries this empty
     * id.
     */
    private String idBank = "";
    /**
     * Starts false. The validity observer writes it, and the spinner listener reads it, because a
     * bank change emits no text.
     */
    private Boolean allFieldsValid = false;

    /**
     * Uses the layout toolbar as the action bar when it is present. It then sets the title and
     * shows the up arrow, which onOptionsItemSelected treats as close.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(R.string.withdraw_ralvafen_royalty);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1){
                int value = data.getIntExtra("VALUE", 0);
                if (value == 1){
                finish();
                }
            }
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android refuses window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_withdraw);
        setUpToolbar();

        loadingSpin = (ProgressBar) findViewById(R.id.loading_spin);
        loadingWithdraw = (ProgressBar) findViewById(R.id.loading_withdraw);

        spinBank = (Spinner) findViewById(R.id.spin_bank);
        etAccountOwner = (EditText) findViewById(R.id.et_accountOwner);
        etAccountNumber = (EditText) findViewById(R.id.et_accountNumber);
        etAccountBranch = (EditText) findViewById(R.id.et_accountBranch);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etNpwp = (EditText) findViewById(R.id.et_npwp);
        etRoyalty = (EditText) findViewById(R.id.et_royalty);
        btnWithdraw = (Button) findViewById(R.id.btn_withdraw);

        TextView tvBankAlert = (TextView) findViewById(R.id.tv_bankAlert);
        tvAccountOwnerAlert = (TextView) findViewById(R.id.tv_acountOwnerAlert);
        tvAccountNumberAlert = (TextView) findViewById(R.id.tv_accountNumberAlert);
        TextView tvAccountBranchNumberAlert = (TextView) findViewById(R.id.tv_accountBranchNumber);
        tvPhoneAlert = (TextView) findViewById(R.id.tv_phoneAlert);
        tvNpwpAlert = (TextView) findViewById(R.id.tv_npwpAlert);
        tvRoyaltyAlert = (TextView) findViewById(R.id.tv_royaltyAlert);
        tvRoyaltyAlert = (TextView) findViewById(R.id.tv_royaltyAlert);

        // The button starts disabled and waits for the validity stream and a bank selection to
        // enable it.
        setButtonEnable(false);
        etAccountBranch.setHint(Html.fromHtml(getResources().getString(R.string.account_branch)));
        etRoyalty.setHint(Html.fromHtml(getResources().getString(R.string.ralvafen_royalty)));

        // The watch methods must run before observeFormValidity, which combines the stream fields
        // they assign. If it ran first, those fields would still be null.
        watchAccountOwner();
        watchAccountNumber();
        watchPhone();
        watchNpwp();
        watchRoyalty();
        observeFormValidity();
        // Runs after every stream is subscribed, so the royalty text re-emitted in its success
        // callback reaches both royalty observers.
        loadWithdrawData();
        btnWithdraw.setOnClickListener(view -> {
            submitWithdraw();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets the drawable and the enabled state together, so a gray button is disabled and a blue
     * one is enabled.
     */
    public void setButtonEnable(Boolean enable) {
        if (enable) {
            btnWithdraw.setBackgroundResource(R.drawable.blue_curve_bg);
            btnWithdraw.setEnabled(true);
        } else {

            btnWithdraw.setBackgroundResource(R.drawable.gray_curved_bg);
            btnWithdraw.setEnabled(false);
        }
    }

    /**
     * The empty check is true when any of owner, number, branch, phone or royalty is blank. NPWP
     * is not part of it, so an empty NPWP passes. The branch has no length rule, only this check.
     */
    void observeFormValidity() {
        //form combined stream
        Observable<Boolean> invalidFields = Observable.combineLatest(
                RxTextView.textChanges(etAccountOwner).map(text -> TextUtils.isEmpty(text)),
                RxTextView.textChanges(etAccountNumber).map(text -> TextUtils.isEmpty(text)),
                RxTextView.textChanges(etAccountBranch).map(text -> TextUtils.isEmpty(text)),
                RxTextView.textChanges(etPhone).map(text -> TextUtils.isEmpty(text)),
                RxTextView.textChanges(etRoyalty).map(text -> TextUtils.isEmpty(text)),
                (emptyAccountOwner, emptyAccountNumber, emptyAccountBranchNumber, emptyPhone, emptyRoyalty) ->
                        (emptyAccountOwner || emptyAccountNumber || emptyAccountBranchNumber || emptyPhone ||
                                emptyRoyalty));

        // Emits true only when every field passes. It combines
        // the per-field alert streams with the empty-field check. combineLatest waits for one
        // value from each source; textChanges supplies the current text at once, so a first value
        // arrives immediately.
        Observable<Boolean> allFieldsValidStream = Observable.combineLatest(
                accountOwnerStream, accountNumberStream, phoneStream, npwpStream, royaltyStream, invalidFields,
                (aShowNameMinimalAlert, aShowAccountNumberAlert, aShowPhoneAlert, aShowNpwpAlert, aShowRoyaltyAlert,
                        aInvalidFields) -> (!aShowNameMinimalAlert && !aShowAccountNumberAlert && !aShowPhoneAlert &&
                              !aShowNpwpAlert && !aShowRoyaltyAlert && !aInvalidFields));

        // Example: owner "Ann", number "12345", a filled branch, phone "081234567", NPWP empty and
        // a royalty at or above the minimum. This gives five false alert flags and a false empty
        // check, so true is emitted.
        allFieldsValidStream.subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                Log.d("rx", "All field valid stream completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("rx", e.getMessage());
            }

            @Override
            public void onNext(Boolean noInvalidFields) {
                Log.d("invalidFieldsStream", String.valueOf(noInvalidFields));
                // This holds the latest all-fields-valid result (true means
                // every check passed). The bank spinner listener reuses it for its own button
                // decision.
                allFieldsValid = noInvalidFields;
                // Valid fields alone are not enough. With the placeholder bank selected or the
                // config still missing, this still passes false.
                setButtonEnable(withdrawConfig != null && !TextUtils.isEmpty(idBank) && noInvalidFields);
            }
        });
    }

    void loadWithdrawData(){
        // Hides the spinner behind a progress bar until the bank request answers.
        setBankLoading(true);
            Connection.getInstance(this).getAPI().getWithdraw(new Callback<ResultGetWithdrawData>() {
                @Override
                public void success(ResultGetWithdrawData resultGetWithdrawData, Response response) {
                    setBankLoading(false);
                    // The placeholder with an empty id goes in at position 0, so real banks start
                    // at position 1. Selecting the placeholder sets idBank to empty, which keeps
                    // the button disabled.
                    resultGetWithdrawData.getData().getBanks().add(0, new Bank("", "Pilih Bank"));
                    ArrayAdapter<Bank> bankToSpinner = new ArrayAdapter<Bank>(
                            WithdrawActivity.this,android.R.layout.simple_spinner_item,
                            resultGetWithdrawData.getData().getBanks());
                    bankToSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinBank.setAdapter(bankToSpinner);
                    spinBank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Reads the Bank back from the adapter and stores its id. The button
                            // is then recomputed from the cached allFieldsValid, because changing
                            // the bank emits no text and would not reach the combined stream.
                            Bank bank = (Bank) parent.getItemAtPosition(position);
                            idBank = bank.getId();
                            setButtonEnable(withdrawConfig != null && !TextUtils.isEmpty(idBank)
                                    && allFieldsValid);
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            Log.i("Message", "Nothing is selected");
                        }
                    });
                    // Set after the adapter is attached. A royalty typed meanwhile is then
                    // re-emitted so its check uses the loaded minimum; the button stays disabled
                    // while it is null.
                    withdrawConfig = resultGetWithdrawData.getData().getWithdrawConfig();
                    if (etRoyalty.length() > 0) {
                        etRoyalty.setText(etRoyalty.getText());
                        etRoyalty.setSelection(etRoyalty.length());
                    }

                }
                @Override
                public void failure(RetrofitError error) {
                    // On failure the screen closes and the error is shown as a toast. Without
                    // withdrawConfig the button could never be enabled anyway.
                    setBankLoading(false);
                    finish();
                    Utils.toastError(WithdrawActivity.this, error);
                }
            });

    }

    /**
     * Flags a number whose trimmed text is shorter than 3 characters. For example, "12" or "  7  "
     * (trimmed to "7") shows the alert, while empty text does not.
     */
    void watchAccountNumber() {
        etAccountNumber.setHint(Html.fromHtml(getResources().getString(R.string.account_number)));
        accountNumberStream = RxTextView.textChanges(etAccountNumber)
                .map(text -> ((!TextUtils.isEmpty(text)) && (text.toString().trim().length() < 3)));

        Observer accountNumberAlertObserver = new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                Log.d("rx", "OwnerAccount stream completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("rx", e.getMessage());
            }

            @Override
            public void onNext(Boolean showAlert) {
                Log.d("passwordObserver", String.valueOf(showAlert));
                if (showAlert) {
                    tvAccountNumberAlert.setText(getString(R.string.withdraw_minimal_alert));
                    tvAccountNumberAlert.setVisibility(View.VISIBLE);
                } else {
                    tvAccountNumberAlert.setVisibility(View.GONE);
                }
            }
        };
        // textChanges attaches a separate text watcher for each subscription. This subscription
        // and the one in observeFormValidity therefore both receive every change, each starting
        // with the current text.
        accountNumberStream.subscribe(accountNumberAlertObserver);
    }

    /**
     * Same rule as the account number: non-empty text under 3 trimmed characters, such as "Al",
     * shows the alert. Whitespace alone trims to length 0 and is flagged too.
     */
    void watchAccountOwner() {
        etAccountOwner.setHint(Html.fromHtml(getResources().getString(R.string.account_owner)));
        accountOwnerStream = RxTextView.textChanges(etAccountOwner)
                .map(text -> ((!TextUtils.isEmpty(text)) && (text.toString().trim().length() < 3)));

        Observer accountOwnerAlertObserver = new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                Log.d("rx", "OwnerAccount stream completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("rx", e.getMessage());
            }

            @Override
            public void onNext(Boolean showAlert) {
                Log.d("passwordObserver", String.valueOf(showAlert));
                if (showAlert) {
                    tvAccountOwnerAlert.setText(getString(R.string.withdraw_minimal_alert));
                    tvAccountOwnerAlert.setVisibility(View.VISIBLE);
                } else {
                    tvAccountOwnerAlert.setVisibility(View.GONE);
                }
            }
        };
        accountOwnerStream.subscribe(accountOwnerAlertObserver);
    }

    /**
     * Only the trimmed length is checked, not whether the characters are digits. "08123456" (8
     * characters) shows the alert; "081234567" (9) passes.
     */
    void watchPhone() {
        etPhone.setHint(Html.fromHtml(getResources().getString(R.string.phone)));
        phoneStream = RxTextView.textChanges(etPhone)
                .map(text -> ((!TextUtils.isEmpty(text)) && (text.toString().trim().length() < 9)));

        Observer phoneAlertObserver = new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                Log.d("rx", "OwnerAccount stream completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("rx", e.getMessage());
            }

            @Override
            public void onNext(Boolean showAlert) {
                Log.d("passwordObserver", String.valueOf(showAlert));
                if (showAlert) {
                    tvPhoneAlert.setText(getString(R.string.phone_minimal_alert));
                    tvPhoneAlert.setVisibility(View.VISIBLE);
                } else {
                    tvPhoneAlert.setVisibility(View.GONE);
                }
            }
        };
        phoneStream.subscribe(phoneAlertObserver);
    }

    /**
     * Sends each field's text untrimmed, together with idBank. setWithdrawLoading hides the button
     * for the whole request, so it cannot be pressed again until a callback runs.
     */
    void submitWithdraw(){

        setWithdrawLoading(true);
            Connection.getInstance(this).getAPI().postWithadraw(idBank,
                    etAccountBranch.getText().toString(),
                    etAccountNumber.getText().toString(),
                    etAccountOwner.getText().toString(),
                    etNpwp.getText().toString(),
                    etPhone.getText().toString(),
                    etRoyalty.getText().toString(),new Callback<ResultWithdrawData>() {

                @Override
                public void success(ResultWithdrawData resultWithdrawData, Response response) {
                    setWithdrawLoading(false);

                        // The verification screen receives the hours left as text and the
                        // withdrawal id. Request code 1 is the value onActivityResult checks.
                        Intent intent = new Intent(WithdrawActivity.this, WithdrawVerificationDialog.class);
                        intent.putExtra("ARG_TIMES",
                                resultWithdrawData.getData().getTimeLeft().getHours().toString());
                        intent.putExtra("WITHDRAW_ID",resultWithdrawData.getData().getWithdrawId());
                        startActivityForResult(intent, 1);

                }

                @Override
                public void failure(RetrofitError error) {
                    // Brings the button back after a failed request. The form keeps what the user
                    // typed, so it can be resubmitted.
                    setWithdrawLoading(false);
                    Utils.toastError(WithdrawActivity.this, error);

                }
            });

    }

    /**
     * Only the trimmed length is enforced: 5 characters show the alert and 6 pass. Empty text
     * passes here and is also absent from the empty check.
     */
    void watchNpwp() {
        npwpStream = RxTextView.textChanges(etNpwp)
                .map(text -> ((!TextUtils.isEmpty(text)) && (text.toString().trim().length() < 6)));

        Observer npwpAlertObserver = new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                Log.d("rx", "OwnerAccount stream completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("rx", e.getMessage());
            }

            @Override
            public void onNext(Boolean showAlert) {
                Log.d("passwordObserver", String.valueOf(showAlert));
                if (showAlert) {
                    tvNpwpAlert.setText(getString(R.string.npwp_minimal_alert));
                    tvNpwpAlert.setVisibility(View.VISIBLE);
                } else {
                    tvNpwpAlert.setVisibility(View.GONE);
                }
            }
        };
        npwpStream.subscribe(npwpAlertObserver);
    }

    /**
     * Example with a server minimum of "50000": "20000" gives 20000 < 50000 and shows the alert,
     * while "50000" passes. Empty text counts as 0, so it fails any positive minimum but passes
     * while the minimum is still 0.
     */
    void watchRoyalty() {

        royaltyStream = RxTextView.textChanges(etRoyalty)
                .map(text -> {
                    try {
                    int royalty = (!TextUtils.isEmpty(text)) ?Integer.parseInt(text.toString().trim()) : 0;
                    // Until withdrawConfig arrives, the minimum is 0. Input that is not a plain
                    // integer, or that overflows int, makes parseInt throw; such input is flagged
                    // once withdrawConfig has loaded.
                    int royaltyMinimum = (withdrawConfig != null) ?Integer.parseInt(withdrawConfig.getWithdrawRoyaltyMinimum()) : 0;

                    return royalty < royaltyMinimum;
                    } catch (NumberFormatException e) {
                        // Also reached when the server minimum itself cannot be parsed. The result
                        // is false before the config loads and true after.
                        return withdrawConfig != null;
                    }
                });

        Observer royaltyAlertObserver = new Observer<Boolean>() {
            @Override
            public void onCompleted() {
                Log.d("rx", "OwnerAccount stream completed");
            }

            @Override
            public void onError(Throwable e) {
                Log.d("rx", e.getMessage());
            }

            @Override
            public void onNext(Boolean showAlert) {
                Log.d("passwordObserver", String.valueOf(showAlert));
                if (showAlert) {

                    // The alert shows the minimum string exactly as the server sent it, not the
                    // parsed integer.
                    tvRoyaltyAlert.setText(String.format(getString(R.string.royalty_minimal_alert),
                            withdrawConfig.getWithdrawRoyaltyMinimum()));
                    tvRoyaltyAlert.setVisibility(View.VISIBLE);
                } else {
                    tvRoyaltyAlert.setVisibility(View.GONE);
                }
            }
        };
        royaltyStream.subscribe(royaltyAlertObserver);
    }

    /**
     * Swaps the button for a progress bar while a submit runs, and back when the submit succeeds
     * or fails.
     */
    void setWithdrawLoading(boolean isLoading){
        if (isLoading){
            loadingWithdraw.setVisibility(View.VISIBLE);
            btnWithdraw.setVisibility(View.GONE);
        } else {
            loadingWithdraw.setVisibility(View.GONE);
            btnWithdraw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The same swap for the bank spinner while the bank list request is running.
     */
    void setBankLoading(boolean isLoading){
        if (isLoading){
            loadingSpin.setVisibility(View.VISIBLE);
            spinBank.setVisibility(View.GONE);
        }else {
            loadingSpin.setVisibility(View.GONE);
            spinBank.setVisibility(View.VISIBLE);
        }
    }


}
