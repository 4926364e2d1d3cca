/*
 * Base for SDK screens. When the activity is created it wires a back image to pop the back stack
 * and fills a customer-service phone text from SdkConfig.servicePhone. While resumed it listens
 * for global layouts and calls onKeyboardHidden when the bottom of the visible frame moves up;
 * subclasses override that hook.
 */
package com.lorlenix.sdk.base;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlenix.sdk.utils.ResUtil;

public class BaseFragment extends Fragment
        implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Bottom of the visible frame at the previous layout; 0 means there is no baseline yet.
     */
    private int lastBottom = 0;
    private int currentBottom = 0;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so posted work
     * runs on that thread.
     */
    protected Handler handler = new Handler();
    public ImageView backIv;
    public TextView phoneTv;

    /**
     * Returning true consumes every touch on a view that uses this listener, so events don't pass
     * to views below it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //消费触摸事件
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Ids are resolved by name at run time; a layout without them gives null, and that view is
        // skipped below.
        backIv = getView().findViewById(ResUtil.getResourceId("wy_back_iv", "id"));
        phoneTv = getView().findViewById(ResUtil.getResourceId("wy_customer_service_phone_tv", "id"));

        if (backIv != null) {
            backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }

        if (phoneTv != null) {
            String servicePhone = SdkConfig.servicePhone;
            // An empty or null number clears the text instead of showing a bare label.
            if (TextUtils.isEmpty(servicePhone)) {
                phoneTv.setText("");
            } else {
                // Formats the string resource with the phone number as its single argument.
                String customerPhone = ResUtil.getString(ResUtil.getResourceId("wy_customer_service_phone", "string"), new Object[]{SdkConfig.servicePhone});
                phoneTv.setText(customerPhone);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        getView().getWindowVisibleDisplayFrame(r);
        //获取底部高度
        currentBottom = r.bottom;
        // Example: a first layout with bottom 1920 sets the baseline; a next bottom of 1100 is
        // lower and calls the hook; a return to 1920 only updates the baseline.
        if (lastBottom == 0) {
            lastBottom = currentBottom;
        } else {
            if (currentBottom < lastBottom) {
                onKeyboardHidden();
            }
            lastBottom = currentBottom;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes what onResume added, so the listener runs only while resumed; API levels below
        // 16 only have the older method name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 显示Fragment
     */
    public void showFragment() {
        if (isHidden()) {
            // commitAllowingStateLoss lets this run after state is saved; calling it while already
            // shown, or hideFragment while already hidden, does nothing.
            getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        }
    }

    /**
     * 隐藏Fragment
     */
    public void hideFragment() {
        if (!isHidden()) {
            getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    /**
     * Fragment回退
     */
    public void goBack() {
        // Pops the top back stack entry asynchronously; with an empty stack nothing happens.
        getFragmentManager().popBackStack();
    }

    /**
     * 可视区域底部上移时回调（子类实现）
     */
    protected void onKeyboardHidden() {
    }
}
