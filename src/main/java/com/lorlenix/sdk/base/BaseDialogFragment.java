/*
 * Base for full-screen SDK dialogs. Subclasses inflate their layout through getRootView and find
 * children with obtainView, which reads the stored root. onActivityCreated hides navigation and
 * goes full screen, and onStart adds translucent system-bar flags to the dialog window. onDestroy
 * reapplies full screen to the host activity's window. show commits with state loss allowed, and
 * it logs instead of throwing when no manager or transaction is available.
 */
package com.lorlenix.sdk.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorlenix.sdk.api.WyMiddle;
import com.lorlenix.sdk.utils.WindowUtil;
import com.lorlenix.sdk.utils.LogUtil;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Holds the last view inflated by getRootView; obtainView returns null until that has run.
     */
    View rootView;
    Context mContext;
    /**
     * Each show call sets mDismissed to false and mShownByMe to true, before the manager is
     * checked.
     */
    boolean mDismissed;
    boolean mShownByMe;

    public BaseDialogFragment() {
    }

    /**
     * Android P全屏
     *
     * @param dialog 传入dialog
     */
    public static void setDialogAndroidP(Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                dialog.getWindow().setAttributes(lp);
            } else {
                LogUtil.print("dialog全屏设置失败,dialog或window为空");
            }
        }
    }

    /**
     * Inflates with attachToRoot false, so the caller gets an unattached view to return.
     * getActivity supplies the context, so this must run while the fragment is attached.
     */
    public View getRootView(ViewGroup parent, int rId) {
        mContext = getActivity();
        rootView = LayoutInflater.from(mContext).inflate(rId, parent, false);
        return rootView;
    }

    /**
     * 查找子类View,泛型减少强转步骤
     *
     * @param rId id
     * @param <T> Type
     * @return View
     */
    public <T extends View> T obtainView(int rId) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(rId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //dialog采用全屏显示
        if (getShowsDialog()) {
            WindowUtil.hideNavigationBar(getDialog().getWindow().getDecorView());
            WindowUtil.setFullScreen(getDialog().getWindow().getDecorView());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the fragment is already detached, the window of WyMiddle.mainActivity is used
        // instead; if neither exists, nothing is reapplied.
        Window window = null;
        if (getActivity() != null) {
            window = getActivity().getWindow();
        } else {
            if (WyMiddle.mainActivity != null) {
                window = WyMiddle.mainActivity.getWindow();
            }
        }

        if (window != null) {
            WindowUtil.setWindowFullScreen(window);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the flags are skipped
        // then; otherwise they are added again on every start.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        mShownByMe = true;
        if (manager != null) {
            FragmentTransaction ft = manager.beginTransaction();
            if (ft != null) {
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            } else {
                LogUtil.debug("BaseDialogFragment show: ft is null");
            }
        } else {
            LogUtil.debug("BaseDialogFragment show: manager is null");
        }
    }
}
