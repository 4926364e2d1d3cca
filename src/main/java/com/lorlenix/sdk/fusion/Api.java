/*
 * Singleton that sends the channel plug-in's events to the SDK server's report endpoint as a JSON
 * object of event and params. The post runs on RxJava's io thread, so testReport returns before
 * the answer comes back, and WyObserver only logs a failure.
 */
package com.lorlenix.sdk.fusion;

import com.lorlenix.sdk.api.WyObserver;
import com.lorlenix.sdk.utils.HttpClient;
import com.lorlenix.sdk.utils.LogUtil;
import com.lorlenix.sdk.utils.RequestFactory;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Reports of the channel plug-in to the SDK server.
 */
public class Api {
    private static final Api INSTANCE = new Api();

    public static Api getInstance() {
        return INSTANCE;
    }

    /**
     * Posts the event with its JSON params. The answer is only logged.
     */
    public void testReport(final String event, String params) {
        // params goes in as a string, not as nested JSON, so the server gets it as an escaped
        // string value.
        Map<String, String> report = new HashMap<>();
        report.put("event", event);
        report.put("params", params);
        HttpClient.getInstance().report(RequestFactory.getInstance().createRequest(report), new WyObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                super.onNext(responseBody);
                responseBody.close();
                LogUtil.debug("report sent: " + event);
            }
        });
    }
}
