/*
 * Static slots that the host fills before using the SDK; ResUtil reads mainActivity, so it must be
 * set before any resource lookup.
 */
package com.lorlenix.sdk.api;

import android.app.Activity;

import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;

/**
 * Shared state that the host sets: its main activity, and the game's login listener.
 */
public class WyMiddle {
    public static Activity mainActivity;
    public static CallBackListener<WyUserInfo> sLoginCallbackListener;
}
