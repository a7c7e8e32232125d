/*
 * Adapts an RxJava Observer to two callbacks: every emitted item goes to onNetSuccess and any
 * error to onNetError. Subscription and completion are ignored, so the Disposable is not kept
 * here.
 */
package com.fenrebex.curtain.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 网络请求回调，结果交给 onNetSuccess，异常交给 onNetError
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        // onNetSuccess takes Object, so subclasses receive the item untyped and must cast it.
        onNetSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onNetError(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onNetError(Throwable throwable);

    protected abstract void onNetSuccess(Object obj);
}
