/*
 * Shows msg as a short toast, with the same body as MyToast.showToast.
 */
package com.yd.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short information toast.
 */
public class ToastUtil {

    public static void ToastInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
