package com.calrevia.orangecds.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于RxJava的事件总线：post发送事件，toObservable按类型接收
 */
public class RxBus {
    private static volatile RxBus instance;
    private volatile Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Only current subscribers receive the event; nothing is replayed to later ones.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Completes every current subscriber (their onComplete runs) and starts a fresh bus.
     */
    public synchronized void reset() {
        Subject<Object> old = bus;
        bus = PublishSubject.create().toSerialized();
        old.onComplete();
    }
}
