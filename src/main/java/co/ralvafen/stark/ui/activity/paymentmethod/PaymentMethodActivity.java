/*
 * Loads payment methods from the server and lists them. onCreate reads the top-up id from the
 * intent, logs it and starts getTopUps; the progressMethod spinner is shown for the request and
 * hidden on either outcome. This class extends AppCompatActivity rather than BaseActvitiy and does
 * not configure the bound toolbar.
 */
package co.ralvafen.stark.ui.activity.paymentmethod;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterPaymentMethod;
import co.ralvafen.stark.model.PaymentMethod;
import co.ralvafen.stark.model.ResultTopup;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaymentMethodActivity extends AppCompatActivity {

    AdapterPaymentMethod paymentMethodAdapter;
    /**
     * Starts empty and is replaced wholesale by the server's list on success, not appended to.
     */
    List<PaymentMethod> paymentMethods = new ArrayList<>();

    String topupId;

    @BindView(R.id.progress_circular)
    ProgressBar progressCircular;

    @BindView(R.id.progressMethod)
    ProgressBar progressMethod;

    @BindView(R.id.toolbarr)
    Toolbar toolbarr;

    @BindView(R.id.rvMethod)
    RecyclerView rvMethod;

    @BindView(R.id.tv_total_lb)
    TextView tvTotalLb;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.btn_buy)
    Button btnBuy;

    @BindView(R.id.loadingTopup)
    ProgressBar loadingTopup;

    @BindView(R.id.llTotal)
    LinearLayout llTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        ButterKnife.bind(this);

        topupId = getIntent().getStringExtra("topup_id");
        Log.d("repsonTopup", " " +topupId);

        initial();

    }

    private void initial() {

        getTopUpPrice();

    }

    private void getTopUpPrice() {
        progressMethod.setVisibility(View.VISIBLE);

        // Retrofit 1 delivers this asynchronous callback on the main thread on Android, which is
        // why the methods below can touch views directly.
        Connection.getInstance(this).getAPI().getTopUps(new Callback<ResultTopup>() {
            @Override
            public void failure(RetrofitError error) {
                // On failure the spinner is hidden and the error is shown as a toast; the list is
                // not made visible and the request is not retried.
                progressMethod.setVisibility(View.GONE);
                Utils.toastError(PaymentMethodActivity.this, error);
            }

            @Override
            public void success(ResultTopup topup, Response response) {

                // Each success builds a fresh adapter over the returned list rather than updating
                // an existing one.
                paymentMethods = topup.getData().getPaymentMethods();
                paymentMethodAdapter = new AdapterPaymentMethod(PaymentMethodActivity.this,paymentMethods);
                rvMethod.setLayoutManager(new LinearLayoutManager(PaymentMethodActivity.this));
                rvMethod.setHasFixedSize(true);
                rvMethod.setAdapter(paymentMethodAdapter);

                // The spinner is hidden and the list shown only after the adapter is attached.
                progressMethod.setVisibility(View.GONE);
                rvMethod.setVisibility(View.VISIBLE);
            }
        });

    }
}
