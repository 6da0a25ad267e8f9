/*
 * Starts an activity by class with no extras, using one shared instance returned by get(); a null
 * context does nothing.
 */
package com.yd.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens without extras.
 */
public class IntentUtil {

    private static final IntentUtil INSTANCE = new IntentUtil();

    public static IntentUtil get() {
        return INSTANCE;
    }

    public void goActivity(Context context, Class<?> cls) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        // A context that is not an Activity has no task to start in, so Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
