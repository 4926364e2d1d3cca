/*
 * Singleton that wraps one OkHttpClient; each named call posts its body to serverUrlV1 plus a
 * fixed path. The blocking call runs inside Observable.fromCallable on the io scheduler, so the
 * caller returns at once and the observer later gets either one onNext with the open body or one
 * onError.
 */
package com.lorlenix.sdk.utils;

import com.lorlenix.sdk.base.SdkConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts to the SDK server under SdkConfig.serverUrlV1. Each answer reaches the observer on
 * RxJava's io thread; a failed call, an answer other than 2xx or an unset URL ends in onError.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private final OkHttpClient client = new OkHttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void login(RequestBody body, Observer<ResponseBody> observer) {
        post("login", body, observer);
    }

    public void notifyServer(RequestBody body, Observer<ResponseBody> observer) {
        post("notify", body, observer);
    }

    public void report(RequestBody body, Observer<ResponseBody> observer) {
        post("report", body, observer);
    }

    private void post(final String path, final RequestBody body, Observer<ResponseBody> observer) {
        Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                // Plain string concatenation, so the base must end with a slash: a base ending in
                // /v1/ plus login gives path /v1/login, as FusionUtilTest expects. The base is
                // read on every call, so a change applies to the next request.
                Request request = new Request.Builder().url(SdkConfig.serverUrlV1 + path).post(body).build();
                Response response = client.newCall(request).execute();
                // Closes the unread response before throwing, because the observer never receives
                // this response.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code() + " from " + path);
                }
                // The body is handed on still open; the observer must read it or close it.
                return response.body();
            }
        }).subscribeOn(Schedulers.io()).subscribe(observer);
    }
}
