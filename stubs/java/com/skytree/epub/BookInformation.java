// Stand-in for the SkyEpub SDK's BookInformation (com.skytree.epub): a stored book and its download sizes.
package com.skytree.epub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class BookInformation {
    public int bookCode;
    public int fileSize;
    public int downSize;

    public BookInformation(Context context) {
    }

    public static Bitmap getBitmapFromURL(String src) {
        try (InputStream in = new URL(src).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
