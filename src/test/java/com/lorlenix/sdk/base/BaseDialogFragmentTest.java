/*
 * Checks BaseDialogFragment's window handling on a Robolectric activity. A shown dialog gets
 * full-screen system UI and window flags, the host's decor view gets full-screen flags only once
 * the dialog is dismissed, and setDialogAndroidP lets a dialog's window extend into the display
 * cutout. setUp stores the activity in WyMiddle because ResUtil resolves the layout and the id
 * through it.
 */
package com.lorlenix.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorlenix.sdk.api.WyMiddle;
import com.lorlenix.sdk.utils.ResUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogFragmentTest {
    /**
     * Two bits checked by masking, so other flags set by the dialog or the host do not affect the
     * asserts; e.g. a decor value of 0x1706, all six WindowUtil flags, masks to 0x6.
     */
    private static final int FULL_SCREEN_UI = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    private Activity activity;

    public static class ExampleDialog extends BaseDialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return getRootView(container, ResUtil.getResourceId("example_screen", "layout"));
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WyMiddle.mainActivity = activity;
    }

    @Test
    public void shownDialogIsFullScreenAndHostIsFullScreenAfterDestroy() {
        int backId = ResUtil.getResourceId("wy_back_iv", "id");
        ExampleDialog dialog = new ExampleDialog();
        // Before show there is no view yet, so obtainView returns null rather than throwing.
        assertNull(dialog.obtainView(backId));

        dialog.show(activity.getFragmentManager(), "example");
        // show only commits a transaction; executing it creates the dialog and its view before the
        // checks.
        activity.getFragmentManager().executePendingTransactions();
        assertNotNull(dialog.obtainView(backId));
        Window window = dialog.getDialog().getWindow();
        assertEquals(FULL_SCREEN_UI, window.getDecorView().getSystemUiVisibility() & FULL_SCREEN_UI);
        int flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        assertEquals(flags, window.getAttributes().flags & flags);

        View hostDecor = activity.getWindow().getDecorView();
        // The host has none of the bits while the dialog is up; they appear only after the dismiss
        // below.
        assertEquals(0, hostDecor.getSystemUiVisibility() & FULL_SCREEN_UI);
        dialog.dismiss();
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(FULL_SCREEN_UI, hostDecor.getSystemUiVisibility() & FULL_SCREEN_UI);
    }

    @Test
    public void setDialogAndroidPLetsDialogIntoCutout() {
        Dialog dialog = new Dialog(activity);
        BaseDialogFragment.setDialogAndroidP(dialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        assertEquals(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                lp.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Null is accepted without an exception; nothing is asserted afterwards, so the test only
        // checks that the call does not throw.
        BaseDialogFragment.setDialogAndroidP(null);
    }
}
