/*
 * Thin wrappers over Log.d: debug always uses the fixed ShoppingGuide tag, while log takes the
 * caller's tag.
 */
package com.rennevik.shoppingguide.util.log;

import android.util.Log;

/**
 * Debug logging of the app.
 */
public class LogUtil {

    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
