/*
 * Edits the signed-in member's profile: name, gender, description, birth date, username and photo.
 * onCreate reads the Author passed under ARG_AUTHOR and the token data stored in Hawk, fills the
 * form from the Author and sets up input feedback. Saving runs two calls in sequence:
 * updateProfile sends name, gender, description and birth date, and only after a 200 status does
 * updateUsername send the username, store the updated token data and finish. Changing the photo
 * goes through requestGalleryPermission, the gallery picker, onActivityResult and
 * uploadProfileImage, which then calls fetchProfile to reload the member and redraw the image.
 * dialogLoading is shown when each call starts and dismissed in its callbacks, except where
 * updateProfile hands over to updateUsername.
 */
package co.ralvafen.stark.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.ResultFinalize;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.model.ResultUploadImage;
import co.ralvafen.stark.model.ResultUsername;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.List;

import org.parceler.Parcels;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class UpdateProfileActivity extends BaseActvitiy implements View.OnClickListener {

    /**
     * Intent extra key for the parceled Author; onCreate unwraps it and reads it without a null
     * check, so callers must supply it.
     */
    public static String ARG_AUTHOR = "ARG_AUTHOR";
    private Button save;
    private TextView erorText;
    private EditText fullname, username, about, dob;
    private Button changeImg;
    private ImageView imgProfile;
    /**
     * Token data read from Hawk in onCreate; updateProfile and updateUsername change its user
     * data, and updateUsername writes it back under KEY_TOKEN_DATA.
     */
    private TokenData data;
    private RadioGroup radioSexGroup;
    private Author author;

    /**
     * Passed to EasyImage.openGallery as the pick type and compared with the type handed to
     * onImagesPicked.
     */
    private final int REQUEST_CODE_IMAGE = 1;
    /**
     * Tags the storage permission request so onRequestPermissionsResult and
     * requestGalleryPermission know to open the gallery.
     */
    private final int REQUEST_PERMISSION_PROFILE = 2;

    /**
     * Username from the stored token data at onCreate, used by fetchProfile after a photo upload;
     * it stays empty if the token data has no user data.
     */
    private String memberUsername = "";

    private void setUpToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setTitle(R.string.update_profile_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results never reach EasyImage, so a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
                @Override
                public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    // Only the first picked file is uploaded, and only for picks started with
                    // REQUEST_CODE_IMAGE.
                    if (type == REQUEST_CODE_IMAGE) {
                        uploadProfileImage(imageFiles.get(0));
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view == changeImg) {
            requestGalleryPermission(REQUEST_PERMISSION_PROFILE);
        } else if (view == save) {
            // The full name must be 2 to 32 characters long, counted untrimmed: "A" fails and "Al"
            // passes. The username only has to be free of '@'.
            if (fullname.getText().toString().length() < 2 || fullname.getText().toString().length() > 32) {
                Toast.makeText(this, R.string.fullname_error, Toast.LENGTH_LONG).show();
            } else {
                if (username.getText().toString().contains("@")) {
                    Toast.makeText(this, R.string.no_character, Toast.LENGTH_LONG).show();
                } else {
                    // Gender stays null when neither radio button is checked and is then sent as
                    // null.
                    String gender = null;
                    switch (radioSexGroup.getCheckedRadioButtonId()) {
                        case R.id.male:
                            gender = Constant.GENDER_MALE;
                            break;
                        case R.id.female:
                            gender = Constant.GENDER_FEMALE;
                            break;
                    }
                    // A description made only of whitespace is sent as an empty string; otherwise
                    // the untrimmed text is sent.
                    if (about.getText().toString().trim().isEmpty()) {
                        updateProfile(fullname.getText().toString(), gender, "", dob.getText().toString());
                    } else {
                        updateProfile(fullname.getText().toString(), gender, about.getText().toString(), dob.getText().toString());
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Author is the source for every form field filled below.
        author = Parcels.unwrap(getIntent().getParcelableExtra(ARG_AUTHOR));
        setContentView(R.layout.activity_update_profile);
        setUpToolbar();
        // Token data must already be stored in Hawk when this screen opens, because getUserData is
        // called on it directly.
        data = Hawk.get(Constant.KEY_TOKEN_DATA);
        if (data.getUserData() != null) {
            memberUsername = data.getUserData().getUsername();
        }
        save = (Button) findViewById(R.id.save);
        changeImg = (Button) findViewById(R.id.change_profile);
        imgProfile = (ImageView) findViewById(R.id.img_profile);
        fullname = (EditText) findViewById(R.id.fullname);
        username = (EditText) findViewById(R.id.tvUsername);
        about = (EditText) findViewById(R.id.about_you);
        dob = (EditText) findViewById(R.id.dob);
        final RadioButton maleRadio = (RadioButton) findViewById(R.id.male);
        final RadioButton femaleRadio = (RadioButton) findViewById(R.id.female);
        erorText = (TextView) findViewById(R.id.usrnm_eror);
        radioSexGroup = (RadioGroup) findViewById(R.id.radio);

        save.setOnClickListener(this);
        dob.setOnKeyListener(null);
        dob.setOnClickListener(this);

        changeImg.setOnClickListener(this);
        fullname.setText(author.getMemberName());
        username.setText(author.getMemberUsername());
        about.setText(author.getMemberDescription());
        dob.setText(author.getMemberBirthdate());
        loadProfileImage(author.getProfileImage());
        // Any gender other than exactly "Male" checks female; null leaves both unchecked, which
        // later sends a null gender.
        if (author.getMemberGender() != null) {
            if (author.getMemberGender().equals("Male")) {
                maleRadio.setChecked(true);
            } else {
                femaleRadio.setChecked(true);
            }
        }
        // Focusing the full name field switches the save button to the filled blue style; losing
        // focus does not switch it back.
        fullname.setOnFocusChangeListener((view, b) -> {
            if (b) {
                save.setBackgroundResource(R.drawable.bg_round_blue_fill);
                save.setTextColor(getResources().getColor(R.color.white));
            }
        });

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live version of the save-time '@' rule: shows the error text and tints the field
                // background red. mutate keeps the tint from spreading to other views that share
                // the same background drawable.
                if (username.getText().toString().contains("@")) {
                    erorText.setVisibility(View.VISIBLE);
                    username.getBackground().mutate().setColorFilter(getResources().
                            getColor(android.R.color.holo_red_light), PorterDuff.Mode.SRC_ATOP);
                } else {
                    erorText.setVisibility(View.GONE);
                    username.getBackground().mutate().clearColorFilter();
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the gallery only when the profile permission request comes back with its first
        // result granted; a denial does nothing.
        if (requestCode == REQUEST_PERMISSION_PROFILE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EasyImage.openGallery(this, REQUEST_CODE_IMAGE);
        }

    }

    /**
     * An empty URL is passed to Glide as a null model instead of an empty path. The image is
     * cropped with corners of a 14 pixel radius.
     */
    void loadProfileImage(String profileImageUrl) {
        Glide.with(this)
                .load(profileImageUrl.equals("") ? null : profileImageUrl)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                .into(imgProfile);
    }

    /**
     * Second step of saving. On a 200 status it stores the new username in the token data,
     * persists that data with Hawk, shows a toast and closes the screen. Any other status only
     * dismisses the dialog, so the name set by updateProfile stays in memory without being
     * persisted.
     */
    void updateUsername(final String username) {
        dialogLoading().show();
        Connection.getInstance(UpdateProfileActivity.this).getAPI().updateUsername(username, new Callback<ResultUsername>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(UpdateProfileActivity.this.getApplicationContext(), error);
            }

            @Override
            public void success(ResultUsername resultUsername, Response response2) {
                if (resultUsername.getStatus().getCode() == 200) {
                    data.getUserData().setUsername(username);
                    Hawk.put(Constant.KEY_TOKEN_DATA, data);
                    Toast.makeText(UpdateProfileActivity.this.getApplicationContext(), "Update Profil Berhasil", Toast.LENGTH_SHORT).show();
                    finish();
                }
                dialogLoading().dismiss();
            }

        });
    }

    /**
     * Both branches of the rationale check request the same permission, so the answer always
     * arrives in onRequestPermissionsResult. If the permission is already held, the gallery opens
     * at once for the profile request code.
     */
    void requestGalleryPermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        requestCode);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        requestCode);
            }
        } else {
            // Permission has already been granted
            if (requestCode == REQUEST_PERMISSION_PROFILE) {
                EasyImage.openGallery(this, REQUEST_CODE_IMAGE);
            }
        }
    }

    /**
     * First step of saving. A 200 status copies the name the server returns into the token data
     * and chains to updateUsername with the current username field, leaving the dialog up. Any
     * other status dismisses the dialog without a message.
     */
    void updateProfile(String fullname, String gender, String about, String dob) {
        dialogLoading().show();
        Connection.getInstance(this).getAPI().updateProfile(fullname, gender, about, dob, new Callback<ResultFinalize>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(UpdateProfileActivity.this.getApplicationContext(), error);
            }

            @Override
            public void success(ResultFinalize resultFinalize, Response response2) {
                if (resultFinalize.getStatus().getCode() == 200) {
                    data.getUserData().setName(resultFinalize.getFinalizeData().getMember().getName());
                    updateUsername(username.getText().toString());
                } else {
                    dialogLoading().dismiss();
                }
            }

        });
    }

    void uploadProfileImage(File cropFile) {
        Log.d("responFile", " " + cropFile.getPath());
        dialogLoading().show();
        // The MIME type of the upload is derived from the file's path by Utils.getMimeType.
        Connection.getInstance(this).getAPI().uploadProfileImage(new TypedFile(Utils.getMimeType(cropFile.getPath()), cropFile), new Callback<ResultUploadImage>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(UpdateProfileActivity.this.getApplicationContext(), error);
            }

            @Override
            public void success(ResultUploadImage resultUploadImage, Response response2) {
                dialogLoading().dismiss();
                Toast.makeText(UpdateProfileActivity.this, R.string.text_pupup_succes_update_photo_profile, Toast.LENGTH_LONG).show();
                // fetchProfile is asynchronous, so the loadProfileImage call that follows draws
                // the current author's image. The newly uploaded image is drawn later, in
                // fetchProfile's success callback, once author has been replaced.
                fetchProfile(memberUsername);
                loadProfileImage(author.getProfileImage());
            }

        });
    }

    /**
     * Loads the member by username; on success it replaces author with the returned member and
     * redraws the photo with the same 14 pixel rounding.
     */
    void fetchProfile(String username_member) {
        dialogLoading().show();
        Connection.getInstance(this).getAPI().getProfile(username_member, new Callback<ResultGetProfile>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                // An error response with status 411 opens LoginActivity without finishing this
                // screen; any other failure, including one with no response, shows a toast.
                if (error.getResponse() != null && error.getResponse().getStatus() == 411) {
                    Intent i = new Intent(UpdateProfileActivity.this, LoginActivity.class);
                    startActivity(i);
                } else {
                    Utils.toastError(getApplicationContext(), error);
                }

            }

            @Override
            public void success(ResultGetProfile resultGetProfile, Response response2) {
                dialogLoading().dismiss();
                author = resultGetProfile.getProfileData().getMember();
                Glide.with(UpdateProfileActivity.this)
                        .load(author.getProfileImage())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                        .into(imgProfile);
            }

        });
    }

}
