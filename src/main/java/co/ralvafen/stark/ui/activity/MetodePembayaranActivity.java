/*
 * Runs the coin top-up payment screen: it loads denominations and payment methods from the server,
 * lets the user pick one of each, and submits the purchase through a method-specific API call or
 * payment screen. getTopUpPrice fills a spinner, a two-column denomination grid and a
 * payment-method list. The shared OnItemClick listener and the spinner handler keep
 * choosedTopupDenom, textKoin and the price views in step with the selection. The buy button
 * appears only after a successful load and requires the terms checkbox before processPayment
 * branches on the method code. Results either close this screen with RESULT_OK and extras for the
 * caller, or open PaymentActivity or the virtual-account list.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import co.ralvafen.stark.ui.activity.paymentmethod.ListBankVirtualAccountActivity;
import co.ralvafen.stark.ui.activity.paymentmethod.adapter.PaymentMethodListAdapter;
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

public class MetodePembayaranActivity extends BaseActvitiy {

    @BindView(R.id.tvDiscount)
    TextView tvDiscount;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvPilihMetodePembayaran)
    TextView tvPilihMetodePembayaran;

    @BindView(R.id.rvPaymentMethod)
    RecyclerView rvPaymentMethod;

    @BindView(R.id.tvPaymentSummary)
    TextView tvPaymentSummary;

    private RecyclerView mRecyclerView;
    private TextView tvDiskon;
    private TextView tvTotal;
    private TextView tvInfo;
    public TextView tvTotalLB;
    private TextView tvTopUpSaldo;
    private TextView tvRincianHarga;
    private ProgressBar loading;
    private ProgressBar loadingTopup;
    private Spinner spinner;
    private Spinner spinnerOp;
    private Button btnBuy;
    private PaymentMethod choosePaymentMethod;
    private TopUpPriceAdapter mAdapter;
    /**
     * Operator code sent only with pulse top-ups; within this class it is assigned only here, so
     * every pulse request carries this value.
     */
    private Integer chooseOperatorCode = 51010;
    private CheckBox checkbox;
    private LinearLayout llPulsaOption, llDiskon, llPrice;
    /**
     * Denomination id passed in by the caller as the "topup_id" extra. getTopUpPrice pre-checks
     * the denomination whose id matches it and hands it to the payment-method list adapter. It is
     * null when the extra is absent, and then String.equals never matches, so nothing is
     * pre-checked.
     */
    public String choosedTopUp = "";
    /**
     * Id of the currently chosen denomination, with an empty string meaning none. It is sent by
     * the e-wallet, pulse, gopay and transfer requests and passed to the virtual-account screen;
     * the voucher request does not use it.
     */
    private String choosedTopupDenom;
    /**
     * Label of the last chosen denomination, reported with the transfer and gopay tracking calls;
     * unlike choosedTopupDenom it is not cleared when a denomination is unchecked.
     */
    private String textKoin;
    private  PaymentMethodListAdapter paymentMethodListAdapter;
    /**
     * Code name read from the payment-method list on each buy tap, such as "ovo" or "voucher";
     * processPayment compares it against fixed strings to pick a branch.
     */
    private String selectedMethod;

    @BindView(R.id.progressGetTopupPrice)
    ProgressBar progressGetTopupPrice;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Toggles the price area between a spinner and the content. INVISIBLE is used on the false
     * path so the grid and discount keep their layout space, while GONE on the true path collapses
     * them.
     */
    private void setLoading(Boolean loadingState) {
        if (loadingState) {
            mRecyclerView.setVisibility(View.GONE);
            tvDiskon.setVisibility(View.GONE);
            tvRincianHarga.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);

        } else {
            mRecyclerView.setVisibility(View.INVISIBLE);
            tvDiskon.setVisibility(View.INVISIBLE);
            tvRincianHarga.setVisibility(View.VISIBLE);
            llPrice.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the buy button for the progress bar while a gopay or transfer request is pending, so
     * it cannot be tapped again. The e-wallet, voucher and pulse paths disable the button and tint
     * its text instead.
     */
    private void setLoadingTopup(Boolean loadingState) {

        if (loadingState) {
            btnBuy.setVisibility((View.GONE));
            progressGetTopupPrice.setVisibility(View.VISIBLE);
        } else {
            btnBuy.setVisibility((View.VISIBLE));
            progressGetTopupPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the layout toolbar as the action bar when it exists, then sets the title and an up
     * arrow; tapping the up arrow is handled in onOptionsItemSelected by finishing.
     */
    private void setUpToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarr);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setTitle(R.string.topup_ralvafen_metode_pembayaran);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Shared click handler for denomination selection, given both to the grid adapter and to
     * PaymentMethodListAdapter. It turns the clicked item's checked state into the total and saldo
     * texts and the selected id.
     */
    private OnItemClick listener = new OnItemClick() {

        @Override
        public void OnClick(int pos) {

            // pos always indexes the grid adapter's list, whichever adapter fires the click, so
            // both adapters must report positions into that list.
            TopUp topup = mAdapter.getList().get(pos);

            // A checked item shows its price formatted as rupiah and records its id and label. The
            // saldo line combines both, for example "100 Coin (" followed by the formatted total
            // and ")".
            if (topup.getChecked()) {
                tvTotal.setText(String.format(getString(R.string.total_price), TopUpPriceAdapter.toRupiah("Rp. ", topup.getTopUpPrice(), false)));
                tvTopUpSaldo.setText(topup.getTopUpDenom() + " Coin (" + String.format(getString(R.string.total_price), TopUpPriceAdapter.toRupiah("Rp. ", topup.getTopUpPrice(), true)) + ")");
                choosedTopupDenom = topup.getId();
                textKoin = topup.getTopUpDenom();
            } else {
                // This placeholder total is exactly what the gopay and transfer branches of
                // processPayment test for to detect that no denomination is chosen.
                tvTotal.setText(R.string.empty_total_price);
                tvTopUpSaldo.setText(R.string.empty_total_price);
                choosedTopupDenom = "";
            }
        }
    };

    /**
     * Fetches the top-up catalogue and builds the selection UI from it. While the request runs,
     * only the progress bar is visible; the success callback reveals the sections, and the buy
     * button only when data arrived.
     */
    public void getTopUpPrice() {
        progressGetTopupPrice.setVisibility(View.VISIBLE);
        tvPilihMetodePembayaran.setVisibility(View.GONE);
        tvPaymentSummary.setVisibility(View.GONE);
        llPrice.setVisibility(View.GONE);
        // Hiding the buy button until a successful load keeps its click handler from reading
        // paymentMethodListAdapter before it is created in the success callback.
        btnBuy.setVisibility(View.GONE);
        Connection.getInstance(this).getAPI().getTopUps(new Callback<ResultTopup>() {
            @Override
            public void failure(RetrofitError error) {
                setLoading(false);
                Utils.toastError(MetodePembayaranActivity.this, error);
            }

            @Override
            public void success(final ResultTopup result, Response response) {
                progressGetTopupPrice.setVisibility(View.GONE);
                tvPilihMetodePembayaran.setVisibility(View.VISIBLE);
                tvPaymentSummary.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.VISIBLE);
                // The button depends on data being non-null, the same condition that creates
                // paymentMethodListAdapter below.
                btnBuy.setVisibility(result.getData() != null ? View.VISIBLE : View.GONE);
                if (result.getData() != null) {

                    if (result.getData().getPaymentMethods() != null) {
                        final ArrayAdapter adapter = new ArrayAdapter(MetodePembayaranActivity.this,
                                R.layout.simple_spinner_item, result.getData().getPaymentMethods());

                        spinner.setAdapter(adapter);

                        // Each spinner choice switches the denomination grid to the chosen payment
                        // method's own denominations.
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                ArrayList<PaymentMethod> list = result.getData().getPaymentMethods();

                                if (list != null) {
                                    choosePaymentMethod = list.get(i);
                                    List<TopUp> data = choosePaymentMethod.getTopupDenoms();

                                    // The previous selection is cleared first, so that after
                                    // switching methods the totals stay empty unless the
                                    // preselected id also exists in the new list.
                                    tvTotal.setText(R.string.empty_total_price);
                                    tvTopUpSaldo.setText(R.string.empty_total_price);
                                    choosedTopupDenom = "";

                                    if (data != null) {

                                        if (data.size() > 0) {

                                            // Marks only the denomination matching choosedTopUp as
                                            // checked and fills the price views from it. For
                                            // example, with ids "a" and "b" and choosedTopUp "b",
                                            // "a" is unchecked and "b" is checked and shown.
                                            // Duplicate matching ids would each be checked, and
                                            // the last one wins the texts.
                                            for (int x = 0; x < data.size(); x++) {
                                                if (data.get(x).getId().equals(choosedTopUp)) {
                                                    data.get(x).setChecked(true);

                                                    tvTotal.setText(TopUpPriceAdapter.toRupiah("Rp", data.get(x).getTopUpPrice(), false));
                                                    tvPrice.setText("Harga (" + data.get(x).getTopUpDenom() + ")");
                                                    tvTopUpSaldo.setText(TopUpPriceAdapter.toRupiah("Rp", data.get(x).getTopUpPrice(), true));
                                                    tvDiscount.setText(" - " + TopUpPriceAdapter.toRupiah("Rp", data.get(x).getTopUpPrice(), false));
                                                    choosedTopupDenom = data.get(x).getId();
                                                    textKoin = data.get(x).getTopUpDenom();
                                                } else {
                                                    data.get(x).setChecked(false);
                                                }
                                            }

                                        }

                                        // The grid adopts the chosen method's list object itself,
                                        // so the checked flags set above are what the grid renders
                                        // and what the listener reads.
                                        mAdapter.setList(data);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    adapter.notifyDataSetChanged();

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }

                    // The payment-method list is built from the same payment methods as the
                    // spinner and shares the denomination listener and the preselected id.
                    paymentMethodListAdapter = new PaymentMethodListAdapter(listener, choosedTopUp, result.getData().getPaymentMethods());
                    rvPaymentMethod.setLayoutManager(new LinearLayoutManager(MetodePembayaranActivity.this, LinearLayoutManager.VERTICAL, false));
                    rvPaymentMethod.setAdapter(paymentMethodListAdapter);
                }
            }
        });
    }

    /**
     * The payment branches, voucher included, build their own local lists instead of this field.
     */
    ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();

    /**
     * Handles results from PaymentActivity. Request code 1 comes from startTransferTopUp and 2
     * from startGopayTopUp, and only RESULT_OK is acted on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String status = data.getStringExtra("STATUS");
            // For transfer, a non-zero "VALUE" extra closes this screen; a missing extra defaults
            // to 0 and keeps it open.
            if (requestCode == 1) {
                int hasil = data.getIntExtra("VALUE", 0);
                if (hasil != 0) {
                    finish();
                }
            } else if (requestCode == 2 && status != null) {
                if (!status.equals("Pending")) {
                    if (status.equals("Error")) {
                        finish();
                    } else if (status.equals("Succes")) {
                        Intent intent = new Intent();
                        intent.putExtra("STATUS", "Succes");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_metode_pembayaran);
        // Binding comes before getTopUpPrice at the end of onCreate, because that call uses the
        // bound progressGetTopupPrice, tvPilihMetodePembayaran and tvPaymentSummary views.
        ButterKnife.bind(this);
        setUpToolbar();

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_price);
        tvDiskon = (TextView) findViewById(R.id.tv_diskon);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvTotalLB = (TextView) findViewById(R.id.tv_total_lb);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        tvTopUpSaldo = (TextView) findViewById(R.id.tv_topupsaldo);
        tvRincianHarga = (TextView) findViewById(R.id.tv_rincian_harga);
        loading = (ProgressBar) findViewById(R.id.loading);
        loadingTopup = (ProgressBar) findViewById(R.id.loadingTopup);
        btnBuy = (Button) findViewById(R.id.btn_buy);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinnerOp = (Spinner) findViewById(R.id.spinnerOp);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        llPulsaOption = (LinearLayout) findViewById(R.id.ll_pulsaoption);
        llDiskon = (LinearLayout) findViewById(R.id.ll_diskon);
        llPrice = (LinearLayout) findViewById(R.id.llPrice);
        // Read before getTopUpPrice runs, because the spinner handler and the payment-method
        // adapter both consume it.
        choosedTopUp = getIntent().getStringExtra("topup_id");

        mRecyclerView.setHasFixedSize(true);
        // Denominations are shown as a two-column grid, and the adapter starts empty until a
        // payment method is chosen in the spinner.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mAdapter = new TopUpPriceAdapter(new ArrayList<TopUp>(), this);
        mAdapter.setListener(listener);

        mRecyclerView.setAdapter(mAdapter);

        // Tapping the terms phrase opens CustomeWebView with the terms page passed under
        // Constant.URL.
        ClickableSpan tnc = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), CustomeWebView.class);
                intent.putExtra(Constant.URL, "https://www.reading-app.example/tnc");
                startActivity(intent);
            }
        };

        SpannableStringBuilder ssb = new
                SpannableStringBuilder();

        SpannableString string1 = new SpannableString("Dengan ini saya menyetujui ");
        string1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, string1.length(), 0);
        ssb.append(string1);

        SpannableString string2 = new SpannableString("syarat dan ketentuan ");
        string2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cyan)), 0, "syarat dan ketentuan ".trim().length(), 0);
        // The click span covers all 21 characters including the trailing space, while the cyan
        // colour covers the 20 characters of the trimmed phrase.
        string2.setSpan(tnc, 0, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(string2);

        SpannableString string3 = new SpannableString("yang berlaku");
        string3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "yang berlaku".trim().length(), 0);
        ssb.append(string3);

        tvInfo.setText(ssb);
        // LinkMovementMethod is what routes taps on the TextView to the ClickableSpan; without it
        // the terms phrase would not respond.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        btnBuy.setEnabled(true);
        // Purchase entry point: with the terms checkbox ticked it reads the chosen method code and
        // either asks for a method or runs processPayment.
        btnBuy.setOnClickListener(v ->
        {
            if (checkbox.isChecked()) {
                selectedMethod = paymentMethodListAdapter.getCodeName();
                // An empty code means no payment method has been chosen in the list, so the user
                // gets a toast and nothing is sent.
                if (selectedMethod.equals("")) {
                    Toast.makeText(this, "Pilih metode pembayaran", Toast.LENGTH_SHORT).show();
                } else {
                    processPayment();
                }

            } else {
                // Without consent, the dialog's OK button scrolls down to the checkbox and ticks
                // it, so the next tap on buy proceeds.
                dialogShow("Anda harus menyetujui Syarat dan Ketentuan terlebih dahulu").setPositiveButton("Ok", (dialogInterface, id) -> {
                    dialogInterface.dismiss();
                    checkbox.setFocusable(true);
                    checkbox.setFocusableInTouchMode(true);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    checkbox.setChecked(true);
                }).show();
            }
        });
        // Called last, so every view it touches has already been looked up or bound.
        getTopUpPrice();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen the same way as finishing it directly.
            case android.R.id.home: {
                finish();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches the purchase by selectedMethod. Every branch logs a TOPUP_KOIN tracking event
     * with a method label and the displayed total as the amount. The e-wallet, voucher and pulse
     * branches log before validating, while gopay and transfer log only once a denomination is
     * confirmed. An unrecognised code only shows a toast.
     */
    void processPayment() {
        if(selectedMethod.equals("ovo")){
            ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
            adjustParameters.add(new AdjustParameter("payment_method", "ovo"));
            adjustParameters.add(new AdjustParameter("amount", tvTotal.getText().toString()));

            RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking(adjustParameters);
            adjustTracking.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

            String sentPhoneOvo = "0";
            String checkedPhoneOvo = "0" + paymentMethodListAdapter.getPhoneNumber();

            sentPhoneOvo = sentPhoneOvo + checkedPhoneOvo;
            // The e-wallet phone check counts the leading "0" plus the entered number. For
            // example, "8123456" becomes "08123456", which has length 8 and passes, while a
            // six-digit entry fails with the length error toast.
            if (checkedPhoneOvo.trim().length() >= 8) {

                progressGetTopupPrice.setVisibility(View.VISIBLE);
                btnBuy.setTextColor(ContextCompat.getColor(this, R.color.semi_cyan));
                btnBuy.setEnabled(false);
                // The button is disabled and tinted before the request; postEwalletTopUp's
                // callbacks re-enable it on both success and failure.
                postEwalletTopUp("7", sentPhoneOvo, "ovo");

            } else {
                Toast.makeText(this, getResources().getString(R.string.error_phone_number_length), Toast.LENGTH_SHORT).show();
            }
        } else if (selectedMethod.equals("bca_va"))
        {
            ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
            adjustParameters.add(new AdjustParameter("payment_method", "Bca Virtual Account"));
            adjustParameters.add(new AdjustParameter("amount", tvTotal.getText().toString()));

            RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking(adjustParameters);
            adjustTracking.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

            Intent intent = new Intent(getApplicationContext(), ListBankVirtualAccountActivity.class);
            intent.putExtra("chooseTopup", choosedTopupDenom);
            intent.putExtra("tvTotal", tvTotal.getText().toString());
            intent.putExtra("tvDiskonHarga", tvDiscount.getText().toString());
            intent.putExtra("tvTotalSaldo", tvTopUpSaldo.getText().toString());
            intent.putExtra("txtHargaKoin", tvPrice.getText().toString());
            startActivity(intent);
        } else if(selectedMethod.equals("dana")){
            ArrayList<AdjustParameter> danaParameter = new ArrayList<>();
            danaParameter.add(new AdjustParameter("payment_method", "dana"));
            danaParameter.add(new AdjustParameter("amount", tvTotal.getText().toString()));

            RalvafenAdjustTracking danaTracking = new RalvafenAdjustTracking(danaParameter);
            danaTracking.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

            String sentPhoneDana = "0";
            String checkedPhoneDana = "0" + paymentMethodListAdapter.getPhoneNumber();

            sentPhoneDana = sentPhoneDana + checkedPhoneDana;
            if (checkedPhoneDana.trim().length() >= 8) {
                progressGetTopupPrice.setVisibility(View.VISIBLE);
                btnBuy.setTextColor(ContextCompat.getColor(this, R.color.semi_cyan));
                btnBuy.setEnabled(false);
                postEwalletTopUp("8", sentPhoneDana, "dana");
            } else {
                Toast.makeText(this, getResources().getString(R.string.error_phone_number_length), Toast.LENGTH_SHORT).show();
            }
        } else if(selectedMethod.equals("linkaja")){
            ArrayList<AdjustParameter> linkajaAdjustParam = new ArrayList<>();
            linkajaAdjustParam.add(new AdjustParameter("payment_method", "linkaja"));
            linkajaAdjustParam.add(new AdjustParameter("amount", tvTotal.getText().toString()));

            RalvafenAdjustTracking linkajaAdjustPost = new RalvafenAdjustTracking(linkajaAdjustParam);
            linkajaAdjustPost.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

            String sentPhoneLinkAja = "0";
            String checkedPhoneLinkAja = "0" + paymentMethodListAdapter.getPhoneNumber();

            sentPhoneLinkAja = sentPhoneLinkAja + checkedPhoneLinkAja;
            if (checkedPhoneLinkAja.trim().length() >= 8) {
                progressGetTopupPrice.setVisibility(View.VISIBLE);
                btnBuy.setTextColor(ContextCompat.getColor(this, R.color.semi_cyan));
                btnBuy.setEnabled(false);
                postEwalletTopUp("9", sentPhoneLinkAja, "linkaja");
            } else {
                Toast.makeText(this, getResources().getString(R.string.error_phone_number_length), Toast.LENGTH_SHORT).show();
            }
        } else if(selectedMethod.equals("gopay")) {
            // The displayed total equals the placeholder exactly when no denomination is selected,
            // since both reset points set that string.
            if (!tvTotal.getText().toString().equals(getString(R.string.empty_total_price))) {
                ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
                adjustParameters.add(new AdjustParameter("payment_method", "gopay"));
                adjustParameters.add(new AdjustParameter("amount", tvTotal.getText().toString()));

                RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking(adjustParameters);
                adjustTracking.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

                // Each of the gopay and transfer paths starts a server call that yields a snap
                // token and then opens PaymentActivity.
                startGopayTopUp(choosedTopupDenom);
            } else {
                Toast.makeText(this, "Masukkan pilihanmu", Toast.LENGTH_SHORT).show();
            }
        } else if(selectedMethod.equals("transfer")) {
            if (!tvTotal.getText().toString().equals(getString(R.string.empty_total_price))) {
                ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
                adjustParameters.add(new AdjustParameter("payment_method", "transfer"));
                adjustParameters.add(new AdjustParameter("amount", tvTotal.getText().toString()));

                RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking(adjustParameters);
                adjustTracking.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

                startTransferTopUp(choosedTopupDenom);
            } else {
                Toast.makeText(this, "Masukkan pilihanmu", Toast.LENGTH_SHORT).show();
            }

        } else if(selectedMethod.equals("voucher")) {
            ArrayList<AdjustParameter> adjustParameters = new ArrayList<>();
            adjustParameters.add(new AdjustParameter("payment_method", "voucher"));
            adjustParameters.add(new AdjustParameter("amount", tvTotal.getText().toString()));

            RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking(adjustParameters);
            adjustTracking.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

            progressGetTopupPrice.setVisibility(View.VISIBLE);
            btnBuy.setTextColor(ContextCompat.getColor(this, R.color.semi_cyan));
            btnBuy.setEnabled(false);
            // Voucher top-up sends the code entered in the payment-method list rather than a
            // denomination id. The button is re-enabled in both callbacks.
            Connection.getInstance(this).getAPI().postTopUpVoucher("6", paymentMethodListAdapter.getVoucher(), new Callback<ResultPostTopUp>() {
                @Override
                public void failure(RetrofitError error) {
                    btnBuy.setEnabled(true);
                    progressGetTopupPrice.setVisibility(View.GONE);
                    btnBuy.setTextColor(ContextCompat.getColor(MetodePembayaranActivity.this, R.color.white));
                    Utils.toastError(MetodePembayaranActivity.this, error);
                }

                @Override
                public void success(ResultPostTopUp topUp, Response response) {

                    progressGetTopupPrice.setVisibility(View.GONE);
                    btnBuy.setTextColor(ContextCompat.getColor(MetodePembayaranActivity.this, R.color.white));
                    btnBuy.setEnabled(true);

                    // Only a status code of 200 with data closes the screen. Any other response
                    // leaves the user here with the button active and no message.
                    if (topUp.getStatus() != null) {
                        int status = topUp.getStatus().getCode();
                        if (status == 200) {
                            if (topUp.getData() != null) {
                                Intent intent = new Intent();

                                // The caller receives "content" from result_desc when present,
                                // otherwise from payInstructions. A payment code is added under
                                // "code" only when it is non-empty.
                                if (topUp.getData().getResult_desc() != null) {
                                    intent.putExtra("content", topUp.getData().getResult_desc());
                                } else if (topUp.getData().getPayInstructions() != null) {
                                    intent.putExtra("content", topUp.getData().getPayInstructions());
                                }

                                if (topUp.getData().getProfile() != null) {
                                    if (!TextUtils.isEmpty(topUp.getData().getProfile().getPaymentCode())) {
                                        intent.putExtra("code", topUp.getData().getProfile().getPaymentCode());
                                    }
                                }

                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }

            });
        } else if(selectedMethod.equals("pulse")) {
            ArrayList<AdjustParameter> adjustParam = new ArrayList<>();
            adjustParam.add(new AdjustParameter("payment_method", "pulsa"));
            adjustParam.add(new AdjustParameter("amount", tvTotal.getText().toString()));

            RalvafenAdjustTracking adjustTracking = new RalvafenAdjustTracking(adjustParam);
            adjustTracking.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);

            // Pulse uses the same length rule as the e-wallets, for example "0" plus "8123456"
            // gives length 8, but sends this single-zero number.
            String phoneNumber = "0" + paymentMethodListAdapter.getPhoneNumber();

            if (phoneNumber.trim().length() >= 8) {

                progressGetTopupPrice.setVisibility(View.VISIBLE);
                btnBuy.setTextColor(ContextCompat.getColor(this, R.color.semi_cyan));
                btnBuy.setEnabled(false);

                // Sends the pulse top-up with the fixed operator code and the chosen denomination
                // id.
                Connection.getInstance(this).getAPI().postTopUp("2", phoneNumber, chooseOperatorCode, choosedTopupDenom, new Callback<ResultPostTopUp>() {
                    @Override
                    public void failure(RetrofitError error) {
                        btnBuy.setEnabled(true);
                        progressGetTopupPrice.setVisibility(View.GONE);
                        btnBuy.setTextColor(ContextCompat.getColor(MetodePembayaranActivity.this, R.color.white));
                        Utils.toastError(MetodePembayaranActivity.this, error);
                    }

                    @Override
                    public void success(ResultPostTopUp topUp, Response response) {

                        progressGetTopupPrice.setVisibility(View.GONE);
                        btnBuy.setTextColor(ContextCompat.getColor(MetodePembayaranActivity.this, R.color.white));
                        btnBuy.setEnabled(true);

                        // Unlike the voucher and e-wallet paths, this branch does not inspect a
                        // status code; any response with data closes the screen with RESULT_OK.
                        if (topUp.getData() != null) {
                            Intent intent = new Intent();

                            if (topUp.getData().getResult_desc() != null) {
                                intent.putExtra("content", topUp.getData().getResult_desc());
                            } else if (topUp.getData().getPayInstructions() != null) {
                                intent.putExtra("content", topUp.getData().getPayInstructions());
                            }

                            setResult(RESULT_OK, intent);
                            finish();
                        }


                    }

                });
            } else {
                Toast.makeText(this, getResources().getString(R.string.error_phone_number_length), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Metode pembayaran tidak bisa digunakan", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared submit for OVO, DANA and LinkAja, which differ only in payment type, phone string and
     * code name. Callers disable the button first, and both callbacks restore it.
     */
    void postEwalletTopUp(String paymentType, String number, String codeName) {
        progressGetTopupPrice.setVisibility(View.VISIBLE);
        // Like the gopay and transfer paths, this sends choosedTopupDenom, the id picked on this
        // screen.
        Connection.getInstance(this).getAPI().postTopupNew(paymentType, number, codeName, choosedTopupDenom, new Callback<ResultPostTopUp>() {

            @Override
            public void failure(RetrofitError error) {
                btnBuy.setEnabled(true);
                progressGetTopupPrice.setVisibility(View.GONE);
                btnBuy.setTextColor(ContextCompat.getColor(MetodePembayaranActivity.this, R.color.white));
                Utils.toastError(MetodePembayaranActivity.this, error);
            }

            @Override
            public void success(ResultPostTopUp topUp, Response response) {
                progressGetTopupPrice.setVisibility(View.GONE);
                btnBuy.setTextColor(ContextCompat.getColor(MetodePembayaranActivity.this, R.color.white));
                btnBuy.setEnabled(true);
                // The screen closes with RESULT_OK only for status 200 with data. For any other
                // status the user stays here with no message.
                if (topUp.getStatus() != null) {
                    int status = topUp.getStatus().getCode();
                    if (status == 200) {

                        if (topUp.getData() != null) {
                            Intent intent = new Intent();

                            // "content" is set only when payInstructions exists, so an OVO result
                            // may carry no extras at all.
                            if (topUp.getData().getPayInstructions() != null) {
                                if (topUp.getData().getPayInstructions() != null) {
                                    String payInstructions = topUp.getData().getPayInstructions();
                                    String redirect_url = topUp.getData().getProfile().getRedirect_url();

                                    intent.putExtra("content", payInstructions);

                                    // DANA and LinkAja also pass the profile's redirect URL as
                                    // "getUrl", and LinkAja adds the "passLinkaja" marker so the
                                    // caller can tell the two apart.
                                    if (codeName.equalsIgnoreCase("dana")) {
                                        intent.putExtra("getUrl", redirect_url);
                                    } else if (codeName.equalsIgnoreCase("linkaja")) {
                                        intent.putExtra("getUrl", redirect_url);
                                        intent.putExtra("passLinkaja", "linkaja");
                                    }
                                }
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Creates a transfer top-up for the given denomination id, then hands the returned snap token
     * to PaymentActivity.
     */
    void startTransferTopUp(String topId) {
        setLoadingTopup(true);
        Connection.getInstance(this).getAPI().doTopUp(topId, new Callback<ResultDoTopup>() {
            @Override
            public void failure(RetrofitError error) {
                setLoadingTopup(false);
                Utils.toastError(MetodePembayaranActivity.this, error);
            }

            @Override
            public void success(ResultDoTopup topup, Response response) {

                setLoadingTopup(false);
                Intent intentpayment = new Intent(MetodePembayaranActivity.this, PaymentActivity.class);
                // The snap token is passed under "ARG_CREDITID", which is the key PaymentActivity
                // receives it by.
                intentpayment.putExtra("ARG_CREDITID", topup.getDoTopUp().getSnapToken());
                // Request code 1 routes the payment result to the transfer rules in
                // onActivityResult.
                startActivityForResult(intentpayment, 1);
                RalvafenApplication app = (RalvafenApplication) getApplicationContext();
                app.appsFlayerTrackPayment("payment transfer", tvTotal.getText().toString(), textKoin);
            }
        });
    }

    /**
     * Creates a gopay top-up for the given denomination id and opens PaymentActivity with the
     * returned snap token.
     */
    void startGopayTopUp(String denomId) {
        setLoadingTopup(true);
        Connection.getInstance(this).getAPI().doTopUpGopay(denomId, "gopay", new Callback<ResultDoTopup>() {
            @Override
            public void failure(RetrofitError error) {
                setLoadingTopup(false);
                Utils.toastError(MetodePembayaranActivity.this, error);
            }

            @Override
            public void success(ResultDoTopup topup, Response response) {

                setLoadingTopup(false);
                Intent intentpayment = new Intent(MetodePembayaranActivity.this, PaymentActivity.class);
                intentpayment.putExtra("ARG_CREDITID", topup.getDoTopUp().getSnapToken());
                // Request code 2 routes the result to the gopay status handling in
                // onActivityResult, which can forward "Succes" to this screen's caller.
                startActivityForResult(intentpayment, 2);
                RalvafenApplication app = (RalvafenApplication) getApplicationContext();
                app.appsFlayerTrackPayment("payment gopay", tvTotal.getText().toString(), textKoin);
            }
        });
    }
}
