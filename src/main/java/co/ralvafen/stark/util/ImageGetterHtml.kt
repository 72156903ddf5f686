/*
 * Supplies images for HTML text shown in a TextView. Each image source gets an empty
 * LevelListDrawable that is returned at once, while an AsyncTask loads the bitmap with Glide off
 * the main thread. When the bitmap arrives, onPostExecute adds it as level 1 of that same
 * drawable, sizes it to the bitmap and reassigns the TextView's text so the image appears. A
 * failed load leaves the drawable empty.
 */
package co.ralvafen.stark.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.AsyncTask
import android.text.Html
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL

class ImageGetterHtml(var textView: TextView, var text: String, private val actvitiy: FragmentActivity) : Html.ImageGetter {
    override fun getDrawable(source: String): Drawable {
        val mDrawable = LevelListDrawable()
        // An AsyncTask can execute only once, so each image gets its own task.
        val bitmapTask = HttpGetDrawableTask(this.actvitiy)
        // The order source, drawable, TextView must match the casts in doInBackground.
        bitmapTask.execute(source, mDrawable, textView)
        return mDrawable

    }

    class HttpGetDrawableTask(private val actvitiy: FragmentActivity) : AsyncTask<Any, Void, Bitmap?>() {
        private var mDrawable: LevelListDrawable? = null
        private var tv: TextView? = null

        override fun doInBackground(vararg params: Any?): Bitmap? {

            val source = params[0] as String
            mDrawable = params[1] as LevelListDrawable
            tv = params[2] as TextView


            return try {
                // get() blocks until loading ends, so it must stay on the background thread.
                Glide.with(actvitiy).asBitmap().load(source).into(SIZE_ORIGINAL, SIZE_ORIGINAL).get()
            } catch (e: Exception) {
                e.printStackTrace()
                // Returning null makes onPostExecute do nothing.
                null
            }
        }



        override fun onPostExecute(bitmap: Bitmap?) {
            if (null != bitmap) {
                try {
                    val d: Drawable = BitmapDrawable(actvitiy.resources, bitmap)
                    mDrawable!!.addLevel(1, 1, d)
                    // For example, a 300×200 bitmap gives bounds 0, 0, 300, 200.
                    mDrawable!!.setBounds(0, 0, bitmap.width, bitmap.height)
                    mDrawable!!.level = 1
                    // Setting the same text again makes the TextView lay out and redraw with the
                    // drawable's new bounds.
                    tv!!.text = tv!!.text
                } catch (ae: IllegalStateException) {
                    ae.printStackTrace()
                }
            }
        }
    }
}
