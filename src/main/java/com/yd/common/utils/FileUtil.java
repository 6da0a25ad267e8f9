/*
 * Turns a Uri into a filesystem path. A file Uri, or one with no scheme, gives its path directly.
 * A content Uri is resolved through the media DATA column, and any other scheme or failed lookup
 * gives null.
 */
package com.yd.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Local path of a file or content Uri.
 */
public class FileUtil {

    /**
     * file:// gives its path; content:// is looked up in the DATA column. Null when unknown.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // The query may return null. Try-with-resources closes the cursor on every return.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(projection[0]);
                    // The provider may lack the DATA column, in which case the index is -1.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
