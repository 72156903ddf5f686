/*
 * Runs the coin top-up purchase screen: it loads payment methods and their coin denominations from
 * the server, lets the user pick a method and a denomination, and then starts the purchase. Method
 * cards with radio buttons drive an invisible spinner, and that spinner's selection listener
 * rebuilds the denomination grid and toggles the method-specific inputs. Taps in the grid and that
 * listener write shared state (`choosePaymentMethod`, `choosedTopupDenom`), which the buy button
 * reads. Bank transfer goes through `doTopUp` and `PaymentActivity`, whose result is handled in
 * `onActivityResult`; voucher and the remaining methods post directly and return the server's
 * payment instructions to the calling screen.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TopUpPriceAdapter;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.PaymentMethod;
import co.ralvafen.stark.model.ResultDoTopup;
import co.ralvafen.stark.model.ResultPostTopUp;
import co.ralvafen.stark.model.ResultTopup;
import co.ralvafen.stark.model.TopUp;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.fragment.TopUpSaldoFragment;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;
import co.ralvafen.stark.util.adjustTracking.AdjustParameter;
import co.ralvafen.stark.util.adjustTracking.AdjustToken;
import co.ralvafen.stark.util.adjustTracking.RalvafenAdjustTracking;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RefillCreditActivity extends AppCompatActivity {
    ProgressBar progressCircular;
    private EditText etPhone;
    private EditText etVoucher;
    private TextView tvDiskon;
    private TextView tvTotal;
    private TextView tvRincianHarga;
    private TextView tvTopUpSaldo;
    public TextView tvTotalLB;
    private LinearLayout llDPrice;
    private Spinner spinner;
    private Spinner spinnerOp;
    private ProgressBar loading;
    private ProgressBar loadingTopup;
    private LinearLayout llPulsaOption;
    private TextInputLayout llPhone;
    private TextInputLayout rlVoucher;
    Button btnBuy;
    private RadioButton rbTransfer;
    private RadioButton rbPulsa;
    private RadioButton rbIndomart;
    private RadioButton rbVoucer;
    private RadioButton rbTelkomsel;
    private RadioButton rbIndosat;
    private RadioButton rbTri;
    private RadioButton rbXl;
    private LinearLayout llPrice;
    private LinearLayout llDiskon;
    private RelativeLayout cPulsa;
    private RelativeLayout cIndomart;
    private RecyclerView mRecyclerView;
    private TopUpPriceAdapter mAdapter;
    /**
     * Method currently selected in the hidden spinner. It stays null until `getTopUpPrice`
     * succeeds and the spinner fires its first selection, and until then the buy button does
     * nothing.
     */
    private PaymentMethod choosePaymentMethod;
    /**
     * Id of the chosen denomination, or "" when none is chosen. The spinner listener and the grid
     * click listener set it, and both purchase paths send it.
     */
    private String choosedTopupDenom;
    /**
     * Operator code sent with non-transfer, non-voucher purchases. `spinnerOp` overwrites it by
     * position; the initial value equals the first entry of `operator_codes`, so it agrees with
     * the first operator before that spinner reports anything.
     */
    private Integer chooseOperatorCode = 51010; //id telkomsel
    /**
     * Request code for `PaymentActivity`, matched in `onActivityResult`.
     */
    private static final int REQ_TOPUP = 1;
    /**
     * Denomination id passed in the "topup_id" extra. It pre-selects the matching grid item and
     * decides which method cards are enabled.
     */
    public String choosedTopUp = "";

    /**
     * While loading, hides the price area with GONE and shows the progress bar. When loading ends,
     * it leaves most of that area INVISIBLE, so it keeps its layout space until the spinner
     * listener picks what to show for the chosen method.
     */
    private void setLoading(Boolean isLoading) {
        if (isLoading){
            mRecyclerView.setVisibility(View.GONE);
            tvDiskon.setVisibility(View.GONE);
            llPrice.setVisibility(View.GONE);
            tvRincianHarga.setVisibility(View.GONE);
            llDPrice.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.INVISIBLE);
            tvDiskon.setVisibility(View.INVISIBLE);
            llPrice.setVisibility(View.INVISIBLE);
            tvRincianHarga.setVisibility(View.VISIBLE);
            llDPrice.setVisibility(View.INVISIBLE);
            loading.setVisibility(View.GONE);
        }

    }

    /**
     * Swaps the buy button for a progress bar while a transfer `doTopUp` call is in flight, so the
     * user cannot send it twice.
     */
    private void setLoadingTopup(Boolean isLoading){
        if(isLoading){
            btnBuy.setVisibility(View.GONE);
            loadingTopup.setVisibility(View.VISIBLE);
        } else {
            btnBuy.setVisibility(View.VISIBLE);
            loadingTopup.setVisibility(View.GONE);

        }
    }

    /**
     * The title and up arrow set here pair with `onOptionsItemSelected`, which finishes the screen
     * when home is pressed.
     */
    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarr);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(R.string.topup_ralvafen_metode_pembayaran);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Removes `topUpFragment` in a new transaction; `commit` is asynchronous, so the removal
     * happens on a later frame.
     */
    public void closeFragmentTopUp(){
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.remove(topUpFragment);
        trans.commit();
    }


    /**
     * Fetches payment methods and their denominations. On success it fills the hidden spinner with
     * them and installs the selection listener that drives the rest of the screen. Both callbacks
     * clear the loading state first. If the response has no data or no methods, the spinner stays
     * empty, no selection ever fires, and the buy button stays inert.
     */
    public void getTopUpPrice(){
        Connection.getInstance(this).getAPI().getTopUps(new Callback<ResultTopup>() {
            @Override
            public void failure(RetrofitError error) {
                setLoading(false);
                Utils.toastError(RefillCreditActivity.this, error);
            }

            @Override
            public void success(final ResultTopup result, Response response) {
                setLoading(false);
                if  ((result.getData() != null) && (result.getData().getPaymentMethods() != null)) {

                    // Spinner position i maps to index i of the server's list. The radio handlers
                    // select positions 0 to 3, so the server's order decides which method each
                    // card picks.
                    ArrayAdapter dataAdapter = new ArrayAdapter(RefillCreditActivity.this, R.layout.simple_spinner_item, result.getData().getPaymentMethods());
                    spinner.setAdapter(dataAdapter);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Reads the list captured from this response, so later selections keep
                            // using the methods from this call.
                            ArrayList<PaymentMethod> paymentMethods = result.getData().getPaymentMethods();
                            // The pulsa and Indomaret cards start disabled on every selection and
                            // are re-enabled only for certain pre-chosen denomination ids. A
                            // disabled card stops responding to clicks, so its radio button cannot
                            // be checked from the card.
                            cPulsa.setEnabled(false);
                            rbPulsa.setEnabled(false);
                            cIndomart.setEnabled(false);
                            rbIndomart.setEnabled(false);
                            // Ids "4" and "8" enable the pulsa card, and "7" enables the Indomaret
                            // card. Any other id, including an empty one, leaves only transfer and
                            // voucher usable.
                            if(choosedTopUp.equals("4")||choosedTopUp.equals("8")) {
                                cPulsa.setEnabled(true);
                                rbPulsa.setEnabled(true);
                            }
                            if(choosedTopUp.equals("7")){
                                cIndomart.setEnabled(true);
                                rbIndomart.setEnabled(true);
                            }

                            if (paymentMethods != null) {
                                choosePaymentMethod = paymentMethods.get(position);
                                // Only the "pulse" method shows the phone field and the operator
                                // choices that the default purchase branch sends.
                                if (choosePaymentMethod.getCodeName().equals("pulse")) {
                                    llPhone.setVisibility(View.VISIBLE);
                                    llPulsaOption.setVisibility(View.VISIBLE);
                                } else {
                                    llPhone.setVisibility(View.GONE);
                                    llPulsaOption.setVisibility(View.GONE);
                                }

                                // Voucher redemption has no price: all pricing views and the grid
                                // are hidden, the voucher code field is shown, and the button
                                // label changes. Every other method restores those views and the
                                // buy label.
                                if (choosePaymentMethod.getCodeName().equals("voucher")) {
                                    tvTotal.setVisibility(View.GONE);
                                    tvTotalLB.setVisibility(View.GONE);
                                    tvDiskon.setVisibility(View.GONE);
                                    llDiskon.setVisibility(View.GONE);
                                    llPrice.setVisibility(View.GONE);
                                    tvRincianHarga.setVisibility(View.GONE);
                                    llDPrice.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    rlVoucher.setVisibility(View.VISIBLE);
                                    btnBuy.setText(R.string.tukar);
                                } else {
                                    rlVoucher.setVisibility(View.GONE);
                                    tvTotal.setVisibility(View.VISIBLE);
                                    tvTotalLB.setVisibility(View.VISIBLE);
                                    tvDiskon.setVisibility(View.VISIBLE);
                                    llDiskon.setVisibility(View.VISIBLE);
                                    llPrice.setVisibility(View.VISIBLE);
                                    tvRincianHarga.setVisibility(View.VISIBLE);
                                    llDPrice.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    btnBuy.setText(R.string.beli_sekarang);
                                }

                                // Resets the totals and the chosen id, then re-marks the new
                                // method's denominations. Only the item whose id equals
                                // `choosedTopUp` is checked and priced. For example, with ids
                                // ["1","7"] and `choosedTopUp` "7", the second item is checked,
                                // the total shows its price, and `choosedTopupDenom` becomes "7".
                                // If nothing matches, it stays "".
                                List<TopUp> list = choosePaymentMethod.getTopupDenoms();
                                tvTotal.setText(R.string.empty_total_price);
                                tvTopUpSaldo.setText(R.string.empty_total_price);
                                choosedTopupDenom = "";
                                for (int i = 0; i < list.size(); i++) {
                                    if(list.get(i).getId().equals(choosedTopUp)) {
                                        list.get(i).setChecked(true);
                                        tvTotal.setText(String.format(getString(R.string.total_price),
                                                TopUpPriceAdapter.toRupiah("Rp. ", list.get(i).getTopUpPrice(), false)));
                                        // Saldo line reads "<denom> Coin (<formatted total>)". It
                                        // uses the `toRupiah` variant with `true`, while the total
                                        // line uses `false`.
                                        tvTopUpSaldo.setText(list.get(i).getTopUpDenom() + " Coin (" +
                                                String.format(getString(R.string.total_price),
                                                        TopUpPriceAdapter.toRupiah("Rp. ", list.get(i).getTopUpPrice(), true)) + ")");
                                        choosedTopupDenom = list.get(i).getId();
                                    } else {
                                        list.get(i).setChecked(false);
                                    }

                                }
                                // Hands the re-flagged list to the grid adapter and redraws the
                                // whole grid so the check marks match.
                                mAdapter.setList(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }
        });
    }


    /**
     * Handles the return from `PaymentActivity`. This screen closes only when the result is OK,
     * the request code is `REQ_TOPUP` and the "VALUE" extra is non-zero; otherwise the user stays
     * here to try again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if(requestCode == REQ_TOPUP){
                int value = data.getIntExtra("VALUE", 0);
                if(value != 0 ) {
                    finish();
                }
            }
        }
    }

    /**
     * Grid tap handler. It reads the tapped item's checked flag as the adapter reports it. A
     * checked item sets both price lines and `choosedTopupDenom` from that item; an unchecked one
     * resets them to the empty-price text and "".
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int pos) {
            TopUp topup = mAdapter.getList().get(pos);
            if (topup.getChecked()==true){
                tvTotal.setText(String.format(getString(R.string.total_price),
                        TopUpPriceAdapter.toRupiah("Rp. ", topup.getTopUpPrice(), false)));
                tvTopUpSaldo.setText(topup.getTopUpDenom() + " Coin (" +
                        String.format(getString(R.string.total_price),
                                TopUpPriceAdapter.toRupiah("Rp. ", topup.getTopUpPrice(), true)) + ")");
                choosedTopupDenom = topup.getId();
            } else {
                tvTotal.setText(R.string.empty_total_price);
                tvTopUpSaldo.setText(R.string.empty_total_price);
                choosedTopupDenom = "";
            }
        }
    };

    /**
     * Instance field initializers, including the operator arrays declared below `onCreate`, run
     * when the activity is constructed, so they are ready before `onCreate` uses them.
     */
    TopUpSaldoFragment topUpFragment = new TopUpSaldoFragment();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before `setContentView`, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_refill_credit);
        setUpToolbar();
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_price);
        tvDiskon = (TextView) findViewById(R.id.tv_diskon);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvTotalLB = (TextView) findViewById(R.id.tv_total_lb);
        TextView tv_info = (TextView) findViewById(R.id.tv_info);
        tvTopUpSaldo = (TextView) findViewById(R.id.tv_topupsaldo);
        tvRincianHarga = (TextView) findViewById(R.id.tv_rincian_harga);
        loading = (ProgressBar) findViewById(R.id.loading);
        loadingTopup = (ProgressBar) findViewById(R.id.loadingTopup);
        btnBuy = (Button) findViewById(R.id.btn_buy);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinnerOp = (Spinner) findViewById(R.id.spinnerOp);
        final CheckBox checkbox = (CheckBox) findViewById(R.id.checkbox);
        llPhone = (TextInputLayout) findViewById(R.id.ll_phone);
        rlVoucher = (TextInputLayout) findViewById(R.id.rl_voucher);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etVoucher = (EditText) findViewById(R.id.et_voucher);
        progressCircular = (ProgressBar) findViewById(R.id.progress_circular);
        rbTransfer = (RadioButton) findViewById(R.id.rb_transfer);
        rbPulsa = (RadioButton) findViewById(R.id.rb_pulsa);
        rbIndomart = (RadioButton) findViewById(R.id.rb_indomaret);
        rbVoucer = (RadioButton) findViewById(R.id.rb_voucer);
        rbTelkomsel = (RadioButton) findViewById(R.id.rb_telkomsel);
        rbIndosat = (RadioButton) findViewById(R.id.rb_indosat);
        rbTri = (RadioButton) findViewById(R.id.rb_tri);
        rbXl = (RadioButton) findViewById(R.id.rb_xl);
        RelativeLayout cTransfer = (RelativeLayout) findViewById(R.id.card_transfer);
        cPulsa = (RelativeLayout) findViewById(R.id.card_pulsa);
        cIndomart = (RelativeLayout) findViewById(R.id.card_indomaret);
        RelativeLayout cVoucher = (RelativeLayout) findViewById(R.id.card_voucer);
        llPulsaOption = (LinearLayout) findViewById(R.id.ll_pulsaoption);
        llDiskon = (LinearLayout) findViewById(R.id.ll_diskon);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);
        llDPrice = (LinearLayout) findViewById(R.id.ll_d_price);
        // Read before the spinner listener runs, because that listener compares denomination ids
        // against it.
        choosedTopUp = getIntent().getStringExtra("topup_id");

        mRecyclerView.setHasFixedSize(true);
        // Two-column grid. The adapter starts with an empty list and gets data only from the
        // spinner listener.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mAdapter = new TopUpPriceAdapter(new ArrayList<TopUp>(), this);
        mAdapter.setListener(listener);
        mRecyclerView.setAdapter(mAdapter);

        llPhone.setVisibility(View.GONE);
        llPulsaOption.setVisibility(View.GONE);
        rlVoucher.setVisibility(View.GONE);
        // Finds the link phrase inside the consent sentence, then colours that span and makes it
        // clickable so it opens the terms page in `CustomeWebView`. The colour and click spans
        // share the same start and end offsets.
        String wordSpan = getString(R.string.dengan_ini_kamu_menyetujui_syarat_dan_ketentuan_yang_tertera_di_tautan_ini);
        String anotherSpannableWord = getString(R.string.tautan_ini);
        int startindexOfClick = wordSpan.indexOf(anotherSpannableWord);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent(widget.getContext(), CustomeWebView.class);
                i.putExtra(Constant.URL, "https://www.webapp.example/tnc");
                startActivity(i);

            }
        };

        SpannableString spannableString = new SpannableString(wordSpan);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cyan)), startindexOfClick,
                startindexOfClick + anotherSpannableWord.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, startindexOfClick, startindexOfClick + anotherSpannableWord.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // `LinkMovementMethod` is what routes taps on the `TextView` to the `ClickableSpan`;
        // without it the link text would not respond.
        tv_info.setMovementMethod(LinkMovementMethod.getInstance());
        tv_info.setText(spannableString);
        // The payment spinner stays invisible. The cards and radio buttons below are its visible
        // face, and they set its position.
        spinner.setVisibility(View.INVISIBLE);
        // These defaults are checked before the change listeners are attached, so they do not call
        // `setSelection`. The first spinner selection comes from the adapter being set after
        // loading.
        rbTransfer.setChecked(true);
        rbTelkomsel.setChecked(true);

        cTransfer.setOnClickListener(v -> rbTransfer.setChecked(true));
        cPulsa.setOnClickListener(v -> rbPulsa.setChecked(true));
        cIndomart.setOnClickListener(v -> rbIndomart.setChecked(true));
        cVoucher.setOnClickListener(v -> rbVoucer.setChecked(true));


        // The terms checkbox gates the buy button: it is enabled only while the box is ticked.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                btnBuy.setEnabled(true);
            }else {
                btnBuy.setEnabled(false);
            }
        });
        // The four payment radio buttons act as one group by hand. Each one, when checked,
        // unchecks the other three and moves the hidden spinner to its fixed position (0 to 3),
        // which fires the spinner listener above.
        rbTransfer.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                rbPulsa.setChecked(false);
                rbIndomart.setChecked(false);
                rbVoucer.setChecked(false);
                spinner.setSelection(0);

            }
        });
        rbPulsa.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                rbTransfer.setChecked(false);
                rbIndomart.setChecked(false);
                rbVoucer.setChecked(false);
                spinner.setSelection(1);
            }
        });
        rbIndomart.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                rbTransfer.setChecked(false);
                rbPulsa.setChecked(false);
                rbVoucer.setChecked(false);
                spinner.setSelection(2);
            }
        });
        rbVoucer.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                rbTransfer.setChecked(false);
                rbPulsa.setChecked(false);
                rbIndomart.setChecked(false);
                spinner.setSelection(3);
            }
        });
        // The operator radio buttons follow the same pattern for `spinnerOp`. Positions 0 to 3
        // match the order of `operators` and `operator_codes`.
        rbTelkomsel.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                rbIndosat.setChecked(false);
                rbTri.setChecked(false);
                rbXl.setChecked(false);
                spinnerOp.setSelection(0);
            }
        });
        rbIndosat.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                rbTelkomsel.setChecked(false);
                rbTri.setChecked(false);
                rbXl.setChecked(false);
                spinnerOp.setSelection(1);
            }
        });
        rbTri.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                rbTelkomsel.setChecked(false);
                rbIndosat.setChecked(false);
                rbXl.setChecked(false);
                spinnerOp.setSelection(2);
            }
        });
        rbXl.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                rbTelkomsel.setChecked(false);
                rbIndosat.setChecked(false);
                rbTri.setChecked(false);
                spinnerOp.setSelection(3);
            }
        });
        // Purchase dispatch on the server's code name for the selected method. Each branch first
        // sends a `TOPUP_KOIN` tracking event whose "amount" is the displayed total text, not a
        // number.
        btnBuy.setOnClickListener(view -> {
            if (choosePaymentMethod == null) {
                return;
            }
            switch (choosePaymentMethod.getCodeName()){
                case "transfer":
                    // The displayed total doubles as the "nothing chosen" flag: a transfer
                    // proceeds only when the text differs from the empty-price string. The
                    // empty-price resource and the total format must therefore never produce the
                    // same text.
                    if (!tvTotal.getText().toString().equals(getString(R.string.empty_total_price))) {
                        ArrayList<AdjustParameter> params = new ArrayList<>();
                        params.add(new AdjustParameter(
                                "payment_method", "transfer"
                        ));
                        params.add(new AdjustParameter("amount", tvTotal.getText().toString()));
                        RalvafenAdjustTracking adjust = new RalvafenAdjustTracking(params);
                        adjust.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);
                        startTopUp(choosedTopupDenom);
                    } else {
                        Toast.makeText(this, "Masukkan pilihanmu", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "voucher":
                    // `params` and `adjust` declared in this case are in scope for the rest of the
                    // switch block, and the default branch below reassigns them. Moving or
                    // removing this case would break that branch.
                    ArrayList<AdjustParameter> params = new ArrayList<>();
                    params.add(new AdjustParameter(
                        "payment_method", "voucher"
                    ));
                    params.add(new AdjustParameter("amount", tvTotal.getText().toString()));
                    RalvafenAdjustTracking adjust = new RalvafenAdjustTracking(params);
                    adjust.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);
                    // Dims and disables the button and shows a spinner while the request runs.
                    // Both callbacks restore it.
                    progressCircular.setVisibility(View.VISIBLE);
                    btnBuy.setTextColor(ContextCompat.getColor(this, R.color.semi_cyan));
                    btnBuy.setEnabled(false);
                    // Posts the method id with the typed voucher code. On status 200 with data, it
                    // returns the pay instructions as "content", plus "code" only when a non-empty
                    // payment code exists, as an OK result and closes. Any other status just
                    // restores the button without a message.
                    Connection.getInstance(this).getAPI().postTopUpVoucher(choosePaymentMethod.getId(), etVoucher.getText().toString(),
                            new Callback<ResultPostTopUp>() {
                                @Override
                                public void failure(RetrofitError error) {
                                    btnBuy.setEnabled(true);
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditActivity.this, R.color.white));
                                    Utils.toastError(RefillCreditActivity.this, error);
                                }

                                @Override
                                public void success(ResultPostTopUp resultPostTopUp, Response response) {
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditActivity.this, R.color.white));
                                    btnBuy.setEnabled(true);
                                    if (resultPostTopUp.getStatus() != null) {
                                        if (resultPostTopUp.getStatus().getCode() == 200 &&
                                                resultPostTopUp.getData() != null) {
                                            Intent intent = new Intent();
                                            intent.putExtra("content", resultPostTopUp.getData().getPayInstructions());
                                            if(resultPostTopUp.getData().getProfile() != null &&
                                                    !TextUtils.isEmpty(resultPostTopUp.getData().getProfile().getPaymentCode())) {
                                                intent.putExtra("code", resultPostTopUp.getData().getProfile().getPaymentCode());
                                            }
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                }
                            });
                    break;
                // Covers every code name other than "transfer" and "voucher". It posts the method
                // id, typed phone number, selected operator code and chosen denomination id, and
                // handles the reply the same way as the voucher branch.
                default:
                    params = new ArrayList<>();
                    params.add(new AdjustParameter(
                            "payment_method", "pulsa"
                    ));
                    params.add(new AdjustParameter("amount", tvTotal.getText().toString()));
                    adjust = new RalvafenAdjustTracking(params);
                    adjust.putEventAdjustTracker(AdjustToken.TOPUP_KOIN);
                    progressCircular.setVisibility(View.VISIBLE);
                    btnBuy.setTextColor(ContextCompat.getColor(this, R.color.semi_cyan));
                    btnBuy.setEnabled(false);
                    Connection.getInstance(this).getAPI().postTopUp(choosePaymentMethod.getId(), etPhone.getText().toString(),
                            chooseOperatorCode, choosedTopupDenom,
                            new Callback<ResultPostTopUp>() {
                                @Override
                                public void failure(RetrofitError error) {
                                    btnBuy.setEnabled(true);
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditActivity.this, R.color.white));
                                    Utils.toastError(RefillCreditActivity.this, error);
                                }

                                @Override
                                public void success(ResultPostTopUp resultPostTopUp, Response response) {
                                    progressCircular.setVisibility(View.GONE);
                                    btnBuy.setTextColor(ContextCompat.getColor(RefillCreditActivity.this, R.color.white));
                                    btnBuy.setEnabled(true);
                                    if (resultPostTopUp.getStatus() != null) {
                                        if (resultPostTopUp.getStatus().getCode() == 200 &&
                                                resultPostTopUp.getData() != null) {
                                            Intent intent = new Intent();
                                            intent.putExtra("content", resultPostTopUp.getData().getPayInstructions());
                                            if(resultPostTopUp.getData().getProfile() != null &&
                                                    !TextUtils.isEmpty(resultPostTopUp.getData().getProfile().getPaymentCode())) {
                                                intent.putExtra("code", resultPostTopUp.getData().getProfile().getPaymentCode());
                                            }
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                }
                            });
            }
        });

        // `operators` and `operator_codes` are parallel arrays. The label at a spinner position
        // must sit at the same index as its code, and both arrays must keep the same length.
        ArrayAdapter operatorAdapter = new ArrayAdapter(this, R.layout.simple_spinner_item, operators);
        spinnerOp.setAdapter(operatorAdapter);

        spinnerOp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Turns the chosen position into the operator code sent by the default purchase
                // branch.
                chooseOperatorCode = operator_codes[position];
            }

            @Override
            public void onNothingSelected(AdapterView <?> arg0) {

            }
        });
        getTopUpPrice();
    }

    private String[] operators = new String[] {
            "Telkomsel",
            "Indosat",
            "Tri",
            "XL"
    };

    private Integer[] operator_codes = new Integer[] {
            51010,
            51001,
            51089,
            51008
    };


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the screen for the toolbar's up arrow and still passes the event to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * untuk mulai topup
     * @param id topup id
     */
    void startTopUp(String id) {
        // Hides the buy button for the duration of the call. On success, the returned snap token
        // is passed as "ARG_CREDITID" to `PaymentActivity`, which is started for `REQ_TOPUP` so
        // that `onActivityResult` can close this screen. On failure, the button comes back and the
        // error is shown.
        setLoadingTopup(true);
        Connection.getInstance(this).getAPI().doTopUp(id, new Callback<ResultDoTopup>() {
            @Override
            public void failure(RetrofitError error) {
                setLoadingTopup(false);
                Utils.toastError(RefillCreditActivity.this, error);
            }

            @Override
            public void success(ResultDoTopup topup, Response response) {
                setLoadingTopup(false);
                Intent mIntent = new Intent(RefillCreditActivity.this, PaymentActivity.class);
                mIntent.putExtra("ARG_CREDITID", topup.getDoTopUp().getSnapToken());
                startActivityForResult(mIntent, REQ_TOPUP);
            }
        });
    }

}
