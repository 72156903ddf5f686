/*
 * Shows a virtual-account payment for a top-up. On create, the screen reads the chosen top-up from
 * the intent and asks the server for a new account number. When the reply arrives, it fills in the
 * amount, invoice and account number. A tab strip linked to a ViewPager shows three tutorial
 * fragments. Tapping the copy text copies the account number. The done button starts
 * FrameLayoutAcitivity as a fresh task and closes this screen.
 */
package co.ralvafen.stark.ui.activity.paymentmethod;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.TabAdapter;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.modelvirtualaccount.ResponseModelVaBcaTopup;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.fragmeninactivity.FrameLayoutAcitivity;
import co.ralvafen.stark.ui.fragment.ValueTutorialBcaVaFragment;
import co.ralvafen.stark.util.ConvertToRupiah;
import co.ralvafen.stark.util.Utils;

import com.google.android.material.tabs.TabLayout;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaymentMethodVAActivity extends BaseActvitiy implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtTotalBayarVA)
    TextView txtTotalBayarVA;
    @BindView(R.id.txtIdTransaction)
    TextView txtIdTransaction;
    @BindView(R.id.txtNomorVa)
    TextView txtNomorVa;
    @BindView(R.id.txtSalin)
    TextView txtSalin;
    @BindView(R.id.tabs_layout)
    TabLayout tabsLayout;
    @BindView(R.id.viewPagerTutorial)
    ViewPager viewPagerTutorial;
    @BindView(R.id.btnDoneVa)
    Button btnDoneVa;
    String topupChoice;
    TabAdapter tabAdapter;
    String intentFrom;

    /**
     * Starts the network request before the tabs are built, so the loading dialog appears while
     * the pager is set up. The listeners are attached last.
     */
    private void initial(){
        setToolbar(toolbar, "Pembayaran");
        // The top-up id and account type are fixed strings; only the third argument comes from the
        // intent and is passed as read, even when the extra was absent.
        requestNewVa("14","bca_va", topupChoice);
        setTabLayout();
        txtSalin.setOnClickListener(this);
        btnDoneVa.setOnClickListener(this);

    }

    private void setTabLayout(){

        // The numbers 1, 2 and 3 pick which tutorial each fragment shows; the tab titles are added
        // in the same order, so a fragment and its title stay paired by position.
        ValueTutorialBcaVaFragment valueATMBca = ValueTutorialBcaVaFragment.newInstance(1);
        ValueTutorialBcaVaFragment valueKlikBca = ValueTutorialBcaVaFragment.newInstance(2);
        ValueTutorialBcaVaFragment valueMBca = ValueTutorialBcaVaFragment.newInstance(3);

        tabAdapter = new TabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(valueATMBca, "ATM BCA");
        tabAdapter.addFragment(valueKlikBca, "Klik BCA");
        tabAdapter.addFragment(valueMBca, "m-BCA");
        viewPagerTutorial.setAdapter(tabAdapter);
        tabsLayout.setupWithViewPager(viewPagerTutorial);

    }

    /**
     * Runs asynchronously: the dialog is shown here and closed in each callback branch. A non-null
     * body with data fills the three text views. A non-null body without data only closes the
     * dialog and leaves the views as they were. A null body or a failure closes the screen.
     */
    void requestNewVa(String topupId, String vaType, String chooseTopup){
        dialogLoading().show();
        Connection.onConnectionAudio.getInstance(PaymentMethodVAActivity.this).getAPI().postTopupNewVA(topupId, "0000", vaType, chooseTopup, new Callback<ResponseModelVaBcaTopup>() {
            @Override
            public void success(ResponseModelVaBcaTopup responseModelVaBcaTopup, Response response) {
                if(responseModelVaBcaTopup != null){
                    dialogLoading().dismiss();
                    if(responseModelVaBcaTopup.getData() != null){
                        // The amount is turned into a string and formatted with an "Rp " prefix
                        // before display.
                        txtTotalBayarVA.setText(ConvertToRupiah.toRupiah("Rp ", String.valueOf(responseModelVaBcaTopup.getData().getPaymentTrans().getTransMoneyAmount()), false));
                        txtIdTransaction.setText(responseModelVaBcaTopup.getData().getPaymentTrans().getTransInvoice());
                        txtNomorVa.setText(responseModelVaBcaTopup.getData().getVaCode());

                    }
                }else {
                    showToastError();
                    dialogLoading().dismiss();
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                finish();
                Utils.toastError(PaymentMethodVAActivity.this,error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the bound views, so only these two views trigger an
        // action.
        if(v == txtSalin){
            // Copies whatever the number view shows at tap time, including its layout text if the
            // reply has not arrived yet.
            copyTextVa(txtNomorVa.getText().toString());
        }else if( v == btnDoneVa){
            Intent intent = new Intent(getApplicationContext(), FrameLayoutAcitivity.class);
            intent.putExtra("pos", 6);
            intent.putExtra("va","va");
            // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Back from the new
            // screen cannot return to this payment screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_v_a);
        // Binding must come before initial(), because initial() uses the bound toolbar, text views
        // and pager.
        ButterKnife.bind(this);
        // The extra keys must match the caller's spelling exactly, including "intenFrom"; a
        // missing extra gives null.
        topupChoice = getIntent().getStringExtra("chooseTopup");
        intentFrom  = getIntent().getStringExtra("intenFrom");
        initial();
    }
}
