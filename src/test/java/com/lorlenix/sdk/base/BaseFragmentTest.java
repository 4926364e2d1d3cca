/*
 * Checks BaseFragment on a Robolectric activity: the service-phone text built from
 * SdkConfig.servicePhone, the back button popping the back stack, hiding and showing, and
 * keyboard-hide detection from the window's visible frame. show adds each fragment to the back
 * stack and runs the transaction at once, so its views exist when the test reads them.
 */
package com.lorlenix.sdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorlenix.sdk.api.WyMiddle;
import com.lorlenix.sdk.utils.ResUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    private Activity activity;

    /**
     * Shows the example layout in a root whose visible display frame ends at visibleBottom.
     */
    public static class Screen extends BaseFragment {
        /**
         * The bottom edge that the overridden getWindowVisibleDisplayFrame reports; the tests move
         * it to act like a keyboard opening and closing.
         */
        int visibleBottom = 0;
        /**
         * Counts the onKeyboardHidden calls.
         */
        int keyboardHidden = 0;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Overriding getWindowVisibleDisplayFrame on the root lets each test choose the
            // visible frame that BaseFragment measures.
            FrameLayout root = new FrameLayout(getActivity()) {
                @Override
                public void getWindowVisibleDisplayFrame(Rect outRect) {
                    outRect.set(0, 0, 480, visibleBottom);
                }
            };
            inflater.inflate(ResUtil.getResourceId("example_screen", "layout"), root, true);
            return root;
        }

        @Override
        protected void onKeyboardHidden() {
            keyboardHidden++;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        WyMiddle.mainActivity = activity;
    }

    private Screen show(String servicePhone) {
        // Set before the fragment is created; the phone test expects an empty value to give empty
        // text, without the prefix.
        SdkConfig.servicePhone = servicePhone;
        Screen screen = new Screen();
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, screen).addToBackStack(null).commit();
        activity.getFragmentManager().executePendingTransactions();
        return screen;
    }

    @Test
    public void phoneTextShowsServicePhoneAndBackPops() {
        Screen screen = show("400-800-1234");
        assertEquals("客服电话：400-800-1234", screen.phoneTv.getText().toString());
        assertEquals("", show("").phoneTv.getText().toString());

        // Two screens are on the back stack, so one back click leaves one entry.
        screen.backIv.performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(1, activity.getFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void hideAndShowFragment() {
        Screen screen = show("");
        screen.hideFragment();
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(screen.isHidden());
        screen.showFragment();
        activity.getFragmentManager().executePendingTransactions();
        assertFalse(screen.isHidden());
    }

    @Test
    public void keyboardHiddenWhenVisibleBottomMovesUpWhileResumed() {
        Screen screen = show("");
        // Layouts at 800, 500 and then 800 must give exactly one onKeyboardHidden; the test name
        // ties the hide to the bottom moving up.
        screen.visibleBottom = 800;
        screen.getView().getViewTreeObserver().dispatchOnGlobalLayout();
        screen.visibleBottom = 500;
        screen.getView().getViewTreeObserver().dispatchOnGlobalLayout();
        screen.visibleBottom = 800;
        screen.getView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, screen.keyboardHidden);

        // After onPause the same kind of move, from 800 to 300, is not counted, so detection runs
        // only while the fragment is resumed.
        screen.onPause();
        screen.visibleBottom = 300;
        screen.getView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, screen.keyboardHidden);
    }
}
