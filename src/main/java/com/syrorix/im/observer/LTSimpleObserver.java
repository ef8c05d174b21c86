/*
 * An RxJava observer that ignores subscription, values and completion and only logs errors through
 * LTLogUtil under its own tag.
 */
package com.syrorix.im.observer;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import com.syrorix.im.util.LTLogUtil;


/**
 * 只处理错误信息的观察者
 */
public class LTSimpleObserver<T> implements Observer<T> {

    public static final String TAG = "LTSimpleObserver";

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T value) {

    }

    @Override
    public void onError(Throwable e) {
        LTLogUtil.e(TAG,e.getMessage(),e);
    }

    @Override
    public void onComplete() {

    }

}
