/*
 * Forwards tag and message to android.util.Log at the matching level, but only while the
 * LOG_ENABLE constant is true.
 */
package com.yd.keshida.push;

import android.util.Log;

public class Logger {
    /**
     * Because this is a compile-time constant, setting it to false turns every method here into a
     * no-op.
     */
    private static final boolean LOG_ENABLE = true;

    public static void i(String tag, String message){
        if (LOG_ENABLE) {
            Log.i(tag,message);
        }
    }

    public static void v(String tag, String message){
        if (LOG_ENABLE) {
            Log.v(tag,message);
        }
    }

    public static void d(String tag, String message){
        if (LOG_ENABLE) {
            Log.d(tag,message);
        }
    }

    public static void w(String tag, String message){
        if (LOG_ENABLE) {
            Log.w(tag,message);
        }
    }

    public static void e(String tag, String message){
        if (LOG_ENABLE) {
            Log.e(tag,message);
        }
    }
}
