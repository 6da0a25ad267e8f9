package com.yd.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversion.
 */
public class DeviceUtil {

    /**
     * Returns {width, height} of the screen in px.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Follows the current orientation: width and height swap on rotation.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f rounds to the nearest pixel: 15dp at density 1.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
