/*
 * Lets the user pick a payment method for a coin top-up and shows the price of a preselected
 * denomination. getTopUpPrice fetches the options and fills the spinner with payment methods. On
 * each selection it toggles the phone and voucher sections by method code, enables the pulse or
 * Indomart option from choosedTopUp, and re-marks which denomination matches choosedTopUp. The
 * denomination row listener and the selection handler both write the chosen id into
 * choosedTopupDenom and update the total texts. TopupCallback opens PaymentActivity with request
 * code 1, and onActivityResult closes the host activity when that screen returns a nonzero VALUE.
 */
package co.ralvafen.stark.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TopUpPriceAdapter;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.PaymentMethod;
import co.ralvafen.stark.model.ResultDoTopup;
import co.ralvafen.stark.model.ResultTopup;
import co.ralvafen.stark.model.TopUp;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.PaymentActivity;
import co.ralvafen.stark.util.Utils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MetodePembayaranFragment extends Fragment {

    private Spinner spinner, spinnerOp;
    private ProgressBar loading, loadingTopup;
    private ProgressBar progressCircular;
    private RecyclerView mRecyclerView;
    private TopUpPriceAdapter mAdapter;
    private TextInputLayout llPhone;
    private LinearLayout llPrice, llDPrice, llDiskon, llPulsaOption;
    private EditText etPhone, etVoucher;
    private Toolbar mToolbar;
    private TextView tvDiskon, tvInfo, tvTopUpSaldo, tvTotal, tvRincianHarga;
    public TextView tvTotalLB;
    private Button btnBuy;
    private PaymentMethod choosePaymentMethod;
    private TextInputLayout rlVoucher;
    private RadioButton rbPulsa, rbTransfer, rbVoucer, rbIndomart;
    private RadioButton rbIndosat, rbTelkomsel, rbTri, rbXl;

    private CheckBox checkbox;
    private RelativeLayout cVoucer, cTransfer, cPulsa, cIndomart;
    /**
     * Starting operator code; operator_codes takes it as its first entry.
     */
    private Integer chooseOperatorCode = 51010;
    /**
     * Id of the denomination chosen before this screen, set from outside. Each spinner selection
     * compares it with "4", "8" and "7" to enable payment options, and with every denomination id
     * to pre-check one.
     */
    public String  choosedTopUp = "";

    TopUpSaldoFragment topUpSaldoFragment  = new TopUpSaldoFragment();

    /**
     * Handles a tap on a denomination row by reading the row's checked flag as the adapter's list
     * holds it. A checked row fills the total and the coin summary and stores its id. An unchecked
     * row resets both texts and clears the stored id.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            TopUp mTopUp = mAdapter.getList().get(position);
            if (mTopUp.getChecked()) {
                tvTotal.setText(String.format(getActivity().getString(R.string.total_price),
                        TopUpPriceAdapter.toRupiah("Rp. ", mTopUp.getTopUpPrice(), false)));
                tvTopUpSaldo.setText(mTopUp.getTopUpDenom() + " Coin (" + String.format(getActivity().getString(R.string.total_price),
                                TopUpPriceAdapter.toRupiah("Rp. ", mTopUp.getTopUpPrice(), true)) + ")");
                choosedTopupDenom = mTopUp.getId();
            } else {
                tvTotal.setText(R.string.empty_total_price);
                tvTopUpSaldo.setText(R.string.empty_total_price);
                choosedTopupDenom = "";
            }
        }
    };
    private String[] operators = {"Telkomsel", "Indosat", "Tri", "XL"};
    /**
     * operators and operator_codes line up by index, so "Telkomsel" pairs with
     * chooseOperatorCode's starting value 51010, copied here when the fragment is constructed.
     * Later changes to chooseOperatorCode don't reach this array.
     */
    private Integer[] operator_codes = {chooseOperatorCode, 51001, 51089, 51008};
    /**
     * Id of the currently selected denomination, or "" when none is selected. It is null until the
     * first spinner selection or row tap.
     */
    private String choosedTopupDenom;

    /**
     * true hides the list and price sections behind the progress bar. false makes most of them
     * INVISIBLE, so they keep their layout space but stay hidden, while the price breakdown
     * heading becomes visible right away. tvDiskon, llPrice and llDPrice reappear only when a
     * non-voucher payment method is selected.
     */
    private void setLoading(Boolean state) {
        if (state) {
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
     * Swaps the buy button for a progress bar while a top-up request is running; TopupCallback
     * turns it back off on both outcomes.
     */
    final void setLoadingTopup(Boolean state) {
        if (state) {
            btnBuy.setVisibility(View.GONE);
            loadingTopup.setVisibility(View.VISIBLE);
        } else {
            btnBuy.setVisibility(View.VISIBLE);
            loadingTopup.setVisibility(View.GONE);
        }
    }

    /**
     * Asynchronous; both outcomes end the loading state first. The callbacks touch the view fields
     * and getActivity(), so these must refer to a live view and activity when the reply arrives.
     */
    public void getTopUpPrice() {
        Connection.getInstance(getActivity()).getAPI().getTopUps(new Callback<ResultTopup>() {
            @Override
            public void failure(RetrofitError error) {
                setLoading(false);
                Utils.toastError(getActivity(), error);
            }

            @Override
            public void success(final ResultTopup result, Response response) {
                setLoading(false);
                // Without data or payment methods the spinner keeps whatever adapter it had, and
                // no error is shown.
                if (result.getData() != null) {
                    if (result.getData().getPaymentMethods() != null) {
                        final ArrayAdapter<PaymentMethod> adapter = new ArrayAdapter<>(getActivity(),
                                R.layout.simple_spinner_item, result.getData().getPaymentMethods());
                        spinner.setAdapter(adapter);
                        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            // Recomputes the screen from scratch on each selection. Both optional
                            // payment options are disabled, then re-enabled from choosedTopUp: "4"
                            // or "8" enables pulse, "7" enables Indomart, and any other value
                            // leaves both off.
                            public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
                                // Reads the list captured from this response, so position indexes
                                // the same list the spinner adapter was built from.
                                final ArrayList<PaymentMethod> list = result.getData().getPaymentMethods();

                                cPulsa.setEnabled(false);
                                rbPulsa.setEnabled(false);
                                cIndomart.setEnabled(false);
                                rbIndomart.setEnabled(false);

                                if (choosedTopUp.equals("4") || choosedTopUp.equals("8")){
                                    cPulsa.setEnabled(true);
                                    rbPulsa.setEnabled(true);
                                }

                                if (choosedTopUp.equals("7")) {
                                    cIndomart.setEnabled(true);
                                    rbIndomart.setEnabled(true);
                                }

                                if (list != null) {
                                    choosePaymentMethod = list.get(position);
                                    // Code "pulse" shows the phone number field and operator
                                    // choices. Code "voucher" replaces the price block with the
                                    // voucher input and relabels the buy button.
                                    if (choosePaymentMethod.getCodeName().equals("pulse")) {

                                        llPhone.setVisibility(View.VISIBLE);
                                        llPulsaOption.setVisibility(View.VISIBLE);

                                    } else {
                                        llPhone.setVisibility(View.GONE);
                                        llPulsaOption.setVisibility(View.GONE);
                                    }
                                    if (choosePaymentMethod.getCodeName().equals("voucher")) {
                                        tvTotal.setVisibility(View.GONE);
                                        tvTotalLB.setVisibility(View.GONE);
                                        tvDiskon.setVisibility(View.GONE);
                                        llDiskon.setVisibility(View.GONE);
                                        llPrice.setVisibility(View.GONE);
                                        tvRincianHarga.setVisibility(View.GONE);
                                        llDPrice.setVisibility(View.GONE);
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

                                        btnBuy.setText(R.string.beli_sekarang);
                                    }

                                    // The totals and the stored id are cleared before the loop, so
                                    // nothing from the previously selected method survives when
                                    // this method has no denomination with choosedTopUp's id. If
                                    // several ids match, the last match's price and id win.
                                    List<TopUp> topUps = choosePaymentMethod.getTopupDenoms();
                                    tvTotal.setText(R.string.empty_total_price);
                                    tvTopUpSaldo.setText(R.string.empty_total_price);
                                    choosedTopupDenom = "";

                                    // Every flag is rewritten here, so only denominations whose id
                                    // equals choosedTopUp end up checked.
                                    for (int i = 0; i < topUps.size(); i++) {
                                        if (topUps.get(i).getId().equals(choosedTopUp))
                                        {
                                            topUps.get(i).setChecked(true);
                                            tvTotal.setText(String.format(getActivity().getString(R.string.total_price),
                                                    TopUpPriceAdapter.toRupiah("Rp. ", topUps.get(i).getTopUpPrice(), false)));
                                            tvTopUpSaldo.setText(topUps.get(i).getTopUpDenom() + " Coin (" + String.format(getActivity().getString(R.string.total_price),
                                                            TopUpPriceAdapter.toRupiah("Rp. ", topUps.get(i).getTopUpPrice(), true)) + ")");
                                            choosedTopupDenom = topUps.get(i).getId();
                                        } else {
                                            topUps.get(i).setChecked(false);
                                        }
                                    }

                                    // These TopUp objects belong to the response, so the flags set
                                    // above stay on them. Because each selection rewrites every
                                    // flag, reselecting a method gives the same marks.
                                    mAdapter.setList(topUps);
                                    mAdapter.notifyDataSetChanged();

                                }
                            }

                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the code TopupCallback.success uses to start PaymentActivity. A
        // missing VALUE extra reads as 0 and leaves the host activity open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 ) {
            int value = data.getIntExtra("VALUE",0);
                if (value != 0){
                    getActivity().finish();
                }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_metode_pembayaran, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    /**
     * Static nested callback that reaches the fragment only through its stored reference. Both
     * outcomes re-show the buy button. Success passes the reply's snap token as ARG_CREDITID to
     * PaymentActivity, whose result comes back to onActivityResult under request code 1.
     */
    static class TopupCallback implements Callback<ResultDoTopup> {
        final MetodePembayaranFragment fragment;

        TopupCallback(MetodePembayaranFragment fragment) {
            this.fragment = fragment;
        }

        public void failure(RetrofitError error) {
            this.fragment.setLoadingTopup(false);
            Utils.toastError(this.fragment.getActivity(), error);
        }

        public void success(ResultDoTopup topup, Response response) {
            this.fragment.setLoadingTopup(false);
            final Intent intent = new Intent(this.fragment.getActivity(), PaymentActivity.class);
            intent.putExtra("ARG_CREDITID", topup.getDoTopUp().getSnapToken());
            this.fragment.startActivityForResult(intent, 1);
        }
    }
}
