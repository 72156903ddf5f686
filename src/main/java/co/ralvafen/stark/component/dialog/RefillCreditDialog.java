/*
 * Runs a dialog-styled purchase screen where the user picks a payment method and a top-up amount,
 * then pays by a route chosen from the method's code name. onCreate wires the views and listeners
 * and ends by calling getTopUpPrice. That request's success installs a spinner listener, which
 * writes choosePaymentMethod, choosedTopupDenom and the price strings; the list click listener and
 * submitTopUp read these same fields. submitTopUp either posts the purchase and finishes with
 * RESULT_OK plus extras for the caller, or opens PaymentActivity for result (request codes 1 and
 * 2) or a bank list screen. onActivityResult then decides from PaymentActivity's reply whether
 * this screen closes and what it returns.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TopUpPriceAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.PaymentMethod;
import co.ralvafen.stark.model.ResultDoTopup;
import co.ralvafen.stark.model.ResultPostTopUp;
import co.ralvafen.stark.model.ResultTopup;
import co.ralvafen.stark.model.TopUp;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.CustomeWebView;
import co.ralvafen.stark.ui.activity.PaymentActivity;
import co.ralvafen.stark.ui.activity.RalvafenApplication;
import co.ralvafen.stark.ui.activity.paymentmethod.ListBankVirtualAccountActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shown as a full-width, wrap-height window with no title bar. Results go back to whoever started
 * it, through setResult before finish.
 */
public class RefillCreditDialog extends BaseActvitiy {

    /**
     * Holds the operator spinner. It is shown for the "pulse" method and hidden for the three
     * phone-number methods. It is bound by ButterKnife, unlike most views here, which are looked
     * up with findViewById in onCreate.
     */
    @BindView(R.id.llSpinner)
    RelativeLayout llSpinner;

    /**
     * Holds the toString of the PaymentMethod chosen in the spinner. It is set on every selection
     * and only logged.
     */
    String selectedPaymentLabel;
    private RecyclerView mRecyclerView;
    private TopUpPriceAdapter mAdapter;
    private ProgressBar loading;
    private ProgressBar loadingTopup;
    private TextView tvDiskon;
    private Button btnBuy;
    private Spinner spinner;
    private Spinner operatorSpinner;
    private LinearLayout llPhone;
    private RelativeLayout rlVoucher;
    private EditText etPhone;
    private EditText etVoucher;
    /**
     * Stays null until the spinner reports its first selection, which needs a successful
     * getTopUpPrice. Until then submitTopUp returns at once, so tapping Buy does nothing.
     */
    private PaymentMethod choosePaymentMethod;
    /**
     * Id of the chosen denomination. Each method change resets it to an empty string, then sets it
     * to the first denomination's id if the method has any. A list click overwrites it.
     */
    private String choosedTopupDenom;
    private TextView tvTotal;
    private ProgressBar progressCircular;
    /**
     * The next four strings are filled only from the first denomination when a method is selected.
     * List clicks change choosedTopupDenom and tvTotal but leave these four as they were.
     */
    private String txtDiskonHarga;
    private String txtHarga;
    private String txtSaldoKoin;
    /**
     * Passed as the last argument to the application's appsFlayerTrackPayment calls after a
     * successful request.
     */
    private String textKoin;
    /**
     * Starts at the value of operator_codes[0], the spinner's first entry, so it agrees with the
     * spinner before any selection event arrives.
     */
    private Integer chooseOperatorCode = 51010; //default telkomsel

