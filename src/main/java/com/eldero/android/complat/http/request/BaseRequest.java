package com.eldero.android.complat.http.request;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.CallbackObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * What the String requests share: the call runs on an I/O thread, and the raw body, or the
 * failure, arrives on the main thread.
 */
abstract class BaseRequest {

    final String url;
    private final OkHttpClient client;

    BaseRequest(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    /**
     * The HTTP request to send.
     */
    abstract Request buildRequest();

    /**
     * Sends the request; the callback gets the answer on the main thread.
     */
    public void execute(RequestCallBack<String> callBack) {
        toObservable().subscribe(new CallbackObserver<>(callBack));
    }

    /**
     * Sends the request; it is cancelled, without a callback, when the lifecycle reaches
     * {@code untilEvent}.
     */
    public <E> void execute(LifecycleProvider<E> lifecycle, E untilEvent, RequestCallBack<String> callBack) {
        toObservable().compose(lifecycle.<String>bindUntilEvent(untilEvent))
                .subscribe(new CallbackObserver<>(callBack));
    }

    /**
     * Sends the request; it is cancelled, without a callback, at the lifecycle event that ends the
     * current state (for example PAUSE when sent while resumed).
     */
    public <E> void execute(LifecycleProvider<E> lifecycle, RequestCallBack<String> callBack) {
        toObservable().compose(lifecycle.<String>bindToLifecycle())
                .subscribe(new CallbackObserver<>(callBack));
    }

    private Observable<String> toObservable() {
        return Observable.<String>create(emitter -> {
            Call call = client.newCall(buildRequest());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    emitter.tryOnError(new ApiException(response.code(), ApiException.httpMessage(response.code())));
                    return;
                }
                ResponseBody body = response.body();
                emitter.onNext(body == null ? "" : body.string());
                emitter.onComplete();
            } catch (IOException e) {
                // After a cancel nobody listens any more: tryOnError drops the failure then.
                emitter.tryOnError(e);
            }
        }).compose(RxSchedulers.applySchedulers());
    }

    static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
