// Stand-in for BlurImage's com.jackandphantom.blurimage.BlurImage (not served here): blurs the bitmap it was
// given, else the picture an ImageView shows, by scaling it down and back up with filtering, on a worker
// thread when asked to.
package com.jackandphantom.blurimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public class BlurImage {

    private int intensity = 1;
    private boolean async;
    private Bitmap bitmap;

    public static BlurImage with(Context context) {
        return new BlurImage();
    }

    public BlurImage load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BlurImage intensity(int intensity) {
        this.intensity = Math.max(1, intensity);
        return this;
    }

    public BlurImage Async(boolean async) {
        this.async = async;
        return this;
    }

    public void into(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (bitmap == null && (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null)) {
            return;
        }
        Bitmap source = bitmap != null ? bitmap : ((BitmapDrawable) drawable).getBitmap();
        if (!async) {
            imageView.setImageBitmap(blur(source));
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap blurred = blur(source);
            main.post(() -> {
                // A picture loaded meanwhile is left as it is.
                if (imageView.getDrawable() == drawable) {
                    imageView.setImageBitmap(blurred);
                }
            });
        }).start();
    }

    private Bitmap blur(Bitmap source) {
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / intensity),
                Math.max(1, source.getHeight() / intensity), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
