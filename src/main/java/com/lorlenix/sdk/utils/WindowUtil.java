/*
 * Sets immersive full-screen flags on a view by OR-ing them into its current system UI visibility,
 * so flags set elsewhere are kept. setWindowFullScreen applies both groups to a window's decor
 * view; their order makes no difference, because OR gives the same result either way.
 */
package com.lorlenix.sdk.utils;

import android.view.View;
import android.view.Window;

/**
 * Full-screen system UI flags, each added to the flags that the view already has.
 */
public class WindowUtil {

    public static void hideNavigationBar(View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void setFullScreen(View view) {
        view.setSystemUiVisibility(view.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setWindowFullScreen(Window window) {
        hideNavigationBar(window.getDecorView());
        setFullScreen(window.getDecorView());
    }
}
