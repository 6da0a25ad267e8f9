package com.yd.common.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * App state.
 */
public class AppUtils {

    /**
     * Returns 1 when a task of the package is running (the app has screens open), else 0: a push
     * receiver runs in the app's process even when the app itself is not open.
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks is deprecated, and since Android 5.0 it returns only the caller's own
        // tasks; 20 caps the list.
        for (ActivityManager.RunningTaskInfo info : am.getRunningTasks(20)) {
            // baseActivity can be null.
            if (info.baseActivity != null && packageName.equals(info.baseActivity.getPackageName())) {
                return 1;
            }
        }
        return 0;
    }
}
