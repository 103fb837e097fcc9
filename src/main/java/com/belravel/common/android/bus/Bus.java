package com.belravel.common.android.bus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus. getBus(true) delivers to subscribers on the main thread, getBus(false) on
 * the posting thread. A subscriber receives the events of its type posted after it registered.
 */
public class Bus {

    private static Bus mainThreadBus;
    private static Bus postingThreadBus;

    private final Subject<Object, Object> events = new SerializedSubject<>(PublishSubject.create());
    private final boolean mainThread;

    private Bus(boolean mainThread) {
        this.mainThread = mainThread;
    }

    public static synchronized Bus getBus(boolean mainThread) {
        if (mainThread) {
            if (mainThreadBus == null) {
                mainThreadBus = new Bus(true);
            }
            return mainThreadBus;
        }
        if (postingThreadBus == null) {
            postingThreadBus = new Bus(false);
        }
        return postingThreadBus;
    }

    public void post(Object event) {
        events.onNext(event);
    }

    /**
     * Unsubscribe the returned Subscription to unregister.
     */
    public <T> Subscription register(Class<T> eventType, Action1<? super T> subscriber) {
        Observable<T> observable = events.ofType(eventType);
        if (mainThread) {
            observable = observable.observeOn(AndroidSchedulers.mainThread());
        }
        return observable.subscribe(subscriber);
    }
}
