/*
 * Turns a picked image's Uri into a file path: file Uris give their path directly, and any other
 * Uri is asked through the content resolver for MediaStore's data column.
 */
package obravo.in.eoffice.common_utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a Uri that the gallery or the camera hands back.
 */
public class FileUtils {

    /**
     * A file:// Uri's path, or for a content:// Uri the file path that its provider reports in
     * MediaStore's data column; null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        // A Uri with no scheme gets null here, which never matches, so it goes on to the query.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
