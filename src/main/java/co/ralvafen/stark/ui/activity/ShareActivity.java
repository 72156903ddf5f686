/*
 * Builds a quote card from intent extras and lets the user share it as an image. onCreate fills
 * the card's text, lists remote backgrounds in a RecyclerView and wires two buttons. Choosing a
 * background, whether by tapping a list item or picking from the gallery, replaces the background
 * of relative_bg. Both the gallery button and the share button go through requestStorageAccess,
 * which acts at once if write-storage permission is held and otherwise asks for it;
 * onRequestPermissionsResult then resumes the same action. Sharing draws cardView into a PNG,
 * exposes it through a FileProvider and opens a send chooser, then closes the activity.
 */
package co.ralvafen.stark.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import co.ralvafen.stark.R;
import co.ralvafen.stark.util.ImageFilePath;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import pl.aprilapps.easyphotopicker.EasyImage;

public class ShareActivity extends AppCompatActivity {

    /**
     * Used as the permission request code and as the code that decides which action runs once
     * access is granted.
     */
    private final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Also used as the gallery request code passed to EasyImage, so it serves as both a permission
     * code and an activity code.
     */
    private final int REQUEST_CODE_GALERY = 2;
    private CardView cardView;

    /**
     * One list row per entry, so the length of this array is the adapter's item count.
     */
    private String[] bgs = {
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_01.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_02.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_03.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_04.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_05.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_06.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_07.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_08.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_09.png?alt=media&token=YOUR_DOWNLOAD_TOKEN",
            "https://firebasestorage.googleapis.com/v0/b/example-bucket/o/quote_background%2Ffeed_10.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN"

    };
    /**
     * Assigned in onCreate; both gallery results and tapped list items replace its background.
     */
    RelativeLayout relative_bg;

    void requestStorageAccess(int requestCode) {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);


        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {


                // No rationale is shown; the permission is requested again
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);
            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);


            }
        } else {
            // Permission is already held, so the action runs immediately and
            // onRequestPermissionsResult is never called for this request.
            if (requestCode == REQUEST_CODE_GALERY)
                EasyImage.openGallery(ShareActivity.this, REQUEST_CODE_GALERY);
            else if (requestCode == REQUEST_CODE_PERMISSION)
                saveAndShare();
        }
    }

    /**
     * Uses the view's current measured size, so the view must already be laid out; invalidate and
     * requestLayout only schedule work and do not change that size before the bitmap is created.
     */
    public Bitmap loadBitmapFromView(View v) {
        v.invalidate();
        v.requestLayout();
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Lays the view out at its existing bounds so draw renders it at the same size as the
        // bitmap.
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        v.draw(c);
        return b;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no data, so the background stays unchanged.
        if (data == null)
            return;

        // Any result that carries data is handled as a picked image, whatever its request code.
        Uri imageUri = data.getData();
        Log.i("", "onActivityResult: file path : " + ImageFilePath.getPath(this, data.getData()));

        try {

            // Decodes the full image; on IOException the stack trace is printed and the old
            // background stays.
            Bitmap temp = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);

            BitmapDrawable drawable = new BitmapDrawable(getResources(), temp);

            relative_bg.setBackground(drawable);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share);
        AdapterBackground adapter = new AdapterBackground();


        RecyclerView recyclerView = findViewById(R.id.recyclerView);


        relative_bg = findViewById(R.id.relative_bg);

        LinearLayout addImg = findViewById(R.id.addImg);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_from = findViewById(R.id.tv_from);
        TextView tv_user = findViewById(R.id.tv_user);
        AppCompatButton btn_share = findViewById(R.id.btn_share);

        cardView = findViewById(R.id.cardView);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The quote is shown inside literal double quotes.
        if (getIntent().hasExtra("quote")) {
            tv_content.setText("\"" + getIntent().getStringExtra("quote") + "\"");
        }
        // The source line appears only when both extras are present; for example, book "Dune" and
        // chapter "3" are passed to the from_quote format as "Dune(3)".
        if (getIntent().hasExtra("chapter") && getIntent().hasExtra("book")) {
            String chapter = getIntent().getStringExtra("chapter");
            String book = getIntent().getStringExtra("book");

            tv_from.setText(String.format(getString(R.string.from_quote), book + "(" + chapter + ")"));
        }

        if (getIntent().hasExtra("username")) {
            tv_user.setText(getIntent().getStringExtra("username"));
        }


        // Both buttons pass their own request code, which decides what runs once storage access is
        // granted.
        addImg.setOnClickListener(v -> requestStorageAccess(REQUEST_CODE_GALERY));

        btn_share.setOnClickListener(v -> requestStorageAccess(REQUEST_CODE_PERMISSION));


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The share and gallery requests continue after a grant; any other request code falls
        // through with no action.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    saveAndShare();

                }
                return;
            }
            case REQUEST_CODE_GALERY: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyImage.openGallery(ShareActivity.this, REQUEST_CODE_GALERY);
                }
                return;
            }
        }
    }

    /**
     * Writes the card to a fixed file name on external storage, so each share overwrites the
     * previous image.
     */
    void saveAndShare() {

        File dirFile = new File(Environment.getExternalStorageDirectory(), "exampleapp/");
        // The result of mkdir is not checked; if the directory is missing, opening the stream
        // fails and is caught below.
        if (!dirFile.exists())
            dirFile.mkdir();

        File file = new File(dirFile, "thumbnail.png");

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");

        try {
            FileOutputStream ostream = new FileOutputStream(file);
            Bitmap bitmap = loadBitmapFromView(cardView);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 80.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, ostream);

            // The authority is the package name plus ".provider", and it must match a FileProvider
            // declared in the manifest, or getUriForFile throws.
            Uri bmpUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);


            String text = "\"" + getIntent().getStringExtra("quote") + "\"" + "#Quote#ExampleApp";

            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            share.putExtra(Intent.EXTRA_TEXT, text);

            // The chooser lets the user pick the target app; the stream is closed after the
            // chooser is started.
            startActivity(Intent.createChooser(share, "send"));
            ostream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the share succeeded, so the activity closes after every attempt.
        finish();
    }

    /**
     * An inner class, so it can read bgs and set the background of the activity's relative_bg.
     */
    public class AdapterBackground extends RecyclerView.Adapter<ViewHolderBackground> {


        @Override
        public int getItemCount() {
            return bgs.length;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderBackground holder, int position) {

            String data = bgs[position];

            // The thumbnail shows the error drawable if the URL fails to load.
            Glide.with(ShareActivity.this).load(data).error(R.drawable.uvv_on_error).into(holder.image);

            // A tap loads the same URL again as a Drawable and sets it as the card background once
            // it is ready.
            holder.itemView.setOnClickListener(v -> Glide.with(ShareActivity.this).load(data).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    // View.setBackground requires API 16 (Jelly Bean), so the drawable is applied
                    // only on that level or later.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

                        relative_bg.setBackground(drawable);

                    }
                }
            }));
        }

        @NonNull
        @Override
        public ViewHolderBackground onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_background, parent, false);
            return new ViewHolderBackground(v);
        }
    }

    public class ViewHolderBackground extends RecyclerView.ViewHolder {
        /**
         * Bound to the view with id bg in item_share_background.
         */
        ImageView image;

        public ViewHolderBackground(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.bg);

        }
    }

}
