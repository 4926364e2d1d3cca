/*
 * Adapter between the SDK's FusionSupport hooks and the GDTAction reporting library, reached
 * through a lazily created singleton. fusionInit sets isFusionInit, which decides whether
 * fusionOnResume, fusionPayAction and fusionRegister send GDT events or only error reports through
 * Api.testReport. fusionAssemblyRuleInit records the installed APK path, and getOtherChannelId
 * later reads a channel from it. fusionNotifyServer posts an order id and routes the reply to the
 * success or fail hook. xxLogin hands credentials to WySDK.fusionSdkLogin and relays the outcome
 * to WyMiddle's login listener. Many other hooks have empty bodies.
 */
package com.lorlenix.sdk.fusion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.apk.channel.reader.ChannelReader;

import com.qq.gdt.action.GDTAction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import com.lorlenix.sdk.api.WyMiddle;
import com.lorlenix.sdk.api.WyObserver;
import com.lorlenix.sdk.api.WySDK;
import com.lorlenix.sdk.api.info.UserInfo;
import com.lorlenix.sdk.api.info.WyPayInfo;
import com.lorlenix.sdk.api.info.WyRoleInfo;
import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;
import com.lorlenix.sdk.net.req.ReqLogin.Oauth.ReqLoginOauthUserExtend;
import com.lorlenix.sdk.net.req.ReqNotifyServer.ReqNotifyServerBody;
import com.lorlenix.sdk.net.result.ResultLogin.ResultLoginUserOauthUser;
import com.lorlenix.sdk.net.result.ResultNotifyCheckOrder.ResultNotifyCheckOrderBody;
import com.lorlenix.sdk.utils.JsonUtil;
import com.lorlenix.sdk.utils.LogUtil;
import com.lorlenix.sdk.utils.RequestFactory;
import com.lorlenix.sdk.utils.HttpClient;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * gdt sdk
 */
public class FusionUtil extends FusionSupport {

    private Activity mainActivity;

    /**
     * Written only by fusionInit. While false, resume only logs, and pay and register send their
     * payment_error or register_error report instead of a GDT event.
     */
    private boolean isFusionInit = false;

    /**
     * Static, so it is shared by all instances. It holds a yuan amount as a decimal string for
     * fusionPayAction, which clears it after a PURCHASE report or a JSONException and leaves it as
     * is when empty or before init.
     */
    public static String orderAmount = "";
    /**
     * isChannelPackage compares this with "3" and isOriginalPackage with "0"; the default "1"
     * makes both false.
     */
    public String channelNum = "1";
    public String appId = "";
    public String appKey = "";
    /**
     * Sent as the channel field of every testReport payload and as the first argument of
     * fusionSdkLogin.
     */
    public String src = "gdt";
    public String fusionSign = "";
    public boolean isShowFloat = true;
    public boolean isShowBindMobileOrRealName = false;
    public String serverNotifyUrl = "";
    public ResultLoginUserOauthUser resultLoginUserOauthUser = null;

    /**
     * Stays empty until fusionAssemblyRuleInit calls getApkPath; while empty, getOtherChannelId
     * returns an empty string without reading the file.
     */
    private String apkPath = ""; // apk路径


