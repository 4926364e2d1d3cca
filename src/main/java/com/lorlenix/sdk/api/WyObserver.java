/*
 * Base RxJava observer for SDK server calls: onNext and onComplete do nothing and errors are only
 * logged, so each subclass supplies onSubscribe.
 */
package com.lorlenix.sdk.api;

import com.lorlenix.sdk.utils.LogUtil;

import io.reactivex.Observer;

/**
 * Observer of an SDK server call. Subclasses override what they need and call super.
 */
public abstract class WyObserver<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.print("request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
