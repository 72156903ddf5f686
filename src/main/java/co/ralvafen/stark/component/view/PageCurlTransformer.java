/*
 * Gives ViewPager pages a page-curl transition. The page on the left shrinks horizontally toward
 * its left edge, and when rotation is on it also turns about the Y axis and is shifted by an
 * offset from computeCurlOffset. The page entering from the right is held in place by cancelling
 * the pager's slide. The constructors only decide whether rotation applies and where the vertical
 * pivot sits as a fraction of view height.
 */
package co.ralvafen.stark.component.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageCurlTransformer implements ViewPager.PageTransformer {

    public static final String TYPE_CURL_CENTERED = "CENTERD";
    public static final String TYPE_CURL_TOP = "TOP";
    public static final String TYPE_CURL_BOTTOM = "BOTTOM";


    /**
     * computeCurlOffset reuses this matrix, camera and point buffer on every call, so all calls
     * share this state.
     */
    private final Matrix OFFSET_MATRIX = new Matrix();
    private final Camera OFFSET_CAMERA = new Camera();
    private final float[] OFFSET_TEMP_FLOAT = new float[2];

    private boolean mRotation = true;

    /**
     * Vertical pivot as a fraction of height. With height 1000, 0.5 puts it at 500, 1.5 at 1500
     * and -0.5 at -500. A type matching no constant keeps 0.5.
     */
    private float mRotationCurlType = 0.5f;


    public PageCurlTransformer(String type) {
        if (type.equals(TYPE_CURL_CENTERED)) mRotationCurlType = 0.5f;
        else if (type.equals(TYPE_CURL_TOP)) mRotationCurlType = 1.5f;
        else if (type.equals(TYPE_CURL_BOTTOM)) mRotationCurlType = -0.5f;
    }

    public PageCurlTransformer(boolean rotation) {
        mRotation = rotation;
        mRotationCurlType = 0.5f;
    }


    /**
     * Rotates the point (w, h) by |angle| degrees about the view centre and returns how far its x
     * moved inward, signed like angle. An angle of 0 gives an identity rotation and no movement.
     */
    protected final float computeCurlOffset(float angle, int w, int h) {
        OFFSET_MATRIX.reset();
        OFFSET_CAMERA.save();
        OFFSET_CAMERA.rotateY(Math.abs(angle));
        OFFSET_CAMERA.getMatrix(OFFSET_MATRIX);
        OFFSET_CAMERA.restore();
        OFFSET_MATRIX.preTranslate(-0.5f * w, -0.5f * h);
        OFFSET_MATRIX.postTranslate(0.5f * w, 0.5f * h);
        OFFSET_TEMP_FLOAT[0] = w;
        OFFSET_TEMP_FLOAT[1] = h;
        OFFSET_MATRIX.mapPoints(OFFSET_TEMP_FLOAT);
        return (w - OFFSET_TEMP_FLOAT[0]) * (angle > 0.0f ? 1.0f : -1.0f);
    }

    @Override
    public void transformPage(View view, float position) {
        if (position <= 0f) {
            // A page left of centre pivots on its left edge, and the settled page (position 0)
            // pivots on its right edge.
            view.setPivotX(position < 0f ? 0f : view.getWidth());
            view.setScaleX(position < 0f ? 1f + position : 1f - position);

            if (mRotation) {
                // Position -0.5 gives rotation 15, scaleX 0.5 and rotationY -15. At position 0 the
                // rotation is 0.
                float rotation = (position < 0f ? 30f : -30f) * Math.abs(position);
                view.setTranslationX(computeCurlOffset(rotation, view.getWidth(), view.getHeight()));
                view.setPivotY(view.getHeight() * mRotationCurlType);
                view.setRotationY(-rotation);
            }
        }
        else if (position <= 1.0f) {
            // Cancels the pager's own slide, so width 1000 at position 0.4 gives -400 and the
            // incoming page stays still beneath. Pages past position 1 are left untouched.
            view.setTranslationX(position < 0f ? 0f : -view.getWidth() * position);
        }
    }
}
