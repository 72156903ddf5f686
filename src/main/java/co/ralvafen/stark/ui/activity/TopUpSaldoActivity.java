/*
 * Lets the user pick a top-up denomination from a two-column grid and passes the chosen id on to
 * MetodePembayaranActivity. onCreate wires the views, adapter and buy button, then getTopUpPrice
 * loads the denominations of the first payment method the server returns. A tap on a grid item
 * goes through listener, which sets choosedTopupDenom and restyles the buy button. The buy click
 * reads that field and starts the payment screen with request code 1. onActivityResult copies the
 * child's extras into this activity's own result and, when they arrive, finishes, so the caller of
 * this screen receives the outcome.
 */
package co.ralvafen.stark.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TopUpPriceAdapter;
import co.ralvafen.stark.component.dialog.RefillResponseDialog;
import co.ralvafen.stark.listener.OnItemClick;
import co.ralvafen.stark.model.PaymentMethod;
import co.ralvafen.stark.model.ResultTopup;
import co.ralvafen.stark.model.TopUp;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Utils;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopUpSaldoActivity extends AppCompatActivity {

    private static int savedChosedTopUp = 0;
    private static final int PRESELECTED_TOPUP_INDEX =0;
    private TopUpPriceAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private Button btnBuy;
    private LinearLayout llDiskon;
    private PaymentMethod choosePaymentMethod;
    private ProgressBar loading;
    /**
     * Id of the chosen denomination. It is null before any load or tap and reset to empty on each
     * successful load; the buy click treats both null and empty as nothing chosen.
     */
    private String choosedTopupDenom;
    /**
     * Receives the adapter position of a tapped item and indexes the adapter's current list with
     * it, so the position must belong to the list most recently set in getTopUpPrice.
     */
    private OnItemClick listener = new OnItemClick() {
        @Override
        public void OnClick(int position) {
            TopUp topUp = mAdapter.getList().get(position);

            // The label is the total_price format filled with the price as rendered by
            // TopUpPriceAdapter.toRupiah with an "Rp. " prefix.
            btnBuy.setText(String.format(getString(R.string.total_price),
                    TopUpPriceAdapter.toRupiah("Rp. " , topUp.getTopUpPrice(),false)));
            btnBuy.setBackground(getResources().getDrawable(R.drawable.bg_curve_line_jk_cyan));
            btnBuy.setTextColor(getResources().getColor(R.color.white));
            choosedTopupDenom = topUp.getId();
        }
    };

    private void getTopUpPrice(){
        Connection.getInstance(this).getAPI().getTopUps(new Callback<ResultTopup>() {
            @Override
            public void failure(RetrofitError error) {
                setLoading(false);
                Utils.toastError(TopUpSaldoActivity.this, error);
            }

            @Override
            public void success(ResultTopup resultTopup, Response response) {
                setLoading(false);
                // A response without data or without payment methods returns early, leaving the
                // grid and choosedTopupDenom as they were.
                if (resultTopup.getData() == null || resultTopup.getData().getPaymentMethods() == null){
                    return;
                }
                ArrayList<PaymentMethod> methods = resultTopup.getData().getPaymentMethods();
                if (methods == null){
                    return;
                }

                // Only the first payment method is used; its denominations fill the grid and any
                // other methods are ignored.
                choosePaymentMethod = methods.get(0);
                ArrayList<TopUp> topUps = choosePaymentMethod.getTopupDenoms();
                // Resets the label and the choice before the new list is shown, so no id from an
                // earlier load survives.
                btnBuy.setText(R.string.empty_total_price);
                choosedTopupDenom = "";
                mAdapter.setList(topUps);
                mAdapter.notifyDataSetChanged();
                // PRESELECTED_TOPUP_INDEX is 0, so the first denomination is preselected after every load. The
                // buy button then works without a tap, even though its label still shows the empty
                // total.
                choosedTopupDenom = mAdapter.getList().get(PRESELECTED_TOPUP_INDEX).getId();
            }
        });
    }

    /**
     * True hides the discount row and the grid and shows the progress bar; false does the reverse.
     * Both branches set all three views, so they never end in a mixed state.
     */
    private void setLoading(Boolean isLoading){
        if (isLoading){
            llDiskon.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        }else {
            llDiskon.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbarts);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(R.string.topup_ralvafen_coin);
        // The up arrow's home item is handled in onOptionsItemSelected, which finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1 matches the startActivityForResult call in the buy listener; other codes, non-OK
        // results and a missing extras bundle leave this screen open.
        if (requestCode == 1) {

            if(resultCode == RESULT_OK){
                Bundle bundle = data.getExtras();
                if(bundle != null) {

                    String responCode = bundle.getString("content");
                    String getUrl = bundle.getString("getUrl");
                    String responGopay = bundle.getString("STATUS");
                    String passLinkaja = bundle.getString("passLinkaja");
                    Log.d("responCode", " " + responCode + " url " + getUrl);
                    Intent i = new Intent();
                    Log.d("responGopay", " " + responGopay);
                    // A STATUS of "Succes" in any letter case takes precedence and is passed back
                    // alone; otherwise what is returned depends on whether the child sent a code
                    // extra.
                    if(responGopay != null && responGopay.equalsIgnoreCase("Succes")) {
                        i.putExtra("STATUS", "Succes");
                        setResult(RESULT_OK, i);
                    }else {
                        if (bundle.containsKey("code")){
                            String code = bundle.getString("code");
                            // With a code, content and code are both passed back and also shown in
                            // a RefillResponseDialog.
                            i.putExtra("content", responCode);
                            i.putExtra("code", code);
                            setResult(RESULT_OK, i);

                            RefillResponseDialog.newInstance(responCode, code)
                                    .show(getSupportFragmentManager(), "RefillResponseDialog");
                        }else {
                            // Without a code, content, getUrl and passLinkaja are forwarded as
                            // received, any of them possibly null.
                            i.putExtra("content", responCode);
                            i.putExtra("getUrl", getUrl);
                            i.putExtra("passLinkaja", passLinkaja);
                            setResult(RESULT_OK, i);
                        }
                    }
                    finish(); // close this calling activity when child activity finish
                }
            }
        }


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; the title bar it removes is
        // replaced by the toolbar set up next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_topup_saldo);
        setUpToolbar();
        btnBuy = (Button) findViewById(R.id.btn_buy);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_prices);
        TextView tvDiskon = (TextView) findViewById(R.id.tv_diskon);
        loading = (ProgressBar) findViewById(R.id.loading);
        llDiskon = findViewById(R.id.ll_diskon);

        btnBuy.setTextColor(getResources().getColor(R.color.white));

        mRecyclerView.setHasFixedSize(true);
        // setHasFixedSize tells RecyclerView that changes to the items do not change its own size.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter starts with an empty list and is filled by getTopUpPrice.
        mAdapter = new TopUpPriceAdapter(new ArrayList<TopUp>(), this);
        mAdapter.setListener(listener);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setBtnBuy(btnBuy);

        btnBuy.setOnClickListener(view -> {
            // Blocks navigation until a denomination id exists, either from a tap or from the
            // preselection after loading.
            if (choosedTopupDenom == null || choosedTopupDenom.equals("")){
                Toast.makeText(this, "Anda belum memilih topup", Toast.LENGTH_SHORT).show();
            } else {
                Intent metode = new Intent(TopUpSaldoActivity.this, MetodePembayaranActivity.class);
                metode.putExtra("topup_id", choosedTopupDenom);
                // Request code 1 routes the child's result back to onActivityResult.
                startActivityForResult(metode, 1);
            }
        });
        // Loading starts only after the adapter and button exist, because its callbacks write to
        // both.
        getTopUpPrice();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen; super is still called and its return value returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}
