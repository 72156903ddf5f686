/*
 * Renders HTML into a TextView with inline images fetched over the network. loadUsingHtml parses
 * the markup with a new PicassoImageGetter, and Html calls getDrawable once per image source. Each
 * call returns a placeholder at once while an HtmlImageLoad task downloads the bitmap. When the
 * download finishes, the bitmap is added as a second level of the same drawable and the TextView
 * is laid out again.
 */
package co.ralvafen.stark.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import co.ralvafen.stark.R;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;

public class PicassoImageGetter implements Html.ImageGetter {

    private View mHtmlView;
    private Context mContext;

    public PicassoImageGetter(Context context, TextView htmlView) {
        mContext = context;
        this.mHtmlView = htmlView;
    }

    /**
     * Does nothing when the view is null or not a TextView. API 24 and up pass
     * FROM_HTML_MODE_COMPACT, and older releases use the overload without a mode flag.
     */
    public static void loadUsingHtml(View mHtmlView, String htmlText) {
        if (mHtmlView != null && mHtmlView instanceof TextView) {
            TextView loadingView = ((TextView) mHtmlView);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                loadingView.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_COMPACT, new PicassoImageGetter(mHtmlView.getContext(), loadingView), null));
            } else {
                loadingView.setText(Html.fromHtml(htmlText, new PicassoImageGetter(mHtmlView.getContext(), loadingView), null));
            }

        }
    }

    @Override
    public Drawable getDrawable(String source) {
        // Level 0 holds the placeholder. Its bounds are set before returning because the text is
        // laid out with whatever bounds the drawable has at that moment, and level 1 is added
        // later.
        final LevelListDrawable levelListDrawable = new LevelListDrawable();
        Drawable emptyDrawable = mContext.getResources().getDrawable(R.drawable.no_image_png);
        levelListDrawable.addLevel(0, 0, emptyDrawable);
        levelListDrawable.setBounds(0, 0, emptyDrawable.getIntrinsicWidth(), emptyDrawable.getIntrinsicHeight());

        new HtmlImageLoad().execute(source, levelListDrawable);
        return levelListDrawable;
    }

    private class HtmlImageLoad extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            // The params must be the source URL string, then the LevelListDrawable, in the order
            // getDrawable passes them.
            String source = (String) params[0];
            mDrawable = (LevelListDrawable) params[1];
            Log.e("HtmlImageLoad", "doInBackground source " + source);
            try (InputStream in = FirebasePerfUrlConnection.openStream(new URL(source))) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Log.e("HtmlImageLoad", "onPostExecute mDrawable " + mDrawable);
            Log.e("HtmlImageLoad", "onPostExecute bitmap " + bitmap);
            if (bitmap != null) {
                BitmapDrawable d = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d);
                mDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                if (mHtmlView instanceof TextView) {
                    TextView htmlText = ((TextView) mHtmlView);
                    // Setting the same text again makes the TextView re-measure, so the bitmap's
                    // bounds replace the placeholder's.
                    htmlText.setText(htmlText.getText());
                }
            }
        }

    }

}
