/*
 * Asks the user to enter a verification code for a withdrawal and posts it to the server with the
 * withdrawal id. The id and a count shown in the title arrive as intent extras. While the request
 * runs, showLoading swaps the button for a progress bar; success returns RESULT_OK with VALUE set
 * to 1 and closes, while failure restores the button and shows the error so the user can try
 * again.
 */
package co.ralvafen.stark.component.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.ResultVerificationData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WithdrawVerificationDialog extends Activity {

    /**
     * Extra keys shared with callers: WITHDRAW_ID and ARG_TIMES are read from the launching
     * intent, VALUE is written into the result intent.
     */
    public static final String WITHDRAW_ID = "WITHDRAW_ID";
    public static final String ARG_TIMES   = "ARG_TIMES";
    public static final String VALUE       = "VALUE";

    private String withdrawId = "";
    /**
     * Not read in the code shown; the result sends the literal 1 under VALUE.
     */
    private int value = 0;

    private TextView tvVerificationAlert;
    private EditText etVerification;
    private ProgressBar loadingVerification;
    private Button btnWithdraw;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdraw_verification);
        // Taps outside the window do not close the dialog, so it ends only through success or the
        // back key.
        setFinishOnTouchOutside(false);

        withdrawId = getIntent().getStringExtra(WITHDRAW_ID);
        String times = getIntent().getStringExtra(ARG_TIMES);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvVerificationAlert = findViewById(R.id.tv_verificationAlert);
        etVerification = findViewById(R.id.et_verification);
        loadingVerification = findViewById(R.id.loading_verification);
        btnWithdraw = findViewById(R.id.btn_withdraw);

        // The string passed as ARG_TIMES is placed into the title text.
        tvTitle.setText(String.format(getResources().getString(R.string.withdraw_verification_time), times));
        btnWithdraw.setOnClickListener(v -> {
            // An empty code never reaches the server; the alert text is shown instead and hidden
            // again on the next non-empty attempt.
            if (!TextUtils.isEmpty(etVerification.getText().toString())) {
                tvVerificationAlert.setVisibility(View.GONE);
                // Hiding the button while loading stops a second request from being sent before
                // the first one answers.
                showLoading(true);
                Connection.getInstance(this).getAPI().postWithdrawVerification(withdrawId, etVerification.getText().toString(), new Callback<ResultVerificationData>() {
                    @Override
                    public void success(ResultVerificationData verificationData, Response response) {
                        showLoading(false);
                        Toast.makeText(WithdrawVerificationDialog.this, verificationData.getData().getSuccessMessages(), Toast.LENGTH_SHORT).show();

                        Intent myIntent = new Intent();
                        myIntent.putExtra(VALUE, 1);
                        // The caller learns of success from RESULT_OK and the VALUE extra set to
                        // 1.
                        setResult(RESULT_OK, myIntent);
                        finish();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        showLoading(false);
                        Utils.toastError(WithdrawVerificationDialog.this, retrofitError);
                    }
                });
            } else {
                tvVerificationAlert.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Exactly one of the progress bar and the withdraw button is visible at any time.
     */
    void showLoading(boolean isLoading) {
        if (isLoading) {
            loadingVerification.setVisibility(View.VISIBLE);
            btnWithdraw.setVisibility(View.GONE);
        } else {
            loadingVerification.setVisibility(View.GONE);
            btnWithdraw.setVisibility(View.VISIBLE);
        }
    }
}
