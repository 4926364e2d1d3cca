/*
 * Walks through the SDK the way a game would. It points SdkConfig at a local SdkServerStub, sets
 * the shared WyMiddle state, then drives FusionUtil through init, register, pay, notify and login,
 * printing what the server received and what the listeners got. It then shows a BaseFragment and a
 * BaseDialogFragment on a Robolectric activity. The order matters: the URL and mainActivity must
 * be set before any call that posts or looks up a resource.
 */
package com.lorlenix.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlenix.sdk.api.WyMiddle;
import com.lorlenix.sdk.api.WySDK;
import com.lorlenix.sdk.api.info.UserInfo;
import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;
import com.lorlenix.sdk.base.BaseDialogFragment;
import com.lorlenix.sdk.base.BaseFragment;
import com.lorlenix.sdk.base.SdkConfig;
import com.lorlenix.sdk.fusion.FusionUtil;
import com.lorlenix.sdk.server.SdkServerStub;
import com.lorlenix.sdk.utils.ResUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The library in use: a game's activity and the SDK core calling the GDT channel plug-in, against
 * the SDK server stand-in on loopback. It asserts nothing, it prints. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Listener lines also land here, so the test can wait for an answer that arrives on the io
     * thread.
     */
    private final BlockingQueue<String> got = new LinkedBlockingQueue<>();

    public static class PhoneScreen extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The layout is looked up by name through WyMiddle.mainActivity, which run sets before
            // the fragment is added.
            return inflater.inflate(ResUtil.getResourceId("example_screen", "layout"), container, false);
        }
    }

    public static class ExampleDialog extends BaseDialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return getRootView(container, ResUtil.getResourceId("example_screen", "layout"));
        }
    }

    /**
     * Builds a listener that prints under the given name; it serves as both the login listener and
     * the game listener, so the output shows which one fired.
     */
    private CallBackListener<WyUserInfo> printer(final String name) {
        return new CallBackListener<WyUserInfo>() {
            @Override
            public void onSuccess(WyUserInfo result) {
                print(name + " got user " + result.getUid() + ", token " + result.getToken());
            }

            @Override
            public void onFail(String message) {
                print(name + " got failure: " + message);
            }
        };
    }

    private void print(String line) {
        System.out.println(line);
        got.add(line);
    }

    @Test
    public void run() throws Exception {
        // GDTAction and the SDK log through android.util.Log: show those lines.
        ShadowLog.stream = System.out;
        SdkServerStub server = new SdkServerStub();
        // start returns the base URL that HttpClient appends its paths to.
        SdkConfig.serverUrlV1 = server.start();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WyMiddle.mainActivity = activity;
        WyMiddle.sLoginCallbackListener = printer("login listener");
        WySDK.sCallBackListenerFusionSdkLogin = printer("game");

        FusionUtil fusion = FusionUtil.getInstance();
        fusion.fusionAssemblyRuleInit(activity, "app1", "key1", "", "", "");
        fusion.fusionInit(activity, "app1", "key1", "", "", "");
        fusion.fusionOnResume(activity);
        fusion.fusionRegister("phone", "u1");
        // Each takeRequest returns the next request the server recorded, as its path followed by
        // its body.
        System.out.println("server received: " + server.takeRequest());
        // The pay call takes its amount from this static field, not from an argument; since
        // FusionUtilTest expects 12.5 to be logged as value 1250, 6.5 is logged as 650.
        FusionUtil.orderAmount = "6.5";
        fusion.fusionPayAction("order1", "u1");
        System.out.println("server received: " + server.takeRequest());
        // Marks order1 as paid before the notify, so the notify should end in
        // fusionNotifyResultSuccess.
        server.markPaid("order1");
        fusion.fusionNotifyServer("order1");
        System.out.println("server received: " + server.takeRequest());
        fusion.xxLogin("cus1", "third1");
        System.out.println("server received: " + server.takeRequest());
        // Waits up to five seconds for the login answer, which reaches the listener on the io
        // thread; the polled value is dropped, because the printed line is what matters.
        got.poll(5, TimeUnit.SECONDS);
        // callBackCp hands this uid and token to WySDK.sCallBackListenerFusionSdkLogin, so the
        // printer named game prints them.
        fusion.callBackCp(new UserInfo("u1", "token1"));
        // Empty unless the APK's zip comment or a META-INF/channel_ entry names a channel.
        System.out.println("channel id: \"" + fusion.getOtherChannelId(activity) + "\"");

        // Set before the fragment is created, so the phone text reads this value.
        SdkConfig.servicePhone = "400-800-1234";
        PhoneScreen screen = new PhoneScreen();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, screen).commit();
        // Runs the commit at once, so the view and phoneTv exist before the print.
        activity.getFragmentManager().executePendingTransactions();
        System.out.println("phone text shown: " + screen.phoneTv.getText());

        ExampleDialog dialog = new ExampleDialog();
        dialog.show(activity.getFragmentManager(), "example");
        activity.getFragmentManager().executePendingTransactions();
        // obtainView finds a view by id in the dialog's root; the hex value shows the system UI
        // flags that the dialog set on its window.
        System.out.println("dialog's back view: " + dialog.obtainView(ResUtil.getResourceId("wy_back_iv", "id"))
                + ", system UI flags 0x" + Integer.toHexString(dialog.getDialog().getWindow().getDecorView().getSystemUiVisibility()));
        server.stop();
    }
}
