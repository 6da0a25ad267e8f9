package com.yd.common.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the camera writes a new photo.
 */
public class CameraPhotoUtil {

    /**
     * A new jpg under the public Pictures folder, as a file:// Uri (there is no Context for a
     * FileProvider).
     */
    public static Uri getOutputMediaFileUri() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = Environment.getExternalStorageDirectory();
        }
        if (!dir.exists()) {
            // The folder is created if missing.
            dir.mkdirs();
        }
        // Milliseconds keep photos taken within the same second apart; Locale.US keeps the digits
        // ASCII.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return Uri.fromFile(new File(dir, "IMG_" + timeStamp + ".jpg"));
    }
}
