/*
 * Builds a login request from the channel's certificates, posts it through HttpClient, and turns
 * the JSON answer into a WyUserInfo for the caller's listener. The anonymous WyObserver ends each
 * outcome in a listener call: a parse failure goes through onError, and an answer without a user
 * becomes onFail.
 */
package com.lorlenix.sdk.api;

import com.lorlenix.sdk.api.info.WyUserInfo;
import com.lorlenix.sdk.api.listener.CallBackListener;
import com.lorlenix.sdk.net.req.ReqLogin;
import com.lorlenix.sdk.net.req.ReqLogin.Oauth.ReqLoginOauthUserExtend;
import com.lorlenix.sdk.net.result.ResultLogin;
import com.lorlenix.sdk.utils.HttpClient;
import com.lorlenix.sdk.utils.JsonUtil;
import com.lorlenix.sdk.utils.RequestFactory;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * The SDK's entry for the game and the channel plug-ins.
 */
public class WySDK {
    /**
     * The game's listener for a login made through the channel's own SDK.
     */
    public static CallBackListener<WyUserInfo> sCallBackListenerFusionSdkLogin;

    /**
     * Logs in at the SDK server with the channel's certificates. The listener is called on
     * RxJava's io thread.
     */
    public static void fusionSdkLogin(String src, String appId, String cusCert, String thirdCert,
                                      ReqLoginOauthUserExtend extend, final CallBackListener<WyUserInfo> listener) {
        ReqLogin req = new ReqLogin(src, appId, new ReqLogin.Oauth(cusCert, thirdCert, extend));
        HttpClient.getInstance().login(RequestFactory.getInstance().createRequest(req), new WyObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                ResultLogin result;
                try {
                    // string() reads the whole body. A body that is not a JSON object throws and
                    // goes to onError below, so the listener gets onFail with the exception text;
                    // an empty body parses to null.
                    result = JsonUtil.fromJson(responseBody.string(), ResultLogin.class);
                } catch (Exception e) {
                    onError(e);
                    return;
                }
                // Success needs both a parsed answer and its user; e.g. an answer of
                // {"message":"bad cert"} has no user, so the listener gets onFail("bad cert").
                if (null != result && null != result.getUser()) {
                    listener.onSuccess(new WyUserInfo(result.getUser().getUid(), result.getUser().getToken()));
                } else {
                    listener.onFail(null != result ? result.getMessage() : "empty login answer");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs first, then hands the exception text to the listener; the catch above also
                // ends here.
                super.onError(e);
                listener.onFail(e.toString());
            }
        });
    }
}
