/*
 * print logs at info level and debug at debug level, both under the LorlenixSDK tag.
 */
package com.lorlenix.sdk.utils;

import android.util.Log;

/**
 * The SDK's log, under one tag.
 */
public class LogUtil {
    private static final String TAG = "LorlenixSDK";

    public static void print(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
