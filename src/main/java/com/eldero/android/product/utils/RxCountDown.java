package com.eldero.android.product.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A countdown in seconds (the SMS-code resend button): emits seconds, seconds - 1, ... 0, one a
 * second on the main thread, then completes.
 */
public class RxCountDown {

    public static Observable<Integer> countDown(int seconds) {
        final int time = Math.max(seconds, 0);
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(passed -> time - passed.intValue())
                .take(time + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
