package com.eldero.android.product.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Process-wide event bus by which screens tell each other about login, logout, push settings, tab
 * changes and the like. post delivers at once, on the posting thread, to everyone then subscribed
 * to the tag; nothing is kept for later subscribers.
 */
public class RxBus {

    private static volatile RxBus instance;

    /** Serialized, so posts from different threads do not overlap. */
    private final Subject<RxEventMsg> bus = PublishSubject.<RxEventMsg>create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstace() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /** Sends content (may be null) to the subscribers of tag. */
    public void post(String tag, Object content) {
        bus.onNext(new RxEventMsg(tag, content));
    }

    /** The messages posted under tag from now on. */
    public Observable<RxEventMsg> toObservable(String tag) {
        return bus.filter(msg -> tag.equals(msg.tag));
    }
}
