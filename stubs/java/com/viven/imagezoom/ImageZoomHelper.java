// Stand-in for ImageZoom's com.viven.imagezoom.ImageZoomHelper (not served here): zooming only happens for views
// marked zoomable whose activity passes its touch events in; the app does neither, so there is nothing to do.
package com.viven.imagezoom;

import android.app.Activity;

public class ImageZoomHelper {

    public ImageZoomHelper(Activity activity) {
    }
}
