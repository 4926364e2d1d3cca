/*
 * Both methods read WyMiddle.mainActivity on every call, so it must be set first; while it is null
 * they throw NullPointerException.
 */
package com.lorlenix.sdk.utils;

import android.app.Activity;

import com.lorlenix.sdk.api.WyMiddle;

/**
 * Looks resources up by name in the host's main activity, so no R class is needed.
 */
public class ResUtil {

    /**
     * 0 when there is no such resource.
     */
    public static int getResourceId(String name, String type) {
        Activity activity = WyMiddle.mainActivity;
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    /**
     * args fill the format placeholders in the string.
     */
    public static String getString(int id, Object[] args) {
        return WyMiddle.mainActivity.getResources().getString(id, args);
    }
}
