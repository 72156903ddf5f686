// Stand-in for EasyImage's pl.aprilapps.easyphotopicker.EasyImage (not served here): picks an image from the
// gallery and hands it back as a file copied into the cache folder, with the type the caller asked with.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class EasyImage {

    // The request code carries the caller's type in its low bits.
    private static final int REQ_GALLERY = 0x3000;
    private static final int TYPE_MASK = 0x0FFF;

    /**
     * Only GALLERY exists here, while the library's enum also has camera and document sources.
     */
    public enum ImageSource {
        GALLERY
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    public static void openGallery(Activity activity, int type) {
        Intent intent = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQ_GALLERY | (type & TYPE_MASK));
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        if ((requestCode & ~TYPE_MASK) != REQ_GALLERY) {
            return;
        }
        int type = requestCode & TYPE_MASK;
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            callbacks.onCanceled(ImageSource.GALLERY, type);
            return;
        }
        try {
            callbacks.onImagesPicked(Collections.singletonList(copyToCache(activity, data.getData())), ImageSource.GALLERY, type);
        } catch (IOException e) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, type);
        }
    }

    private static File copyToCache(Activity activity, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
        File file = File.createTempFile("picked", "." + (extension == null ? "jpg" : extension), activity.getCacheDir());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
