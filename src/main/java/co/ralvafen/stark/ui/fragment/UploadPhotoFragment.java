/*
 * Lets the user pick two images from the gallery, one kept in image and one in imageFront,
 * previews each with Glide, and on Next hands them to createStoryInterface. Each card click checks
 * the storage permission and then opens the picker with request code 99 or 98. The same codes
 * serve as permission request codes, so onRequestPermissionsResult reopens the picker for the card
 * that was tapped. onActivityResult resolves the picked URI to a file path and stores the file,
 * while onViewCreated previews images already on the book without filling the file fields.
 */
package co.ralvafen.stark.ui.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import co.ralvafen.stark.R;
import co.ralvafen.stark.listener.CreateStoryInterface;
import co.ralvafen.stark.model.Book;

import com.bumptech.glide.Glide;

import java.io.File;

public class UploadPhotoFragment extends Fragment {

    /**
     * Request code for the image later passed to uploadCover; also the permission request code for
     * its card.
     */
    private int RESULT_LOAD_IMAGE = 99;
    /**
     * Request code for the image later passed to uploadFront; also the permission request code for
     * its card.
     */
    private int RESULT_LOAD_IMAGE_FRONT = 98;
    private ImageView ivSelected, ivSelectedFront;
    private TextView tvSelectPhoto, tvSelectPhotoFront;
    /**
     * Both stay null until a pick resolves to an existing file; the Next button decides what to
     * upload from these two.
     */
    private File image = null;
    private File imageFront = null;
    /**
     * Set by newInstance, or in onAttach from the parent fragment or activity when the system
     * re-creates the fragment. The buttons and onViewCreated call it directly, so it must be
     * non-null.
     */
    private CreateStoryInterface createStoryInterface;

    public static UploadPhotoFragment newInstance(CreateStoryInterface caller) {
        UploadPhotoFragment fragment = new UploadPhotoFragment();
        fragment.createStoryInterface = caller;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fills the interface only when newInstance did not, so a caller passed there is kept.
        if (createStoryInterface == null) {
            createStoryInterface = CreateStoryInterface.hostOf(this, context);
        }
    }

    /**
     * ACTION_PICK over external images; the picked item comes back in onActivityResult under the
     * given code.
     */
    private void openGallery(int type) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), type);
    }

    /**
     * Null until a pick resolves to an existing file.
     */
    public File getImage() {
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when a data intent came back. The picked URI is queried for its file-path
        // column and the first row is read.
        if (requestCode == RESULT_LOAD_IMAGE) {
            if (data != null) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                if (cursor == null) {
                    return;
                }
                int count = cursor.getCount();
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imagePath = cursor.getString(columnIndex);

                // The preview and the label are set from the path whatever it is, but image is
                // replaced only when the path is non-empty and the file exists. A pick that
                // doesn't resolve therefore leaves any earlier file in place.
                ivSelected.setVisibility(View.VISIBLE);
                Glide.with(this).load(imagePath).into(ivSelected);
                tvSelectPhoto.setText(R.string.change_photo);
                // After a first pick, the label itself reopens the picker for the same slot.
                tvSelectPhoto.setOnClickListener(v -> openGallery(RESULT_LOAD_IMAGE));
                if (!TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        image = file;
                    }
                }
                cursor.close();
            }
        } else if (requestCode == RESULT_LOAD_IMAGE_FRONT) {
            if (data != null) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                if (cursor == null) {
                    return;
                }
                int count = cursor.getCount();
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String imagePath = cursor.getString(columnIndex);

                // Same steps as the branch above, for the front slot and imageFront.
                ivSelectedFront.setVisibility(View.VISIBLE);
                Glide.with(this).load(imagePath).into(ivSelectedFront);
                tvSelectPhotoFront.setText(R.string.change_photo);
                tvSelectPhotoFront.setOnClickListener(v -> openGallery(RESULT_LOAD_IMAGE_FRONT));
                if (!TextUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        imageFront = file;
                    }
                }
                cursor.close();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_photo, container, false);

        CardView cvSelectPhoto = (CardView) view.findViewById(R.id.cvSelectPhoto);
        CardView cvSelectPhoto2 = (CardView) view.findViewById(R.id.cvSelectPhoto2);

        cvSelectPhoto.setOnClickListener(v -> {
            // Without the storage permission, the request goes through requestPermissions with the
            // same code, and the picker opens from onRequestPermissionsResult once the permission
            // is granted.
            if (ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, RESULT_LOAD_IMAGE);
            } else {
                openGallery(RESULT_LOAD_IMAGE);
            }
        });

        cvSelectPhoto2.setOnClickListener(v -> {
            if (ContextCompat.checkSelfPermission(getContext(), WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, RESULT_LOAD_IMAGE_FRONT);
            } else {
                openGallery(RESULT_LOAD_IMAGE_FRONT);
            }
        });

        ivSelected = (ImageView) view.findViewById(R.id.ivSelectedImage);
        ivSelectedFront = (ImageView) view.findViewById(R.id.ivSelectedImageFront);
        tvSelectPhoto = (TextView) view.findViewById(R.id.tvSelectPhoto);
        tvSelectPhotoFront = (TextView) view.findViewById(R.id.tvSelectPhotoFront);

        TextView tvPrevious = (TextView) view.findViewById(R.id.tvPrevious);
        TextView tvNext = (TextView) view.findViewById(R.id.tvNext);
        tvPrevious.setOnClickListener(v -> {
            createStoryInterface.pref();
        });
        // Example: with both picked, uploadCover runs and then uploadFront with false. With only
        // the front picked, uploadFront runs with true. With only the cover picked, uploadCover
        // runs alone. With neither, next runs. The flag is true only when the front image is the
        // sole upload.
        tvNext.setOnClickListener(v -> {
            if (image != null){
                createStoryInterface.uploadCover(image);
                if (imageFront != null){
                    createStoryInterface.uploadFront(imageFront, false);
                }
            } else if (imageFront != null){
                createStoryInterface.uploadFront(imageFront, true);
            } else {
                createStoryInterface.next();
            }
        });

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == RESULT_LOAD_IMAGE || requestCode == RESULT_LOAD_IMAGE_FRONT) {
            // Only the first permission and its result are checked. A grant reopens the picker
            // with the request code, so the slot follows the card tapped; a denial shows a long
            // toast.
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery(requestCode);
            } else {
                Toast.makeText(getActivity(), R.string.please_provide_permission, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Existing cover and front URLs are only previewed, and image and imageFront stay null, so
        // Next with no new pick goes straight to next().
        Book book = createStoryInterface.getBookData();

        if (book != null) {
            String uploadedImage = book.getCoverImage();
            if (!TextUtils.isEmpty(uploadedImage)) {
                ivSelected.setVisibility(View.VISIBLE);
                Glide.with(this).load(uploadedImage).into(ivSelected);
                tvSelectPhoto.setText(R.string.change_photo);
            }
            String uploadedImageFront = book.getFrontImage();
            if (!TextUtils.isEmpty(uploadedImageFront)) {
                ivSelectedFront.setVisibility(View.VISIBLE);
                Glide.with(this).load(uploadedImageFront).into(ivSelectedFront);
                tvSelectPhotoFront.setText(R.string.change_photo);
            }
        }
    }

    /**
     * Returns a fixed true.
     */
    public boolean selectUploadPotoFragment() {
        return true;
    }
}
