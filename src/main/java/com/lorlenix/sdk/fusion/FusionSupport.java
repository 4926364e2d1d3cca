/*
 * Abstract contract between the SDK core and a channel plug-in: init, the activity lifecycle,
 * login, payment and role reports, and capability queries. Every method is abstract, so a plug-in
 * must implement all of them, even those where it does nothing. fusionLogin and fusionPayAction
 * are overloaded: one form takes an activity and returns a boolean, the other does not, so the
 * arguments decide which one runs.
 */
package com.lorlenix.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lorlenix.sdk.api.info.UserInfo;
import com.lorlenix.sdk.api.info.WyPayInfo;
import com.lorlenix.sdk.api.info.WyRoleInfo;

/**
 * What the SDK core calls on a channel plug-in.
 */
public abstract class FusionSupport {

    /**
     * FusionUtilTest expects the implementation to hand this uid and token to
     * WySDK.sCallBackListenerFusionSdkLogin, on the calling thread.
     */
    public abstract void callBackCp(UserInfo ui);

    public abstract boolean exitGame(Activity activity);

    public abstract void fusionAfterInit();

    public abstract void fusionAssemblyRuleInit(Context context, String appID, String appKey,
                                                String channelID, String meta, String oaid);

    public abstract void fusionCreateRole(WyRoleInfo roleInfo);

    public abstract void fusionEnterGame(WyRoleInfo roleInfo);

    public abstract void fusionExitGame(Activity activity);

    public abstract void fusionInit(Context context, String appID, String appKey, String channelID, String meta, String oaid);

    public abstract void fusionLogin();

    public abstract boolean fusionLogin(Activity activity);

    public abstract void fusionLogout(Activity activity);

    /**
     * FusionUtilTest expects fail for an unpaid order and for a server answer other than 2xx.
     */
    public abstract void fusionNotifyResultFail();

    /**
     * FusionUtilTest expects success only after the server has marked the order paid.
     */
    public abstract void fusionNotifyResultSuccess();

    /**
     * The tested implementation sends nothing for an empty order id and ends a sent request in one
     * of the two result hooks above.
     */
    public abstract void fusionNotifyServer(String orderId);

    public abstract void fusionOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void fusionOnConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void fusionOnCreate(Activity activity);

    public abstract void fusionOnDestroy(Activity activity);

    public abstract void fusionOnNewIntent(Activity activity, Intent intent);

    public abstract void fusionOnPause(Activity activity);

    public abstract void fusionOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void fusionOnRestart(Activity activity);

    public abstract void fusionOnResume(Activity activity);

    public abstract void fusionOnStart(Activity activity);

    public abstract void fusionOnStop(Activity activity);

    public abstract void fusionOnWindowFocusChanged(Activity activity, boolean hasFocus);

    /**
     * The tested implementation takes the amount from FusionUtil.orderAmount rather than from an
     * argument, and clears it after use.
     */
    public abstract void fusionPayAction(String orderId, String user);

    public abstract boolean fusionPayAction(Activity activity, WyPayInfo wyPayInfo);

    public abstract void fusionRegister(String registerType, String user);

    public abstract void fusionSelectServer(String serverId, String serverName, String roleId);

    public abstract void fusionSendRoleInfo(WyRoleInfo roleInfo);

    public abstract void fusionShowAds(Activity activity, String adcode, String adcodeTj);

    public abstract void fusionSwitchAccount(Activity activity);

    /**
     * The tested implementation reads the id from the installed APK during fusionAssemblyRuleInit,
     * and returns an empty string when none is found.
     */
    public abstract String getOtherChannelId(Context context);

    /**
     * FusionUtilTest ties this and isOriginalPackage to channelNum: "0" means original, another
     * number means channel, and unset means neither.
     */
    public abstract boolean isChannelPackage();

    public abstract boolean isChannelSdk(String str);

    public abstract boolean isOriginalPackage();

    public abstract boolean isSupportFunction(String functionName);

    public abstract void setOaid(String oaid);

    /**
     * The tested implementation answers through WyMiddle.sLoginCallbackListener and fails when
     * cusCert is empty.
     */
    public abstract void xxLogin(String cusCert, String thirdCert);
}