    /**
     * 获取当前运行程序的apk路径
     */
    private void getApkPath(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            if (info != null) {
                apkPath = info.sourceDir;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries ChannelReader.readChannel and falls back to readChannelFallback only when the first
     * returns null; the result is null when both do.
     */
    public static String getChannel(File apk) {
        String channel = ChannelReader.readChannel(apk);
        if (channel == null) {
            channel = ChannelReader.readChannelFallback(apk);
        }
        return channel;
    }

    /**
     * 获取渠道号
     *
     * @param path 安装包路径
     * @return 渠道号
     */
    public static String getChannel(String path) {
        return getChannel(new File(path));
    }

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object; the
     * second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    private static volatile FusionUtil sInstance = null;

    public static FusionUtil getInstance() {
        if (sInstance == null) {
            synchronized (FusionUtil.class) {
                if (sInstance == null) {
                    sInstance = new FusionUtil();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void callBackCp(UserInfo ui) {
        if (null != WySDK.sCallBackListenerFusionSdkLogin && null != ui) {
            WyUserInfo wyUserInfo = new WyUserInfo(ui.getUid(), ui.getToken());
            WySDK.sCallBackListenerFusionSdkLogin.onSuccess(wyUserInfo);
        }
    }

    @Override
    public boolean exitGame(Activity activity) {
        return false;
    }

    @Override
    public void fusionAfterInit() {

    }

    @Override
    public void fusionAssemblyRuleInit(Context context, String appID, String appKey,
                                       String channelID, String meta, String oaid) {
        // Only the APK path is taken here; getOtherChannelId depends on this having run first.
        getApkPath(context);
    }

    @Override
    public void fusionCreateRole(WyRoleInfo roleInfo) {

    }

    @Override
    public void fusionEnterGame(WyRoleInfo roleInfo) {

    }

    @Override
    public void fusionExitGame(Activity activity) {

    }

    @Override
    public void fusionInit(Context context, String appID, String appKey, String channelID, String meta, String oaid) {
        // An empty app id or key skips GDTAction.init and leaves isFusionInit false, so later
        // events take the error branches.
        if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(appKey)) {
            isFusionInit = false;
            LogUtil.debug("gdt init 1.8.5 error");
        }else {
            GDTAction.init(context, appID, appKey);
            isFusionInit = true;
            LogUtil.debug("gdt init 1.8.5");
        }
    }

    @Override
    public void fusionLogin() {

    }

    @Override
    public boolean fusionLogin(Activity activity) {
        // Keeps the activity and returns false.
        mainActivity = activity;
        return false;
    }

    @Override
    public void fusionLogout(Activity activity) {

    }

    @Override
    public void fusionNotifyResultFail() {

    }

    @Override
    public void fusionNotifyResultSuccess() {

    }

    /**
     * 通知服务器
     *
     * @param orderId :订单
     */
    @Override
    public void fusionNotifyServer(String orderId) {
        // A null or empty order id sends nothing and calls neither result hook.
        if (!TextUtils.isEmpty(orderId)) {
            ReqNotifyServerBody req = new ReqNotifyServerBody();
            req.setOrderId(orderId);
            HttpClient.getInstance().notifyServer(RequestFactory.getInstance().createRequest(req), new WyObserver<ResponseBody>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull ResponseBody responseBody) {
                    super.onNext(responseBody);
                    try {
                        // Status "ok" calls the success hook. Any other status, a null parse
                        // result or any exception, including a null status failing on equals,
                        // calls the fail hook.
                        ResultNotifyCheckOrderBody responseResult = JsonUtil.fromJson(responseBody.string(), ResultNotifyCheckOrderBody.class);
                        if (null != responseResult) {
                            if (responseResult.getStatus().equals("ok")) {
                                FusionUtil.this.fusionNotifyResultSuccess();
                            } else {
                                FusionUtil.this.fusionNotifyResultFail();
                            }
                        } else {
                            FusionUtil.this.fusionNotifyResultFail();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FusionUtil.this.fusionNotifyResultFail();
                    }

                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // Transport errors also end in the fail hook.
                    super.onError(e);
                    e.printStackTrace();
                    FusionUtil.this.fusionNotifyResultFail();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }

    @Override
    public void fusionOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void fusionOnConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void fusionOnCreate(Activity activity) {

    }

    @Override
    public void fusionOnDestroy(Activity activity) {

    }

    @Override
    public void fusionOnNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void fusionOnPause(Activity activity) {

    }

    @Override
    public void fusionOnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void fusionOnRestart(Activity activity) {

    }

    @Override
    public void fusionOnResume(Activity activity) {
        // Logs the START_APP event only after a successful fusionInit; otherwise it only writes a
        // local log line.
        if (isFusionInit) {
            GDTAction.logAction("START_APP");
            LogUtil.debug("gdt start app");
        }else {
            LogUtil.debug("gdt start app error");
        }
    }

    @Override
    public void fusionOnStart(Activity activity) {
    }

    @Override
    public void fusionOnStop(Activity activity) {
    }

    @Override
    public void fusionOnWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void fusionPayAction(String orderId, String user) {
        if (isFusionInit) {
            try {
                if (!TextUtils.isEmpty(orderAmount)) {
                    // Yuan times 100 gives fen, and the cast truncates. For example, "12.5" gives
                    // 1250.
                    int amountFen = (int) (Double.parseDouble(orderAmount) * 100);
                    JSONObject valueParams = new JSONObject();
                    // value takes the integer fen amount, while the report built below sends the
                    // original yuan string as amount.
                    valueParams.put("value", amountFen);
                    valueParams.put("name", "元宝");
                    // 数值为实际支付的人民币金额，单位是“分”
                    GDTAction.logAction("PURCHASE", valueParams);
                    LogUtil.debug("gdt reported:" + amountFen);

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("channel", src);
                    jsonObject.addProperty("uid", user);
                    jsonObject.addProperty("amount", orderAmount);
                    jsonObject.addProperty("orderId", orderId);
                    String params = new Gson().toJson(jsonObject);
                    Api.getInstance().testReport("payment", params);
                    // Clearing here means a second call without a new amount takes the
                    // payment_error branch.
                    orderAmount = "";
                }else {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("channel", src);
                    jsonObject.addProperty("uid", user);
                    jsonObject.addProperty("amount", orderAmount);
                    jsonObject.addProperty("orderId", orderId);
                    String params = new Gson().toJson(jsonObject);
                    Api.getInstance().testReport("payment_error", params);
                    LogUtil.debug("gdt pay error");
                }
            } catch (JSONException e) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("channel", src);
                jsonObject.addProperty("uid", user);
                jsonObject.addProperty("amount", orderAmount);
                jsonObject.addProperty("orderId", orderId);
                String params = new Gson().toJson(jsonObject);
                Api.getInstance().testReport("payment_error", params);
                orderAmount = "";
                e.printStackTrace();
            }
        }else {
            // Without a successful init, the payment goes out only as a payment_error report, and
            // orderAmount is not cleared.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("channel", src);
            jsonObject.addProperty("uid", user);
            jsonObject.addProperty("amount", orderAmount);
            jsonObject.addProperty("orderId", orderId);
            String params = new Gson().toJson(jsonObject);
            Api.getInstance().testReport("payment_error", params);
            LogUtil.debug("gdt pay error");
        }
    }

    @Override
    public boolean fusionPayAction(Activity activity, WyPayInfo wyPayInfo) {
        return false;
    }

    /**
     * 注册事件
     */
    @Override
    public void fusionRegister(String registerType, String user) {
        // When initialized, sends the REGISTER event and a register report; otherwise only a
        // register_error report. Both payloads carry channel, uid and registerType.
        if (isFusionInit){
            GDTAction.logAction("REGISTER");

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("channel", src);
            jsonObject.addProperty("uid", user);
            jsonObject.addProperty("registerType", registerType);
            String params = new Gson().toJson(jsonObject);
            Api.getInstance().testReport("register", params);

            LogUtil.debug("gdt register");
        }else {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("channel", src);
            jsonObject.addProperty("uid", user);
            jsonObject.addProperty("registerType", registerType);
            String params = new Gson().toJson(jsonObject);
            Api.getInstance().testReport("register_error", params);
            LogUtil.debug("gdt register error");
        }
    }

    @Override
    public void fusionSelectServer(String serverId, String serverName, String roleId) {
    }


    @Override
    public void fusionSendRoleInfo(WyRoleInfo roleInfo) {

    }

    @Override
    public void fusionShowAds(Activity activity, String adcode, String adcodeTj) {

    }

    @Override
    public void fusionSwitchAccount(Activity activity) {

    }

    @Override
    public String getOtherChannelId(Context context) {
        // Returns the channel read from the APK, or an empty string when apkPath is empty or the
        // reader finds nothing, so callers never get null.
        String channelId = "";
        if (!TextUtils.isEmpty(apkPath)) {
            channelId = getChannel(apkPath);
        }
        LogUtil.debug("gdt channel is:" + channelId);
        return !TextUtils.isEmpty(channelId) ? channelId : "";
    }

    @Override
    public boolean isChannelPackage() {
        return channelNum.equals("3");
    }

    @Override
    public boolean isChannelSdk(String str) {
        try {
            // Probes for a class by name; the result is true only when that class can be loaded.
            Class.forName("com.org.MainActivity");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isOriginalPackage() {
        return channelNum.equals("0");
    }


    @Override
    public boolean isSupportFunction(String functionName) {
        // Looks up a public method, including inherited ones, first with a single Map parameter
        // and then with none. For example, "fusionAfterInit" has no Map variant but a public
        // no-argument one, so the result is true; a name with neither gives false.
        try {
            this.getClass().getMethod(functionName, Map.class);
            return true;
        } catch (NoSuchMethodException e) {
            try {
                this.getClass().getMethod(functionName);
                return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    @Override
    public void setOaid(String oaid) {

    }

    @Override
    public void xxLogin(String cusCert, String thirdCert) {
        // Sends an empty extend object along with src and appId. Success and failure both go to
        // WyMiddle.sLoginCallbackListener when it is set, and both are logged either way.
        ReqLoginOauthUserExtend extend = new ReqLoginOauthUserExtend();
        WySDK.fusionSdkLogin(src, appId, cusCert, thirdCert, extend, new CallBackListener<WyUserInfo>() {
            @Override
            public void onSuccess(WyUserInfo result) {
                if (null != WyMiddle.sLoginCallbackListener) {
                    WyMiddle.sLoginCallbackListener.onSuccess(result);
                }
                LogUtil.print("登录成功");
            }

            @Override
            public void onFail(String message) {
                if (null != WyMiddle.sLoginCallbackListener) {
                    WyMiddle.sLoginCallbackListener.onFail(message);
                }
                LogUtil.print(message);
            }
        });
    }
}
