package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Passes a stream's items to a {@link RequestCallBack}: each item to onSuccess, a failure to
 * onFail with its code and readable message.
 */
public class CallbackObserver<T> implements Observer<T> {

    private final RequestCallBack<T> callBack;

    public CallbackObserver(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (callBack != null) {
            callBack.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ApiException.handle(e);
        if (callBack != null) {
            callBack.onFail(exception.getCode(), exception.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
