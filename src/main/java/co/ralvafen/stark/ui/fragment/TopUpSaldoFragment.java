/*
 * Shows the top-up denominations of the first payment method returned by the top-up API in a
 * two-column grid, and passes the chosen denomination id to the host activity. onViewCreated looks
 * up the views, wires the adapter to the item listener and the buy button, then starts
 * getTopUpPrice, whose success callback preselects the first denomination. Item clicks and that
 * callback both write choosedTopupDenom, where an empty string means nothing is chosen, and the
 * buy button reads it. The host must be a RefillCreditActivity, since the buy handler casts
 * getActivity() to that type.
 */
package co.ralvafen.stark.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TopUpPriceAdapter;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.PaymentMethod;
import co.ralvafen.stark.model.ResultTopup;
import co.ralvafen.stark.model.TopUp;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.RefillCreditActivity;
import co.ralvafen.stark.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopUpSaldoFragment extends Fragment {

    private RecyclerView mRecyclerView;

    private TopUpPriceAdapter mAdapter;

    private Button btnBuy;

    /**
     * The first payment method from the last successful fetch; its denominations are the ones
     * listed.
     */
    private PaymentMethod choosePaymentMethod;
    /**
     * Id of the checked denomination, or "" when none; the buy button will not continue on null or
     * "".
     */
    private String choosedTopupDenom;

    private ProgressBar loading;

    private LinearLayout llDiskon;

    /**
     * Follows the clicked item's checked flag as the adapter leaves it. A checked item turns the
     * button blue, shows its formatted price and records its id; an unchecked one greys the button
     * and clears the id.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int pos) {
            TopUp topUp = mAdapter.getList().get(pos);
            if (topUp.getChecked()) {
                btnBuy.setText(String.format(TopUpSaldoFragment.this.getActivity().getString(R.string.total_price), TopUpPriceAdapter.toRupiah("Rp. ", topUp.getTopUpPrice(), false)));
                btnBuy.setBackground(getResources().getDrawable(R.drawable.rounded_square_light_blue));
                btnBuy.setTextColor(getResources().getColor(R.color.white));
                choosedTopupDenom = topUp.getId();

            } else {
                btnBuy.setText(R.string.empty_total_price);
                btnBuy.setBackground(getResources().getDrawable(R.drawable.rounded_square_light_gray));
                btnBuy.setTextColor(getResources().getColor(R.color.pinkish_grey));
                choosedTopupDenom = "";
            }
        }
    };

    /**
     * Swaps between the progress bar and the content (the discount row and the grid). Both API
     * callbacks call it with false, so the content reappears whatever the outcome.
     */
    private void setLoading(Boolean isLoading) {
        if (isLoading) {
            llDiskon.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            llDiskon.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches top-ups and keeps only the first payment method. Null data, or a null or empty
     * method list, leaves the grid and the selection as they were. Errors are passed to
     * Utils.toastError.
     */
    public void getTopUpPrice() {
        Connection.getInstance(getActivity())
                .getAPI()
                .getTopUps(new Callback<ResultTopup>() {
                    @Override
                    public void failure(RetrofitError error) {
                        setLoading(false);
                        Utils.toastError(getActivity(), error);
                    }

                    @Override
                    public void success(ResultTopup resultTopup, Response response) {
                        setLoading(false);
                        if (resultTopup.getData() != null) {
                            if (resultTopup.getData().getPaymentMethods() != null) {
                                ArrayList<PaymentMethod> listPayment = resultTopup.getData().getPaymentMethods();
                                if (listPayment != null && !listPayment.isEmpty()) {
                                    choosePaymentMethod = listPayment.get(0);
                                    List<TopUp> listTopUp = choosePaymentMethod.getTopupDenoms();
                                    // Reset first, so an empty denomination list ends with no
                                    // selection and the empty-total label.
                                    btnBuy.setText(R.string.empty_total_price);
                                    choosedTopupDenom = "";
                                    // The first denomination is preselected
                                    for (int i = 0; i < listTopUp.size(); ++i) {
                                        // Example: with three denominations, index 0 is checked
                                        // and its price and id go to the button and
                                        // choosedTopupDenom. Indexes 1 and 2 are unchecked, which
                                        // clears any flags left from earlier.
                                        if (i == 0) {
                                            listTopUp.get(i).setChecked(true);
                                            btnBuy.setText(String.format(TopUpSaldoFragment.this.getActivity().getString(R.string.total_price), TopUpPriceAdapter.toRupiah("Rp. ", listTopUp.get(i).getTopUpPrice(), false)));
                                            choosedTopupDenom = listTopUp.get(i).getId();
                                        } else {
                                            listTopUp.get(i).setChecked(false);
                                        }
                                    }
                                    // The adapter receives this list, so the checked flags just
                                    // set are what the grid shows.
                                    mAdapter.setList(listTopUp);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topup_saldo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnBuy = (Button) view.findViewById(R.id.btn_buy);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_prices);
        TextView tvDiskon = (TextView) view.findViewById(R.id.tv_diskon);
        loading = (ProgressBar) view.findViewById(R.id.loading);
        llDiskon = (LinearLayout) view.findViewById(R.id.ll_diskon);


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new TopUpPriceAdapter(new ArrayList<>(), getActivity());
        mAdapter.setListener(listener);

        mRecyclerView.setAdapter(mAdapter);
        // The button starts in the active colours even before anything is chosen; the click
        // handler still guards against an empty choice.
        btnBuy.setBackground(getResources().getDrawable(R.drawable.rounded_square_light_blue));
        btnBuy.setTextColor(getResources().getColor(R.color.white));
        btnBuy.setOnClickListener(v -> {
            if (choosedTopupDenom == null || choosedTopupDenom.equals("")) {
                Toast.makeText(getActivity(), "Anda belum memilih topup", Toast.LENGTH_SHORT).show();
            } else {
                // The choice is stored on the activity before the activity closes this fragment
                // and runs its own getTopUpPrice, so the value is already in place for that call.
                RefillCreditActivity refillCreditActivity = (RefillCreditActivity) getActivity();
                refillCreditActivity.choosedTopUp = choosedTopupDenom;
                refillCreditActivity.closeFragmentTopUp();
                refillCreditActivity.getTopUpPrice();
            }
        });

        // Called last, once the adapter and listener exist, because the success callback writes
        // into mAdapter and btnBuy.
        getTopUpPrice();
    }
}
