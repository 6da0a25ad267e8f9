package com.yd.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * App process state.
 */
public class AppUtils {

    /**
     * Returns 1 when a process of the package is running (its main process in any state, or a
     * visible process that hosts it), else 0.
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return 0;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (packageName.equals(info.processName)) {
                return 1;
            }
            if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    && info.pkgList != null && Arrays.asList(info.pkgList).contains(packageName)) {
                return 1;
            }
        }
        return 0;
    }
}
