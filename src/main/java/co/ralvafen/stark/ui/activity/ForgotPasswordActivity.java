/*
 * Sends a password-reset request for an email address. onCreate sets up the toolbar with an up
 * arrow and hooks the button; onClick checks the address, and requestPasswordReset calls the API's
 * forgotPassword behind the loading dialog that BaseActvitiy provides. On success it clears the
 * field and shows a confirmation whose OK closes the screen. On failure the screen stays open and
 * a toast shows the error.
 */
package co.ralvafen.stark.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ResultForgotPassword;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordActivity extends BaseActvitiy implements View.OnClickListener {

    private EditText email;
    private Button forgot;
    private ProgressDialog dialog;

    private void setUpToolbar(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if(toolbar != null){
            setSupportActionBar(toolbar);

        }
        getSupportActionBar().setTitle(R.string.forgot_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if(view == forgot){
            // The trimmed text is checked, so input of only spaces counts as empty. A malformed
            // address also stops here with the same toast.
            if(email.getText().toString().trim().equals("") ||
                    !Utils.getInstance().isEmailValid(email.getText().toString().trim())){
                Toast.makeText(this, R.string.email_not_valid, Toast.LENGTH_LONG).show();
                return;
            }
            requestPasswordReset(email.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setUpToolbar();
        forgot = (Button)findViewById(R.id.forgot);
        email = (EditText)findViewById(R.id.email);
        forgot.setOnClickListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The up arrow enabled in setUpToolbar closes this screen. The call still goes on to
            // the superclass afterward.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    void requestPasswordReset(String email){
        // dialogLoading() is shown here and dismissed in both callbacks, so the loading state ends
        // whichever way the request returns.
        dialogLoading().show();
        Connection.getInstance(this).getAPI().forgotPassword(email, new Callback<ResultForgotPassword>() {
            @Override
            public void success(ResultForgotPassword resultForgotPassword, Response response) {
                dialogLoading().dismiss();
                // The field is emptied before the confirmation appears. Tapping OK then dismisses
                // the alert and finishes the activity.
                ForgotPasswordActivity.this.email.setText("");
                new AlertDialog.Builder(ForgotPasswordActivity.this)
                        .setMessage(R.string.forgot_password_success)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        })
                        .show();
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                // Failure keeps the entered address, so the user can retry at once.
                Utils.toastError(getApplicationContext(), error);
            }
        });
    }


}
