/*
 * Edits the signed-in member's profile. onCreate takes an Author from the intent and the cached
 * TokenData from Hawk, then fills the form and both images. Saving validates the form, then calls
 * submitProfile, which on code 200 chains into submitUsername; on its own 200, submitUsername
 * stores tokenData back to Hawk and closes the screen. Photo changes go through pickImage, which
 * checks storage permission and opens the gallery. onActivityResult then sends the picked file to
 * the matching upload, and a successful upload calls loadProfile to redraw the images. The gender
 * field is written by selectMale and selectFemale and read by submitProfile.
 */
package co.ralvafen.stark.ui.activity.profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralvafen.stark.R;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.Author;
import co.ralvafen.stark.model.ResultFinalize;
import co.ralvafen.stark.model.ResultGetProfile;
import co.ralvafen.stark.model.ResultUploadImage;
import co.ralvafen.stark.model.ResultUsername;
import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.network.Connection;
import co.ralvafen.stark.ui.activity.LoginActivity;
import co.ralvafen.stark.util.Constant;
import co.ralvafen.stark.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import org.parceler.Parcels;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class EditProfileActivity extends BaseActvitiy implements View.OnClickListener {

    @BindView(R.id.imgBackEdit)
    ImageView imgBackEdit;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.editBtnFotoProfile)
    TextView editBtnFotoProfile;
    @BindView(R.id.txtEditProfile)
    TextView txtEditCover;
    @BindView(R.id.imgFrontEdit)
    CircleImageView imgFrontEdit;
    @BindView(R.id.txtUsernameEdit)
    EditText txtUsernameEdit;
    @BindView(R.id.txtNamaLengkapEdit)
    EditText txtNamaLengkapEdit;
    @BindView(R.id.txtBiografiEdit)
    EditText txtBiografiEdit;
    @BindView(R.id.txtEmailEdit)
    EditText txtEmailEdit;
    @BindView(R.id.rlWanitaJk)
    RelativeLayout rlWanitaJk;
    @BindView(R.id.txtWanitaJk)
    TextView txtWanitaJk;

    @BindView(R.id.imgFemale)
    ImageView imgFemale;
    @BindView(R.id.imgMale)
    ImageView imgMale;
    @BindView(R.id.rlPriaJk)
    RelativeLayout rlPriaJk;
    @BindView(R.id.txtPriaJk)
    TextView txtPriaJk;
    @BindView(R.id.btnEditProfile)
    Button btnEditProfile;
    @BindView(R.id.imageCoverEdit)
    ImageView imageCoverEdit;

    TokenData tokenData;

    /**
     * Set from the cached token in onCreate and used by loadProfile after an upload. It stays
     * empty when the token has no user data.
     */
    private String memberUsername = "";

    /**
     * Null until selectMale or selectFemale runs, either from the loaded author or from a tap.
     */
    String gender;
    /**
     * Replaced by loadProfile after an upload, but the form fields are filled from it only once,
     * in getDataEditProfile.
     */
    Author author;
    /**
     * Codes 1 and 4 are passed to EasyImage.openGallery and come back as the type in
     * onImagesPicked. Codes 2 and 3 are the permission request codes and also tell pickImage which
     * gallery to open.
     */
    private final int REQUEST_CODE_IMAGE = 1;
    private final int REQUEST_PERMISSION_PROFILE = 2;
    private final int REQUEST_PERMISSION_PROFILE_COVER = 3;
    private final int REQUEST_CODE_IMAGE_COVER = 4;


    /**
     * Reads author directly, so onCreate must have unwrapped a non-null Author first.
     */
    private void getDataEditProfile(){
        txtUsernameEdit.setText(author.getMemberUsername());
        txtNamaLengkapEdit.setText(author.getMemberName());
        txtBiografiEdit.setText(author.getMemberDescription());
        txtEmailEdit.setText(author.getMemberEmail());
        // Email is shown but locked, and submitProfile does not send it.
        txtEmailEdit.setEnabled(false);

        // A null gender selects neither option, and gender stays null when it is sent in
        // submitProfile.
        if(author.getMemberGender() != null){
            // Any gender value other than GENDER_MALE selects female.
            if(author.getMemberGender().equals(Constant.GENDER_MALE)){
                selectMale();
            }else {
                selectFemale();
            }
        }
        // The profile image gets a 14-pixel corner radius here, while the cover is loaded
        // untransformed; loadProfile later rounds both.
        Glide.with(this)
                .load(author.getProfileImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                .into(imgFrontEdit);
        Glide.with(this)
                .load(author.getCoverImage())
                .into(imageCoverEdit);

        editBtnFotoProfile.setOnClickListener(this);
        btnEditProfile.setOnClickListener(this);
        txtEditCover.setOnClickListener(this);
        rlPriaJk.setOnClickListener(this);
        rlWanitaJk.setOnClickListener(this);
        imgBackEdit.setOnClickListener(view -> finish());
    }

    private void initial(){
        getDataEditProfile();
    }

    private void updateProfle(){
        // Length is counted on the untrimmed text and both ends are inclusive. For example, "Al"
        // (2 chars) passes, while "A" (1) or a 33-char name shows the error toast.
        if(txtNamaLengkapEdit.getText().toString().length() < 2 || txtNamaLengkapEdit.getText().toString().length() > 32){
            Toast.makeText(this, R.string.fullname_error, Toast.LENGTH_LONG).show();
        }else{
            // The only username check on this screen is rejecting "@"; the text is otherwise sent
            // as typed by submitUsername.
            if(txtUsernameEdit.getText().toString().contains("@")){
                Toast.makeText(this, R.string.no_character, Toast.LENGTH_LONG).show();
            }else {
                // The biography is sent trimmed, so whitespace-only input goes out as an empty
                // string.
                String memberDesctiption = txtBiografiEdit.getText().toString().trim();
                if(memberDesctiption.isEmpty()){
                    submitProfile(txtNamaLengkapEdit.getText().toString(), "");
                }else {
                    submitProfile(txtNamaLengkapEdit.getText().toString(), memberDesctiption);
                }
            }
        }
    }

    /**
     * This is the second save step and runs only after submitProfile returns 200. A non-200 code
     * dismisses the dialog silently and keeps the screen open.
     */
    void submitUsername(String memberUsername){
        dialogLoading().show();
        Connection.getInstance(this).getAPI().updateUsername(memberUsername, new Callback<ResultUsername>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getApplicationContext(), error);
            }

            @Override
            public void success(ResultUsername resultUsername, Response response) {
                // Reads the status code without a null check on the body or status.
                if(resultUsername.getStatus().getCode() == 200){
                    // tokenData already holds the new name from submitProfile, so this single
                    // Hawk.put persists both the name and the username.
                    if(tokenData.getUserData() != null){
                        tokenData.getUserData().setUsername(memberUsername);
                    }
                    Hawk.put(Constant.KEY_TOKEN_DATA, tokenData);
                    showToast("Update Profil Berhasil");
                    finish();
                }
                // Also runs after finish() on success, so the dialog is closed on both the 200 and
                // non-200 paths.
                dialogLoading().dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK reach EasyImage, so a cancelled pick does nothing.
        if(resultCode == RESULT_OK){
            EasyImage.handleActivityResult(requestCode, resultCode, data, EditProfileActivity.this, new DefaultCallback() {
                @Override
                public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                    // type echoes the code given to openGallery. 1 uploads the profile image and 4
                    // uploads the cover; only the first picked file is used.
                    if(type == REQUEST_CODE_IMAGE){
                        uploadProfileImage(imageFiles.get(0));
                    }else if(type == REQUEST_CODE_IMAGE_COVER){
                        uploadProfileCover(imageFiles.get(0));

                    }


                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if(v == btnEditProfile){
            updateProfle();
        }else if( v == editBtnFotoProfile){
            pickImage(REQUEST_PERMISSION_PROFILE);
        }else if(v == txtEditCover){
            pickImage(REQUEST_PERMISSION_PROFILE_COVER);
        }else if( v == rlPriaJk){
            selectMale();

        }else if( v == rlWanitaJk){
            selectFemale();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Keeps the keyboard hidden when the screen opens, even though the first fields are
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);

        // The Author arrives wrapped with Parceler under ARG_AUTHOR and is unwrapped before
        // initial() uses it.
        author = Parcels.unwrap(getIntent().getParcelableExtra(Constant.ARG_AUTHOR));
        // The cached token is read without a null check, so a stored TokenData must exist when
        // this screen opens.
        tokenData = Hawk.get(Constant.KEY_TOKEN_DATA);
        if(tokenData.getUserData() != null){
            memberUsername = tokenData.getUserData().getUsername();
        }
        initial();
    }


    /**
     * First save step. On 200 it updates the cached name and chains into submitUsername with the
     * loading dialog still showing.
     */
    void submitProfile(String memberName, String memberDescription){
        dialogLoading().show();

        // Sends the current gender field, which is null if no gender was loaded or tapped.
        Connection.getInstance(this).getAPI().updateProfile(memberName, gender,memberDescription,"", new Callback<ResultFinalize>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getApplicationContext(), error);
            }

            @Override
            public void success(ResultFinalize resultFinalize, Response response) {
                // The response's status is dereferenced directly before the code check.
                if(resultFinalize.getStatus().getCode() == 200){
                    if(tokenData.getUserData() != null){
                        // Updates only the in-memory token; it is written to Hawk later, in
                        // submitUsername.
                        tokenData.getUserData().setName(resultFinalize.getFinalizeData().getMember().getName());
                    }
                    // The username is read from the field at this moment, so edits made while the
                    // request ran are included.
                    submitUsername(txtUsernameEdit.getText().toString());
                }else {
                    dialogLoading().dismiss();
                }
            }
        });
    }

    void pickImage(int imageType) {
        // When permission is missing and no rationale is due, the system dialog is requested with
        // imageType as the request code. When a rationale is due, nothing happens on this tap.
        // With permission granted, the gallery opens with the matching image code.
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, imageType);
            }
        } else {
            if (imageType == REQUEST_PERMISSION_PROFILE) {
                EasyImage.openGallery(this, REQUEST_CODE_IMAGE);
            } else if (imageType == REQUEST_PERMISSION_PROFILE_COVER) {
                EasyImage.openGallery(this, REQUEST_CODE_IMAGE_COVER);
            }
        }
    }


    void uploadProfileCover (File file){
        dialogLoading().show();
        // The upload's MIME type is derived from the file path by Utils.getMimeType.
        Connection.getInstance(this).getAPI().uploadProfileCover(new TypedFile(Utils.getMimeType(file.getPath()), file), new Callback<ResultUploadImage>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getApplicationContext(),error);
            }

            @Override
            public void success(ResultUploadImage resultUploadImage, Response response) {
                dialogLoading().dismiss();
                Toast.makeText(EditProfileActivity.this, R.string.text_pupup_succes_update_photo_cover_profile, Toast.LENGTH_LONG).show();
                // Refreshes from the server with the username cached at onCreate, not the one
                // typed in the form.
                loadProfile(memberUsername);
            }
        });
    }

    void selectFemale(){
        // Sets the same state as selectMale with the colours swapped, and writes the gender field
        // read by submitProfile.
        imgFemale.setBackgroundResource(R.drawable.icon_female_white_baru);
        rlPriaJk.setBackgroundResource(R.drawable.bg_curved_line_jk);
        rlWanitaJk.setBackgroundResource(R.drawable.bg_curve_line_female);
        // This field is the gender that submitProfile sends.
        gender = Constant.GENDER_FEMALE;
        txtWanitaJk.setTextColor(Color.WHITE);
        txtPriaJk.setTextColor(Color.GRAY);
    }

    void uploadProfileImage(File file){
        dialogLoading().show();
        Connection.getInstance(this).getAPI().uploadProfileImage(new TypedFile(Utils.getMimeType(file.getPath()), file), new Callback<ResultUploadImage>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                Utils.toastError(getApplicationContext(),error);
            }

            @Override
            public void success(ResultUploadImage resultUploadImage, Response response) {
                dialogLoading().dismiss();
                Toast.makeText(EditProfileActivity.this, R.string.text_pupup_succes_update_photo_profile, Toast.LENGTH_LONG).show();
                loadProfile(memberUsername);
            }
        });
    }

    /**
     * Each select method sets the backgrounds and text colours of both options, so repeated taps
     * leave the form in a consistent state.
     */
    void selectMale(){
        rlPriaJk.setBackgroundResource(R.drawable.bg_curve_line_jk_cyan);
        rlWanitaJk.setBackgroundResource(R.drawable.bg_curved_line_jk);
        txtPriaJk.setTextColor(Color.WHITE);
        txtWanitaJk.setTextColor(Color.GRAY);
        gender = Constant.GENDER_MALE;
        imgMale.setBackgroundResource(R.drawable.icon_male_white_baru);
    }

    void loadProfile(String memberUsername){
        dialogLoading().show();
        // On success, replaces author and reloads both images with rounded corners. The text
        // fields are not refreshed.
        Connection.onConnectionAudio.getInstance(this).getAPI().getProfile(memberUsername, new Callback<ResultGetProfile>() {
            @Override
            public void failure(RetrofitError error) {
                dialogLoading().dismiss();
                // A network failure can have no response, hence the null check. A 411 status opens
                // LoginActivity without closing this screen; other errors show a toast.
                if(error.getResponse() != null && error.getResponse().getStatus() == 411){
                    Intent intent = new Intent(EditProfileActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    Utils.toastError(getApplicationContext(), error);
                }
            }

            @Override
            public void success(ResultGetProfile resultGetProfile, Response response) {
                dialogLoading().dismiss();
                author = resultGetProfile.getProfileData().getMember();
                Glide.with(EditProfileActivity.this)
                        .load(author.getProfileImage())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                        .into(imgFrontEdit);
                Glide.with(EditProfileActivity.this)
                        .load(author.getCoverImage())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(14)))
                        .into(imageCoverEdit);
            }
        });
    }


}
