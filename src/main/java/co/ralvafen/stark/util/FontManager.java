/*
 * Loads a typeface from assets once per path, then serves it from a static map shared by all
 * callers.
 */
package co.ralvafen.stark.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontManager {

    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Synchronized because every caller shares the one HashMap, which is not thread-safe.
     */
    public static synchronized Typeface getTypeface(Context context, String font) {
        Typeface typeface = cache.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), font);
            cache.put(font, typeface);
        }
        return typeface;
    }
}
