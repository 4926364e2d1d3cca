package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for Tencent's GDT ad conversion SDK, which no registry serves: it sends nothing and
 * only logs each call under the tag "GDTAction".
 */
public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String appId, String appKey) {
        Log.d(TAG, "init " + appId + " " + appKey);
    }

    public static void logAction(String action) {
        Log.d(TAG, "logAction " + action);
    }

    public static void logAction(String action, JSONObject params) {
        Log.d(TAG, "logAction " + action + " " + params);
    }
}
