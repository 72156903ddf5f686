/*
 * Shows a checkout summary for a virtual-account payment from strings passed in by the caller, and
 * continues to PaymentMethodVAActivity only once the terms checkbox is ticked. onCreate reads the
 * extras into fields, then getDataCheckout fills the text views, wires the button and builds the
 * terms sentence whose middle part opens a web view. Only chooseTopup and intenFrom are passed on
 * to the next screen; the amounts are only displayed here.
 */
package co.ralvafen.stark.ui.activity.paymentmethod;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.ui.activity.CustomeWebView;
import co.ralvafen.stark.util.Constant;

public class CheckoutVirtualAccountActivity extends BaseActvitiy {

    /**
     * Filled from intent extras in onCreate; any extra the caller did not send stays null, and its
     * TextView then shows empty text.
     */
    String total,discountPrice,totalSaldo,coinPrice, chooseTopup, intentFrom;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txtHarga)
    TextView txtHarga;

    @BindView(R.id.txtMetodeVirtualAccount)
    TextView txtMetodeVirtualAccount;

    @BindView(R.id.txtDiskonHarga)
    TextView txtDiskonHarga;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_topupsaldo)
    TextView tvTopupsaldo;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.ll_d_price)
    LinearLayout llDPrice;

    @BindView(R.id.btnCheckoutVa)
    Button btnCheckoutVa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_virtual_account);
        ButterKnife.bind(this);

        chooseTopup=getIntent().getStringExtra("chooseTopup");
        total=getIntent().getStringExtra("tvTotal");
        discountPrice=getIntent().getStringExtra("tvDiskonHarga");
        totalSaldo=getIntent().getStringExtra("tvTotalSaldo");
        coinPrice=getIntent().getStringExtra("txtHargaKoin");
        // The key is spelled "intenFrom", matching what ListBankVirtualAccountActivity puts and
        // what this class forwards, so renaming it means changing every side.
        intentFrom=getIntent().getStringExtra("intenFrom");

        getDataCheckout();


    }

    private void getDataCheckout() {
        setToolbar(toolbar,"Checkout Pembayaran");

        tvTotal.setText(total);
        txtHarga.setText(coinPrice);
        tvTopupsaldo.setText(totalSaldo);
        txtDiskonHarga.setText(discountPrice);
        txtMetodeVirtualAccount.setText("Bca Virtual Account");

        btnCheckoutVa.setOnClickListener(view -> {

            if (checkbox.isChecked()) {
                Intent intent = new Intent(getApplicationContext(),PaymentMethodVAActivity.class);
                intent.putExtra("chooseTopup",chooseTopup);
                intent.putExtra("intenFrom",intentFrom);
                startActivity(intent);
            } else {
                // Pressing Ok in the warning ticks the checkbox itself, so the next tap on the
                // button goes through to the payment screen.
                dialogShow("Anda harus menyetujui Syarat dan Ketentuan terlebih dahulu").setPositiveButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                    checkbox.setFocusable(true);
                    checkbox.setFocusableInTouchMode(true);
                    checkbox.setChecked(true);
                }).show();
            }

        });

        // Tapping the link opens CustomeWebView with the terms address passed under the
        // Constant.URL key.
        ClickableSpan spanLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(widget.getContext(), CustomeWebView.class);
                intent.putExtra(Constant.URL, "https://www.bookapp.example/tnc");
                startActivity(intent);
            }
        };

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString spannableString1 = new SpannableString("Dengan ini saya menyetujui ");
        // 27 is the full length of "Dengan ini saya menyetujui " (6, 3, 4 and 10 letters plus 4
        // spaces), so the whole first part is black.
        spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 27, 0);
        ssb.append(spannableString1);

        SpannableString spannableString2 = new SpannableString("syarat dan ketentuan ");
        // The color ends at the trimmed length 20, leaving the trailing space uncolored, while the
        // click span below covers all 21 characters, space included.
        spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.cyan)), 0, "syarat dan ketentuan ".trim().length(), 0);
        spannableString2.setSpan(spanLink, 0, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spannableString2);

        SpannableString spannableString3 = new SpannableString("yang berlaku");
        // "yang berlaku" has no outer spaces, so the trimmed length 12 colors the whole part.
        spannableString3.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "yang berlaku".trim().length(), 0);
        ssb.append(spannableString3);

        tvInfo.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would not respond.
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
