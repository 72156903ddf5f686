/*
 * Resolves a Uri to a filesystem path. A file Uri gives its own path. A media-provider document
 * Uri is mapped to a MediaStore table and looked up by its id. Any other content Uri is queried
 * directly. Both lookups go through getDataColumn, which reads the DATA column of the first row.
 */
package co.ralvafen.stark.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class ImageFilePath {

    /**
     * Returns the file path behind a file, media document or content Uri, or null when the
     * provider gives none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // This check must come before the plain content check, since document Uris also use the
        // content scheme.
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // The document id has the form type:id. Example: "image:42" splits into "image" and
            // "42" and queries the images table for _id 42. Any type other than video or audio
            // falls through to the images table.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path. A null cursor or no rows gives null,
        // and so does an IllegalArgumentException, such as the one getColumnIndexOrThrow raises
        // when the DATA column is missing.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }
}
