package com.yd.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image loading (Glide) and compression before upload.
 */
public class ImageUtils {

    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;
    private static final int HEADER_COLOR = 0xFFCCCCCC;
    /**
     * Longest side allowed after compression, in px.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Loads an http URL or a local file path, with a grey placeholder while loading or on error.
     */
    public static void setImageUrlDefaultPlaceholder(Context context, ImageView imageView, String url) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // Each call builds its own placeholder drawables.
        Glide.with(context)
                .load(url)
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR))
                .into(imageView);
    }

    /**
     * Loads an avatar, cropped to the view; a missing picture (e.g. a URL ending in "null") keeps
     * the default.
     */
    public static void setHeaderImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        Glide.with(context)
                .load(url)
                .placeholder(new ColorDrawable(HEADER_COLOR))
                .error(new ColorDrawable(HEADER_COLOR))
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Re-encodes the image as JPEG into targetPath, scaled down when a side exceeds 1280px, and
     * returns targetPath. Returns srcPath unchanged when it cannot be decoded or written. The
     * paths may be the same: the file is decoded completely before it is overwritten.
     */
    public static String compressImage(String srcPath, String targetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds only: reads the size without allocating pixels.
        BitmapFactory.decodeFile(srcPath, options);
        // Not an image or unreadable, so the source is kept.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return srcPath;
        }
        int sampleSize = 1;
        // Doubles, as inSampleSize works in powers of two. Example: 4000x3000 tries 2 (2000 is too
        // large), then 4 (1000), so the result is 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return srcPath;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG at quality 80, held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
        // After this the source file is no longer needed, so the target may overwrite it.
        bitmap.recycle();
        File target = new File(targetPath);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Opening the stream truncates any existing file at targetPath.
        try (FileOutputStream out = new FileOutputStream(target)) {
            bytes.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            return srcPath;
        }
        return targetPath;
    }

    /** Glide refuses a destroyed activity. */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        // Other contexts, such as the application, are always accepted.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
