/*
 * Collects the details needed to complete an account (full name, username, password, birth date,
 * gender, about text), checks their lengths, and submits them through the API's finalize call.
 * onCreate loads the stored TokenData from Hawk and routes taps on save, cancel and the date field
 * to one onClick, which branches on the tapped view. A successful submit copies the returned
 * username into that TokenData, stores it back under the same key and opens MainActivity. Cancel
 * instead asks for confirmation, clears stored session and cached list entries, logs out of
 * Facebook when that was the grant type, and opens MainActivity.
 */
package co.ralvafen.stark.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import co.ralvafen.stark.R;
import co.ralvafen.stark.model.ResultFinalize;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.facebook.login.LoginManager;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FinalizeActivity extends AppCompatActivity implements View.OnClickListener {

    private Button save;
    private Button cancel;
    private EditText username,fullname,password,about,dob;
    private RadioGroup radioSexGroup;
    /**
     * Session data read from Hawk in onCreate. The success callback in finalizeAccount changes its
     * user data and saves it back, so it is expected to be loaded before save completes.
     */
    private TokenData data;

    /**
     * Created in finalizeAccount and dismissed by whichever callback runs.
     */
    private ProgressDialog dialog;
    private void setUpToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if(toolbar != null){
            setSupportActionBar(toolbar);

        }
        getSupportActionBar().setTitle(R.string.finalize_title);
    }

    @Override
    public void onClick(View view) {
        // Cancel only asks for confirmation at first. Only the positive button clears state; the
        // negative one just closes the dialog.
        if(view == cancel){
            new AlertDialog.Builder(this)
                    .setMessage(R.string.logout_detail)
                    .setPositiveButton(R.string.yes, (dialogInterface, i) -> {
                        // Removes the stored token, credentials and member id, then the cached
                        // author and book lists, whose keys are a data prefix plus a type suffix.
                        // This way the next screen does not show this session's data.
                        Hawk.delete(Constant.KEY_TOKEN_DATA);
                        Hawk.delete(Constant.KEY_USERNAME);
                        Hawk.delete(Constant.KEY_PASSWORD);
                        Hawk.delete("member_id");
                        Hawk.delete(Constant.KEY_AUTHOR_DATA+ Constant.AUTHOR_TYPE_POPULAR);
                        Hawk.delete(Constant.KEY_AUTHOR_DATA+ Constant.AUTHOR_TYPE_NEWEST);
                        Hawk.delete(Constant.KEY_BOOK_DATA+ Constant.BOOK_TYPE_HIGHEST_RATE);
                        Hawk.delete(Constant.KEY_BOOK_DATA+ Constant.BOOK_TYPE_NEWEST);
                        Hawk.delete(Constant.KEY_BOOK_DATA+ Constant.BOOK_TYPE_NEWEST);
                        Hawk.delete(Constant.KEY_BOOK_DATA+ Constant.BOOK_TYPE_NEWEST_CHAPTER);
                        Hawk.delete(Constant.KEY_BOOK_DATA+ Constant.BOOK_TYPE_POPULAR);
                        // The grant type is read from Hawk before leaving. Only for a Facebook
                        // login is the Facebook SDK session also ended.
                        String type = Hawk.get(Constant.KEY_GRANT_TYPE_DATA);
                        if(Constant.GRANT_TYPE_FACEBOOK.equals(type)){
                            LoginManager.getInstance().logOut();
                        }
                        // Calling finish() after startActivity drops this form from the back
                        // stack, so Back does not return to it.
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        this.finish();
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                    .show();
            // Returning here keeps the cancel tap out of the dob and save branches below.
            return;
        }
        if (view == dob) {
            // Process to get Current Date
            final Calendar c = Calendar.getInstance();

            // The picker opens on today's date. Calendar.MONTH is zero-based, which is the same
            // form DatePickerDialog takes and hands back.
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(this,
                    (dateistener, year, month, day) -> {
                        Calendar c1 = Calendar.getInstance();
                        // clear() resets the time fields so only the picked day counts. For
                        // example, picking 5 March 1990 arrives as month 2 and is written as
                        // 1990-03-05.
                        c1.clear();
                        c1.set(year, month, day);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        dob.setText(simpleDateFormat.format(c1.getTime()));
                    }, mYear, mMonth, mDay);
            dpd.show();
        }else if(view == save){
            // Each field is checked against inclusive length bounds, stopping with a toast at the
            // first failure: full name 2 to 100 characters, username 2 to 30, password 5 to 20,
            // and a non-empty birth date. Lengths are of the raw text, so leading and trailing
            // spaces count.
            if(fullname.getText().toString().length() < 2){
                Toast.makeText(this, R.string.fullname_error, Toast.LENGTH_LONG).show();
                return;
            }
            if(fullname.getText().toString().length() > 100){
                Toast.makeText(this, R.string.fullname_error, Toast.LENGTH_LONG).show();
                return;
            }
            if(username.getText().toString().length() < 2){
                Toast.makeText(this, R.string.username_error, Toast.LENGTH_LONG).show();
                return;
            }
            if(username.getText().toString().length() > 30){
                Toast.makeText(this, R.string.username_error, Toast.LENGTH_LONG).show();
                return;
            }

            if(password.getText().toString().length() < 5){
                Toast.makeText(this, R.string.password_error, Toast.LENGTH_LONG).show();
                return;
            }
            if(password.getText().toString().length() > 20){
                Toast.makeText(this, R.string.password_error, Toast.LENGTH_LONG).show();
                return;
            }

            if(dob.getText().toString().equals("")){
                Toast.makeText(this, R.string.dob_error, Toast.LENGTH_LONG).show();
                return;
            }
            // If neither radio button is checked, getCheckedRadioButtonId returns -1, no case
            // matches, and gender is passed on as null.
            int selectedId = radioSexGroup.getCheckedRadioButtonId();
            String gender = null;
            switch (selectedId){
                case R.id.female:
                    gender = Constant.GENDER_FEMALE;
                    break;
                case R.id.male:
                    gender = Constant.GENDER_MALE;
            }
            // The about text has no check and may be sent empty.
            finalizeAccount(fullname.getText().toString(),username.getText().toString()
                    ,password.getText().toString(),gender,about.getText().toString(),dob.getText().toString());

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finalize);
        setUpToolbar();
        data = Hawk.get(Constant.KEY_TOKEN_DATA);
        save = findViewById(R.id.save);
        cancel = findViewById(R.id.cancel);
        username = findViewById(R.id.tvUsername);
        fullname = findViewById(R.id.fullname);
        EditText email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        about = findViewById(R.id.about_you);
        dob = findViewById(R.id.dob);
        radioSexGroup = findViewById(R.id.radio);

        cancel.setOnClickListener(this);
        save.setOnClickListener(this);
        // Clears any key listener on the date field. Taps on it reach onClick, which opens the
        // date picker.
        dob.setOnKeyListener(null);
        dob.setOnClickListener(this);

    }
    /**
     * Shows a progress dialog, then sends the form asynchronously. The password is not sent as
     * typed: it goes through Utils.encrypt with a key from Utils.getEncryptionKey(username),
     * lowercased.
     */
    void finalizeAccount(final String fullname, final String username, final String password, final String gender,
                         final String about, final String dob){
        dialog = Utils.showProgressDialog(this,"",getResources().getString(R.string.loading));
        String pass = Utils.encrypt(password, Utils.getEncryptionKey(username).toLowerCase());
        Connection.getInstance(this).getAPI().finalize(fullname,username,pass,gender,about,dob,new Callback<ResultFinalize>() {
            @Override
            public void success(ResultFinalize resultFinalize, Response response) {
                // Only the username from the server response is copied into the stored TokenData.
                // The rest of it is kept and written back under the same Hawk key.
                data.getUserData().setUsername(resultFinalize.getFinalizeData().getMember().getUsername());
                Hawk.put(Constant.KEY_TOKEN_DATA,data);
                Intent i  = new Intent(FinalizeActivity.this,MainActivity.class);
                startActivity(i);
                FinalizeActivity.this.finish();
                // The progress dialog is dismissed after the next screen is started, and only when
                // it reports itself indeterminate.
                if(dialog.isIndeterminate())  dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                if(dialog.isIndeterminate())  dialog.dismiss();
                // On failure the form stays open with its input, so the user can correct it and
                // save again. The error is shown by Utils.toastError with the application context.
                Utils.toastError(getApplicationContext(), error);
            }
        });
    }
}
