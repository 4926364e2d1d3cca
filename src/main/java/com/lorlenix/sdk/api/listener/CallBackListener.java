/*
 * WySDK.fusionSdkLogin ends every request in one of these two calls.
 */
package com.lorlenix.sdk.api.listener;

/**
 * Result of an SDK call: the value on success, or the failure message.
 */
public interface CallBackListener<T> {
    void onSuccess(T result);

    void onFail(String message);
}
