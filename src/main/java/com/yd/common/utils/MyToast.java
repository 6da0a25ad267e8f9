/*
 * Shows msg as a short toast in the given context, with no other setup.
 */
package com.yd.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public class MyToast {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