    /**
     * TopUpPriceAdapter calls this with a row position, which indexes the adapter's current list.
     * It rewrites the total label, and submitTopUp later compares that label with
     * empty_total_price to tell whether an amount was picked.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            List<TopUp> topupDenoms = mAdapter.getList();
            TopUp topUp = topupDenoms.get(position);
            tvTotal.setText(String.format(getString(R.string.total_price),
                    TopUpPriceAdapter.toRupiah("Rp",
                            topUp.getTopUpPrice(), false)));
            choosedTopupDenom = topUp.getId();
        }
    };

    /**
     * Scrolled to the bottom when the user accepts the terms prompt raised by the Buy button.
     */
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Swaps the price list and the discount label against the list spinner. getTopUpPrice calls it
     * with false in both of its callbacks.
     */
    private void setLoading(Boolean loading) {
        if (loading) {
            this.mRecyclerView.setVisibility(View.GONE);
            this.tvDiskon.setVisibility(View.GONE);
            this.loading.setVisibility(View.VISIBLE);
        } else {
            this.mRecyclerView.setVisibility(View.VISIBLE);
            this.tvDiskon.setVisibility(View.VISIBLE);
            this.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the Buy button while a transfer request or a topUpGopay request is in flight, which
     * stops a second tap from starting a duplicate request. Both callbacks of those requests call
     * it with false.
     */
    private void setLoadingTopup(Boolean loadingTopup) {
        if (loadingTopup) {
            this.btnBuy.setVisibility(View.GONE);
            this.loadingTopup.setVisibility(View.VISIBLE);
        } else {
            this.btnBuy.setVisibility(View.VISIBLE);
            this.loadingTopup.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the payment methods with their denominations and fills the method spinner. All later
     * state comes from the selection listener installed here. Android normally reports the
     * spinner's initial position once the adapter is laid out, so the first method's amounts show
     * up without user action.
     */
    void getTopUpPrice() {

        Connection.getInstance(this).getAPI().getTopUps(new Callback<ResultTopup>() {
            @Override
            public void success(final ResultTopup result, Response response) {
                // The loading indicator is hidden before the null checks, so it does not stay on
                // when the server sends no data.
                setLoading(false);
                if (result.getData() == null) return;
                if (result.getData().getPaymentMethods() == null) return;

                // ArrayAdapter draws each PaymentMethod with its toString. Spinner positions
                // therefore line up with indexes in the same list.
                ArrayAdapter adapter = new ArrayAdapter(RefillCreditDialog.this, R.layout.simple_spinner_item, result.getData().getPaymentMethods());
                spinner.setAdapter(adapter);

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        selectedPaymentLabel = parent.getSelectedItem().toString();
                        Log.d("responString", " " + selectedPaymentLabel);
                        // The list comes from the final result captured by the outer callback, so
                        // position indexes exactly the list the spinner shows.
                        ArrayList<PaymentMethod> listPaymentMethod = result.getData().getPaymentMethods();
                        if (listPaymentMethod == null) return;

                        choosePaymentMethod = listPaymentMethod.get(position);

                        // Visibility rules: "pulse" shows the phone row and the operator spinner.
                        // The three phone-number code names show the phone row and field but hide
                        // the operator spinner. Any other code name hides the whole phone row.
                        if (choosePaymentMethod.getCodeName().equals("pulse")) {
                            llPhone.setVisibility(View.VISIBLE);
                            llSpinner.setVisibility(View.VISIBLE);
                        } else if (choosePaymentMethod.getCodeName().equals("ovo") || choosePaymentMethod.getCodeName().equals("linkaja") || choosePaymentMethod.getCodeName().equals("dana")) {
                            llPhone.setVisibility(View.VISIBLE);
                            etPhone.setVisibility(View.VISIBLE);
                            llSpinner.setVisibility(View.GONE);
                        } else {
                            llPhone.setVisibility(View.GONE);
                        }

                        // A voucher method swaps the total and discount labels for the voucher
                        // code field and relabels the button. All other methods restore the price
                        // display.
                        if (choosePaymentMethod.getCodeName().equals("voucher")) {
                            tvTotal.setVisibility(View.GONE);
                            tvDiskon.setVisibility(View.GONE);
                            rlVoucher.setVisibility(View.VISIBLE);
                            btnBuy.setText(R.string.tukar);
                        } else {
                            rlVoucher.setVisibility(View.GONE);
                            tvTotal.setVisibility(View.VISIBLE);
                            tvDiskon.setVisibility(View.VISIBLE);
                            btnBuy.setText(R.string.beli_sekarang);
                        }
                        List<TopUp> topUps = choosePaymentMethod.getTopupDenoms();
                        // Resetting before the loop means a method with a null or empty
                        // denomination list leaves the empty total label and an empty id. The
                        // transfer branch and the topUpGopay branch of submitTopUp read that state
                        // as "nothing chosen".
                        tvTotal.setText(R.string.empty_total_price);
                        choosedTopupDenom = "";
                        if (topUps == null) return;
                        if (topUps.size() > 0) {
                            // Checked flags are rewritten on every selection, because the TopUp
                            // objects belong to the one captured result and keep any flags from an
                            // earlier visit to this method. Index 0 becomes the default choice and
                            // feeds the total label and the four price strings.
                            for (int x = 0; x < topUps.size(); x++) {
                                if (x == 0) {
                                    topUps.get(x).setChecked(true);
                                    tvTotal.setText(String.format(getString(R.string.total_price),
                                            TopUpPriceAdapter.toRupiah("Rp",
                                                    topUps.get(x).getTopUpPrice(), false)));
                                    choosedTopupDenom = topUps.get(x).getId();

                                    txtHarga = "Harga (" + topUps.get(x).getTopUpDenom() + ")";
                                    // Uses the same price as txtDiskonHarga and tvTotal, but with
                                    // true as the last argument to toRupiah instead of false.
                                    txtSaldoKoin = TopUpPriceAdapter.toRupiah("Rp",
                                            topUps.get(x).getTopUpPrice(), true);

                                    txtDiskonHarga = " - " + TopUpPriceAdapter.toRupiah("Rp",
                                            topUps.get(x).getTopUpPrice(), false);

                                    textKoin = topUps.get(x).getTopUpDenom();

                                } else {
                                    topUps.get(x).setChecked(false);
                                }
                            }
                        }
                        // The whole list is replaced, so notifyDataSetChanged redraws every row
                        // for the newly chosen method.
                        mAdapter.setList(topUps);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            // On failure the spinner keeps no adapter, so choosePaymentMethod stays null and the
            // Buy button has no effect.
            @Override
            public void failure(RetrofitError error) {
                setLoading(false);
                Utils.toastError(RefillCreditDialog.this, error);
            }
        });
    }

    /**
     * Only RESULT_OK is acted on. Request code 1 (transfer payment) finishes when the integer
     * extra "VALUE" is non-zero; a missing extra reads as 0 and keeps the screen open. Request
     * code 2 (from topUpGopay) keeps the screen open on "Pending" or any unmatched status. It
     * finishes without setting a result on "Error", and finishes with RESULT_OK and STATUS
     * "Succes" when that exact string comes back.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // STATUS is read up front but is only consulted for request code 2.
            String result = data.getStringExtra("STATUS");
            if (requestCode == 1) {
                int value = data.getIntExtra("VALUE", 0);
                if (value != 0)
                    finish();
            } else if (requestCode == 2 && result != null && !result.equals("Pending")) {
                if (result.equals("Error")) {
                    finish();
                } else if (result.equals("Succes")) {
                    Intent intent = new Intent();
                    intent.putExtra("STATUS", "Succes");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * Paired by index with operators. The operator spinner's position indexes this array, so a new
     * operator needs entries at the same position in both arrays.
     */
    private Integer[] operator_codes = {
        51010, // telkomsel
        51001, // indosat
        51089, // three
        51008  // xl
    };

    private String[] operators = {
        "Telkomsel",
        "Indosat",
        "Tri",
        "XL"
    };

    /**
     * Order matters here. The window feature comes before setContentView, the views and adapter
     * exist before any listener can fire, and getTopUpPrice runs last, so its callbacks find every
     * view initialised.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before content is set; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_refill_credit);
        ButterKnife.bind(this);
        // Set after the content view, so the dialog-themed window spans the screen width and grows
        // only to fit its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_price);
        tvDiskon = findViewById(R.id.tv_diskon);
        tvTotal = findViewById(R.id.tv_total);
        TextView tvInfo = findViewById(R.id.tv_info);

        loading = findViewById(R.id.loading);
        loadingTopup = findViewById(R.id.loadingTopup);
        btnBuy = findViewById(R.id.btn_buy);
        spinner = findViewById(R.id.spinner);
        operatorSpinner = findViewById(R.id.spinnerOp);
        CheckBox cb = findViewById(R.id.checkbox);
        llPhone = findViewById(R.id.ll_phone);
        rlVoucher = findViewById(R.id.rl_voucher);
        etPhone = findViewById(R.id.et_phone);
        etVoucher = findViewById(R.id.et_voucher);

        progressCircular = findViewById(R.id.progress_circular);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty. The spinner selection listener later supplies the list of the chosen
        // method.
        mAdapter = new TopUpPriceAdapter(new ArrayList(), this);
        mAdapter.setListener(listener);
        mRecyclerView.setAdapter(mAdapter);

        // Both sections start hidden, and the first method selection decides which one appears.
        llPhone.setVisibility(View.GONE);
        rlVoucher.setVisibility(View.GONE);

        // Tapping the terms phrase opens CustomeWebView, passing the terms page address under the
        // Constant.URL key.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), CustomeWebView.class);
                intent.putExtra(Constant.URL, "https://www.publisher.example/tnc");
                startActivity(intent);
            }
        };

        // Builds one sentence from three spans; only the middle phrase is colored and clickable.
        // The color span on that phrase uses the trimmed length, so its trailing space stays
        // uncolored, while the click span covers the full text including the space.
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String text1 = "Dengan ini saya menyetujui ";
        SpannableString ss1 = new SpannableString(text1);
        ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text1.length(), 0);
        ssb.append(ss1);

        String text2 = "syarat dan ketentuan ";
        SpannableString ss2 = new SpannableString(text2);
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cyan)), 0, text2.trim().length(), 0);
        ss2.setSpan(clickableSpan, 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss2);

        String text3 = "yang berlaku";
        SpannableString ss3 = new SpannableString(text3);
        ss3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text3.trim().length(), 0);
        ssb.append(ss3);

        tvInfo.setText(ssb);
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        btnBuy.setEnabled(true);
        // A purchase starts only when the terms checkbox is ticked. Otherwise a prompt appears;
        // its OK button ticks the box and scrolls down but does not submit, so the user must tap
        // Buy again.
        btnBuy.setOnClickListener(v -> {
            if (cb.isChecked()) {
                submitTopUp();
            } else {
                dialogShow("Anda harus menyetujui Syarat dan Ketentuan terlebih dahulu")
                        .setPositiveButton("Ok", (dialog, which) -> {
                            dialog.dismiss();
                            cb.setFocusable(true);
                            cb.setFocusableInTouchMode(true);
                            scrollView.fullScroll(View.FOCUS_DOWN);
                            cb.setChecked(true);
                        })
                        .show();
            }
        });

        // Shows the operator labels; the selection listener below maps the chosen position to its
        // code in operator_codes.
        ArrayAdapter adapter = new ArrayAdapter(RefillCreditDialog.this,
                R.layout.simple_spinner_item,
                operators);
        operatorSpinner.setAdapter(adapter);

        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                chooseOperatorCode = operator_codes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // a leading zero is dropped here; it is prefixed again on submit
                if (i2 == 1) {
                    String text = charSequence.toString();
                    // i2 is the count of characters just inserted. Typing a single 0 into an empty
                    // field gives count 1 and text "0", so the field is cleared. Typing 0 after an
                    // 8 gives "80" and is kept. The setText call fires this watcher again with a
                    // count of 0, so it does not loop.
                    if (text.equals("0")) {
                        etPhone.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Called last so every view and listener the callbacks touch already exists.
        getTopUpPrice();
    }

    /**
     * Dispatches on the chosen method's code name. Each direct-post branch disables Buy and shows
     * progressCircular while waiting, and restores both in success and in failure. On success, the
     * screen finishes only for status code 200 with data present; otherwise it stays open with no
     * message.
     */
    void submitTopUp() {
        if (choosePaymentMethod == null) return;
        switch (choosePaymentMethod.getCodeName()) {
            case "transfer":
                // Total text equal to the empty placeholder means no amount was chosen, because
                // the spinner listener writes the placeholder whenever a method has no
                // denominations.
                if (!tvTotal.getText().toString().equals(getString(R.string.empty_total_price))) {
                    topUpTransfer(choosedTopupDenom);
                } else
                    Toast.makeText(RefillCreditDialog.this, "Masukkan pilihanmu", Toast.LENGTH_SHORT).show();
                break;

            case "gopay":
                if (!tvTotal.getText().toString().equals(getString(R.string.empty_total_price))) {
                    // The tracking event is sent before the request, so it is recorded even when
                    // the request later fails.
                    ArrayList<AdjustParameter> adjustParamaters = new ArrayList<>();
                    adjustParamaters.add(new AdjustParameter("payment_method", "gopay"));
                    adjustParamaters.add(new AdjustParameter("amount", tvTotal.getText().toString()));

                    RalvafenAdjustTracking ralvafenAdjustTracking = new RalvafenAdjustTracking(adjustParamaters);
                    ralvafenAdjustTracking.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

                    topUpGopay(choosedTopupDenom);
                    Log.d("responTopup ", " " + choosedTopupDenom + choosePaymentMethod);
                } else {
                    Toast.makeText(RefillCreditDialog.this, "Masukkan pilihanmu", Toast.LENGTH_SHORT).show();
                }
                break;

            case "voucher":
                // No phone or amount check is made here; the request carries only the method id
                // and the typed voucher code.
                progressCircular.setVisibility(View.VISIBLE);
                btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.semi_cyan));
                btnBuy.setEnabled(false);

                Connection.getInstance(this).getAPI().postTopUpVoucher(choosePaymentMethod.getId(),
                        etVoucher.getText().toString(), new Callback<ResultPostTopUp>() {
                            @Override
                            public void success(ResultPostTopUp resultPostTopUp, Response response) {
                                progressCircular.setVisibility(View.GONE);
                                btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                btnBuy.setEnabled(true);

                                if (resultPostTopUp.getStatus() != null && resultPostTopUp.getStatus().getCode() == 200 && resultPostTopUp.getData() != null) {
                                    Intent intent = new Intent();
                                    // The result description takes precedence over payment
                                    // instructions for the "content" extra; the "code" extra is
                                    // added only for a non-empty payment code.
                                    if (resultPostTopUp.getData().getResult_desc() != null) intent.putExtra("content",
                                            resultPostTopUp.getData().getResult_desc());
                                    else if (resultPostTopUp.getData().getPayInstructions() != null)
                                        intent.putExtra("content",
                                                resultPostTopUp.getData().getPayInstructions());
                                    if (resultPostTopUp.getData().getProfile() != null &&
                                            !TextUtils.isEmpty(resultPostTopUp.getData().getProfile().getPaymentCode())) {
                                        intent.putExtra("code", resultPostTopUp.getData().getProfile().getPaymentCode());
                                    }
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                btnBuy.setEnabled(true);
                                progressCircular.setVisibility(View.GONE);
                                btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                Utils.toastError(RefillCreditDialog.this, error);
                            }
                        });
                break;
            case "ovo":
                // Tracking happens before the phone number is validated, so an event is sent even
                // when the number is rejected.
                ArrayList<AdjustParameter> adjustParamaters = new ArrayList<>();
                adjustParamaters.add(new AdjustParameter("payment_method", "ovo"));
                adjustParamaters.add(new AdjustParameter("amount", tvTotal.getText().toString()));

                RalvafenAdjustTracking ralvafenAdjustTracking = new RalvafenAdjustTracking(adjustParamaters);
                ralvafenAdjustTracking.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

                String onlyDigitOvo = etPhone.getText().toString();
                String dialNumberOvo = "0";
                // Worked example: field "81234567" gives onlyDigitOvo "081234567" (9 characters),
                // and dialNumberOvo "0081234567" is sent. The length check counts the added zero,
                // so 7 typed digits give 8 and pass, while 6 fail.
                onlyDigitOvo = "0" + onlyDigitOvo;
                dialNumberOvo = dialNumberOvo + onlyDigitOvo;
                if (onlyDigitOvo.trim().length() >= 8) {
                    progressCircular.setVisibility(View.VISIBLE);
                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.semi_cyan));
                    btnBuy.setEnabled(false);

                    // The request carries the method id, the prefixed number, the code name and
                    // the chosen denomination id.
                    Connection.getInstance(RefillCreditDialog.this).getAPI().postTopupNew(choosePaymentMethod.getId(),
                            dialNumberOvo, choosePaymentMethod.getCodeName(), choosedTopupDenom, new Callback<ResultPostTopUp>() {
                                @Override
                                public void success(ResultPostTopUp resultPostTopUp, Response response) {
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                    btnBuy.setEnabled(true);

                                    if (resultPostTopUp.getStatus() != null && resultPostTopUp.getStatus().getCode() == 200 && resultPostTopUp.getData() != null) {
                                        Intent intent = new Intent();
                                        if (resultPostTopUp.getData().getPayInstructions() != null) {
                                            intent.putExtra("content",
                                                    resultPostTopUp.getData().getPayInstructions());
                                        }

                                        // Requires the application object to be a
                                        // RalvafenApplication; the cast throws otherwise.
                                        RalvafenApplication ralvafenApplication = (RalvafenApplication) getApplicationContext();
                                        ralvafenApplication.appsFlayerTrackPayment("payment ovo", tvTotal.getText().toString(), textKoin);

                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    btnBuy.setEnabled(true);
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                    Utils.toastError(RefillCreditDialog.this, error);
                                }
                            });
                } else {
                    etPhone.setError("Nomer harus diisi minimal 8 angka");
                }
                break;

            case "dana":
                // Same number building and length rule as the previous phone branch. The
                // 9-character example there applies here unchanged.
                ArrayList<AdjustParameter> adjustParamater = new ArrayList<>();
                adjustParamater.add(new AdjustParameter("payment_method", "dana"));
                adjustParamater.add(new AdjustParameter("amount", tvTotal.getText().toString()));

                RalvafenAdjustTracking ralvafenAdjustTrackingDana = new RalvafenAdjustTracking(adjustParamater);
                ralvafenAdjustTrackingDana.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);


                String onlyDigitDana = etPhone.getText().toString();
                String dialNumberDana = "0";
                onlyDigitDana = "0" + onlyDigitDana;
                dialNumberDana = dialNumberDana + onlyDigitDana;
                if (onlyDigitDana.trim().length() >= 8) {
                    progressCircular.setVisibility(View.VISIBLE);
                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.semi_cyan));
                    btnBuy.setEnabled(false);

                    Connection.getInstance(RefillCreditDialog.this).getAPI().postTopupNew(choosePaymentMethod.getId(),
                            dialNumberDana, choosePaymentMethod.getCodeName(), choosedTopupDenom, new Callback<ResultPostTopUp>() {
                                @Override
                                public void success(ResultPostTopUp resultPostTopUp, Response response) {
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                    btnBuy.setEnabled(true);

                                    if (resultPostTopUp.getStatus() != null && resultPostTopUp.getStatus().getCode() == 200 && resultPostTopUp.getData() != null) {
                                        Intent intent = new Intent();
                                        if (resultPostTopUp.getData().getPayInstructions() != null) {
                                            String payinstruction = resultPostTopUp.getData().getPayInstructions();
                                            // The redirect address is passed on as "getUrl"
                                            // together with the payment instructions, so the
                                            // caller receives both.
                                            String redirectUrl = resultPostTopUp.getData().getProfile().getRedirect_url();
                                            intent.putExtra("content", payinstruction);
                                            intent.putExtra("getUrl", redirectUrl);

                                        }

                                        RalvafenApplication ralvafenApplication = (RalvafenApplication) getApplicationContext();
                                        ralvafenApplication.appsFlayerTrackPayment("payment dana", tvTotal.getText().toString(), textKoin);

                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    btnBuy.setEnabled(true);
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                    Utils.toastError(RefillCreditDialog.this, error);
                                }
                            });
                } else {
                    etPhone.setError("Nomer harus diisi minimal 8 angka");
                }
                break;

            case "linkaja":
                // Same number rule as the other phone branches. This branch sends no
                // appsFlayerTrackPayment call on success.
                ArrayList<AdjustParameter> adjustParamaterLinkAja = new ArrayList<>();
                adjustParamaterLinkAja.add(new AdjustParameter("payment_method", "linkaja"));
                adjustParamaterLinkAja.add(new AdjustParameter("amount", tvTotal.getText().toString()));

                RalvafenAdjustTracking ralvafenAdjustTrackingLinkAja = new RalvafenAdjustTracking(adjustParamaterLinkAja);
                ralvafenAdjustTrackingLinkAja.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

                String onlyDigitLinkAja = etPhone.getText().toString();
                String dialNumberLinkAja = "0";
                onlyDigitLinkAja = "0" + onlyDigitLinkAja;
                dialNumberLinkAja = dialNumberLinkAja + onlyDigitLinkAja;
                if (onlyDigitLinkAja.trim().length() >= 8) {
                    progressCircular.setVisibility(View.VISIBLE);
                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.semi_cyan));
                    btnBuy.setEnabled(false);

                    Connection.getInstance(RefillCreditDialog.this).getAPI().postTopupNew(choosePaymentMethod.getId(),
                            dialNumberLinkAja, choosePaymentMethod.getCodeName(), choosedTopupDenom, new Callback<ResultPostTopUp>() {
                                @Override
                                public void success(ResultPostTopUp resultPostTopUp, Response response) {
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                    btnBuy.setEnabled(true);

                                    if (resultPostTopUp.getStatus() != null && resultPostTopUp.getStatus().getCode() == 200 && resultPostTopUp.getData() != null) {
                                        Intent intent = new Intent();
                                        if (resultPostTopUp.getData().getPayInstructions() != null) {
                                            String payinstruction = resultPostTopUp.getData().getPayInstructions();
                                            String redirectUrl = resultPostTopUp.getData().getProfile().getRedirect_url();
                                            intent.putExtra("content", payinstruction);
                                            intent.putExtra("getUrl", redirectUrl);
                                            // The "passLinkaja" extra lets the caller tell this
                                            // route apart from the other result that also carries
                                            // content and getUrl.
                                            intent.putExtra("passLinkaja", "linkaja");
                                        }

                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    btnBuy.setEnabled(true);
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                    Utils.toastError(RefillCreditDialog.this, error);
                                }
                            });
                } else {
                    etPhone.setError("Nomer harus diisi minimal 8 angka");
                }
                break;

            case "bca_va":
                // Hands the selection and the price strings to ListBankVirtualAccountActivity.
                // startActivity is used instead of startActivityForResult, so this screen stays
                // open and learns nothing of the outcome.
                ArrayList<AdjustParameter> adjustParamaterBva = new ArrayList<>();
                adjustParamaterBva.add(new AdjustParameter("payment_method", "Bca Virtual Account"));
                adjustParamaterBva.add(new AdjustParameter("amount", tvTotal.getText().toString()));

                RalvafenAdjustTracking ralvafenAdjustTrackingBva = new RalvafenAdjustTracking(adjustParamaterBva);
                ralvafenAdjustTrackingBva.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);
                Intent bvaIntent = new Intent(getApplicationContext(), ListBankVirtualAccountActivity.class);
                // The PaymentMethod object is put into the Intent, which Android accepts only for
                // Serializable or Parcelable values.
                bvaIntent.putExtra("body_paymentmethod", choosePaymentMethod);
                bvaIntent.putExtra("chooseTopup", choosedTopupDenom);
                bvaIntent.putExtra("intenFrom", "detailchapter");
                bvaIntent.putExtra("tvTotal", tvTotal.getText().toString());
                bvaIntent.putExtra("tvDiskonHarga", txtDiskonHarga);
                bvaIntent.putExtra("tvTotalSaldo", txtSaldoKoin);
                bvaIntent.putExtra("txtHargaKoin", txtHarga);
                startActivity(bvaIntent);
                break;

            default:
                // Handles "pulse" and any code name not matched above. It reads the phone field
                // even for methods whose phone row the spinner listener hid.
                String onlyDigits = etPhone.getText().toString();
                onlyDigits = "0" + onlyDigits;
                progressCircular.setVisibility(View.VISIBLE);
                btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.semi_cyan));
                btnBuy.setEnabled(false);

                // Counted after the zero is prefixed, so 7 typed digits reach the 8-character
                // minimum.
                int lengthofNumberPhone = onlyDigits.trim().length();
                // The spinner's label decides which branch runs below. Both branches send the same
                // postTopUp arguments, including chooseOperatorCode from the same spinner.
                String operatorName = operatorSpinner.getSelectedItem().toString();
                Log.d("responSpinner", " " + operatorName);

                if (lengthofNumberPhone >= 8) {
                    progressCircular.setVisibility(View.VISIBLE);
                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.semi_cyan));
                    btnBuy.setEnabled(false);

                    // Telkomsel number
                    if (operatorName.equalsIgnoreCase("Telkomsel")) {
                        Connection.getInstance(RefillCreditDialog.this).getAPI().postTopUp(choosePaymentMethod.getId(),
                                onlyDigits, chooseOperatorCode, choosedTopupDenom, new Callback<ResultPostTopUp>() {
                                    @Override
                                    public void success(ResultPostTopUp resultPostTopUp, Response response) {
                                        progressCircular.setVisibility(View.GONE);
                                        btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                        btnBuy.setEnabled(true);

                                        if (resultPostTopUp.getStatus() != null && resultPostTopUp.getStatus().getCode() == 200 && resultPostTopUp.getData() != null) {
                                            Intent intent = new Intent();
                                            // The result description takes precedence over payment
                                            // instructions for the "content" extra.
                                            if (resultPostTopUp.getData().getResult_desc() != null) {
                                                intent.putExtra("content", resultPostTopUp.getData().getResult_desc());
                                            } else if (resultPostTopUp.getData().getPayInstructions() != null) {
                                                intent.putExtra("content", resultPostTopUp.getData().getPayInstructions());
                                            }
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        btnBuy.setEnabled(true);
                                        progressCircular.setVisibility(View.GONE);
                                        btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                        Utils.toastError(RefillCreditDialog.this, error);
                                    }
                                });
                    } else {
                        // number of another operator
                        Connection.getInstance(RefillCreditDialog.this).getAPI().postTopUp(choosePaymentMethod.getId(),
                                onlyDigits, chooseOperatorCode, choosedTopupDenom, new Callback<ResultPostTopUp>() {
                                    @Override
                                    public void success(ResultPostTopUp resultPostTopUp, Response response) {
                                        progressCircular.setVisibility(View.GONE);
                                        btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                        btnBuy.setEnabled(true);

                                        if (resultPostTopUp.getStatus() != null && resultPostTopUp.getStatus().getCode() == 200 && resultPostTopUp.getData() != null) {
                                            Intent intent = new Intent();
                                            if (resultPostTopUp.getData().getResult_desc() != null) {
                                                intent.putExtra("content",
                                                        resultPostTopUp.getData().getResult_desc());
                                            } else if (resultPostTopUp.getData().getPayInstructions() != null) {
                                                intent.putExtra("content",
                                                        resultPostTopUp.getData().getPayInstructions());
                                            }
                                            // Unlike the branch above, this one also returns a
                                            // non-empty payment code as the "code" extra.
                                            if (resultPostTopUp.getData().getProfile() != null &&
                                                    !TextUtils.isEmpty(resultPostTopUp.getData().getProfile().getPaymentCode())) {
                                                intent.putExtra("code",
                                                        resultPostTopUp.getData().getProfile().getPaymentCode());
                                            }
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                        btnBuy.setEnabled(true);
                                        progressCircular.setVisibility(View.GONE);
                                        btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                                        Utils.toastError(RefillCreditDialog.this, error);
                                    }
                                });
                    }
                } else {
                    // On a short number the error is shown and focus moves back to the phone
                    // field. The progress and button state set at the start of this branch are
                    // then undone.
                    etPhone.setError("Nomer harus diisi minimal 8 angka");
                    etPhone.clearFocus();
                    etPhone.requestFocus();
                    progressCircular.setVisibility(View.GONE);
                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditDialog.this, R.color.white));
                    btnBuy.setEnabled(true);
                }
        }
    }

    /**
     * Posts the denomination id, then opens PaymentActivity with the returned snap token under
     * "ARG_CREDITID". Request code 1 routes the reply to the first branch of onActivityResult.
     */
    void topUpTransfer(String denom) {
        setLoadingTopup(true);
        Connection.getInstance(RefillCreditDialog.this).getAPI().doTopUp(denom, new Callback<ResultDoTopup>() {
            @Override
            public void success(ResultDoTopup topup, Response response) {
                setLoadingTopup(false);
                Intent intent = new Intent(RefillCreditDialog.this,
                        PaymentActivity.class);
                intent.putExtra("ARG_CREDITID", topup.getDoTopUp().getSnapToken());
                startActivityForResult(intent, 1);
                // Tracking runs after the payment screen starts; it reads the total label, and
                // textKoin comes from the first denomination of the selected method.
                RalvafenApplication ralvafenApplication = (RalvafenApplication) getApplicationContext();
                ralvafenApplication.appsFlayerTrackPayment("payment transfer", tvTotal.getText().toString(), textKoin);
            }

            @Override
            public void failure(RetrofitError error) {
                setLoadingTopup(false);
                Utils.toastError(RefillCreditDialog.this, error);
            }
        });
    }

    /**
     * Works like topUpTransfer, but it adds the method name to the request and uses request code
     * 2. That request code makes onActivityResult read the STATUS string instead of the VALUE
     * extra.
     */
    void topUpGopay(String denom) {
        setLoadingTopup(true);
        Connection.getInstance(RefillCreditDialog.this).getAPI().doTopUpGopay(denom, "gopay", new Callback<ResultDoTopup>() {
            @Override
            public void success(ResultDoTopup topup, Response response) {
                setLoadingTopup(false);
                Intent intent = new Intent(RefillCreditDialog.this,
                        PaymentActivity.class);
                intent.putExtra("ARG_CREDITID", topup.getDoTopUp().getSnapToken());
                startActivityForResult(intent, 2);
                RalvafenApplication ralvafenApplication = (RalvafenApplication) getApplicationContext();
                ralvafenApplication.appsFlayerTrackPayment("payment gopay", tvTotal.getText().toString(), textKoin);
            }

            @Override
            public void failure(RetrofitError error) {
                setLoadingTopup(false);
                Utils.toastError(RefillCreditDialog.this, error);
            }
        });
    }

}
