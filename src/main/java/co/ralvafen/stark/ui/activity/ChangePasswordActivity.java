/*
 * Lets a logged-in user change their password. On save it checks that the new password is 5 to 20
 * characters long and matches the confirmation. It then encrypts all three fields with a key
 * derived from the stored username and sends them to the server. On success it clears the fields
 * and shows a dialog whose OK button closes the screen; on failure it only dismisses the loading
 * dialog and shows the error.
 */
package co.ralvafen.stark.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ResultForgotPassword;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.orhanobut.hawk.Hawk;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChangePasswordActivity extends BaseActvitiy implements View.OnClickListener, View.OnTouchListener{
    private EditText oldpass,newpass, cfrpass;
    private Button save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        if(mToolbar != null)
            setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.change_password);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        oldpass = findViewById(R.id.oldpass);
        newpass = findViewById(R.id.newpass);
        cfrpass = findViewById(R.id.cfrpass);
        save = findViewById(R.id.save);
        save.setOnClickListener(this);
        oldpass.setOnTouchListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if(v == save){
            // Length is measured on the raw text, and 5 to 20 characters inclusive are accepted:
            // "abcd" is rejected and "abcde" passes. The old password is not checked here.
            if(newpass.getText().toString().length()<5 || newpass.getText().toString().length()>20) {
                Toast.makeText(ChangePasswordActivity.this, R.string.password_error, Toast.LENGTH_LONG).show();
            }else {
                if(newpass.getText().toString().equals(cfrpass.getText().toString())) {
                    // If no user data is stored, the screen simply closes instead of sending
                    // anything.
                    TokenData data = Hawk.get(Constant.KEY_TOKEN_DATA);
                    if(data.getUserData()!=null) {
                        // The key comes from the username and is lowercased before each of the
                        // three encrypt calls, so all three fields are encrypted with the same
                        // key.
                        String key = Utils.getEncryptionKey(data.getUserData().getUsername());
                        submitPasswordChange(Utils.encrypt(oldpass.getText().toString(),key.toLowerCase()), Utils.encrypt(newpass.getText().toString(),key.toLowerCase()), Utils.encrypt(cfrpass.getText().toString(),key.toLowerCase()));
                    }else{
                        finish();
                    }
                }else {
                    Toast.makeText(ChangePasswordActivity.this, R.string.change_password_error, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the old-password field keeps its normal
        // focus and typing behaviour.
        return false;
    }

    void submitPasswordChange(String oldPassword, String newPassword, String confirmPassword){
        dialogLoading().show();
        Connection.getInstance(this)
                .getAPI().changePassword(oldPassword, newPassword, confirmPassword, new Callback<ResultForgotPassword>() {

            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getApplicationContext(),error);
            }

            @Override
            public void success(ResultForgotPassword result, Response response) {
                dialogLoading().dismiss();
                // The fields are emptied before the confirmation dialog appears, so none of the
                // entered passwords remain on screen behind it.
                oldpass.setText("");
                newpass.setText("");
                cfrpass.setText("");
                new AlertDialog.Builder(ChangePasswordActivity.this)
                        .setMessage(R.string.change_password_success)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            dialog.dismiss();
                            ChangePasswordActivity.this.finish();
                        })
                        .show();

            }
        });
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
