package com.eldero.android.complat.http.common;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for streams.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * The work runs on an I/O thread and the results arrive on the main thread.
     * <p>
     * The transformer is raw so that it also fits streams whose item type was inferred as Object,
     * such as {@code Observable.create(emitter -> ...)} returned as an {@code Observable<List<X>>};
     * a type argument given to the call ({@code RxSchedulers.<X>applySchedulers()}) is ignored.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
