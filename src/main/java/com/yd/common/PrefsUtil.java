/*
 * Keeps the logged-in user and small settings in one private preferences file named "keshida".
 * setUser writes every user field in a single edit, and the getters read single keys back. A key
 * that was never saved reads as 0 or as an empty string, so callers cannot tell a missing value
 * from a stored zero.
 */
package com.yd.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.yd.keshida.model.UserBean;

/**
 * The saved user and small settings, kept in SharedPreferences.
 */
public class PrefsUtil {

    /**
     * Each helper fetches the file again by name rather than caching it, so any Context works.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("keshida", Context.MODE_PRIVATE);
    }

    public static int getType(Context context) {
        return getInt(context, "type");
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getUserId(Context context) {
        // The uid is stored as an int, so a missing uid comes back as the text "0", never as null
        // or empty.
        return getInt(context, "uid") + "";
    }

    public static void setUser(Context context, UserBean user) {
        // All fields go in one apply, so readers in this process see them together; the disk write
        // happens later.
        prefs(context).edit()
                .putInt("uid", user.getUid())
                .putString("token", user.getToken())
                .putInt("type", user.getType())
                .putInt("is_query", user.getIs_query())
                .putInt("is_duty", user.getIs_duty())
                .putString("mobile", user.getMobile())
                .putString("nickname", user.getNickname())
                .putString("head_pic", user.getHead_pic())
                .apply();
    }
}
